/*
 * Positive button of the same dialog: it opens the system dialer with the given phone number
 * filled in, starting it through the fragment, and then closes the dialog.
 */
package com.nornelia.wytgold.gx.fragment.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.growingio.android.sdk.autoburry.VdsAgent;

class DialClickListener implements DialogInterface.OnClickListener {
    final TabMineFragment fragment;
    final String phone;

    DialClickListener(TabMineFragment tabMineFragment, String phone) {
        fragment = tabMineFragment;
        this.phone = phone;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this, dialogInterface, i);
        // The dial action only fills in the number and leaves the call to the user, so no call
        // permission is needed.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        // This starts through the fragment, so the fragment must still be attached when the button
        // is pressed.
        fragment.startActivity(intent);
        dialogInterface.dismiss();
    }
}
