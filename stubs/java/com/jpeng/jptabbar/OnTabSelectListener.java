/**
 * Stand-in for JPTabBar's OnTabSelectListener (com.jpeng.jptabbar), which is not served from
 * Maven: tab selection callbacks.
 */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {

    /** Called after tab index became the selected one. */
    void onTabSelect(int index);

    /** Called when tab index is tapped; returning true cancels the switch. */
    boolean onInterruptSelect(int index);
}
