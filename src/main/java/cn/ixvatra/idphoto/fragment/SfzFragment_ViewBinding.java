/*
 * Assigns SfzFragment's eight view fields from the inflated layout and sets them back to null on
 * unbind. No listeners are attached, so unbind only clears fields. Because target is cleared
 * first, a second unbind throws IllegalStateException.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

public class SfzFragment_ViewBinding implements Unbinder {
  private SfzFragment target;

  public SfzFragment_ViewBinding(SfzFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these ids fails at bind time rather than at first use.
    target.searchSfz = Utils.findRequiredViewAsType(source, R.id.searchSfz, "field 'searchSfz'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'tvBirthday'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'tvAge'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'tvSex'", TextView.class);
    target.tvZodiac = Utils.findRequiredViewAsType(source, R.id.zodiac, "field 'tvZodiac'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.xingzuo, "field 'tvXingzuo'", TextView.class);
    target.sfzInfo = Utils.findRequiredViewAsType(source, R.id.sfzInfo, "field 'sfzInfo'", CardView.class);
  }

  @Override
  public void unbind() {
    SfzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchSfz = null;
    target.tvAddress = null;
    target.tvBirthday = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tvZodiac = null;
    target.tvXingzuo = null;
    target.sfzInfo = null;
  }
}
