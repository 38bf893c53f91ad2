/*
 * Connects a SavePhotoFragment to the views of its inflated layout. The constructor looks up each
 * required view by id in source, checks it is the expected widget type and stores it in the
 * fragment's field. It also wires four of those views to the fragment's single onViewClicked
 * handler. Those four views are kept in this object's own fields as well, because unbind must
 * reach them to detach their listeners after the fragment's fields are cleared. unbind may run at
 * most once after construction; a second call throws.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.button.SmoothCheckBox;

public class SavePhotoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private SavePhotoFragment target;

  /**
   * Held only so unbind can remove the click listener from the selectAllColorState view; the same
   * object also sits in the fragment's field, which unbind clears before it gets here.
   */
  private View viewSelectAllColorState;

  /**
   * Kept for the same reason for the payOrder button.
   */
  private View viewPayOrder;

  /**
   * Kept for the same reason for the useFreight checkbox.
   */
  private View viewUseFreight;

  /**
   * Kept for the same reason for the useIntegral checkbox.
   */
  private View viewUseIntegral;

  public SavePhotoFragment_ViewBinding(final SavePhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a layout
    // without it breaks binding at construction rather than at first use. The description names
    // both the field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.selectAllColorState, "field 'selectAllColorState' and method 'onViewClicked'");
    // castView checks that the found view is a SmoothCheckBox and fails with the field name in the
    // message if it is another type.
    target.selectAllColorState = Utils.castView(view, R.id.selectAllColorState, "field 'selectAllColorState'", SmoothCheckBox.class);
    viewSelectAllColorState = view;
    // All four clickable views route to the same onViewClicked, which must tell them apart by the
    // clicked view's id. The debouncing wrapper drops taps that follow too quickly after an
    // earlier debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.sizeName = Utils.findRequiredViewAsType(source, R.id.sizeName, "field 'sizeName'", TextView.class);
    target.sizePrint = Utils.findRequiredViewAsType(source, R.id.sizePrint, "field 'sizePrint'", TextView.class);
    target.sizePxiel = Utils.findRequiredViewAsType(source, R.id.sizePxiel, "field 'sizePxiel'", TextView.class);
    target.resolvingPower = Utils.findRequiredViewAsType(source, R.id.resolvingPower, "field 'resolvingPower'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.oldPrice1 = Utils.findRequiredViewAsType(source, R.id.oldPrice1, "field 'oldPrice1'", TextView.class);
    // Same pattern as selectAllColorState, but the view must be a Button.
    view = Utils.findRequiredView(source, R.id.payOrder, "field 'payOrder' and method 'onViewClicked'");
    target.payOrder = Utils.castView(view, R.id.payOrder, "field 'payOrder'", Button.class);
    viewPayOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers are bound by their declared layout or card type; a mismatch between the layout
    // and this type fails here rather than later.
    target.isSelectAllColor = Utils.findRequiredViewAsType(source, R.id.isSelectAllColor, "field 'isSelectAllColor'", FrameLayout.class);
    target.colorBlue = Utils.findRequiredViewAsType(source, R.id.colorBlue, "field 'colorBlue'", CardView.class);
    target.colorWhitee = Utils.findRequiredViewAsType(source, R.id.colorWhitee, "field 'colorWhitee'", CardView.class);
    target.colorRed = Utils.findRequiredViewAsType(source, R.id.colorRed, "field 'colorRed'", CardView.class);
    target.colorTint = Utils.findRequiredViewAsType(source, R.id.colorTint, "field 'colorTint'", CardView.class);
    target.colorGrey = Utils.findRequiredViewAsType(source, R.id.colorGrey, "field 'colorGrey'", CardView.class);
    target.colorGradient = Utils.findRequiredViewAsType(source, R.id.colorGradient, "field 'colorGradient'", CardView.class);
    target.colorDark_blue = Utils.findRequiredViewAsType(source, R.id.colorDark_blue, "field 'colorDark_blue'", CardView.class);
    target.freightTimeCard = Utils.findRequiredViewAsType(source, R.id.freightTimeCard, "field 'freightTimeCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.useFreight, "field 'useFreight' and method 'onViewClicked'");
    target.useFreight = Utils.castView(view, R.id.useFreight, "field 'useFreight'", SmoothCheckBox.class);
    viewUseFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.useIntegral, "field 'useIntegral' and method 'onViewClicked'");
    target.useIntegral = Utils.castView(view, R.id.useIntegral, "field 'useIntegral'", SmoothCheckBox.class);
    viewUseIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferentialPrice, "field 'tvPreferentialPrice'", TextView.class);
    target.vipPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.vipPreferentialPrice, "field 'vipPreferentialPrice'", FrameLayout.class);
    target.useIntegralNum = Utils.findRequiredViewAsType(source, R.id.useIntegralNum, "field 'useIntegralNum'", TextView.class);
    target.vipDescription = Utils.findRequiredViewAsType(source, R.id.vipDescription, "field 'vipDescription'", LinearLayout.class);
    target.useFreightDescription = Utils.findRequiredViewAsType(source, R.id.useFreightDescription, "field 'useFreightDescription'", LinearLayout.class);
    target.useIntegralDescription = Utils.findRequiredViewAsType(source, R.id.useIntegralDescription, "field 'useIntegralDescription'", LinearLayout.class);
    // img1 to img8 are eight distinct ids, each bound to its own ImageView field.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", ImageView.class);
    target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before any view is cleared. A second
    // unbind therefore sees null and throws IllegalStateException instead of running again.
    SavePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the fragment reads null, so fragment code must not touch
    // these views once unbind has run.
    target.selectAllColorState = null;
    target.sizeName = null;
    target.sizePrint = null;
    target.sizePxiel = null;
    target.resolvingPower = null;
    target.tvPrice = null;
    target.payPrice = null;
    target.oldPrice = null;
    target.oldPrice1 = null;
    target.payOrder = null;
    target.isSelectAllColor = null;
    target.colorBlue = null;
    target.colorWhitee = null;
    target.colorRed = null;
    target.colorTint = null;
    target.colorGrey = null;
    target.colorGradient = null;
    target.colorDark_blue = null;
    target.freightTimeCard = null;
    target.useFreight = null;
    target.integral = null;
    target.useIntegral = null;
    target.tvPreferentialPrice = null;
    target.vipPreferentialPrice = null;
    target.useIntegralNum = null;
    target.vipDescription = null;
    target.useFreightDescription = null;
    target.useIntegralDescription = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;

    // Listeners are removed through this object's stored references, since the fragment's fields
    // are already null above; each reference is then dropped.
    viewSelectAllColorState.setOnClickListener(null);
    viewSelectAllColorState = null;
    viewPayOrder.setOnClickListener(null);
    viewPayOrder = null;
    viewUseFreight.setOnClickListener(null);
    viewUseFreight = null;
    viewUseIntegral.setOnClickListener(null);
    viewUseIntegral = null;
  }
}
