/*
 * Runs the membership purchase screen. initViews strikes through the old prices, preselects the
 * monthly plan and shows member or non-member details from UserConstant. Tapping a price card
 * changes currentVipParam and the card highlights together. Tapping pay asks for confirmation in a
 * dialog, stores the plan in DataLink.currentVip and asks OrderPresenter to create an order. The
 * presenter answers through success and failed, which only post a Message. handler then dismisses
 * the loading dialog and either opens CashierActivity or shows an error toast.
 */
package cn.ixvatra.idphoto.fragment;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.CashierActivity;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.enums.VipPriceEnum;
import cn.ixvatra.idphoto.presenter.OrderPresenter;
import cn.ixvatra.idphoto.presenter.view.IOrderView;
import cn.ixvatra.idphoto.utils.ToastUtil;
import cn.ixvatra.idphoto.utils.Utils;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xutil.app.ActivityUtils;

import java.math.BigDecimal;

@Page(anim = CoreAnim.none)
public class VipFragment extends BaseFragment implements IOrderView {

    @BindView(R.id.oldPrice1)
    TextView oldPrice1;
    @BindView(R.id.oldPrice2)
    TextView oldPrice2;
    @BindView(R.id.huiyuanbiaoshi)
    ImageView vipState;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.price1)
    LinearLayout price1Layout;
    @BindView(R.id.price2)
    LinearLayout price2Layout;
    @BindView(R.id.vipDesc)
    LinearLayout vipDesc;
    @BindView(R.id.noVipDesc)
    TextView noVipDesc;
    @BindView(R.id.vipEndTime)
    TextView vipEndTime;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.freightTime)
    TextView freightTime;
    @BindView(R.id.discount)
    TextView discount;

    /**
     * The plan the next order is created for. initViews sets it to MONTH_VIP, so it is not null by
     * the time pay can be tapped.
     */
    private VipPriceEnum currentVipParam=null;
    OrderPresenter orderPresenter;
    MiniLoadingDialog mLoadingDialogCreateOrder;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        //设置标题
        titleBar.getCenterText().setText("会员订阅");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.setLeftImageResource(R.drawable.back);
        titleBar.getCenterText().setTextColor(getResources().getColor(R.color.text));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initViews() {

        oldPrice1.setPaintFlags(oldPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中横杠
        oldPrice2.setPaintFlags(oldPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中横杠

        mLoadingDialogCreateOrder=WidgetUtils.getMiniLoadingDialog(getContext(),"开通中");
        orderPresenter=new OrderPresenter(this);
        // The default plan must match the card highlighted just below, or the order would not
        // match what the user sees selected.
        currentVipParam= VipPriceEnum.MONTH_VIP;

        price1Layout.setBackgroundResource(R.drawable.vip_card_select);
        price2Layout.setBackgroundResource(R.drawable.vip_card_normal);

        // Read once here, so a membership change made while the page is open is not shown until
        // this method runs again.
        boolean isVip=UserConstant.checkVip();
        vipState.setVisibility(isVip?View.VISIBLE:View.GONE);
        vipDesc.setVisibility(isVip?View.VISIBLE:View.GONE);
        noVipDesc.setVisibility(isVip?View.GONE:View.VISIBLE);
        // Concatenating with an empty string makes sure a String is passed, so a numeric value is
        // shown as text and not taken for a resource id.
        integral.setText(""+UserConstant.integral);
        ImageLoader.get().loadImage(userImg,UserConstant.userAvatar);

        // The end date, remaining freight count and discount label are filled only for members.
        if(isVip){
            vipEndTime.setText(UserConstant.vipEndDate);
            freightTime.setText(""+UserConstant.freightTime);
            discount.setText("8折");
        }
    }

    @OnClick({R.id.payVip, R.id.price1, R.id.price2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payVip:
                Utils.showVipDialog(getContext(), (dialog, which) -> {
                    // The lambda reads currentVipParam when the dialog is confirmed, so the stored
                    // plan is whichever card is selected at that moment, not when the dialog
                    // opened.
                    DataLink.currentVip=currentVipParam;

                    // The price is handed to the presenter as a BigDecimal built from the plan's
                    // price, together with the plan's type.
                    orderPresenter.createVipOrder(4,currentVipParam.getType(),new BigDecimal(currentVipParam.getPrice()));
                });
                break;
            case R.id.price1:
                currentVipParam=VipPriceEnum.MONTH_VIP;
                price1Layout.setBackgroundResource(R.drawable.vip_card_select);
                price2Layout.setBackgroundResource(R.drawable.vip_card_normal);
                break;
            case R.id.price2:
                currentVipParam=VipPriceEnum.YEAR_VIP;
                price1Layout.setBackgroundResource(R.drawable.vip_card_normal);
                price2Layout.setBackgroundResource(R.drawable.vip_card_select);
                break;
        }
    }

    @Override
    public void success(int code, Object data) {
        // The callbacks only post to handler, so the UI work runs on the handler's thread
        // whichever thread the presenter calls from. data is not passed on.
        Message message=new Message();
        message.what=code;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String msg) {
        Message message=new Message();
        // 100 is the failure code that handleMessage checks for, and the error text travels in
        // obj.
        message.what=100;
        message.obj=msg;
        handler.sendMessage(message);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for every message, success or failure, before branching. Codes other than
            // 5 and 100 do nothing more.
            mLoadingDialogCreateOrder.dismiss();

            switch (msg.what){
                case 5://下会员订单
                    // isSizeOrder is set to false before CashierActivity starts, so the flag is
                    // already in place when that screen opens.
                    DataLink.isSizeOrder=false;
                    ActivityUtils.startActivity(CashierActivity.class);
                    break;
                case 100:
                    ToastUtil.error((String) msg.obj);
                    break;
            }

        }
    };


}
