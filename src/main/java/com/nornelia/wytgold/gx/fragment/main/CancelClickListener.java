/*
 * Negative button of the service-call dialog opened by TabMineFragment; it passes the click to
 * VdsAgent and then closes the dialog.
 */
package com.nornelia.wytgold.gx.fragment.main;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;

class CancelClickListener implements DialogInterface.OnClickListener {
    final TabMineFragment fragment;

    CancelClickListener(TabMineFragment tabMineFragment) {
        fragment = tabMineFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The click goes to VdsAgent before dismiss, so it is still recorded even though the
        // dialog then closes.
        VdsAgent.onClick(this, dialogInterface, i);
        dialogInterface.dismiss();
    }
}
