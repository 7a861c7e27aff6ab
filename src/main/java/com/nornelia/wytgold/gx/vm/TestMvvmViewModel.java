package com.nornelia.wytgold.gx.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * View model of the MVVM test screen; notify carries refresh requests to TestMvvmActivity.
 */
public class TestMvvmViewModel extends BaseViewModel<BaseModel> {

    public MutableLiveData<Integer> notify = new MutableLiveData<>();

    public TestMvvmViewModel(@NonNull Application application) {
        super(application);
    }
}
