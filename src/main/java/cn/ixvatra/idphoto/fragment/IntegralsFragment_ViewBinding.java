/*
 * Assigns IntegralsFragment's list, empty-state and refresh-layout fields from its layout, and
 * throws if any of them is missing or has the wrong type. unbind clears them and throws if it is
 * called a second time.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralsFragment_ViewBinding implements Unbinder {
  private IntegralsFragment target;

  public IntegralsFragment_ViewBinding(IntegralsFragment target, View source) {
    this.target = target;

    target.integralList = Utils.findRequiredViewAsType(source, R.id.integralList, "field 'integralList'", RecyclerView.class);
    target.nointegral = Utils.findRequiredViewAsType(source, R.id.nointegral, "field 'nointegral'", LinearLayout.class);
    // The field is named mRefreshLayout, but the layout id is refreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralList = null;
    target.nointegral = null;
    target.mRefreshLayout = null;
  }
}
