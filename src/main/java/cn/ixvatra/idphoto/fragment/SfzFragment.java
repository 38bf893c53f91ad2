/*
 * Shows an ID-number lookup page whose title bar gets a fixed title and the primary colour.
 * initViews wires the search field's IME search action to validate the typed number. On search the
 * keyboard is hidden and the text is checked, first for emptiness and then with isIdNO. Either
 * failure shows a warning toast, and a valid number shows the loading dialog. The handler
 * dismisses that dialog whenever it receives a message.
 */
package cn.ixvatra.idphoto.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
public class SfzFragment extends BaseFragment {


    @BindView(R.id.searchSfz)
    EditText searchSfz;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.birthday)
    TextView tvBirthday;
    @BindView(R.id.age)
    TextView tvAge;
    @BindView(R.id.sex)
    TextView tvSex;
    @BindView(R.id.zodiac)
    TextView tvZodiac;
    @BindView(R.id.xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.sfzInfo)
    CardView sfzInfo;


    /**
     * Holds the text of the most recent search action; each search overwrites it.
     */
    private String keyword = "";
    MiniLoadingDialog mMiniLoadingDialog;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("身份证归属地");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sfz;
    }

    @Override
    protected void initViews() {
        // Created here, before the listener is attached, because the search branch shows it.
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        searchSfz.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; the keyboard is hidden before validation, so
                // it closes even when the input is rejected.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchSfz.getWindowToken(),0);
                    keyword = v.getText().toString();
                    if(StringUtils.isEmpty(keyword)){
                        ToastUtil.warning("请填写身份证!");
                    }else if(!isIdNO(keyword)){
                        ToastUtil.warning("身份证格式不正确!");
                    }else{
                        mMiniLoadingDialog.show();
                    }
                }
                // Returning false reports the action as not consumed, so the EditText still runs
                // its default handling.
                return false;
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mMiniLoadingDialog.dismiss();
            if(msg.obj!=null){
                int what = msg.what;

            }

        }
    };



    /**
     * Removes every space, then requires the whole string to be exactly 17 digits followed by a
     * digit, x or X; e.g. "12345 67890 1234567X" becomes 18 characters and passes, while a
     * 17-character string fails. There is no checksum or date check, and a null argument throws
     * NullPointerException.
     */
    public static boolean isIdNO(String idNO){	if (idNO.indexOf(" ")!=-1) {			idNO = idNO.replace(" ", "");		}		if (idNO.matches("(\\d{17}[0-9xX])")) {
        return true;
    }
        return false;
    }

}
