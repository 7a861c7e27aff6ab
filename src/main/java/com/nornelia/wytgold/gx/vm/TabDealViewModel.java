/*
 * View model for the deal tab; it adds nothing to the base and only passes the Application up.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class TabDealViewModel extends BaseViewModel<BaseModel> {


    public TabDealViewModel(@NonNull Application application) {
        super(application);
    }


}
