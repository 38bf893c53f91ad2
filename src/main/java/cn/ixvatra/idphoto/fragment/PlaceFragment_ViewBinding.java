/*
 * Fills PlaceFragment's search box, grid and refresh layout from the inflated view and clears them
 * on unbind.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlaceFragment_ViewBinding implements Unbinder {
    private PlaceFragment target;

    public PlaceFragment_ViewBinding(PlaceFragment target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name when the id is missing or the view
        // has another type.
        target.etSearchPlace = Utils.findRequiredViewAsType(source, R.id.searchPlace, "field 'etSearchPlace'", EditText.class);
        target.vrList = Utils.findRequiredViewAsType(source, R.id.vrList, "field 'vrList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind throw IllegalStateException rather than
        // clear the fields twice.
        PlaceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchPlace = null;
        target.vrList = null;
        target.mRefreshLayout = null;
    }
}
