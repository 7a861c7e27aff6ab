/*
 * Two-step contract for managers: register with a Context, later unregister.
 */
package com.nornelia.wytgold.gx.manage;

import android.content.Context;

public interface InterfaceManager {
    void register(Context context);

    void unregister();
}
