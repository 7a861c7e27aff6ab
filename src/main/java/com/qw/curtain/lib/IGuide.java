package com.qw.curtain.lib;

import android.view.View;

/**
 * The shown guide, as given to Curtain.CallBack.
 */
public interface IGuide {
    View findViewByIdInTopView(int id);

    void dismissGuide();
}
