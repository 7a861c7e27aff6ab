/*
 * Shows paged cloud orders as two side-by-side lists that share the base class's `list`: a fixed
 * left column with instrument and direction, and the right `rvList` with prices, times, status and
 * a cancel button. `requestList` posts request "C9150" and hands the parsed page to
 * `notifyListView`. It then reports the refresh result, the cancellable subset and the row count
 * over EventBus. Position updates arriving through `PositionDealListEvent` fill
 * `positionTransBeans`, which the right adapter reads to show an open price. Cancelling goes
 * through the confirm popup: `clickCancelBtn` opens it, and confirming runs `cancelCloudOrder`,
 * which reloads the list on success.
 */
package com.nornelia.wytgold.gx.fragment;

import android.content.res.Resources;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseListFragment;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.CloudOrderFlowBean;
import com.nornelia.wytgold.gx.bean.PositionTransBean;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.event.CancelCloudOrderActionEvent;
import com.nornelia.wytgold.gx.event.CloudOrderListEvent;
import com.nornelia.wytgold.gx.event.DealListCountEvent;
import com.nornelia.wytgold.gx.event.PositionDealListEvent;
import com.nornelia.wytgold.gx.event.RefreshCompleteEvent;
import com.nornelia.wytgold.gx.event.RefreshDealEvent;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.ProtocolUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.brilaria.api.utils.StringUtil;
import com.brilaria.globals.CurrentUser;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 云子单列表界面
 */
public class DealCloudOrderListFragment extends BaseListFragment {

    /**
     * Left column list. It gets the same `list` as `rvList`, so every reload must refresh both
     * `leftAdapter` and the base adapter.
     */
    @BindView(R.id.rv_list_left)
    SwipeRecyclerView rvListLeft;

    /**
     * Confirm popup built once in `initView` and reused for every cancel. The confirm button's
     * listener is replaced each time it opens.
     */
    private EasyPopup popCancel;
    private TextView tv_content;

    private BaseQuickAdapter<CloudOrderFlowBean, BaseViewHolder> leftAdapter;
    /**
     * Latest positions pushed by `PositionDealListEvent`. The right adapter reads them on every
     * bind to find an open price.
     */
    public List<PositionTransBean> positionTransBeans = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_cloud_order_list;
    }

    @Override
    protected void initView() {
        // The popup is 290dp wide and ignores taps outside it, so it closes only through its own
        // buttons or a successful cancel. It must exist before `initListener` and `clickCancelBtn`
        // use it.
        super.initView();

        //取消弹框
        popCancel = EasyPopup.create()
                .setContentView(activity, R.layout.pop_cloud_order_cancel)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setWidth(ViewUtils.dpTopx(activity, 290))
                .apply();
        // Kept as a field so `clickCancelBtn` can rewrite the prompt text for each order.
        tv_content = popCancel.findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        super.initData();

        rvListLeft.setLayoutManager(setLayoutManager());

        rvListLeft.addItemDecoration(getDecor());

        // Draws the left column from the shared `list`. A row is styled as active only when its
        // status maps to the cancellable label.
        leftAdapter = new BaseQuickAdapter<CloudOrderFlowBean, BaseViewHolder>(R.layout.item_cloud_order_left, list) {
            @Override
            protected void convert(BaseViewHolder helper, CloudOrderFlowBean bean) {
                TextView tv_1 = helper.getView(R.id.tv_1);//品种
                TextView tv_2 = helper.getView(R.id.tv_2);//买卖
                LinearLayout ll_bg = helper.getView(R.id.ll_bg);

                // Rows are striped: odd adapter positions get the dark background, even ones
                // white.
                ll_bg.setBackgroundColor(helper.getAdapterPosition() % 2 == 1 ? getResources().getColor(R.color.colorListDarkBG) : getResources().getColor(R.color.colorWhite));

                String status = getCloudOrderStatus(bean.cloud_order_status);
                // Only status "0" maps to this label, so only those rows count as cancellable.
                boolean isCancel = "撤销".equals(status);

                tv_1.setText(InstConfig.getInstName(bean.prod_code));

                // `bs` equal to "b" is shown as the short label; any other value, including null,
                // is shown as long.
                boolean isSell = "b".equals(bean.bs);
                tv_2.setText(isSell ? "做空" : "做多");

                // Active rows colour the direction with the up/down colour (-1 for short, 1 for
                // long). Inactive rows are greyed out.
                if (isCancel) {
                    tv_1.setTextColor(getResources().getColor(R.color.colorTVMain));
                    tv_2.setTextColor(InstConfig.getUpDownTextViewColor(activity, isSell ? -1 : 1));
                } else {
                    tv_1.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_2.setTextColor(getResources().getColor(R.color.colorTVAssist));
                }
            }
        };
        rvListLeft.setAdapter(leftAdapter);

        //左侧列表不单独滑动
        rvListLeft.setFocusable(false);
        // Scrolling is turned off here so that this column moves only with the surrounding layout
        // and stays lined up with `rvList`.
        rvListLeft.setNestedScrollingEnabled(false);

        // Both lists get a header so their rows stay aligned one to one.
        View leftHeadView = LayoutInflater.from(activity)
                .inflate(R.layout.head_list_cloud_order_info_left, rvListLeft, false);
        rvListLeft.addHeaderView(leftHeadView);

        View headView = LayoutInflater.from(activity).inflate(R.layout.head_list_cloud_order_info, rvList, false);
        rvList.addHeaderView(headView);
    }

    @Override
    protected void initListener() {
        super.initListener();

        //取消弹框
        popCancel.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Only closes the popup; no request is sent.
            popCancel.dismiss();
        });
    }

    @Override
    protected MultiItemTypeAdapter createAdapter(MultiItemTypeAdapter adapter) {
        // Right-hand detail rows, bound from the same `list`, so position N here matches position
        // N in the left column.
        return new CommonAdapter<CloudOrderFlowBean>(activity, R.layout.item_cloud_order_right, list) {
            @Override
            protected void convert(ViewHolder holder, CloudOrderFlowBean record, int positon) {
                TextView tv_3 = holder.getView(R.id.tv_3);//建仓价
                TextView tv_4 = holder.getView(R.id.tv_4);//成交手数
                TextView tv_5 = holder.getView(R.id.tv_5);//止盈
                TextView tv_6 = holder.getView(R.id.tv_6);//止损
                TextView tv_7 = holder.getView(R.id.tv_7);//有效时间
                TextView tv_8 = holder.getView(R.id.tv_8);//状态 撤销 禁用 背景
                TextView tv_9 = holder.getView(R.id.tv_9);//委托时间
                TextView tv_10 = holder.getView(R.id.tv_10);//触发类型
                TextView tv_11 = holder.getView(R.id.tv_11);//触发时间

                LinearLayout ll_bg = holder.getView(R.id.ll_bg);

                ll_bg.setBackgroundColor(positon % 2 == 1 ? getResources().getColor(R.color.colorListDarkBG) : getResources().getColor(R.color.colorWhite));

                boolean isSell = "b".equals(record.bs);

                // Open price starts as "--". The position loop below replaces it only for
                // cancellable rows that have a matching position.
                tv_3.setText("--");//建仓建仓价格 先填充默认 再赋值 默认不显示 生效了才显示和计算
                // A null volume is shown as "0手".
                tv_4.setText((record.volume == null ? 0 : record.volume) + "手");

                String profitPrice = record.profit_entr_price;
                String lossPrice = record.loss_trigger_price;

                // An empty trigger price shows "--"; otherwise the string is parsed as a double
                // and formatted for the instrument.
                tv_5.setText(!StringUtil.isEmpty(profitPrice) ? NumberUtils.formatInstPrice(record.prod_code, Double.parseDouble(profitPrice), false) : "--");
                tv_6.setText(!StringUtil.isEmpty(lossPrice) ? NumberUtils.formatInstPrice(record.prod_code, Double.parseDouble(lossPrice), false) : "--");

                String returnDate = record.cancel_date;
                String tag_time = "--";// 有立即取消的时分，取消过的月-日
                // With no `cancel_date`, an 8-character `valid_exch_date` such as "abcdefgh"
                // becomes "16:00\nef/gh". Any other length leaves "--".
                if (StringUtil.isEmpty(returnDate)) {
                    if (null != record.valid_exch_date && record.valid_exch_date.length() == 8) {
                        String date = record.valid_exch_date.substring(4, 6) + "/" + record.valid_exch_date.substring(6, 8);
                        tag_time = "16:00\n" + date;
                    }
                } else {
                    // With a `cancel_date`, it is parsed as a long and shown as time over
                    // month-day.
                    tag_time = DateUtils.getStringByFormat(Long.parseLong(returnDate), "HH:mm") + "\n" + DateUtils.getStringByFormat(Long.parseLong(returnDate), "MM-dd");
                }
                tv_7.setText(tag_time);

                String cloud_order_status = record.cloud_order_status;
                String status = getCloudOrderStatus(cloud_order_status);
                tv_8.setText(status);

                boolean isCancel = "撤销".equals(status);

                // The open price needs a position for the same instrument whose direction flag
                // differs (`bs` "b" against a non-BUY type, or the reverse). If several positions
                // match, the last one wins.
                for (PositionTransBean positionTransBean : positionTransBeans) {
                    boolean isSell1 = positionTransBean.type == DealType.BUY;
                    if (record.prod_code.equals(positionTransBean.prod_code) && isSell != isSell1) {
                        if (isCancel) {
                            String price = NumberUtils.formatInstPrice(record.prod_code, positionTransBean.open_avg_price, false);
                            tv_3.setText(price);
                        } else {
                            tv_3.setText("--");
                        }
                    }
                }

                // A cancellable row uses the main text colour and a white label on the action
                // background. Every other row is greyed out and the background is cleared, so
                // recycled views keep no old styling.
                if (isCancel) {//可取消
                    tv_3.setTextColor(getResources().getColor(R.color.colorTVMain));
                    tv_4.setTextColor(getResources().getColor(R.color.colorTVMain));
                    tv_5.setTextColor(getResources().getColor(R.color.colorTVMain));
                    tv_6.setTextColor(getResources().getColor(R.color.colorTVMain));
                    tv_7.setTextColor(getResources().getColor(R.color.colorTVMain));
                    tv_8.setTextColor(getResources().getColor(R.color.colorWhite));
                    tv_9.setTextColor(getResources().getColor(R.color.colorTVMain));
                    tv_10.setTextColor(getResources().getColor(R.color.colorTVMain));
                    tv_11.setTextColor(getResources().getColor(R.color.colorTVMain));
                    tv_8.setBackground(getResources().getDrawable(R.drawable.shape_cloud_order_action_bg));
                } else {
                    tv_3.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_4.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_5.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_6.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_7.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_8.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_9.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_10.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_11.setTextColor(getResources().getColor(R.color.colorTVAssist));
                    tv_8.setBackground(null);
                }

                //禁用按钮
                tv_8.setEnabled(isCancel);
                // The listener is set on every row, but a disabled view does not deliver clicks,
                // so only cancellable rows open the popup.
                tv_8.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    clickCancelBtn(record);
                });

                // `c_date` is always parsed as a long, so it must hold a numeric string.
                String entrTime = DateUtils.getStringByFormat(Long.parseLong(record.c_date), "HH:mm") + "\n" + DateUtils.getStringByFormat(Long.parseLong(record.c_date), "MM-dd");
                tv_9.setText(entrTime);

                // Trigger type "1" shows take-profit; any other non-empty value shows stop-loss.
                String entrTypeF = StringUtil.isEmpty(record.entr_trigger_type) ? "--" : "1".equals(record.entr_trigger_type) ? "止盈" : "止损";
                tv_10.setText(entrTypeF);

                String tag_time2 = StringUtil.isEmpty(record.entr_date) ? "--" : DateUtils.getStringByFormat(Long.parseLong(record.entr_date), "HH:mm") + "\n" + DateUtils.getStringByFormat(Long.parseLong(record.entr_date), "MM-dd");
                tv_11.setText(tag_time2);
            }
        };
    }

    /**
     * Binds the confirm button to this record and writes the prompt with the instrument name and
     * direction in bold. It then shows the popup centred over `rvList`. It is reached from a row
     * tap and from `CancelCloudOrderActionEvent`.
     */
    private void clickCancelBtn(CloudOrderFlowBean record) {
        boolean isSell1 = "b".equals(record.bs);
        popCancel.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            cancelCloudOrder(record);
        });
        tv_content.setText(Html.fromHtml("您是否要撤销" + "<font color='#333'><b><tt>" + InstConfig.getInstName(record.prod_code) + "(做" + (isSell1 ? "空" : "多") + ")" + "</tt></b></font>止盈止损云单"));
        popCancel.showAtLocation(rvList, Gravity.CENTER, 0, 0);
    }

    // 撤销云单
    private void cancelCloudOrder(CloudOrderFlowBean record) {
        // Request "C9140" identifies the order only by its `serial_no`.
        MyParams params = new MyParams("C9140");
        params.add("serial_no", record.serial_no);//流水号
        SimpleBodyRequest.Api mRequest = Kalle.post("https://trade.example:29443/server/action")
                .tag(this)
                .params(params.build());
        mRequest.perform(new MyCallback<JSONObject>(activity, true) {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                if (response.isSucceed()) {
                    ToastUtil.showToast("撤销成功");
                    popCancel.dismiss();
                    // On success the popup closes and the list reloads. On failure the popup stays
                    // open and the server message is toasted.
                    requestList(true);
                } else {
                    ToastUtil.showToast(response.failed());
                }
            }
        });
    }

    /**
     * Maps a status code to its label. Codes outside "0" to "5" give an empty string, which never
     * counts as cancellable.
     */
    private String getCloudOrderStatus(String cloud_order_status) {
        String status = "";
        switch (cloud_order_status) {
            case "0":
                status = "撤销";
                break;
            case "1":
                status = "客户自撤";
                break;
            case "2":
                status = "到期撤销";
                break;
            case "3":
                status = "系统撤销";
                break;
            case "4":
                status = "已报入";
                break;
            case "5":
                status = "报入失败";
                break;
            default:
                break;
        }
        return status;
    }

    @Override
    protected void requestList(final boolean loadCache) {
        // 为避免登录未开启会话，提前判断是否开启会话
        if (!MyApplication.isOpenGess()) {
            return;
        }
        // Asks for a page of 10 orders for `currPage` and the current `gess_id`.
        MyParams params = new MyParams("C9150");
        params.add("oper_flag", 2);
        params.add("h_page_num", currPage);
        params.add("h_page_size", 10);
        params.add("gess_id", CurrentUser.current_gess_id);
        SimpleBodyRequest.Api mRequest = Kalle.post("https://trade.example:29443/server/action")
                .params(params.build())
                .tag(this);
        mRequest.perform(new MyCallback<JSONObject>(activity, loadCache) {
            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                RefreshCompleteEvent event = new RefreshCompleteEvent(RefreshCompleteEvent.Event.DealNew);
                if (response.isSucceed()) {
                    JSONObject jsonObject = response.succeed();

                    // The page number and page count come from the response, so later load-more
                    // calls continue from what the server returned.
                    currPage = jsonObject.getInteger("h_page_num");
                    totalPage = jsonObject.getInteger("h_pages");

                    // The response holds field names and value rows separately. They are merged
                    // into maps, then converted to beans through a JSON round trip.
                    Object mapObj = ProtocolUtil.parseMapList(jsonObject.getString("map_f_cloud_order_flow"), jsonObject.getString("list_cloud_order_flow"));
                    List<CloudOrderFlowBean> list = JSON.parseArray(JSON.toJSONString(mapObj), CloudOrderFlowBean.class);

                    // For load-more, the completion event also says whether the last page has been
                    // reached (`currPage >= totalPage`).
                    if (isLoadMore) {//加载更多
                        event.isLoadMore = true;
                        event.isNoMore = currPage >= totalPage;
                    }

                    // The base class updates `list` and `rvList`. The left adapter shares that
                    // list, so it only needs a redraw.
                    notifyListView(list);
                    leftAdapter.notifyDataSetChanged();

                    // Only cancellable orders are posted. When the list is empty, no
                    // `CloudOrderListEvent` is sent at all.
                    if (DealCloudOrderListFragment.this.list != null && DealCloudOrderListFragment.this.list.size() != 0) {
                        List<CloudOrderFlowBean> cloudOrderListEventList = new ArrayList<>();
                        for (Object item : DealCloudOrderListFragment.this.list) {
                            CloudOrderFlowBean record = (CloudOrderFlowBean) item;
                            String status = getCloudOrderStatus(record.cloud_order_status);
                            boolean isCancel = "撤销".equals(status);
                            if (isCancel) {
                                cloudOrderListEventList.add(record);
                            }
                        }
                        EventBus.getDefault().post(new CloudOrderListEvent(cloudOrderListEventList));
                    }

                    //刷新完成
                    EventBus.getDefault().post(event);
                    //刷新tab
                    EventBus.getDefault().post(new DealListCountEvent(DealListCountEvent.Event.CloudOrder, DealCloudOrderListFragment.this.list.size()));
                } else {
                    // On failure the same completion event is still posted, so the refresh
                    // indicator stops. The count event reports the current list size.
                    if (isLoadMore) {//加载更多
                        event.isLoadMore = true;
                        event.isNoMore = currPage >= totalPage;
                    }
                    EventBus.getDefault().post(event);
                    requestError(" ");
                    ToastUtil.showToast(response.failed());
                    //刷新tab
                    EventBus.getDefault().post(new DealListCountEvent(DealListCountEvent.Event.CloudOrder, list.size()));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDealEvent refreshDealEvent) {
        // Reacts only to the `CloudOrder` target. A full refresh resets both page counters to 1
        // before requesting.
        if (refreshDealEvent.mEvent == RefreshDealEvent.Event.CloudOrder) {
            if (refreshDealEvent.mIsLoadMore) {
                onLoadMore();
            } else {
                currPage = 1;
                totalPage = 1;
                requestList(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PositionDealListEvent positionDealEvent) {//跟随持仓列表推送过来的最新数据刷新
        // The position list is replaced, not merged. A null list leaves it empty, so open prices
        // fall back to "--" after the redraw.
        positionTransBeans.clear();
        if (positionDealEvent.list != null) {
            positionTransBeans.addAll(positionDealEvent.list);
        }

        notifyListView();
        leftAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isShowNoMoreHiht() {//是否显示没有更多数据
        // Lets the base list show its no-more-data hint.
        return true;
    }

    @Override
    protected boolean useEventBus() {//是否使用EventBus
        // Required for the base class to register this fragment, otherwise none of the
        // `@Subscribe` methods would receive events.
        return true;
    }

    /**
     * Row taps do nothing; cancelling is started only from the status button or the event.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancelCloudOrderActionEvent cancelCloudOrderActionEvent) {
        // Opens the same confirm popup for an order chosen elsewhere. Events without a bean are
        // ignored.
        if (cancelCloudOrderActionEvent.mBean != null) {
            CloudOrderFlowBean record = cancelCloudOrderActionEvent.mBean;
            clickCancelBtn(record);
        }
    }
}
