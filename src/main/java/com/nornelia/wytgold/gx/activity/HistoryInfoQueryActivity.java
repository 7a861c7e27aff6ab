/*
 * Hosts a tabbed history query screen whose pages are fragments, plus a drop-down filter popup for
 * picking a date range. initComponents builds the popup and the two date pickers. initView finds
 * the popup's option views, initData builds the pages and preselects the day option, and
 * initListener wires the popup. Choosing an option records it in fitlerFlag. Pressing the popup's
 * filter button turns that flag into a HisInfoQueryBean with yyyyMMdd start and end strings. It
 * then sends a fresh bean to each page fragment that implements FilterDataInterFace. getEndDate
 * supplies the latest date used for ranges, derived from the "Au(T+D)" market's quote date.
 */
package com.nornelia.wytgold.gx.activity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.adapter.FragAdapter;
import com.nornelia.wytgold.gx.base.BaseActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.HisInfoQueryBean;
import com.nornelia.wytgold.gx.fragment.CompleteInfoFragment;
import com.nornelia.wytgold.gx.fragment.HistoryInfoFragment;
import com.nornelia.wytgold.gx.fragment.PositionInfoFragment;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.view.datepicker.CustomDatePicker;
import com.nornelia.wytgold.gx.view.datepicker.DateFormatUtils;
import com.nornelia.wytgold.gx.view.datepicker.DatePickUtils;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.brilaria.api.utils.StringUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryInfoQueryActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.vp_page)
    ViewPager vpPage;

    /**
     * Holds the page fragments in tab order; mTitle must hold the matching title at the same index
     * for FragAdapter.
     */
    ArrayList<Fragment> mFragment;
    List<String> mTitle;

    private EasyPopup mCirclePop;
    private CustomDatePicker mStartDatePicker;
    private CustomDatePicker mEndDatePicker;

    private TextView tv_day,tv_week,tv_mouth,tv_three_mouth,tv_custom,tv_start,tv_end;
    //自定义的起始时间和结束时间
    private String startDate = "2015-01-01 00:00";
    /**
     * Runs getEndDate while the activity instance is being constructed, so it reads
     * MarketManager's state at that moment; it and startDate bound both date pickers.
     */
    private String endDate = DateUtils.getStringByFormat(getEndDate(),"yyyy-MM-dd HH:mm");

    /**
     * Holds the last option chosen in the popup, 0 to 4; -1 until selectFitter is first called.
     */
    private int fitlerFlag = -1;
    @Override
    protected void initComponents() {
        mFragment = new ArrayList<>();
        mTitle = new ArrayList<>();
        mTitle.add("报单");
        mTitle.add("成交");
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.pop_filtter_history_info)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .apply();

        //设置开始日期的时间弹窗
        mStartDatePicker = DatePickUtils.getDatePicker(activity, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Writes the picked time into the start field, which later feeds the custom range
                // and reopens the picker at that value.
                tv_start.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        },startDate,endDate);
        //设置结束日期的时间弹窗
        mEndDatePicker = DatePickUtils.getDatePicker(activity,  new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_end.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        },startDate,endDate);

    }

    @Override
    protected void initView() {
        tv_day = mCirclePop.findViewById(R.id.tv_day);
        tv_week = mCirclePop.findViewById(R.id.tv_week);
        tv_mouth = mCirclePop.findViewById(R.id.tv_mouth);
        tv_three_mouth = mCirclePop.findViewById(R.id.tv_three_mouth);
        tv_custom = mCirclePop.findViewById(R.id.tv_custom);
        tv_start = mCirclePop.findViewById(R.id.tv_start);
        tv_end = mCirclePop.findViewById(R.id.tv_end);
    }

    @Override
    protected void initData() {
        tv_title.setText("历史信息查询");
        // A limit this large keeps every page (two or three) alive instead of releasing pages away
        // from the current one.
        vpPage.setOffscreenPageLimit(100);
        mFragment.add(new HistoryInfoFragment());
        mFragment.add(new CompleteInfoFragment());
        // The third page is added only when MyApplication.isSPDB() is false, so titles and
        // fragments stay the same length.
        if (!MyApplication.isSPDB()) {
            mTitle.add("持仓");
            mFragment.add(new PositionInfoFragment());
        }
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), mFragment, mTitle);
        vpPage.setAdapter(adapter);
        tabLayout.setupWithViewPager(vpPage);

        // Imitates a tap on the day option so the default filter is marked the same way a user tap
        // marks it, provided its listener is already attached.
        tv_day.performClick();
    }

    /**
     *  选择筛选类型
     * @param type 0：日；1：周；2：月；3：三月；4：自定义
     */
    public void selectFitter(int type){
        // Negative types are ignored, leaving the highlight and fitlerFlag unchanged; a type above
        // 4 clears every highlight but is still stored.
        if (type < 0)
            return;
        // All options are cleared first so at most one option is highlighted afterwards.
        tv_day.setSelected(false);
        tv_week.setSelected(false);
        tv_mouth.setSelected(false);
        tv_three_mouth.setSelected(false);
        tv_custom.setSelected(false);
        switch (type){
            case 0:
                tv_day.setSelected(true);
                break;
            case 1:
                tv_week.setSelected(true);
                break;
            case 2:
                tv_mouth.setSelected(true);
                break;
            case 3:
                tv_three_mouth.setSelected(true);
                break;
            case 4:
                tv_custom.setSelected(true);
                break;
        }
        fitlerFlag = type;
    }

    @Override
    protected void initListener() {
        tv_day.setOnClickListener(v -> {VdsAgent.lambdaOnClick(v);selectFitter(0);});
        tv_week.setOnClickListener(v -> {VdsAgent.lambdaOnClick(v);selectFitter(1);});
        tv_mouth.setOnClickListener(v -> {VdsAgent.lambdaOnClick(v);selectFitter(2);});
        tv_three_mouth.setOnClickListener(v -> {VdsAgent.lambdaOnClick(v);selectFitter(3);});
        tv_custom.setOnClickListener(v -> {VdsAgent.lambdaOnClick(v);selectFitter(4);});
        mCirclePop.findViewById(R.id.ll_start).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // An empty start field opens the picker at the current time; otherwise it opens at the
            // time already shown.
            String currentTime = tv_start.getText().toString().trim();
            if (StringUtil.isEmpty(currentTime))
                mStartDatePicker.show(System.currentTimeMillis());
            else
                mStartDatePicker.show(currentTime);
        });
        mCirclePop.findViewById(R.id.ll_end).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String currentTime = tv_end.getText().toString().trim();
            if (StringUtil.isEmpty(currentTime))
                mEndDatePicker.show(System.currentTimeMillis());
            else
                mEndDatePicker.show(currentTime);
        });

        // 筛选按钮的监听
        mCirclePop.findViewById(R.id.tv_filter).setOnClickListener(v->{
            VdsAgent.lambdaOnClick(v);
            mCirclePop.dismiss();
            // Computed once per press and shared by every bean built below.
            Date endDate = getEndDate();
            for (Fragment f: mFragment) {
                // Only fragments implementing FilterDataInterFace receive data, and each gets its
                // own bean instance.
                if (f instanceof FilterDataInterFace){
                    HisInfoQueryBean bean = new HisInfoQueryBean();
                    bean.type = fitlerFlag;
                    // Type 0 (day) has no case here, so its bean carries only the type and leaves
                    // both dates unset.
                    switch (fitlerFlag){
                        case 1:
                            // The range starts from today's date minus 7 days but ends at
                            // getEndDate, not today, in yyyyMMdd form.
                            bean.startData = DateUtils.getCurrentDateByOffset("yyyyMMdd", Calendar.DATE, -7);
                            bean.endData = DateUtils.getStringByFormat(endDate,"yyyyMMdd");
                            break;
                        case 2:
                            bean.startData = DateUtils.getCurrentDateByOffset("yyyyMMdd", Calendar.MONTH, -1);
                            bean.endData = DateUtils.getStringByFormat(endDate,"yyyyMMdd");
                            break;
                        case 3:
                            bean.startData = DateUtils.getCurrentDateByOffset("yyyyMMdd", Calendar.MONTH, -3);
                            bean.endData = DateUtils.getStringByFormat(endDate,"yyyyMMdd");
                            break;
                        case 4:
                            // Custom ranges take the picker text as shown with its dashes removed.
                            bean.startData = tv_start.getText().toString().trim().replace("-","");
                            bean.endData = tv_end.getText().toString().trim().replace("-","");
                            break;
                    }
                    ((FilterDataInterFace) f).setFilterData(bean);
                }
            }
        });
    }

    /**
     * 自定义结束时间
     * 如果报价日往前推一天是周六、周日，则分别向前推两天、三天
     */
    private Date getEndDate() {
        // The quote date of the "Au(T+D)" market is preferred; when it is empty, yesterday's date
        // in yyyyMMdd is used instead.
        String quoteDate = "";
        if (!StringUtils.isEmpty(MarketManager.getInstance().getMarket("Au(T+D)").quoteDate)) {
            quoteDate = MarketManager.getInstance().getMarket("Au(T+D)").quoteDate;
        } else {
            quoteDate = DateUtils.getCurrentDateByOffset("yyyyMMdd", Calendar.DATE, -1);
        }

        // The result starts as one day before the quote date. If getWeek gives 0 for that day, the
        // result moves to the quote date minus 3. If it gives 6, it moves to the quote date minus
        // 2.
        Date result = DateUtils.getDateByFormat(DateUtils.getStringByOffset(quoteDate, "yyyyMMdd", Calendar.DATE, -1), "yyyyMMdd");
        int tQuoteDate = DateUtils.getWeek(result.getTime());
        if (tQuoteDate == 0) {
            result = DateUtils.getDateByFormat(DateUtils.getStringByOffset(quoteDate, "yyyyMMdd", Calendar.DATE, -3), "yyyyMMdd");
        } else if (tQuoteDate == 6) {
            result = DateUtils.getDateByFormat(DateUtils.getStringByOffset(quoteDate, "yyyyMMdd", Calendar.DATE, -2), "yyyyMMdd");
        }
        return result;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_history_info_query;
    }

    @OnClick(R.id.iv_filter)
    public void onViewClicked() {
        // Opens the filter popup anchored to the filter icon.
        mCirclePop.showAtAnchorView(ivFilter, 2,
                0,0,0);

    }
    /**
     * Contract for page fragments that reload their data from a HisInfoQueryBean when the filter
     * button is pressed.
     */
    public interface FilterDataInterFace{
        void setFilterData(HisInfoQueryBean bean);
    }
}
