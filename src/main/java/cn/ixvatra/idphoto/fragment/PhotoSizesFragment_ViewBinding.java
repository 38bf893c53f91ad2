/*
 * Connects PhotoSizesFragment's four view fields to views in its inflated layout and clears them
 * again on unbind.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoSizesFragment_ViewBinding implements Unbinder {
    private PhotoSizesFragment target;

    /**
     * Each lookup finds the view by id and casts it. It fails with the quoted field name if the
     * view is missing or has another type.
     */
    public PhotoSizesFragment_ViewBinding(PhotoSizesFragment target, View source) {
        this.target = target;

        target.sizeList = Utils.findRequiredViewAsType(source, R.id.sizeList, "field 'sizeList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.searchSize = Utils.findRequiredViewAsType(source, R.id.searchSize, "field 'searchSize'", EditText.class);
        target.nosize = Utils.findRequiredViewAsType(source, R.id.nosize, "field 'nosize'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice; the fields
        // are then nulled so the fragment holds no views.
        PhotoSizesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sizeList = null;
        target.mRefreshLayout = null;
        target.searchSize = null;
        target.nosize = null;
    }
}
