/**
 * Stand-in for XPage's CoreAnim (com.xuexiang.xpage), which is not served from Maven: the page
 * transition named by @Page.
 */
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none,
    slide,
    fade,
    zoom
}
