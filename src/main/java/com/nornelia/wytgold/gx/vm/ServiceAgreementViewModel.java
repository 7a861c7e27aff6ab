/*
 * Placeholder list screen for service agreements: it fills five fixed titles in the constructor,
 * and refreshing just ends the refresh with success instead of loading anything.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshListViewModal;

import me.goldze.mvvmhabit.base.BaseModel;

public class ServiceAgreementViewModel extends BaseRefreshListViewModal<BaseModel> {

    public ServiceAgreementViewModel(@NonNull Application application) {
        super(application);
        list.add("测试数据协议1");
        list.add("测试数据协议2");
        list.add("测试数据协议3");
        list.add("测试数据协议4");
        list.add("测试数据协议5");

        setTitleText("服务协议");
    }

    @Override
    public void requestListData(boolean isShowDialog) {
        finishRefresh(true);
    }

    public void onItemClick(int position) {

    }
}
