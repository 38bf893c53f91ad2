/*
 * Connects CancelFragment's two view fields to the layout by id and sends clicks on both views to
 * the same onViewClicked, which tells them apart by view id. Each view is looked up in source,
 * cast to its field type and kept, so that unbind can later detach its listener.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.button.SmoothCheckBox;

public class CancelFragment_ViewBinding implements Unbinder {
    private CancelFragment target;

    /**
     * These hold the clickable views only so unbind can clear the listeners on those same objects.
     */
    private View view2131296437;
    private View view2131296438;

    public CancelFragment_ViewBinding(final CancelFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
        target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
        view2131296437 = view;
        // Clicks pass through a debouncing listener before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelState, "field 'cancelStateBox' and method 'onViewClicked'");
        target.cancelStateBox = Utils.castView(view, R.id.cancelState, "field 'cancelStateBox'", SmoothCheckBox.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelFragment target = this.target;
        // unbind can run once; it nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelBtn = null;
        target.cancelStateBox = null;

        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
    }
}
