/*
 * Shows the portrait chart screen for one instrument on top of the inherited chart logic of
 * MarketChatActivity. Tab handlers pick a period, write it into the inherited period, period_scale
 * and type fields, and then call loadData or requestTimeData. A title-bar popup menu dispatches on
 * its label strings to toggle the optional list, open an intro web page, share a screenshot, or
 * show or hide a float window. Bottom buttons post trade events, start the simulation flow and
 * open warnings. The type field is the shared state: every tab handler sets it, refresh() reads it
 * on each resume to click the same tab again, and a double tap passes it to the landscape chart.
 */
package com.nornelia.wytgold.gx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.MarketWarningActivity;
import com.nornelia.wytgold.gx.activity.mvvm.SimulationTabActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.ShowKBean;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.DealSelectInstIdEvent;
import com.nornelia.wytgold.gx.event.HomeEvent;
import com.nornelia.wytgold.gx.event.OptionalEvent;
import com.nornelia.wytgold.gx.manage.SimulationLoginManager;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketFloatWindowManager;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.utils.CaptureUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.view.PsContentView;
import com.brilaria.globals.CurrentUser;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketChatVActivity extends MarketChatActivity {

    public static final int REQUEST_CODE_TRADE = 2002, REQUEST_CODE_WARN = 2003;
    @BindView(R.id.ll_state_container)
    LinearLayout ll_state_container;
    /**
     * Shows the label of the chosen minute period, or "分钟" after any other tab is picked; the
     * minute list reads this text to decide which row to highlight.
     */
    @BindView(R.id.tv_other_k)
    TextView tvOtherK;    //其他周期
    @BindView(R.id.icon_arrow_down)
    ImageView iconArrowDown;  //下拉箭头
    /**
     * Minute periods offered in exchSelectPop. Their order is load-bearing: refresh() maps type 5
     * to 9 onto list positions 0 to 4.
     */
    private List<ShowKBean> arraylist = new ArrayList<>();
    /**
     * Dropdown under tvOtherK that lists the minute periods; its dismiss listener turns the arrow
     * back and restores the window brightness.
     */
    private EasyPopup exchSelectPop;
    /**
     * shareDrawPop holds the screenshot editor used by the "分享" entry; rightIconSelectPop is the
     * title-bar "more" menu.
     */
    private EasyPopup shareDrawPop, rightIconSelectPop;
    LinearLayout popBgCancle;
    /**
     * Arrow rotation shared by opening and dismissing exchSelectPop; its fillAfter flag is flipped
     * before every run.
     */
    private Animation rotate;
    private PsContentView ps_content_view;
    private ListView lv_list;
    @BindView(R.id.buy_btn)
    TextView mBuyBtn;
    @BindView(R.id.mn_btn)
    TextView mnBtn;
    @BindView(R.id.warning_btn)
    TextView warningBtn;
    @BindView(R.id.volume_ll)
    LinearLayout volume_ll;
    @BindView(R.id.settle_price_ll)
    LinearLayout settle_price_ll;
    @BindView(R.id.ll_capture)
    LinearLayout llCapture;
    private CommonAdapter<String> rightSelectAdapter;
    /**
     * Labels of the title-bar menu. The click handler switches on these exact strings, so an entry
     * does something only while its text matches one of the case labels.
     */
    private ArrayList<String> rightSelectList = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.layout.activity_market_chat_v;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        Log.i("zyx打开了Activity", "initComponents: 行情页面");
        rotate = AnimationUtils.loadAnimation(this, R.anim.anim_arrow);
        // A linear interpolator makes the arrow turn at a constant speed rather than easing in and
        // out.
        LinearInterpolator lin1 = new LinearInterpolator();
        rotate.setInterpolator(lin1);
        exchSelectPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_exch_select)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .apply();

        // Focus and outside touches are disabled, so this popup closes only through the editor's
        // cancel action or a finished share.
        shareDrawPop = EasyPopup.create()
                .setContentView(activity, R.layout.pop_share_draw)
                .setFocusAndOutsideEnable(false)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .apply();

        rightIconSelectPop = (EasyPopup) EasyPopup.create()
                .setContentView(this, R.layout.pop_market_title_right)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();

        // These views are looked up once from the popups' content views, and the listeners in
        // initListener use them; they are null until this method has run.
        popBgCancle = exchSelectPop.getContentView().findViewById(R.id.pop_bg_cancle);
        ps_content_view = shareDrawPop.getContentView().findViewById(R.id.ps_content_view);
        lv_list = exchSelectPop.getContentView().findViewById(R.id.lv_list);

        //弹窗数据展示
        arraylist.add(new ShowKBean("60分", new ShowKBean.ParamsBean(48, 12)));
        arraylist.add(new ShowKBean("30分", new ShowKBean.ParamsBean(48, 6)));
        arraylist.add(new ShowKBean("15分", new ShowKBean.ParamsBean(192, 15)));
        arraylist.add(new ShowKBean("5分", new ShowKBean.ParamsBean(48, 1)));
        arraylist.add(new ShowKBean("1分", new ShowKBean.ParamsBean(192, 1)));
        lv_list.setAdapter(new CommonAdapter<ShowKBean>(activity, R.layout.item_exch_k, arraylist) {
            @Override
            protected void convert(ViewHolder viewHolder, ShowKBean item, int position) {
                TextView textView = (TextView) viewHolder.getView(R.id.tv_k);
                textView.setText(item.name);
                // Highlights the row whose name equals tvOtherK's current text. After "30分" is
                // chosen that row is selected; after a day, week, month or time tab, the text
                // reads "分钟" and no row matches.
                textView.setSelected(tvOtherK.getText().toString().trim().equals(item.name));
            }
        });


        ListView rightLv = rightIconSelectPop.findViewById(R.id.lv_list);
        rightLv.setAdapter(rightSelectAdapter = new CommonAdapter<String>(activity, R.layout.item_market_title_right_pop, rightSelectList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                ((TextView) viewHolder.getView(R.id.tv_action)).setText(item);
                // The listener is set inside convert so that each recycled row view is bound to
                // the item it currently shows.
                viewHolder.getConvertView().setOnClickListener(v -> {
                    switch (item) {
                        // Both labels share one branch, and the action depends on current
                        // membership rather than on the label. An instrument already in the
                        // optional list is removed, otherwise it is saved; an OptionalEvent is
                        // posted either way so subscribers can update.
                        case "加自选":
                        case "删自选":
                            if (MarketManager.getInstance().isIncludeOptional(marketBean.instID)) {
                                MarketManager.getInstance().removeOptionalInstID(activity, marketBean.instID);
                                OptionalEvent event = new OptionalEvent(marketBean.instID, OptionalEvent.Event.DELETE);
                                EventBus.getDefault().post(event);
                            } else {
                                MarketManager.getInstance().saveOptionalInstID(activity, marketBean.instID);
                                OptionalEvent event = new OptionalEvent(marketBean.instID, OptionalEvent.Event.ADD);
                                EventBus.getDefault().post(event);
                            }
                            // Rewrites slot 0 so the label reflects the new membership.
                            setOptionalBtn();
                            break;
                        case "品种介绍":
                            Intent intent = new Intent(activity, CommonWebViewActivity.class);
                            // Instruments not listed in the switch fall back to id 1, which is
                            // formatted into BREED_INTRO_URL.
                            int id = 1;
                            switch (marketBean.instID) {
                                case "NYAuTN06":
                                    id = 4;
                                    break;
                                case "Au(T+D)":
                                    id = 1;
                                    break;
                                case "NYAuTN12":
                                    id = 5;
                                    break;
                                case "Ag(T+D)":
                                    id = 2;
                                    break;
                                case "mAu(T+D)":
                                    id = 3;
                                    break;
                            }
                            intent.putExtra("URL", String.format(Api.BREED_INTRO_URL, id));
                            intent.putExtra("title", "品种介绍");
                            startActivity(intent);
                            break;
                        case "分享":
                            // Captures llCapture into a bitmap before the popup is shown, so the
                            // screenshot does not include the popup itself.
                            Bitmap bitmap = CaptureUtils.captureView(llCapture);
                            shareDrawPop.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
                            ps_content_view.setBackground(bitmap);
                            break;
                        case "显示浮窗":
                            // The stored instrument id is what setFloatBtn compares against to
                            // decide whether this screen shows "隐藏浮窗", so it is written before the
                            // window manager registers.
                            SPUtil.putString(activity, AppConstant.SP.FLOAT_MARKET_INSTID, marketBean.instID);
                            MarketFloatWindowManager.getInstance().register(activity);
                            setFloatBtn();
                            break;
                        case "隐藏浮窗":
                            MarketFloatWindowManager.getInstance().unregister();
                            setFloatBtn();
                            break;
                    }

                    // Every entry closes the menu after its action runs, including labels that
                    // match no case.
                    rightIconSelectPop.dismiss();
                });
            }
        });

        // Initial order: slot 0 for optional, then intro, share and float. setOptionalBtn writes
        // index 0 and setFloatBtn falls back to index 3, so these positions matter.
        rightSelectList.add("加自选");
        rightSelectList.add("品种介绍");
        rightSelectList.add("分享");
        rightSelectList.add("显示浮窗");
        rightSelectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Runs on every resume, including the return from the landscape chart, so the tab recorded
        // in type is selected again.
        refresh();
    }

    /**
     * Re-selects the period recorded in type by clicking its tab or list row.
     */
    protected void refresh() {
        if (type == 0) {
            // The tab handler does nothing when its name already equals selectedChatName, so the
            // time data is requested directly as well.
            tvTimeChat.performClick();
            requestTimeData(1);
        } else if (type == 1) {
            tvDayK.performClick();
        } else if (type == 2) {
            tvWeekK.performClick();
        } else if (type == 3) {
            tvMonthK.performClick();
        } else if (type == 4) {
            // 240分 has no entry in the period list, nothing to re-select
        } else if (type == 5) {
            // performItemClick reaches onItemClick, which reads the row from arraylist by position
            // and ignores the view argument, so a row view that has not been laid out does not
            // change which period loads.
            lv_list.performItemClick(lv_list.getChildAt(0), 0, lv_list.getItemIdAtPosition(0));
        } else if (type == 6) {
            lv_list.performItemClick(lv_list.getChildAt(1), 1, lv_list.getItemIdAtPosition(1));
        } else if (type == 7) {
            lv_list.performItemClick(lv_list.getChildAt(2), 2, lv_list.getItemIdAtPosition(2));
        } else if (type == 8) {
            lv_list.performItemClick(lv_list.getChildAt(3), 3, lv_list.getItemIdAtPosition(3));
        } else if (type == 9) {
            lv_list.performItemClick(lv_list.getChildAt(4), 4, lv_list.getItemIdAtPosition(4));
        } else if (type == 10){
            tvTwoTimeChat.performClick();
            requestTimeData(2);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Swaps the title-bar right icon for the "more" icon that opens rightIconSelectPop.
        iv_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_market_more));
        iv_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_right.setOnClickListener(v -> {
            // Relabels the float entry from the stored instrument id before showing the menu,
            // since the float window may have been changed from elsewhere.
            setFloatBtn();
            rightIconSelectPop.showAsDropDown(iv_right, 0, 10);
        });
        tvOtherK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping fillAfter on each run means the open and dismiss runs alternate between
                // keeping the rotated pose and dropping it, so the arrow points differently while
                // the popup is open.
                rotate.setFillAfter(!rotate.getFillAfter());
                iconArrowDown.startAnimation(rotate);//开始动画
                int[] bb = new int[2];
                tvOtherK.getLocationInWindow(bb);
                exchSelectPop.showAsDropDown(tvOtherK);
                // Dims the window to half brightness; the dismiss listener passes 1f to restore
                // it.
                darkenBackground(0.5f);
            }
        });
        // The arrow icon opens the same popup as the label beside it.
        iconArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate.setFillAfter(!rotate.getFillAfter());
                iconArrowDown.startAnimation(rotate);//开始动画
                int[] bb = new int[2];
                tvOtherK.getLocationInWindow(bb);
                exchSelectPop.showAsDropDown(tvOtherK);
                darkenBackground(0.5f);
            }
        });
        exchSelectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotate.setFillAfter(!rotate.getFillAfter());
                iconArrowDown.startAnimation(rotate);//开始动画
                darkenBackground(1f);
            }
        });
        // A tap on the popup's background area closes it, which also runs the dismiss listener
        // above.
        popBgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchSelectPop.dismiss();
            }
        });

        /**---------------------------底部切换k线时间--------------------**/

        tvDayK.setOnClickListener(new View.OnClickListener() {
            // Day, week and month tabs share one pattern. Each acts only when its label differs
            // from selectedChatName, shows the K-line views, sets period 16 with period_scale 1, 7
            // or 30, reloads, marks only itself selected, resets tvOtherK to "分钟", and records
            // type 1, 2 or 3 for refresh() and the landscape screen.
            @Override
            public void onClick(View view) {
                String chatName = tvDayK.getText().toString().trim();
                if (!selectedChatName.equals(chatName)) {
                    rlTimeChat.setVisibility(View.GONE);
                    kLineLayout.setVisibility(View.VISIBLE);
                    llExpma.setVisibility(View.VISIBLE);
                    period = 16;
                    period_scale = 1;
                    loadData(0);
                    tvWeekK.setSelected(false);
                    tvMonthK.setSelected(false);
                    tvTimeChat.setSelected(false);
                    tvTwoTimeChat.setSelected(false);
                    tvOtherK.setSelected(false);
                    tvDayK.setSelected(true);
                    tvOtherK.setText("分钟");
                    selectedChatName = chatName;
                    type = 1;
                }
            }
        });
        tvWeekK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chatName = tvWeekK.getText().toString().trim();
                if (!selectedChatName.equals(chatName)) {
                    rlTimeChat.setVisibility(View.GONE);
                    kLineLayout.setVisibility(View.VISIBLE);
                    llExpma.setVisibility(View.VISIBLE);
                    period = 16;
                    period_scale = 7;
                    loadData(0);
                    tvWeekK.setSelected(true);
                    tvMonthK.setSelected(false);
                    tvTimeChat.setSelected(false);
                    tvTwoTimeChat.setSelected(false);
                    tvOtherK.setSelected(false);
                    tvDayK.setSelected(false);
                    tvOtherK.setText("分钟");
                    selectedChatName = chatName;
                    type = 2;
                }
            }
        });
        tvMonthK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chatName = tvMonthK.getText().toString().trim();
                if (!selectedChatName.equals(chatName)) {
                    rlTimeChat.setVisibility(View.GONE);
                    kLineLayout.setVisibility(View.VISIBLE);
                    llExpma.setVisibility(View.VISIBLE);
                    period = 16;
                    period_scale = 30;
                    loadData(0);
                    tvWeekK.setSelected(false);
                    tvMonthK.setSelected(true);
                    tvTimeChat.setSelected(false);
                    tvTwoTimeChat.setSelected(false);
                    tvOtherK.setSelected(false);
                    tvDayK.setSelected(false);
                    tvOtherK.setText("分钟");
                    selectedChatName = chatName;
                    type = 3;
                }
            }
        });
        // The time-share tabs swap the K-line views for rlTimeChat and request time data with 1
        // (type 0) or 2 (type 10) as the argument.
        tvTimeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chatName = tvTimeChat.getText().toString().trim();
                if (!selectedChatName.equals(chatName)) {
                    rlTimeChat.setVisibility(View.VISIBLE);
                    llExpma.setVisibility(View.GONE);
                    kLineLayout.setVisibility(View.GONE);
                    requestTimeData(1);
                    tvWeekK.setSelected(false);
                    tvMonthK.setSelected(false);
                    tvTimeChat.setSelected(true);
                    tvTwoTimeChat.setSelected(false);
                    tvOtherK.setSelected(false);
                    tvDayK.setSelected(false);
                    tvOtherK.setText("分钟");
                    selectedChatName = chatName;
                    type = 0;
                }
            }
        });
        tvTwoTimeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chatName = tvTwoTimeChat.getText().toString().trim();
                if (!selectedChatName.equals(chatName)) {
                    rlTimeChat.setVisibility(View.VISIBLE);
                    llExpma.setVisibility(View.GONE);
                    kLineLayout.setVisibility(View.GONE);
                    requestTimeData(2);
                    tvWeekK.setSelected(false);
                    tvMonthK.setSelected(false);
                    tvTimeChat.setSelected(false);
                    tvTwoTimeChat.setSelected(true);
                    tvOtherK.setSelected(false);
                    tvDayK.setSelected(false);
                    tvOtherK.setText("分钟");
                    selectedChatName = chatName;
                    type = 10;
                }
            }
        });
        // Loads the picked minute period; the chosen label becomes both tvOtherK's text and
        // selectedChatName, and it is then mapped to a type.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShowKBean item = (ShowKBean) arraylist.get(position);
                String chatName = item.name;
                if (!selectedChatName.equals(chatName)) {
                    kLineLayout.setVisibility(View.VISIBLE);
                    llExpma.setVisibility(View.VISIBLE);
                    rlTimeChat.setVisibility(View.GONE);
                    period = item.paramsBean.period;
                    period_scale = item.paramsBean.period_scale;
                    loadData(0);
                    tvOtherK.setText(item.name);
                    selectedChatName = item.name;
                    if (selectedChatName.equals("月K")) {
                        type = 3;
                    } else if (selectedChatName.equals("240分")) {
                        type = 4;
                    } else if (selectedChatName.equals("60分")) {
                        type = 5;
                    } else if (selectedChatName.equals("30分")) {
                        type = 6;
                    } else if (selectedChatName.equals("15分")) {
                        type = 7;
                    } else if (selectedChatName.equals("5分")) {
                        type = 8;
                    } else if (selectedChatName.equals("1分")) {
                        type = 9;
                    }
                    tvOtherK.setSelected(true);
                    tvWeekK.setSelected(false);
                    tvMonthK.setSelected(false);
                    tvTimeChat.setSelected(false);
                    tvTwoTimeChat.setSelected(false);
                    tvDayK.setSelected(false);
                    // The popup closes in both branches, so tapping the period that is already
                    // active just dismisses the list.
                    exchSelectPop.dismiss();
                } else {
                    exchSelectPop.dismiss();
                }
            }
        });

        // Posts a TRADE navigation event with position 1, followed by an event carrying this
        // instrument's id.
        mBuyBtn.setOnClickListener(v -> {
            HomeEvent event = new HomeEvent(HomeEvent.Event.TRADE);
            event.setPosition(1);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new DealSelectInstIdEvent(marketBean.instID));
        });

        // checkSimuIsRegister reports through onCheckedRegister. A registered user is logged in
        // with this same listener, so onLoginSuccess opens the simulation screen; otherwise the
        // activity web page opens.
        SimulationLoginManager.SimulationLoginLisenter simulationLoginLisenter = new SimulationLoginManager.SimulationLoginLisenter() {
            @Override
            public void onCheckedRegister(boolean register) {
                if (register) {
                    SimulationLoginManager.simulationLogin(activity, this);
                } else {
                    Intent intent = new Intent(activity, CommonWebViewActivity.class);
                    intent.putExtra("URL", Api.MN_OPEN_URL);
                    intent.putExtra("title", "活动详情");
                    startActivity(intent);
                }
            }

            @Override
            public void onLoginSuccess() {
                startActivity(new Intent(activity, SimulationTabActivity.class));
            }
        };

        mnBtn.setOnClickListener(v -> SimulationLoginManager.checkSimuIsRegister(this, simulationLoginLisenter));
        warningBtn.setOnClickListener(v -> {
            // The warning screen opens only when checkLoginSuccess returns true; otherwise the tap
            // does nothing here.
            if (MyApplication.checkLoginSuccess())
                startActivity(new Intent(this, MarketWarningActivity.class));
        });
        ps_content_view.setOnClickActionListener(new PsContentView.OnClickActionListener() {
            @Override
            public void onCancel() {
                shareDrawPop.dismiss();
            }

            @Override
            public void onShare(Bitmap bitmap) {
                // Registers the FileProvider authority that the share SDK uses to pass image files
                // to WeChat; it is set before the share starts.
                PlatformConfig.setWXFileProvider("com.nornelia.wytgold.gx.fileprovider");
                // 图片压缩传入微信
                UMImage imageurl = new UMImage(MarketChatVActivity.this, bitmap);
                // The edited bitmap is sent as a scaled PNG, and the same bitmap also serves as
                // the thumbnail.
                imageurl.compressFormat = Bitmap.CompressFormat.PNG;
                imageurl.compressStyle = UMImage.CompressStyle.SCALE;
                ShareBoardConfig config = new ShareBoardConfig();
                config.setIndicatorVisibility(false);
                imageurl.setThumb(new UMImage(MarketChatVActivity.this, bitmap));
                // The share board offers only WeChat and WeChat Moments with the page indicator
                // hidden; of the callbacks, only a completed share closes the editor popup.
                new ShareAction(MarketChatVActivity.this)
                        .withMedia(imageurl)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                shareDrawPop.dismiss();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .open(config);
            }
        });
    }

    /**
     * Returns a new opaque ARGB_8888 bitmap in which every pixel of bmp has been composited over
     * white; a null input gives null. It reads pixels one by one, so the cost grows with width
     * times height.
     */
    public static Bitmap changeColor(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        //得到画布的宽，高
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        //得到每一行的像素值
        int index = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = bmp.getPixel(x, y);
                pixels[index] = getMixtureWhite(pixel);
                index++;
            }
        }

        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int getSingleMixtureWhite(int color, int alpha) {
        // Blends one channel over white by its alpha. With color 200 and alpha 128, integer math
        // gives 200*128/255 = 100, plus 255-128 = 127, for 227. Alpha 255 keeps the channel as it
        // is and alpha 0 gives 255.
        int newColor = color * alpha / 255 + 255 - alpha;
        return newColor <= 255 ? newColor : 255;
    }

    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Color.rgb drops the alpha, so the result is fully opaque.
        return Color.rgb(getSingleMixtureWhite(red, alpha), getSingleMixtureWhite(green,
                alpha), getSingleMixtureWhite(blue, alpha));
    }

    /**
     * Applied once the instrument bean is available: sets the title, the instrument-specific
     * views, the optional label and the trade bar.
     */
    @Override
    protected void setSettingView(MarketBean marketBean) {
        tv_title.setText(marketBean.name);
        showInstIntro();
        setOptionalBtn();
        showTradeLayout();
    }

    @Override
    protected void onKLineViewDoubleTap(MotionEvent e, float diffX, float diffY) {
        // A double tap opens the landscape chart with the bean, the current type and the indicator
        // choices, so it starts on the same period and indicators.
        Intent intent = new Intent(this, MarketChatHActivity.class);
        intent.putExtra("marketBean", marketBean);
        intent.putExtra("type", type);
        intent.putExtra("indicatorsType", indicatorsType);
        intent.putExtra("indexType", indexType);
        startActivityForResult(intent, 0);
    }

    private void showInstIntro() {
        // Instruments for which InstConfig.isWindMarket is true hide the volume and settle-price
        // rows.
        volume_ll.setVisibility(!InstConfig.isWindMarket(marketBean.instID) ? View.VISIBLE : View.GONE);
        settle_price_ll.setVisibility(!InstConfig.isWindMarket(marketBean.instID) ? View.VISIBLE : View.GONE);
        // Drops the intro entry for instruments that cannot be traded; the contains check makes
        // repeat calls harmless. Later entries shift down one slot, leaving share at 1 and float
        // at 2.
        if (!InstConfig.isCanTrade(marketBean.instID) && rightSelectList.contains("品种介绍")) {
            rightSelectList.remove("品种介绍");
            rightSelectAdapter.notifyDataSetChanged();
        }
        // INVISIBLE rather than GONE keeps the container's space in the layout.
        ll_state_container.setVisibility(InstConfig.isSHGold(marketBean.instID) ? View.VISIBLE : View.INVISIBLE);
    }

    private void setOptionalBtn() {
        // Slot 0 holds the optional label, set from string resources according to current
        // membership.
        if (MarketManager.getInstance().isIncludeOptional(marketBean.instID)) {
            rightSelectList.set(0, getResources().getString(R.string.optional_delete));
            rightSelectAdapter.notifyDataSetChanged();
        } else {
            rightSelectList.set(0, getResources().getString(R.string.optional_add));
            rightSelectAdapter.notifyDataSetChanged();
        }
    }

    private void setFloatBtn() {
        // The default is null, and equals(null) is false, so with nothing stored the else branch
        // runs.
        String instID = SPUtil.getString(this, AppConstant.SP.FLOAT_MARKET_INSTID, null);
        if (marketBean.instID.equals(instID)) {
            int i1 = rightSelectList.indexOf("显示浮窗");
            // When "显示浮窗" is missing, index 3 is used. If the intro entry was removed the list has
            // only three items, and the resulting IndexOutOfBoundsException is swallowed by the
            // empty catch.
            try {
                rightSelectList.set(i1 < 0 ? 3 : i1, "隐藏浮窗");
            } catch (Exception e) {

            }
            rightSelectAdapter.notifyDataSetChanged();
        } else {
            int i1 = rightSelectList.indexOf("隐藏浮窗");
            int i2 = rightSelectList.indexOf("显示浮窗");
            // Replaces whichever float label is present with "显示浮窗".
            rightSelectList.set(i1 < 0 ? i2 : i1, "显示浮窗");
            rightSelectAdapter.notifyDataSetChanged();
        }
    }

    private void showTradeLayout() {
        // Unlike showInstIntro, this check also passes the current user's id, and it decides
        // whether the bottom trade bar shows.
        if (InstConfig.isCanTrade(marketBean.instID, CurrentUser.current_gess_id)) {
            findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_bottom).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so that its callbacks fire after returning from
        // the share target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
