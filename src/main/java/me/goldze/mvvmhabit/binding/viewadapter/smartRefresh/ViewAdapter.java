/*
 * Ties a SmartRefreshLayout's pull-down refresh and pull-up load-more gestures to two binding
 * commands, running the matching command each time the layout fires that gesture.
 */
package me.goldze.mvvmhabit.binding.viewadapter.smartRefresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    /**
     * Either command may be null, which leaves that gesture with no action while the other still
     * works; both are handled by one shared listener object.
     */
    public static void onRefreshAndLoadMoreCommand(final SmartRefreshLayout smartRefreshLayout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        //下拉刷新和上拉加载
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skipped when no load-more command was bound, so a layout bound only for refresh
                // does not fail here.
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }
        });
    }
}
