/*
 * Binds ChepaiFragment's five view fields by id and casts each one to its field type. Since no
 * listeners are attached, unbind only clears the fields, and it may run once.
 */
package cn.ixvatra.idphoto.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvatra.idphoto.R;

public class ChepaiFragment_ViewBinding implements Unbinder {
    private ChepaiFragment target;

    public ChepaiFragment_ViewBinding(ChepaiFragment target, View source) {
        this.target = target;

        // If the layout lacks an id, the lookup throws an exception naming the field.
        target.searchChepai = Utils.findRequiredViewAsType(source, R.id.searchChepai, "field 'searchChepai'", EditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'tvCode'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'tvCity'", TextView.class);
        target.tvCityCode = Utils.findRequiredViewAsType(source, R.id.citycode, "field 'tvCityCode'", TextView.class);
        target.chepaiInfo = Utils.findRequiredViewAsType(source, R.id.chepaiInfo, "field 'chepaiInfo'", CardView.class);
    }

    @Override
    public void unbind() {
        ChepaiFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchChepai = null;
        target.tvCode = null;
        target.tvCity = null;
        target.tvCityCode = null;
        target.chepaiInfo = null;
    }
}
