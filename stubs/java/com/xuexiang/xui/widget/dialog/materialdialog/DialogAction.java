/**
 * Stand-in for XUI's DialogAction (com.xuexiang.xui), which is not served from Maven: which
 * MaterialDialog button was pressed.
 */
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
