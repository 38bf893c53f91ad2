package cn.ixvatra.idphoto.fragment;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.PhotoSizesActivity;
import cn.ixvatra.idphoto.activity.SearchActivity;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.enums.HomeSizeTypeEnum;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * Home tab: a search entry and the four size categories.
 */
@Page(anim = CoreAnim.none)
public class HomeFragment extends BaseFragment {

    /**
     * The category cards, in the order of HomeSizeTypeEnum, whose titles they show.
     */
    private static final int[] CARDS = {R.id.card1, R.id.card2, R.id.card3, R.id.card4};

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        getView().findViewById(R.id.search).setOnClickListener(v -> ActivityUtils.startActivity(SearchActivity.class));
        HomeSizeTypeEnum[] types = HomeSizeTypeEnum.values();
        for (int i = 0; i < CARDS.length; i++) {
            HomeSizeTypeEnum type = types[i];
            // The list page reads the chosen category from DataLink.
            getView().findViewById(CARDS[i]).setOnClickListener(v -> {
                DataLink.checkSizeType = type;
                ActivityUtils.startActivity(PhotoSizesActivity.class);
            });
        }
    }
}
