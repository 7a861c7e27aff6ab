/*
 * Shows the notification types from the view model's typeList in a refreshable list with a divider
 * and a fixed footer. Tapping a type passes its bean to the view model. A long press on a type
 * that has unread messages offers to mark them all read. The adapter is redrawn whenever typeList
 * changes and each time the screen resumes.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshActivity;
import com.nornelia.wytgold.gx.databinding.ActivityNotificationTypeListBinding;
import com.nornelia.wytgold.gx.decoration.DividerItemDecoration;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.nornelia.wytgold.gx.vm.NotificationTypeListViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.base.MyBaseQuickAdapter;

public class NotificationTypeListActivity extends BaseRefreshActivity<ActivityNotificationTypeListBinding, NotificationTypeListViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_notification_type_list;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    /**
     * Assigned in initData; the typeList observer and onResume both dereference it, so they rely
     * on initData having run first.
     */
    private MyBaseQuickAdapter adapter;

    @Override
    public SmartRefreshLayout setRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.requestList(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // Wraps the list object that typeList holds at this moment, so typeList must already hold
        // a non-null list, and later data only appears if it is put into that same list object.
        adapter = new MyBaseQuickAdapter(R.layout.item_notify_type, viewModel.typeList.getValue(), 1).bindExtra(3, viewModel);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Looks the bean up by position in the same list the adapter displays.
                viewModel.onItemClick(viewModel.typeList.getValue().get(position));

            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The unread count is keyed by the pressed type's business type as a string; a
                // type with nothing unread is ignored.
                if (NotifyManager.getInstance().getUnReadListSize("" + viewModel.typeList.getValue().get(position).notify_busi_type) != 0) {
                    DialogUtils.showDialog(NotificationTypeListActivity.this, "", "全部标记已读?", "取消", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();

                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    // position is captured from the long press, so this marks the
                                    // type that was pressed, provided the list has not changed
                                    // since.
                                    NotifyManager.getInstance().readAllMessageForType("" + viewModel.typeList.getValue().get(position).notify_busi_type);
                                    adapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            });
                    // Returning true consumes the press when the dialog is shown; with nothing
                    // unread it falls through to false.
                    return true;
                }
                return false;
            }
        });
        // Inflated with the RecyclerView as parent so it gets its layout params, but not attached,
        // because the adapter adds it as a footer itself.
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.footview_notify_type_list, binding.recyclerView, false));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer ignores the emitted list and only redraws, which matches the adapter
        // holding the original list object.
        viewModel.typeList.observe(this, (list) -> adapter.notifyDataSetChanged());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row each time the screen returns, so rows reflect data changed while it
        // was hidden, for example by NotifyManager.
        adapter.notifyDataSetChanged();
    }
}
