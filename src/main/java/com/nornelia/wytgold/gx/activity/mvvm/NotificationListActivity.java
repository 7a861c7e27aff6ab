/*
 * Lists the notifications of one notification type, which is passed in by the launching intent. It
 * uses the refreshable-list base class with a data-bound row adapter over the view model's list.
 * Tapping a row's details view hands the position to the view model. The view model's pushAction
 * event replies with a position, and that notification's JSON payload goes to PushActionUtils. A
 * long press offers to mark every unread message of this type as read through NotifyManager.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshListActivity;
import com.nornelia.wytgold.gx.bean.NotifyFlowBean;
import com.nornelia.wytgold.gx.bean.NotifyTypeBean;
import com.nornelia.wytgold.gx.databinding.ActivityNotificationListBinding;
import com.nornelia.wytgold.gx.databinding.ItemNoticeBinding;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.utils.PushActionUtils;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.nornelia.wytgold.gx.vm.NotificationListViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.base.MyBaseQuickAdapter;

public class NotificationListActivity extends BaseRefreshListActivity<ActivityNotificationListBinding, NotificationListViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_notification_list;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry a NotifyTypeBean under "TypeBean"; its name becomes the
        // title, and its business type keys the unread queries below.
        NotifyTypeBean typeBean = (NotifyTypeBean) getIntent().getSerializableExtra("TypeBean");
        viewModel.setTitleText(typeBean.type_name);
        ((NotificationListViewModel) viewModel).typeBean = typeBean;
        // typeBean is assigned on the line above so this first request can use the type.
        viewModel.requestListData(true);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ((NotificationListViewModel) viewModel).onItemClick(position);
            }
        });
        // Only tv_details is registered, so taps elsewhere in a row do not reach the child-click
        // listener.
        adapter.addChildClickViewIds(R.id.tv_details);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int i) {
                // The business type is turned into a string key; with no unread messages the press
                // does nothing and no dialog appears.
                if (NotifyManager.getInstance().getUnReadListSize("" + typeBean.notify_busi_type) != 0) {
                    DialogUtils.showDialog(NotificationListActivity.this, "", "全部标记已读?", "取消", "确定",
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
                                    // Marks the whole type as read in NotifyManager, then rebinds
                                    // every row against the new state; the list data itself is not
                                    // reloaded.
                                    NotifyManager.getInstance().readAllMessageForType("" + typeBean.notify_busi_type);
                                    adapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            });
                }
                // Returns false both when the dialog was shown and when it was not.
                return false;
            }
        });


    }

    @Override
    protected RecyclerView setRecyclerView() {
        // Hook through which the base class obtains the list view.
        return binding.rvList;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Backed directly by viewModel.list, so changes to that list show after a notify; the view
        // model is also bound into each row as an extra variable.
        return new MyBaseQuickAdapter<Object, ItemNoticeBinding>(R.layout.item_notice, viewModel.list, 1) {
            @Override
            protected void onBindBinding(ItemNoticeBinding binding, int variableId, Object object) {
                super.onBindBinding(binding, variableId, object);

            }
        }.bindExtra(3, viewModel);
    }

    @Override
    public SmartRefreshLayout setRefreshLayout() {
        // Hook through which the base class obtains the pull-to-refresh container.
        return binding.refreshLayout;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.ui.pushAction.observe(this, (pos) -> {
            // pos indexes viewModel.list, whose entries are cast to NotifyFlowBean here; the
            // bean's JSON parameter string decides which action is performed.
            NotifyFlowBean bean = (NotifyFlowBean) ((NotificationListViewModel) viewModel).list.get(pos);
            PushActionUtils.parseActionData(this, bean.notify_json_para);
        });
    }
}
