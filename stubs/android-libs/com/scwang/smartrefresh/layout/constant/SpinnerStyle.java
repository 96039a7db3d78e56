// Stand-in for SmartRefreshLayout 1.0.x's constant.SpinnerStyle. Translate (header and footer move
// with the content) is the only style the app asks for, and the only way this stand-in moves them.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
