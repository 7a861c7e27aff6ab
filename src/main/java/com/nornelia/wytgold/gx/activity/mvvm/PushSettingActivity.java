/*
 * Edits the do-not-disturb time intervals held in the view model's timeList and opens the system
 * notification settings. initData asks the view model for the saved config, binds an adapter
 * directly to timeList with an "add" footer row, and creates the time picker. initViewObservable
 * then hooks the view model's events and the footer click, using the footerView and adapter made
 * in initData, so it has to run after initData. The editingTime field, set by the edit icon and
 * cleared by the footer and after each selection, decides whether a confirmed picker choice
 * replaces an interval or adds a new one.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.bean.PushTimeBean;
import com.nornelia.wytgold.gx.databinding.ActivityPushSettingBinding;
import com.nornelia.wytgold.gx.databinding.ItemPushTimeIntervalBinding;
import com.nornelia.wytgold.gx.decoration.DividerItemDecoration;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.view.datepicker.CustomTimeIntervalPicker;
import com.nornelia.wytgold.gx.view.datepicker.DatePickUtils;
import com.nornelia.wytgold.gx.vm.PushSettingViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;

import me.goldze.mvvmhabit.base.MyBaseQuickAdapter;

public class PushSettingActivity extends BaseAppActivity<ActivityPushSettingBinding, PushSettingViewModel> {

    /**
     * Wraps viewModel.timeList itself, so every change to that list must be followed by
     * notifyDataSetChanged to show up.
     */
    private MyBaseQuickAdapter adapter;
    private View footerView;

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("推送设置");
        viewModel.requestConfig();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTimeInterval.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTimeInterval.addItemDecoration(new DividerItemDecoration(this, 1));

        adapter = new MyBaseQuickAdapter<PushTimeBean, ItemPushTimeIntervalBinding>(R.layout.item_push_time_interval, viewModel.timeList, 1) {
            @Override
            protected void onBindBinding(ItemPushTimeIntervalBinding binding, int i, PushTimeBean model) {
                super.onBindBinding(binding, i, model);
                binding.ivItemPushClose.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Keeps at least one interval: with a single row left the close icon only
                    // shows a toast.
                    if (viewModel.timeList.size() <= 1) {
                        ToastUtil.showToast("必须设置1个勿扰时间段");
                        return;
                    }
                    // The row's own model is removed from the shared list, and then the whole list
                    // is redrawn.
                    viewModel.timeList.remove(model);
                    adapter.notifyDataSetChanged();
                });

                binding.iconPushTimeEdit.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Remembers which interval is being edited and opens the picker with its
                    // current times.
                    editingTime = model;
                    pushTimePicker.show(model.startHour, model.startMin, model.endHour, model.endMin);
                });
            }
        };

        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter adds it as a footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_push_time_interval, binding.rvTimeInterval, false);
        adapter.addFooterView(footerView);
        binding.rvTimeInterval.setAdapter(adapter);

        pushTimePicker = DatePickUtils.getPushTimePicker(this, new CustomTimeIntervalPicker.Callback() {
            @Override
            public void onTimeSelected(String startHour, String startMin, String endHour, String endMin) {
                // A confirmed selection replaces the interval being edited, or else appends a new one.
                PushTimeBean push1 = new PushTimeBean(startHour, startMin, endHour, endMin);
                // For example, editing the second of two intervals gives index 1 and set(1, ...)
                // replaces it. With no interval being edited, or one already removed, the index is
                // -1 and the new interval is appended.
                int index = editingTime == null ? -1 : viewModel.timeList.indexOf(editingTime);
                if (index >= 0) {
                    viewModel.timeList.set(index, push1);
                } else {
                    viewModel.timeList.add(push1);
                }
                // Cleared after each selection so a later confirmation without a fresh edit
                // appends instead of replacing.
                editingTime = null;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private CustomTimeIntervalPicker pushTimePicker;
    private PushTimeBean editingTime;

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Opens the app's notification settings, filling the extras under both the standard and
        // the older key names.
        viewModel.uc.openPushEvent.observe(this, v -> {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });

        viewModel.uc.notifyTimeListEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Redraws the rows when the view model reports that timeList has changed.
                adapter.notifyDataSetChanged();
            }
        });
        footerView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Clearing editingTime makes the picker's confirmation append a new interval, which
            // starts from a blank PushTimeBean's default times.
            editingTime = null;
            PushTimeBean pushTime = new PushTimeBean();
            pushTimePicker.show(pushTime.startHour, pushTime.startMin, pushTime.endHour, pushTime.endMin);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_push_setting;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
