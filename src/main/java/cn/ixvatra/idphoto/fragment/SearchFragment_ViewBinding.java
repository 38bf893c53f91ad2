/*
 * Binds SearchFragment's four view fields to ids in the given layout and sends clicks on the root
 * view itself to the fragment's onViewClicked. unbind clears those fields, detaches the root
 * listener and throws if called a second time.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View viewSource;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.sizeList = Utils.findRequiredViewAsType(source, R.id.sizeList, "field 'sizeList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.searchSize = Utils.findRequiredViewAsType(source, R.id.searchSize, "field 'searchSize'", EditText.class);
    target.nosize = Utils.findRequiredViewAsType(source, R.id.nosize, "field 'nosize'", LinearLayout.class);
    // The listener goes on source, the layout root, which is kept so unbind can remove it after
    // the fragment fields are cleared.
    viewSource = source;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sizeList = null;
    target.mRefreshLayout = null;
    target.searchSize = null;
    target.nosize = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
