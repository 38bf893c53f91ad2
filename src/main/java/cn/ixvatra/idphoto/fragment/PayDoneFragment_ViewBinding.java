/*
 * Binds PayDoneFragment's annotated fields to views in its inflated layout and sends clicks on the
 * export and goMain views to onViewClicked, which tells them apart by id. The constructor does all
 * lookups at once; unbind clears the fields and both click listeners and may run only once.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public class PayDoneFragment_ViewBinding implements Unbinder {
  private PayDoneFragment target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296582;

  private View view2131296621;

  public PayDoneFragment_ViewBinding(final PayDoneFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so the layout must
    // hold every one of these views.
    target.sizeOrderPrice = Utils.findRequiredViewAsType(source, R.id.sizeOrderPrice, "field 'sizeOrderPrice'", LinearLayout.class);
    target.sizeDesc = Utils.findRequiredViewAsType(source, R.id.sizeDesc, "field 'sizeDesc'", LinearLayout.class);
    target.vipDesc = Utils.findRequiredViewAsType(source, R.id.vipDesc, "field 'vipDesc'", LinearLayout.class);
    target.orderStateConfrim = Utils.findRequiredViewAsType(source, R.id.orderStateConfrim, "field 'orderStateConfrim'", CardView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.payState, "field 'payState'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    // export is both a bound field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.export, "field 'export' and method 'onViewClicked'");
    target.export = Utils.castView(view, R.id.export, "field 'export'", Button.class);
    view2131296582 = view;
    // Clicks go through ButterKnife's debouncing listener, which drops quick repeats before they
    // reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MiniLoadingView.class);
    // goMain has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.goMain, "method 'onViewClicked'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayDoneFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sizeOrderPrice = null;
    target.sizeDesc = null;
    target.vipDesc = null;
    target.orderStateConfrim = null;
    target.payState = null;
    target.payType = null;
    target.payPrice = null;
    target.export = null;
    target.loading = null;

    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
