/*
 * Binds PersonalFragment's six view fields and wires eight clickable views to its onViewClicked,
 * which tells them apart by id. The constructor runs every lookup up front and keeps each clicked
 * view in a field of its own; unbind undoes this once, nulling the fields and removing each
 * listener.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private PersonalFragment target;

  /**
   * Each clickable view is held only so unbind can detach its listener; none is handed to the
   * fragment.
   */
  private View view2131297207;

  private View view2131297000;

  private View view2131296778;

  private View view2131296677;

  private View view2131296820;

  private View view2131296920;

  private View view2131296624;

  private View view2131297223;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or the view has another type.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.integralNum = Utils.findRequiredViewAsType(source, R.id.integralNum, "field 'integralNum'", TextView.class);
    // Field and id names differ here: vipState is filled from the view with id huiyuanbiaoshi.
    target.vipState = Utils.findRequiredViewAsType(source, R.id.huiyuanbiaoshi, "field 'vipState'", ImageView.class);
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.loginTitle, "field 'loginTitle'", LinearLayout.class);
    target.noLoginTitle = Utils.findRequiredViewAsType(source, R.id.noLoginTitle, "field 'noLoginTitle'", LinearLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", RadiusImageView.class);
    // userInfo has no field; like the other seven clickable views it is found, stored and given a
    // listener that passes the view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.userInfo, "method 'onViewClicked'");
    view2131297207 = view;
    // Taps go through ButterKnife's debouncing listener, which drops quick repeats, before they
    // reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.integralCenter, "method 'onViewClicked'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myOrder, "method 'onViewClicked'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.question, "method 'onViewClicked'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The binding only forwards the view; the market check and launch happen in the fragment.
    view = Utils.findRequiredView(source, R.id.good, "method 'onViewClicked'");
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vip is bound last, and its listener is also removed last in unbind.
    view = Utils.findRequiredView(source, R.id.vip, "method 'onViewClicked'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the layout's views.
    target.userName = null;
    target.integralNum = null;
    target.vipState = null;
    target.loginTitle = null;
    target.noLoginTitle = null;
    target.userImg = null;

    // Listeners are removed in the order they were set, and each stored view is nulled right
    // after.
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
