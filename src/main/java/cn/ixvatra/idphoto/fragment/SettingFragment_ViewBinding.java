/*
 * Binds a SettingFragment's view fields from an inflated layout and sends clicks on six views to
 * the fragment's single onViewClicked(View) handler, and unbind undoes this. The constructor looks
 * up each required view in source and assigns the four typed fields. It also keeps a reference to
 * each clickable view so that unbind can detach its listener. unbind works once: it clears target
 * first, so a second call throws IllegalStateException.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SettingFragment target;

  /**
   * Each of these view fields holds a clickable view found in the constructor, kept only so unbind
   * can remove its click listener.
   */
  private View view7f0901db;

  private View view7f090149;

  private View view7f090071;

  private View view7f090293;

  private View view7f090032;

  private View view7f0900b4;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'tvVersion'", TextView.class);
    // logout is both a bound field and a click target, so the view is fetched once, then cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
    view7f0901db = view;
    // DebouncingOnClickListener suppresses clicks that follow one another in quick succession, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.closeTs = Utils.findRequiredViewAsType(source, R.id.closeTs, "field 'closeTs'", SwitchButton.class);
    target.closeTsCard = Utils.findRequiredViewAsType(source, R.id.closeTsCard, "field 'closeTsCard'", CardView.class);
    // feedback, agreement, privacy, about and cancel get no field; they only forward clicks, and
    // the fragment tells them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onViewClicked'");
    view7f090032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.logout = null;
    target.closeTs = null;
    target.closeTsCard = null;

    // The listeners are anonymous classes that capture the fragment, so removing them stops the
    // views from keeping the fragment reachable after unbind.
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090032.setOnClickListener(null);
    view7f090032 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
