/*
 * Connects CashierFragment's four view fields to the layout by id. It also attaches click
 * listeners to five views: the two check boxes, the two payment rows and the pay button. All five
 * clicks go to onViewClicked, which switches on view id. Each clickable view is kept in a field so
 * unbind can remove its listener and drop the reference.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.button.SmoothCheckBox;

public class CashierFragment_ViewBinding implements Unbinder {
    private CashierFragment target;

    /**
     * One field per clickable view. None of them is read except by unbind.
     */
    private View view2131296372;
    private View view2131296373;
    private View view2131296873;
    private View view2131297235;
    private View view2131297236;

    public CashierFragment_ViewBinding(final CashierFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.alipayCheck, "field 'alipayCheck' and method 'onViewClicked'");
        target.alipayCheck = Utils.castView(view, R.id.alipayCheck, "field 'alipayCheck'", SmoothCheckBox.class);
        view2131296372 = view;
        // Each click passes through a debouncing listener before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wepayCheck, "field 'wepayCheck' and method 'onViewClicked'");
        target.wepayCheck = Utils.castView(view, R.id.wepayCheck, "field 'wepayCheck'", SmoothCheckBox.class);
        view2131297235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two text views only display values, so they get no listener and no stored view.
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
        // The two payment rows and the pay button have no field in the fragment and are looked up
        // only to attach listeners. The rows share onViewClicked with their check boxes.
        view = Utils.findRequiredView(source, R.id.alipayLayout, "method 'onViewClicked'");
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wepayLayout, "method 'onViewClicked'");
        view2131297236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay button starts the request in onViewClicked.
        view = Utils.findRequiredView(source, R.id.payOrder, "method 'onViewClicked'");
        view2131296873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashierFragment target = this.target;
        // unbind can run once; target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alipayCheck = null;
        target.wepayCheck = null;
        target.goodsName = null;
        target.payPrice = null;

        // Listeners are removed from the kept views so they no longer call into the fragment.
        view2131296372.setOnClickListener(null);
        view2131296372 = null;
        view2131297235.setOnClickListener(null);
        view2131297235 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131297236.setOnClickListener(null);
        view2131297236 = null;
        view2131296873.setOnClickListener(null);
        view2131296873 = null;
    }
}
