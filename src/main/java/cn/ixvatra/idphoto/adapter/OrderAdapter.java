/*
 * Binds each order row. The row shows the order number, the first item's size details, the
 * creation time, a colour-mode label, and price details that depend on the order type. Status
 * codes decide which labels and buttons appear. Cancel and delete ask for confirmation before
 * calling the presenter with the order number and row position. Pay stores the order in DataLink
 * and branches on order type. Export checks storage permission, then passes the processed image
 * URLs to DonwloadSaveImg. The listeners use context, activity, presenter and mloadingDialog,
 * which only the four-argument constructor sets.
 */
package cn.ixvatra.idphoto.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.activity.CashierActivity;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.entity.Order;
import cn.ixvatra.idphoto.presenter.OrderPresenter;
import cn.ixvatra.idphoto.utils.DonwloadSaveImg;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseRecyclerAdapter<Order> {
    public List<Order> orders;
    Context context;
    Activity activity;
    OrderPresenter presenter;
    /**
     * Shown before each presenter call. Export replaces it with a new "导出中" dialog, so later
     * listeners in this adapter use the replacement.
     */
    MiniLoadingDialog mloadingDialog;

    public OrderAdapter(Context context, Activity activity, OrderPresenter presenter, MiniLoadingDialog mloadingDialog) {
        this.context = context;
        this.activity = activity;
        this.presenter = presenter;
        this.mloadingDialog = mloadingDialog;
    }

    /**
     * Sets only the data. context, activity, presenter and the dialog stay null.
     */
    public OrderAdapter(List<Order> orders) {
        this.orders = orders;
        refresh(orders);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_order_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, Order order) {
        holder.text(R.id.orderNo, order.getOrderNo());
        List<Map<String, Object>> items = order.getItems();
        // Precondition: items must hold at least one entry, since get(0) throws on an empty list.
        // The null check only covers a null first entry.
        Map<String, Object> item = items.get(0);
        if (item != null) {
            holder.text(R.id.sizeName, String.valueOf(item.get("sizeName")));
            // Example: pixelWidth 295, pixelHeight 413 and pixelUnit "px" give "295x413px". The
            // print line is built the same way.
            holder.text(R.id.pixel, item.get("pixelWidth") + "x" + item.get("pixelHeight") + item.get("pixelUnit"));
            holder.text(R.id.print, item.get("printWidth") + "x" + item.get("printHeight") + item.get("printUnit"));
        }
        holder.text(R.id.createTime, order.getCreateTime());
        holder.text(R.id.colorType, "all".equals(order.getImgColor()) ? "（全色）" : "（单色）");
        int orderType = order.getOrderType();
        // Type 1 shows the price and the payOrder block. Type 2 shows a fixed coupon label. Any
        // other type shows the price followed by a points suffix.
        if (orderType == 1) {
            holder.text(R.id.price, order.getPrice().toString());
            holder.visible(R.id.freightOrIntegral, View.GONE);
            holder.visible(R.id.payOrder, View.VISIBLE);
        } else {
            holder.visible(R.id.freightOrIntegral, View.VISIBLE);
            holder.visible(R.id.payOrder, View.GONE);
            String text = "";
            if (orderType == 2) {
                text = "优惠券";
            } else {
                text = order.getPrice() + "积分";
            }
            holder.text(R.id.freightOrIntegralDesc, text);
        }
        // Status 1 shows the state label plus the cancel and pay buttons. Status 2 or 3 shows
        // orderBePay and export. Status 4 shows orderBeCancel. Any other value hides all six. The
        // del listener is set here but its visibility is not changed.
        int status = order.getStatus();
        holder.visible(R.id.orderState, status == 1 ? View.VISIBLE : View.GONE);
        holder.visible(R.id.orderBePay, status > 1 && status < 4 ? View.VISIBLE : View.GONE);
        holder.visible(R.id.orderBeCancel, status == 4 ? View.VISIBLE : View.GONE);
        holder.visible(R.id.cancel, status == 1 ? View.VISIBLE : View.GONE);
        holder.visible(R.id.pay, status == 1 ? View.VISIBLE : View.GONE);
        holder.visible(R.id.export, status > 1 && status < 4 ? View.VISIBLE : View.GONE);
        holder.click(R.id.cancel, new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                new MaterialDialog.Builder(context)
                        .content("确定要取消订单吗?")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            mloadingDialog.show();
                            presenter.cancelOrder(order.getOrderNo(), position);
                        })
                        .negativeText("取消")
                        .cancelable(false)
                        .show();
            }
        });
        holder.click(R.id.del, new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                new MaterialDialog.Builder(context)
                        .content("确定要删除订单吗(删除后将无法恢复订单的证件照相片)?")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            mloadingDialog.show();
                            presenter.delOrder(order.getOrderNo(), position);
                        })
                        .negativeText("取消")
                        .cancelable(false)
                        .show();
            }
        });
        holder.click(R.id.pay, new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                // Stored before branching, because neither the cashier launch nor
                // useFreightOrIntegral is given the order directly.
                DataLink.currentOrder = order;
                if (order.getOrderType() == 1) {
                    ActivityUtils.startActivity(CashierActivity.class);
                } else {
                    mloadingDialog.show();
                    presenter.useFreightOrIntegral();
                }
            }
        });
        // afterImg maps colour names to image URLs. For "all" orders the thumbnail uses the "blue"
        // entry; otherwise it uses the entry for imgColor. A missing key makes img the string
        // "null".
        Map<String, String> afterImg = JsonUtil.fromJson(order.getAfterImg(), Map.class);
        String img = String.valueOf(afterImg.get("all".equals(order.getImgColor()) ? "blue" : order.getImgColor()));
        ImageView orderPhoto = (ImageView) holder.findViewById(R.id.orderPhoto);
        ImageLoader.get().loadImage(orderPhoto, img);

        holder.click(R.id.export, new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                // The permission is requested when it is not granted, or when a rationale should
                // be shown. Export goes ahead only when it is granted and no rationale is pending.
                // The request result (code 0) goes to the activity.
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    mloadingDialog = WidgetUtils.getMiniLoadingDialog(context, "导出中");
                    mloadingDialog.show();
                    List<String> styleUrls = new ArrayList<>();
                    // Example: imgColor "red" exports just that one URL; an "all" order with three
                    // colours exports all three values from afterImg.
                    if (!"all".equals(order.getImgColor())) {
                        styleUrls.add(img);
                    } else {
                        for (String color : afterImg.keySet()) {
                            styleUrls.add(afterImg.get(color));
                        }
                    }
                    DonwloadSaveImg.donwloadImg(context, styleUrls, mloadingDialog);
                }
            }
        });
    }

    /**
     * Checks whether a URL is reachable off the main thread, then loads it into the given
     * ImageView. If it is not reachable, it loads the guoqi drawable instead.
     */
    class DownLoadTask extends AsyncTask<String, Void, Boolean> {
        private ImageView mImageView;
        String url;

        public DownLoadTask(ImageView imageView) {
            this.mImageView = imageView;
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // Only the first URL is used, and it is kept for onPostExecute.
            url = urls[0];
            return Constant.checkUrl(url, 6000);
        }

        @Override
        protected void onPostExecute(Boolean reachable) {
            super.onPostExecute(reachable);
            if (reachable) {
                ImageLoader.get().loadImage(mImageView, url);
            } else {
                ImageLoader.get().loadImage(mImageView, R.drawable.guoqi);
            }
        }
    }
}
