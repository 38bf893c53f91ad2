/*
 * Connects a SizeDetailFragment to its inflated layout. The constructor looks up sixteen views by
 * id into the fragment's fields and sends clicks on goImport and goMake to the fragment's
 * onViewClicked. unbind reverses all of it. The fragment must not use these fields before
 * construction or after unbind, when they are null. unbind can run only once, because the target
 * field also records whether the bindings are still live.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public class SizeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can find the fields to clear. unbind sets it to null, which makes a second
   * unbind throw.
   */
  private SizeDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener from the goImport view.
   */
  private View view7f080093;

  /**
   * Kept only so unbind can remove the click listener from the goMake view.
   */
  private View view7f080092;

  public SizeDetailFragment_ViewBinding(final SizeDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted string names the field in that error message.
    target.banners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'banners'", SimpleImageBanner.class);
    target.sizeName = Utils.findRequiredViewAsType(source, R.id.sizeName, "field 'sizeName'", TextView.class);
    target.sizePrint = Utils.findRequiredViewAsType(source, R.id.sizePrint, "field 'sizePrint'", TextView.class);
    target.sizePxiel = Utils.findRequiredViewAsType(source, R.id.sizePxiel, "field 'sizePxiel'", TextView.class);
    target.resolvingPower = Utils.findRequiredViewAsType(source, R.id.resolvingPower, "field 'resolvingPower'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'fileSize'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.rightPhotoNum = Utils.findRequiredViewAsType(source, R.id.rightPhotoNum, "field 'rightPhotoNum'", TextView.class);
    target.topPhotoNum = Utils.findRequiredViewAsType(source, R.id.topPhotoNum, "field 'topPhotoNum'", TextView.class);
    target.colorblue = Utils.findRequiredViewAsType(source, R.id.colorblue, "field 'colorblue'", CardView.class);
    target.colorwhite = Utils.findRequiredViewAsType(source, R.id.colorwhite, "field 'colorwhite'", CardView.class);
    target.colorred = Utils.findRequiredViewAsType(source, R.id.colorred, "field 'colorred'", CardView.class);
    target.colortint = Utils.findRequiredViewAsType(source, R.id.colortint, "field 'colortint'", CardView.class);
    target.colorgrey = Utils.findRequiredViewAsType(source, R.id.colorgrey, "field 'colorgrey'", CardView.class);
    target.colorgradient = Utils.findRequiredViewAsType(source, R.id.colorgradient, "field 'colorgradient'", CardView.class);
    target.colordark_blue = Utils.findRequiredViewAsType(source, R.id.colordark_blue, "field 'colordark_blue'", CardView.class);
    // Both buttons share onViewClicked, which must tell them apart by the view passed in. The
    // debouncing listener collapses rapid repeat taps into one call.
    view = Utils.findRequiredView(source, R.id.goImport, "method 'onViewClicked'");
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goMake, "method 'onViewClicked'");
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SizeDetailFragment target = this.target;
    // A second call to unbind ends here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banners = null;
    target.sizeName = null;
    target.sizePrint = null;
    target.sizePxiel = null;
    target.resolvingPower = null;
    target.fileSize = null;
    target.remark = null;
    target.rightPhotoNum = null;
    target.topPhotoNum = null;
    target.colorblue = null;
    target.colorwhite = null;
    target.colorred = null;
    target.colortint = null;
    target.colorgrey = null;
    target.colorgradient = null;
    target.colordark_blue = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
  }
}
