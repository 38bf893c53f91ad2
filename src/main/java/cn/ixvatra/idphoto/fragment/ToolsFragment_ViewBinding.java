/*
 * Wires ToolsFragment to its layout. The constructor finds the ad_container FrameLayout for adView
 * and points the postcode, chepai, sfz and lajifenlei views at the fragment's single onViewClicked
 * handler. unbind clears that field and removes those four listeners. unbind can run only once,
 * since it nulls target and throws when called again.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private ToolsFragment target;

  /**
   * Each of these four view fields exists only so unbind can reach its view and remove the
   * listener. Which view each one holds is set by the matching step in the constructor.
   */
  private View view7f080148;

  private View view7f080144;

  private View view7f080143;

  private View view7f080147;

  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if ad_container is missing from source or is not a FrameLayout.
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.postcode, "method 'onViewClicked'");
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chepai, "method 'onViewClicked'");
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfz, "method 'onViewClicked'");
    view7f080143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lajifenlei, "method 'onViewClicked'");
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;

    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f080143.setOnClickListener(null);
    view7f080143 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
  }
}
