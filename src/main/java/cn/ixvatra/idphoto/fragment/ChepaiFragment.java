/*
 * Licence-plate lookup screen. initViews creates the loading dialog and listens for the keyboard's
 * search action on the input box. On search, it hides the keyboard and stores the text in keyword.
 * It then warns if the text is empty, or shows the loading dialog otherwise. The result fields are
 * bound by ChepaiFragment_ViewBinding.
 */
package cn.ixvatra.idphoto.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.common.StringUtils;

@Page(anim = CoreAnim.none)
public class ChepaiFragment extends BaseFragment {

    @BindView(R.id.searchChepai)
    EditText searchChepai;
    @BindView(R.id.code)
    TextView tvCode;
    @BindView(R.id.city)
    TextView tvCity;
    @BindView(R.id.citycode)
    TextView tvCityCode;
    @BindView(R.id.chepaiInfo)
    CardView chepaiInfo;

    MiniLoadingDialog mMiniLoadingDialog;

    /**
     * The last searched text. It starts empty and is overwritten on every search action, even with
     * an empty string.
     */
    private String keyword = "";

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("车牌归属地");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chepai;
    }

    @Override
    protected void initViews() {

        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());

        // Only IME_ACTION_SEARCH is acted on. Returning false in every case leaves the editor's
        // default handling in place.
        searchChepai.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchChepai.getWindowToken(), 0);
                    keyword = v.getText().toString();
                    // For example, an empty box gives the warning and no dialog, while "粤B" shows
                    // the dialog.
                    if (StringUtils.isEmpty(keyword)) {
                        ToastUtil.warning("请填写车牌或车牌前两位!");
                    } else {
                        mMiniLoadingDialog.show();
                    }
                }
                return false;
            }
        });
    }
}
