/*
 * Attaches VipFragment's twelve view fields to views found in the inflated layout and sends clicks
 * on price1, price2 and payVip to onViewClicked. unbind nulls the fields and removes those three
 * listeners. price1 and price2 are both a field and a click target, so a single lookup serves both
 * roles. After unbind the fields are null, and calling unbind a second time throws.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null here means the bindings are released, and a repeat unbind throws.
   */
  private VipFragment target;

  /**
   * Listener holders for price1, price2 and payVip, kept so unbind can remove their listeners.
   */
  private View view7f080186;

  private View view7f080187;

  private View view7f080179;

  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    target.oldPrice1 = Utils.findRequiredViewAsType(source, R.id.oldPrice1, "field 'oldPrice1'", TextView.class);
    target.oldPrice2 = Utils.findRequiredViewAsType(source, R.id.oldPrice2, "field 'oldPrice2'", TextView.class);
    // The fragment field is named vipState while the layout id is huiyuanbiaoshi. The string is
    // the field name used in the error if the lookup fails.
    target.vipState = Utils.findRequiredViewAsType(source, R.id.huiyuanbiaoshi, "field 'vipState'", ImageView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    // findRequiredView followed by castView finds the view once. It is cast to LinearLayout for
    // the field and then reused for the click listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.price1, "field 'price1Layout' and method 'onViewClicked'");
    target.price1Layout = Utils.castView(view, R.id.price1, "field 'price1Layout'", LinearLayout.class);
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price2, "field 'price2Layout' and method 'onViewClicked'");
    target.price2Layout = Utils.castView(view, R.id.price2, "field 'price2Layout'", LinearLayout.class);
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipDesc = Utils.findRequiredViewAsType(source, R.id.vipDesc, "field 'vipDesc'", LinearLayout.class);
    target.noVipDesc = Utils.findRequiredViewAsType(source, R.id.noVipDesc, "field 'noVipDesc'", TextView.class);
    target.vipEndTime = Utils.findRequiredViewAsType(source, R.id.vipEndTime, "field 'vipEndTime'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.freightTime = Utils.findRequiredViewAsType(source, R.id.freightTime, "field 'freightTime'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    // payVip is only a click target, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.payVip, "method 'onViewClicked'");
    view7f080179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPrice1 = null;
    target.oldPrice2 = null;
    target.vipState = null;
    target.userImg = null;
    target.price1Layout = null;
    target.price2Layout = null;
    target.vipDesc = null;
    target.noVipDesc = null;
    target.vipEndTime = null;
    target.integral = null;
    target.freightTime = null;
    target.discount = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f080179.setOnClickListener(null);
    view7f080179 = null;
  }
}
