/*
 * Declares a one-method callback through which a listener receives a selected content string.
 */
package com.nornelia.wytgold.gx.inter_face;

public interface OnSelectGessOkListener {

    void onSelectOk(String content);
}
