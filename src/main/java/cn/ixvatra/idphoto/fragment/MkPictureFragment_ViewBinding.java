/*
 * Connects MkPictureFragment to the views of its layout: the constructor looks up each required
 * view in the given source view, stores it in the fragment's field of the matching type, and
 * attaches a click listener to the clickable ones. Every listener forwards to the same
 * target.onViewClicked, so that method must tell the clicks apart by view id. The clickable views
 * are also kept in fields of this class, because unbind must remove their listeners after it has
 * already cleared the fragment's own fields. unbind may run only once; a second call throws.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.button.SmoothCheckBox;

/**
 * The target reference also marks whether the bindings are still live: it is non-null from
 * construction until the first unbind.
 */
public class MkPictureFragment_ViewBinding implements Unbinder {
  private MkPictureFragment target;

  /**
   * Each of these fields holds one clickable view found in the constructor, so unbind can remove
   * its listener without going through the fragment.
   */
  private View view7f0900bf;

  private View view7f0900c1;

  private View view7f090273;

  private View view7f090279;

  private View view7f090277;

  private View view7f090278;

  private View view7f090276;

  private View view7f090275;

  private View view7f090274;

  private View view7f090335;

  private View view7f090334;

  private View view7f090333;

  private View view7f0902c5;

  /**
   * The source view must contain every id listed here; a missing id or a view of the wrong type
   * makes the lookup throw, and the quoted text names the field or method in that error.
   */
  public MkPictureFragment_ViewBinding(final MkPictureFragment target, View source) {
    this.target = target;

    View view;
    target.childrenWearList = Utils.findRequiredViewAsType(source, R.id.childrenWearList, "field 'childrenWearList'", RecyclerView.class);
    target.menWearList = Utils.findRequiredViewAsType(source, R.id.menWearList, "field 'menWearList'", RecyclerView.class);
    target.womenWearList = Utils.findRequiredViewAsType(source, R.id.womenWearList, "field 'womenWearList'", RecyclerView.class);
    target.changeBgColor = Utils.findRequiredViewAsType(source, R.id.changeBgColor, "field 'changeBgColor'", LinearLayout.class);
    target.changeClothes = Utils.findRequiredViewAsType(source, R.id.changeClothes, "field 'changeClothes'", LinearLayout.class);
    // The lookup and the cast are separate steps so the same view can fill the fragment field, be
    // kept locally and get the listener.
    view = Utils.findRequiredView(source, R.id.changeBgColorLayout, "field 'changeBgColorLayout' and method 'onViewClicked'");
    target.changeBgColorLayout = Utils.castView(view, R.id.changeBgColorLayout, "field 'changeBgColorLayout'", LinearLayout.class);
    view7f0900bf = view;
    // The debouncing listener drops rapid repeated clicks before doClick runs, so a double tap
    // does not reach the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener holds the fragment, which is why unbind must detach it before the views
        // are dropped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeClothesLayout, "field 'changeClothesLayout' and method 'onViewClicked'");
    target.changeClothesLayout = Utils.castView(view, R.id.changeClothesLayout, "field 'changeClothesLayout'", LinearLayout.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.beijingIcon = Utils.findRequiredViewAsType(source, R.id.beijing_icon, "field 'beijingIcon'", ImageView.class);
    target.fuzhuangIcon = Utils.findRequiredViewAsType(source, R.id.fuzhuang_icon, "field 'fuzhuangIcon'", ImageView.class);
    target.beijingTitle = Utils.findRequiredViewAsType(source, R.id.beijing_title, "field 'beijingTitle'", TextView.class);
    target.fuzhuangTitle = Utils.findRequiredViewAsType(source, R.id.fuzhuang_title, "field 'fuzhuangTitle'", TextView.class);
    // The seven SmoothCheckBox views below are bound the same way, each to its own field, and all
    // share the one click handler.
    view = Utils.findRequiredView(source, R.id.photo_blue, "field 'photoBlue' and method 'onViewClicked'");
    target.photoBlue = Utils.castView(view, R.id.photo_blue, "field 'photoBlue'", SmoothCheckBox.class);
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_white, "field 'photoWhite' and method 'onViewClicked'");
    target.photoWhite = Utils.castView(view, R.id.photo_white, "field 'photoWhite'", SmoothCheckBox.class);
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_red, "field 'photoRed' and method 'onViewClicked'");
    target.photoRed = Utils.castView(view, R.id.photo_red, "field 'photoRed'", SmoothCheckBox.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_tint, "field 'photoTint' and method 'onViewClicked'");
    target.photoTint = Utils.castView(view, R.id.photo_tint, "field 'photoTint'", SmoothCheckBox.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_grey, "field 'photoGrey' and method 'onViewClicked'");
    target.photoGrey = Utils.castView(view, R.id.photo_grey, "field 'photoGrey'", SmoothCheckBox.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_gradient, "field 'photoGradient' and method 'onViewClicked'");
    target.photoGradient = Utils.castView(view, R.id.photo_gradient, "field 'photoGradient'", SmoothCheckBox.class);
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_dark_blue, "field 'photoDarkBlue' and method 'onViewClicked'");
    target.photoDarkBlue = Utils.castView(view, R.id.photo_dark_blue, "field 'photoDarkBlue'", SmoothCheckBox.class);
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three tab views are TextViews but are clickable like the check boxes and route to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tab_woman, "field 'tabWoman' and method 'onViewClicked'");
    target.tabWoman = Utils.castView(view, R.id.tab_woman, "field 'tabWoman'", TextView.class);
    view7f090335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_man, "field 'tabMan' and method 'onViewClicked'");
    target.tabMan = Utils.castView(view, R.id.tab_man, "field 'tabMan'", TextView.class);
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_child, "field 'tabChild' and method 'onViewClicked'");
    target.tabChild = Utils.castView(view, R.id.tab_child, "field 'tabChild'", TextView.class);
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text and image views are only looked up; they get no listener and so have no
    // field in this class.
    target.pixelWidth = Utils.findRequiredViewAsType(source, R.id.pixelWidth, "field 'pixelWidth'", TextView.class);
    target.pixelHeight = Utils.findRequiredViewAsType(source, R.id.pixelHeight, "field 'pixelHeight'", TextView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photoImg, "field 'photoImg'", ImageView.class);
    // This view gets only a listener and no fragment field, so the field below is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.saveElePhoto, "method 'onViewClicked'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call finds null and
    // throws instead of clearing twice.
    MkPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment fields stops it from holding views after its layout is gone.
    target.childrenWearList = null;
    target.menWearList = null;
    target.womenWearList = null;
    target.changeBgColor = null;
    target.changeClothes = null;
    target.changeBgColorLayout = null;
    target.changeClothesLayout = null;
    target.beijingIcon = null;
    target.fuzhuangIcon = null;
    target.beijingTitle = null;
    target.fuzhuangTitle = null;
    target.photoBlue = null;
    target.photoWhite = null;
    target.photoRed = null;
    target.photoTint = null;
    target.photoGrey = null;
    target.photoGradient = null;
    target.photoDarkBlue = null;
    target.tabWoman = null;
    target.tabMan = null;
    target.tabChild = null;
    target.pixelWidth = null;
    target.pixelHeight = null;
    target.photoImg = null;

    // Each listener is removed before its reference is dropped; a view that outlives the fragment
    // would otherwise keep the fragment reachable through the listener.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
  }
}
