/*
 * Screen state for push-notification settings, kept in one remote cache entry: requestConfig loads
 * it and fills the do-not-disturb switch, the time ranges and the per-type push switches, and the
 * "保存" toolbar button (rightTextOnClick) writes them back under the same cache key. onResume
 * mirrors the system notification permission into pushSwitch. The view learns of changes through
 * LiveData and the two single-fire events in uc.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.PushTimeBean;
import com.nornelia.wytgold.gx.config.NotifyConfig;
import com.nornelia.wytgold.gx.config.url.ApiConfig;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class PushSettingViewModel extends ToolbarBaseViewModel {
    public UIChangeObservable uc;

    /**
     * Cache key shared by the load (oper_flag 3) and the save (oper_flag 1), so the saved entry is
     * what the next load reads.
     */
    private final String PushCloudCacheKey = "AppCacheByNotifyConfig";

    public MutableLiveData<Boolean> pushSwitch;

    public MutableLiveData<Boolean> notDisturbSwitch;

    public ItemBinding itemBinding;
    public ObservableList<ApiConfig.NotifyBean> items;

    /**
     * 禁止推送时间
     */
    public List<PushTimeBean> timeList;

    public BindingCommand onClickPushCheck;

    public PushSettingViewModel(@NonNull Application application) {
        super(application);
        pushSwitch = new MutableLiveData<>();
        notDisturbSwitch = new MutableLiveData<>(false);

        // 通知
        uc = new UIChangeObservable();

        itemBinding = ItemBinding.of(1, R.layout.item_push_setting);
        items = new ObservableArrayList<>();
        timeList = new ArrayList<>();

        // Fires openPushEvent only while system notifications are off, because its can-execute
        // check returns the negation of pushSwitch.
        onClickPushCheck = new BindingCommand<>(() -> uc.openPushEvent.call(), () -> !pushSwitch.getValue());

        // Seeds one default range so the list has a row before the server answers; a successful
        // load clears and replaces it.
        timeList.add(new PushTimeBean());
        setRightTextVisible(View.VISIBLE);
        setRightText("保存");

        // Only notify types with IsCanCloseNotify == 1 get a row, so only those are shown,
        // restored from the cache and saved back.
        for (ApiConfig.NotifyBean item : NotifyConfig.TYPE_LIST) {
            if (item.IsCanCloseNotify == 1) {
                items.add(item);
            }
        }
    }

    public void requestConfig() {
        MyParams params = new MyParams("C1540");
        params.add("oper_flag", 3);
        params.add("user_id", CurrentUser.user_id);
        params.add("cache_key", PushCloudCacheKey);

        Kalle.post("https://api.example:29443/app/action")
                .params(params.build())
                .tag(this)
                .perform(new MyVmCallback<JSONObject>(this, true) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> simpleResponse) {
                        if (simpleResponse.isSucceed()) {
                            try {
                                String cache_value = simpleResponse.succeed().getString("cache_value");
                                // cache_value is itself a JSON string, so it is parsed a second
                                // time into the config shape.
                                AppCacheByNotifyConfig config = JSON.parseObject(cache_value, AppCacheByNotifyConfig.class);
                                if (config != null) {
                                    notDisturbSwitch.setValue(config.IsNotDisturb == 1);
                                    if (config.NotifyConfig != null) {
                                        List<String> timeRangeList = JSON.parseArray(config.NotDisturbTimeRange, String.class);
                                        timeList.clear();
                                        if (timeList != null) {
                                            for (String timeRange : timeRangeList) {
                                                // Each range string is read by fixed offsets, with
                                                // two-character fields at 0, 3, 6 and 9; for
                                                // "22:00-07:30" this gives 22, 00, 07, 30. A string
                                                // shorter than 11 characters throws and lands in the
                                                // catch below.
                                                timeList.add(new PushTimeBean(
                                                        timeRange.substring(0, 2),
                                                        timeRange.substring(3, 5),
                                                        timeRange.substring(6, 8),
                                                        timeRange.substring(9, 11)));
                                            }
                                        }

                                        for (AppCacheByNotifyConfig.NotifyConfigBean notifyConfigBean : config.NotifyConfig) {
                                            for (int i = 0; i < items.size(); i++) {
                                                // The cache stores the type as a string, so the
                                                // numeric NotifyBusiType is turned into text before
                                                // comparing. Rows with no matching entry keep their
                                                // current switch value.
                                                if (notifyConfigBean.NotifyBusiType.equals(items.get(i).NotifyBusiType + "")) {
                                                    items.get(i).pushSwitch.setValue(notifyConfigBean.IsPush == 1);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            ToastUtil.showToast(simpleResponse.failed());
                        }
                        // Fires after every response, success or failure, so the view redraws the
                        // time list from timeList.
                        uc.notifyTimeListEvent.call();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-read on each resume, so the switch follows a change the user made in system settings
        // before returning.
        NotificationManagerCompat notification = NotificationManagerCompat.from(getApplication());
        boolean enabled = notification.areNotificationsEnabled();
        pushSwitch.setValue(enabled);
    }

    public class UIChangeObservable {
        public SingleLiveEvent<Void> openPushEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> notifyTimeListEvent = new SingleLiveEvent<>();
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        AppCacheByNotifyConfig config = new AppCacheByNotifyConfig();
        config.IsNotDisturb = notDisturbSwitch.getValue() ? 1 : 0;

        // Each range becomes its getTimeStr text; the list is stored as a JSON array string inside
        // the config, which is then serialized again as cache_value.
        List<String> timeRangeList = new ArrayList<>();
        for (PushTimeBean timeBean : timeList) {
            timeRangeList.add(timeBean.getTimeStr());
        }
        config.NotDisturbTimeRange = JSON.toJSONString(timeRangeList);

        if (items.size() != 0 ) {
            for (int i = 0; i < items.size(); i++) {
                ApiConfig.NotifyBean type = items.get(i);
                config.NotifyConfig.add(new AppCacheByNotifyConfig.NotifyConfigBean(type.NotifyBusiType + "", type.pushSwitch.getValue() ? 1 : 0));
            }
        }

        MyParams params = new MyParams("C1540");
        params.add("oper_flag", 1);
        params.add("user_id", CurrentUser.user_id);
        params.add("cache_key", PushCloudCacheKey);
        params.add("cache_value", JSON.toJSONString(config));

        Date curr = new Date();
        // The entry is given an expiry ten years after now.
        String end = DateUtils.getDateByOffset(curr, Calendar.YEAR, 10);
        params.add("invalid_date", end);

        Kalle.post("https://api.example:29443/app/action")
                .params(params.build())
                .tag(this)
                .perform(new MyVmCallback<String>(this, true) {
                    @Override
                    public void onResponse(SimpleResponse<String, String> simpleResponse) {
                        if (simpleResponse.isSucceed()) {
                            if (simpleResponse.isSucceed()) {
                                ToastUtil.showToast("修改成功");
                                // Closes the screen only after the server confirms the save.
                                finish();
                            } else {
                                ToastUtil.showToast(simpleResponse.failed());
                            }
                        } else {
                            ToastUtil.showToast(simpleResponse.failed());
                        }
                    }
                });

    }

    /**
     * Shape of the cached JSON. Field names are the JSON keys, so renaming them breaks reading
     * entries already saved.
     */
    public static class AppCacheByNotifyConfig {

        public int IsNotDisturb;
        public String NotDisturbTimeRange = "";
        public List<NotifyConfigBean> NotifyConfig = new ArrayList<>();

        public static class NotifyConfigBean {
            public String NotifyBusiType;
            public int IsPush;

            public NotifyConfigBean(String type, int pushSwitch) {
                this.NotifyBusiType = type;
                this.IsPush = pushSwitch;
            }

            /**
             * Lets fastjson create entries when it parses NotifyConfig.
             */
            public NotifyConfigBean() {

            }

        }
    }
}
