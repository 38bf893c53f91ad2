/*
 * Connects IntegralFragment's view fields to views found in its layout. It sends clicks on the
 * sign, integralList and watchAd views to onViewClicked, and undoes all of this in unbind. Each
 * lookup throws at construction time if the id is missing or the view has the wrong type, so a
 * layout change surfaces immediately and not as a later null field.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  /**
   * These three views are kept here so that unbind can remove their listeners. Only sign also has
   * a field on the target.
   */
  private View signView;
  private View integralListView;
  private View watchAdView;

  public IntegralFragment_ViewBinding(
      final IntegralFragment target, View source) {
    this.target = target;

    View view;
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'",
        LinearLayout.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'",
        TextView.class);
    // Sign is both a field and a click target, so it is looked up once, cast to Button, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
    target.sign = Utils.castView(view, R.id.sign, "field 'sign'", Button.class);
    signView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call. This keeps a double
    // tap from, for example, sending two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dayOne = Utils.findRequiredViewAsType(source, R.id.dayOne, "field 'dayOne'",
        FrameLayout.class);
    target.dayOneNum = Utils.findRequiredViewAsType(source, R.id.dayOneNum, "field 'dayOneNum'",
        TextView.class);
    target.dayTwo = Utils.findRequiredViewAsType(source, R.id.dayTwo, "field 'dayTwo'",
        FrameLayout.class);
    target.dayTwoNum = Utils.findRequiredViewAsType(source, R.id.dayTwoNum, "field 'dayTwoNum'",
        TextView.class);
    target.dayThree = Utils.findRequiredViewAsType(source, R.id.dayThree, "field 'dayThree'",
        FrameLayout.class);
    target.dayThreeNum = Utils.findRequiredViewAsType(source, R.id.dayThreeNum, "field 'dayThreeNum'",
        TextView.class);
    target.dayFour = Utils.findRequiredViewAsType(source, R.id.dayFour, "field 'dayFour'",
        FrameLayout.class);
    target.dayFourNum = Utils.findRequiredViewAsType(source, R.id.dayFourNum, "field 'dayFourNum'",
        TextView.class);
    target.dayFive = Utils.findRequiredViewAsType(source, R.id.dayFive, "field 'dayFive'",
        FrameLayout.class);
    target.dayFiveNum = Utils.findRequiredViewAsType(source, R.id.dayFiveNum, "field 'dayFiveNum'",
        TextView.class);
    target.daySix = Utils.findRequiredViewAsType(source, R.id.daySix, "field 'daySix'",
        FrameLayout.class);
    target.daySixNum = Utils.findRequiredViewAsType(source, R.id.daySixNum, "field 'daySixNum'",
        TextView.class);
    target.daySeven = Utils.findRequiredViewAsType(source, R.id.daySeven, "field 'daySeven'",
        FrameLayout.class);
    target.daySevenNum = Utils.findRequiredViewAsType(source, R.id.daySevenNum, "field 'daySevenNum'",
        TextView.class);
    target.lxSignDay = Utils.findRequiredViewAsType(source, R.id.lxSignDay, "field 'lxSignDay'",
        TextView.class);
    // integralList and watchAd are looked up only for their clicks. The fragment never holds them
    // as fields.
    view = Utils.findRequiredView(source, R.id.integralList, "method 'onViewClicked'");
    integralListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watchAd, "method 'onViewClicked'");
    watchAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every bound field and listener so neither side keeps the other's views alive. A second
   * call throws, because target is already null.
   */
  @Override
  public void unbind() {
    IntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adLayout = null;
    target.integral = null;
    target.sign = null;
    target.dayOne = null;
    target.dayOneNum = null;
    target.dayTwo = null;
    target.dayTwoNum = null;
    target.dayThree = null;
    target.dayThreeNum = null;
    target.dayFour = null;
    target.dayFourNum = null;
    target.dayFive = null;
    target.dayFiveNum = null;
    target.daySix = null;
    target.daySixNum = null;
    target.daySeven = null;
    target.daySevenNum = null;
    target.lxSignDay = null;

    signView.setOnClickListener(null);
    signView = null;
    integralListView.setOnClickListener(null);
    integralListView = null;
    watchAdView.setOnClickListener(null);
    watchAdView = null;
  }
}
