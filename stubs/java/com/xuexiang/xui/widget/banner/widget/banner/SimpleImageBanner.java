/**
 * Stand-in for XUI's SimpleImageBanner (com.xuexiang.xui), which is not served from Maven: a
 * ViewPager with one page per BannerItem (its image, loaded by ImageLoader, and its title) that
 * advances by itself after startScroll() while attached to a window.
 */
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageBanner extends FrameLayout {

    private static final long SCROLL_DELAY = 5000;
    private static final int TITLE_BACKGROUND = 0x66000000;
    private static final int TITLE_COLOR = 0xFFFFFFFF;

    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BannerItem> mItems = new ArrayList<>();
    private boolean mAutoScroll;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            int count = mItems.size();
            if (!mAutoScroll || !isAttachedToWindow() || count < 2) {
                return;
            }
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
            mHandler.postDelayed(this, SCROLL_DELAY);
        }
    };

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        mPager.setAdapter(new BannerAdapter());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Accepted; this stand-in draws no page indicator, so the selection animation is not used. */
    public SimpleImageBanner setSelectAnimClass(Class<?> selectAnimClass) {
        return this;
    }

    public SimpleImageBanner setSource(List<BannerItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    /** Instantiates the transformer with its no-argument constructor; a failure leaves none. */
    public SimpleImageBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            mPager.setPageTransformer(true, transformerClass.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            mPager.setPageTransformer(false, null);
        }
        return this;
    }

    public void startScroll() {
        mAutoScroll = true;
        mHandler.removeCallbacks(mAdvance);
        mHandler.postDelayed(mAdvance, SCROLL_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            mHandler.removeCallbacks(mAdvance);
            mHandler.postDelayed(mAdvance, SCROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAdvance);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerItem item = mItems.get(position);
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.get().loadImage(image, item.imgUrl);
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            if (!TextUtils.isEmpty(item.title)) {
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                TextView title = new TextView(context);
                title.setText(item.title);
                title.setTextColor(TITLE_COLOR);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setSingleLine(true);
                title.setEllipsize(TextUtils.TruncateAt.END);
                title.setBackgroundColor(TITLE_BACKGROUND);
                title.setPadding(padding * 2, padding, padding * 2, padding);
                page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }

            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
