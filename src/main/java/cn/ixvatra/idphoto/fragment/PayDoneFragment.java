/*
 * Shows the result of paying for the order in DataLink.currentOrder by asking the server about it
 * until its status is 2. initViews starts the loop: runnable asks OrderPresenter to query the
 * order, and the presenter answers through success(int, Object) or failed(String), each of which
 * hands a Message to orderHandler. Message 4 redraws the page through loadOrderState, which posts
 * runnable again a second later while the status is not 2 and cancels it once it is; message 100
 * retries after a second. Leaving the page restarts MainActivity in a cleared task when
 * DataLink.isLowOrderDetailPage is set, otherwise it only finishes the activity.
 */
package cn.ixvatra.idphoto.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.base.BaseFragment;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.entity.Order;
import cn.ixvatra.idphoto.presenter.OrderPresenter;
import cn.ixvatra.idphoto.presenter.UserPresenter;
import cn.ixvatra.idphoto.presenter.view.IOrderView;
import cn.ixvatra.idphoto.presenter.view.IUserView;
import cn.ixvatra.idphoto.utils.DonwloadSaveImg;
import cn.ixvatra.idphoto.utils.ToastUtil;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Page(anim = CoreAnim.none)
public class PayDoneFragment extends BaseFragment implements IOrderView, IUserView {

    /**
     * Created in initViews, so runnable must not run before that; the 200 ms first post there
     * keeps this order.
     */
    OrderPresenter orderPresenter;
    UserPresenter userPresenter;
    @BindView(R.id.sizeOrderPrice)
    LinearLayout sizeOrderPrice;
    @BindView(R.id.sizeDesc)
    LinearLayout sizeDesc;
    @BindView(R.id.vipDesc)
    LinearLayout vipDesc;
    @BindView(R.id.orderStateConfrim)
    CardView orderStateConfrim;
    @BindView(R.id.payState)
    TextView payState;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.export)
    Button export;
    @BindView(R.id.loading)
    MiniLoadingView loading;
    /**
     * mloadingDialog is made anew for each export and handed to the download helper;
     * mLoadingDialogQueryOrder is dismissed by orderHandler on every presenter reply.
     */
    MiniLoadingDialog mloadingDialog, mLoadingDialogQueryOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paydone;
    }


    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("支付结果");
        // The custom left click is installed only if the flag is already set when the title is
        // built; otherwise the title bar keeps whatever listener super.initTitle() gave it.
        if(DataLink.isLowOrderDetailPage){
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same exit as back() and the goMain button: both shared values are set before
                    // MainActivity is launched. Keep the three copies in step.
                    DataLink.mainLoadLayout=2;
                    DataLink.isLowOrderDetailPage=false;

                    Intent i = new Intent(getActivity(), MainActivity.class ); // 你要转向的Activity
                    // CLEAR_TASK together with NEW_TASK removes every activity in the task before
                    // MainActivity starts, so back cannot return to this page.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivity(i);
                    getActivity().finish();
                }
            });
        }

        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary ));
        return titleBar;
    }
    /*
    * 监听返回键
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled here; other keys keep their usual action.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            back();
        }
        // Returning true for back consumes the key, so the default back handling does not also run
        // after back().
        return keyCode==KeyEvent.KEYCODE_BACK;
    }
    public void back(){
        if(DataLink.isLowOrderDetailPage){
            DataLink.mainLoadLayout=2;
            DataLink.isLowOrderDetailPage=false;

            Intent i = new Intent(getActivity(), MainActivity.class ); // 你要转向的Activity
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(i);
            getActivity().finish();
        }else {
            // With the flag clear, only the hosting activity is finished and no new activity is
            // started.
            getActivity().finish();
        }
    }

    @Override
    protected void initViews() {
        mLoadingDialogQueryOrder = WidgetUtils.getMiniLoadingDialog(getContext(),"结果查询中");
        orderPresenter = new OrderPresenter(this);
        userPresenter = new UserPresenter(this);
        // The first query runs 200 ms after the views exist; later ones are scheduled only by
        // loadOrderState and by the failure branch of orderHandler.
        handler.postDelayed(runnable, 200);
        loading.setVisibility(View.VISIBLE);
        loading.start();
    }


    @OnClick({R.id.goMain, R.id.export})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.export:
                // Export runs only when the permission is
                // granted and no rationale is due. In every other case the permission is requested
                // with request code 0.
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED&&
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    // afterImg is parsed as a JSON object keyed by colour. With imgColor "blue"
                    // and {"blue":u1,"red":u2} the list is [u1]; with "all" it holds u1 and u2 in
                    // the map's key order; a colour absent from the map adds null.
                    String afterImg = DataLink.currentOrder.getAfterImg();
                    Map imgs = JsonUtil.fromJson(afterImg, Map.class);
                    mloadingDialog = WidgetUtils.getMiniLoadingDialog(getContext(),"导出中");
                    mloadingDialog.show();
                    List list = new ArrayList<>();
                    if(!"all".equals(DataLink.currentOrder.getImgColor())){
                        list.add(imgs.get(DataLink.currentOrder.getImgColor()));
                    }else{
                        Set keyset = imgs.keySet();
                        for (Object key: keyset) {
                            list.add(imgs.get(key));
                        }
                    }
                    DonwloadSaveImg.donwloadImg(getContext(),list,mloadingDialog);
                }else{
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                }
                break;
            case R.id.goMain:
                // Unlike back(), this always takes the MainActivity path, whatever
                // isLowOrderDetailPage holds.
                DataLink.mainLoadLayout=2;
                DataLink.isLowOrderDetailPage=false;
                Intent i = new Intent(getActivity(), MainActivity.class ); // 你要转向的Activity
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(i);
                getActivity().finish();
                break;
        }

    }

    /*
     * 加载支付状态
     *
     * */
    private void loadOrderState() {
        Order order = DataLink.currentOrder;
        /*
         * 根据订单类型 加载详情界面
         * */

        int orderType = order.getOrderType();
        // The card and the price row are reset on each call, because the method runs again for
        // every poll reply.
        orderStateConfrim.setVisibility(View.GONE);
        sizeOrderPrice.setVisibility(View.VISIBLE);


        // Only types 1 and 4 keep the price row; the price becomes text by string concatenation.
        if(orderType == 1||orderType == 4){ //尺寸订单， 会员充值
            payPrice.setText(order.getPrice() + "");
        }else{
            sizeOrderPrice.setVisibility(View.GONE);
        }


        // Any status other than 2 keeps the loop going: one more query is posted a second after
        // each reply.
        if(order.getStatus()!=2){
            orderStateConfrim.setVisibility(View.VISIBLE);
            payState.setText("支付确认中");
            handler.postDelayed(runnable,1000);
        }else {
            // Status 2 ends polling: the spinner stops and any query still waiting on handler is
            // removed.
            loading.stop();
            handler.removeCallbacks(runnable);

            // Type 4 shows the vip block; every other type shows the size block and the export
            // button.
            if(orderType == 4){
                sizeDesc.setVisibility(View.GONE);
                vipDesc.setVisibility(View.VISIBLE);
            }else{
                export.setVisibility(order.getStatus()==2?View.VISIBLE:View.GONE);
                sizeDesc.setVisibility(View.VISIBLE);
                vipDesc.setVisibility(View.GONE);
            }
            payState.setText("支付成功");
            payType.setVisibility(View.VISIBLE);
            Integer payTypeCode = order.getPayType();

            if(payType!=null){
                String payTypeName = "";
                // Codes outside 1 to 4 leave the pay type text empty.
                if(payTypeCode==1){
                    payTypeName = "支付宝支付";
                }else if(payTypeCode==2){
                    payTypeName = "微信支付";
                }else if(payTypeCode==3){
                    payTypeName = "优惠券免费制作";
                }else if(payTypeCode==4){
                    payTypeName = "积分抵扣";
                }
                payType.setText(payTypeName);
            }
        }
    }


    /**
     * handler and runnable together form the polling loop; removeCallbacks(runnable) on this
     * handler is what stops it.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            // currentOrder is read at each run, so the query uses whatever order is current at
            // that moment.
            orderPresenter.queryOrder(DataLink.currentOrder.getOrderNo());
        }
    };


    /**
     * Moves presenter callbacks onto this handler's thread. The query dialog is dismissed for
     * every message; a message for a page that is gone does nothing else.
     */
    private  Handler orderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingDialogQueryOrder.dismiss();
            if(getView()==null){
                return;
            }
            switch (msg.what){
                case 4:
                    // A reply with what 4 also sets isLoadUserInfo, so PersonalFragment.onResume
                    // asks UserPresenter.info() again. Codes other than 4 and 100 change nothing
                    // here.
                    DataLink.isLoadUserInfo=true;
                    loadOrderState();
                    break;
                // Sent by failed(). A failure shows a toast, and the query is asked again a second
                // later.
                case 100:
                    ToastUtil.error((String)msg.obj);
                    handler.postDelayed(runnable,1000);
                    break;

            }
        }
    };

    /**
     * Polling ends with the page.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    /**
     * Replies through this one-argument form change nothing on screen.
     */
    @Override
    public void success(Object order) {

    }

    @Override
    public void failed(String message) {
        // Presenter callbacks only post messages; all view work happens in orderHandler on the
        // thread that built the fragment.
        Message msg = new Message();
        msg.what = 100;
        msg.obj = message;
        orderHandler.sendMessage(msg);
    }

    @Override
    public void success(int orderState, Object message) {
        Message msg = new Message();
        msg.obj = message;
        // orderState becomes msg.what, so only a state of 4 leads to loadOrderState.
        msg.what = orderState;
        orderHandler.sendMessage(msg);

    }

}
