/**
 * Stand-in for JPTabBar (com.jpeng.jptabbar), which is not served from Maven: a row of tabs built
 * from the hosting Activity's int[] fields marked @Titles, @NorIcons and @SeleIcons (found by
 * annotation, static or not, any visibility). Each tab shows its icon above its title; it can
 * follow a ViewPager.
 */
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the three annotated arrays once, at construction, so the host's fields must already hold
 * them when the bar is inflated; with no titles the bar stays empty. Each title becomes an
 * equal-weight tab, and tab 0 is selected at once. A tap first asks the listener's
 * onInterruptSelect, then either moves the attached pager, whose page listener calls back into
 * onPageSelected, or calls onPageSelected directly. select recolours every title and sets each
 * icon from the selected or normal array, skipping icons whose array is absent or too short, while
 * onPageSelected also notifies the listener.
 */
public class JPTabBar extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFE65100;
    private static final int NORMAL_COLOR = 0xFF999999;

    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private int[] mNormalIcons;
    private int[] mSelectedIcons;
    private int mSelected = -1;
    private boolean mPageAnimate;
    private ViewPager mPager;
    private OnTabSelectListener mListener;

    public JPTabBar(Context context) {
        super(context);
        init();
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        Object host = findActivity(getContext());
        if (host == null) {
            host = getContext();
        }
        int[] titles = readAnnotatedArray(host, Titles.class);
        mNormalIcons = readAnnotatedArray(host, NorIcons.class);
        mSelectedIcons = readAnnotatedArray(host, SeleIcons.class);
        if (titles == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (4 * density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(v -> onTabClicked(index));

            ImageView icon = new ImageView(getContext());
            int iconSize = (int) (24 * density);
            tab.addView(icon, new LayoutParams(iconSize, iconSize));

            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            mIcons.add(icon);
            mTitles.add(title);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(0);
    }

    /** Accepted; this stand-in switches icons without a colour gradient. */
    public void setGradientEnable(boolean enable) {
    }

    /** Whether the pager scrolls smoothly to a tapped tab's page. */
    public void setPageAnimateEnable(boolean enable) {
        mPageAnimate = enable;
    }

    /** Follows the pager's page changes; tapping a tab moves the pager. */
    public void setContainer(ViewPager pager) {
        mPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                JPTabBar.this.onPageSelected(position);
            }
        });
        select(pager.getCurrentItem());
    }

    public void setTabListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Selects tab index and reports it to the listener. */
    public void onPageSelected(int index) {
        if (index < 0 || index >= mTitles.size()) {
            return;
        }
        select(index);
        if (mListener != null) {
            mListener.onTabSelect(index);
        }
    }

    private void onTabClicked(int index) {
        if (mListener != null && mListener.onInterruptSelect(index)) {
            return;
        }
        if (mPager != null && mPager.getAdapter() != null && index < mPager.getAdapter().getCount()) {
            // The pager's page change listener then calls onPageSelected.
            mPager.setCurrentItem(index, mPageAnimate);
        } else {
            onPageSelected(index);
        }
    }

    private void select(int index) {
        if (index < 0 || index >= mTitles.size()) {
            return;
        }
        mSelected = index;
        for (int i = 0; i < mTitles.size(); i++) {
            boolean selected = i == mSelected;
            int[] icons = selected ? mSelectedIcons : mNormalIcons;
            if (icons != null && i < icons.length) {
                mIcons.get(i).setImageResource(icons[i]);
            }
            mTitles.get(i).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The first int[] field of host's class (or a superclass) carrying the annotation. */
    private static int[] readAnnotatedArray(Object host, Class<? extends Annotation> annotation) {
        for (Class<?> c = host.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(annotation) && field.getType() == int[].class) {
                    try {
                        field.setAccessible(true);
                        return (int[]) field.get(Modifier.isStatic(field.getModifiers()) ? null : host);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.");
    }
}
