/**
 * Stand-in for XUI's SwitchButton (com.xuexiang.xui), which is not served from Maven: the
 * platform Switch; setChecked, isChecked and setOnCheckedChangeListener are CompoundButton's own.
 */
package com.xuexiang.xui.widget.button.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
