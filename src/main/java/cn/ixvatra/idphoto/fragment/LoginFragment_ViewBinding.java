/*
 * Connects LoginFragment to its inflated layout: the constructor looks up the agreement checkbox
 * and five clickable views by id and routes each click to onViewClicked, which tells them apart by
 * view id. References to the clickable views are kept so unbind can detach their listeners. unbind
 * may run once per binder; a second call throws.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.button.SmoothCheckBox;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and checked there as the marker that the bindings were already released.
   */
  private LoginFragment target;

  private View view7f0903d2;

  private View view7f090297;

  private View view7f090071;

  private View view7f090293;

  private View view7f0900d9;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source, so a layout lacking any of these
    // views fails at bind time.
    target.isAgree = Utils.findRequiredViewAsType(source, R.id.isAgree, "field 'isAgree'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.wechatLogin, "method 'onViewClicked'");
    view7f0903d2 = view;
    // The debouncing listener ignores further clicks until the main thread has run the reset it
    // posts after the first, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLogin, "method 'onViewClicked'");
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isAgree = null;

    // Detaching each listener drops the references from the views back to the fragment.
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
