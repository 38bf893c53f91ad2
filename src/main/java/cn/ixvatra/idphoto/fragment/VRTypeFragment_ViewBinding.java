/*
 * Binds VRTypeFragment's vrList and mRefreshLayout fields to views found by id in the inflated
 * layout, and nulls them again in unbind. A lookup throws on a missing id or a wrong view type,
 * and unbind throws if called a second time.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VRTypeFragment_ViewBinding implements Unbinder {
  private VRTypeFragment target;

  public VRTypeFragment_ViewBinding(VRTypeFragment target, View source) {
    this.target = target;

    target.vrList = Utils.findRequiredViewAsType(source, R.id.vrList, "field 'vrList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VRTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vrList = null;
    target.mRefreshLayout = null;
  }
}
