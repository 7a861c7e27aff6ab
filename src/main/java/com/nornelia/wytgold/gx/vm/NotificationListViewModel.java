/*
 * Shows one notification category as a paged list and opens an entry when it is tapped. typeBean
 * must be set before loading, because requestListData returns at once while it is null. Each page
 * request sends the category type, the current page from the base class and a page size of 20.
 * Successful replies update the paging counters and pass the parsed rows to notifyListView.
 * Failures close the refresh or load-more indicator as failed.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshListViewModal;
import com.nornelia.wytgold.gx.bean.NotifyFlowBean;
import com.nornelia.wytgold.gx.bean.NotifyTypeBean;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.manage.NotifyManager;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class NotificationListViewModel extends BaseRefreshListViewModal<BaseModel> {

    /**
     * The category being listed. The owner sets it before the first load.
     */
    public NotifyTypeBean typeBean;

    public UIChangeObservable ui = new UIChangeObservable();

    public class UIChangeObservable {
        /**
         * Carries a tapped position to the view when the entry is to be opened there rather than
         * in the web view.
         */
        public SingleLiveEvent<Integer> pushAction = new SingleLiveEvent<>();
    }

    public NotificationListViewModel(Application application) {
        super(application);
    }

    /**
     * Entries without notify_json_para, or with business type 1001, open their notify_content as
     * HTML under notify_title. The rest go to the view through pushAction. In both cases the entry
     * is then marked read and the list redrawn, so its unread state updates.
     */
    public void onItemClick(int pos) {
        NotifyFlowBean bean = (NotifyFlowBean) list.get(pos);
        if (StringUtils.isEmpty(bean.notify_json_para) || 1001 == bean.notify_busi_type) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("html", bean.notify_content);
            bundle.putSerializable("title", bean.notify_title);
            startActivity(CommonWebViewActivity.class, bundle);
        } else {
            ui.pushAction.setValue(pos);
        }
        NotifyManager.getInstance().readMessage(bean);
        notifyDataSetChanged();
    }

    @Override
    public void requestListData(boolean isFirst) {
        if (typeBean == null) return;
        MyParams params = new MyParams("B2120");
        params.add("notify_busi_type", typeBean.notify_busi_type);
        params.add("h_page_num", currPage);
        params.add("h_page_size", 20);
        Kalle.post("https://api.example:29443/app/action")
                .tag(this) // 请求对象标记，多用于取消请求队列。
                .params(params.build())
                .perform(new MyVmCallback<JSONObject>(this,isFirst) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject object = response.succeed();
                            try {
                                // Any exception is swallowed, so a missing or non-numeric field
                                // keeps the earlier paging value. If h_pages succeeds and
                                // h_page_num fails, only totalPage changes.
                                totalPage = object.getInteger("h_pages");
                                currPage = object.getInteger("h_page_num");
                            } catch (Exception ignored) {
                            }

                            List<NotifyFlowBean> list = ProtocolUtil.getInstance().parseMapList(object.getString("map_f_notify_flow"), object.getString("list_notify_flow"), NotifyFlowBean.class);
                            notifyListView(list);
                        } else {
                            // isLoadMore tells which indicator is open, so only that one is closed
                            // as failed.
                            if (isLoadMore) {
                                finishLoadMore(false);
                            } else {
                                finishRefresh(false);
                            }
                            ToastUtil.showToast(response.failed());
                        }
                    }

                });


    }
}
