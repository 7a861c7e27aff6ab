/*
 * Single-method callback through which key-down events reach a fragment, returning a boolean.
 */
package com.nornelia.wytgold.gx.base.common;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
