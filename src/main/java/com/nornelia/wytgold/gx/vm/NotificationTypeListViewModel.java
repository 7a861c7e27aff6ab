/*
 * Lists the notification categories with the newest entry of each and passes unread serial numbers
 * to NotifyManager. The constructor seeds typeList with one placeholder per NotifyConfig.TYPE_LIST
 * entry, so names show before any reply arrives. requestList, which onRefreshCommand also runs,
 * asks for all configured types. For each matching category it swaps in the server's entry but
 * keeps the local name. A tap opens NotificationListActivity with the chosen category, and unread
 * counts come from NotifyManager by row position.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.activity.mvvm.NotificationListActivity;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshViewModal;
import com.nornelia.wytgold.gx.bean.NotifyTypeBean;
import com.nornelia.wytgold.gx.config.NotifyConfig;
import com.nornelia.wytgold.gx.config.url.ApiConfig;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class NotificationTypeListViewModel extends BaseRefreshViewModal {

    public MutableLiveData<ArrayList<NotifyTypeBean>> typeList = new MutableLiveData<>(new ArrayList<>());

    /**
     * Pull-to-refresh reloads with first set to false.
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            requestList(false);
        }
    });

    public NotificationTypeListViewModel(Application application) {
        super(application);
        setTitleText("消息提醒");
        for (ApiConfig.NotifyBean bean : NotifyConfig.TYPE_LIST) {
            NotifyTypeBean notifyTypeBean = new NotifyTypeBean();
            notifyTypeBean.notify_busi_type = bean.NotifyBusiType;
            notifyTypeBean.type_name = bean.NotifyBusiName;
            typeList.getValue().add(notifyTypeBean);
        }

    }

    public void requestList(boolean first) {
        MyParams params = new MyParams("B2110");
        params.add("notify_busi_type_list", NotifyConfig.getRequestList());
        Kalle.post("https://api.example:29443/app/action").params(params.build()).perform(new MyVmCallback<JSONObject>(this,first) {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                if (response.isSucceed()) {
                    JSONObject object = response.succeed();
                    ArrayList<NotifyTypeBean> value = typeList.getValue();

                    // The serial-number map is parsed as a raw Map and given to NotifyManager
                    // before the category list is merged. This way NotifyManager is updated before
                    // typeList is published again.
                    Map<String, List<String>> map = JSON.parseObject(object.getString("list_notify_serial_no"), Map.class);
                    NotifyManager.getInstance().notifyMessage(map);

                    List<NotifyTypeBean> list = ProtocolUtil.getInstance().parseMapList(object.getString("map_f_new"), object.getString("list_new"), NotifyTypeBean.class);
                    // Entries are matched by notify_busi_type. With placeholders for types [A, B,
                    // C] and one reply entry of type B, only index 1 is replaced. Reply entries
                    // with no matching placeholder are dropped.
                    for (NotifyTypeBean bean : list) {
                        for (int i = 0; i < value.size(); i++) {
                            if (value.get(i).notify_busi_type == bean.notify_busi_type) {
                                try {
                                    // c_date is read as a numeric string and reformatted as
                                    // yyyy/MM/dd. If it does not parse, the original text is kept.
                                    bean.c_date = DateUtils.getStringByFormat(Long.parseLong(bean.c_date), "yyyy/MM/dd");
                                } catch (Exception ignored) {}
                                // The local name replaces whatever the reply carried, so the names
                                // from NotifyConfig stay in place.
                                bean.type_name = value.get(i).type_name;
                                value.set(i, bean);
                            }
                        }
                    }
                    // The same list instance is set again so that LiveData observers see the
                    // changes made in place.
                    typeList.setValue(value);
                    finishRefresh(true);
                } else {
                    finishRefresh(false);
                    ToastUtil.showToast(response.failed());
                }
            }
        });
    }

    public void onItemClick(NotifyTypeBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("TypeBean",bean);
        startActivity(NotificationListActivity.class,bundle);

    }

    /**
     * Delegates to NotifyManager and passes the row position unchanged.
     */
    public int getunReadSize(int pos){
        return NotifyManager.getInstance().getUnReadListSize(pos);
    }

}
