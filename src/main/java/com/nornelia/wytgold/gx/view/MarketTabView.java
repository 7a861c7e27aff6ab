/*
 * A two-page order-book panel for one market instrument, with tabs above a ViewPager. The
 * constructor inflates the frame and init() builds the pages, lists and adapters. Each
 * updateMarketData() call then refreshes three things: the five-level bid/ask cells, a twenty-row
 * depth list, and a per-interval trade list rebuilt from MarketManager's volume history. Tapping a
 * price cell hands a styled copy of it to the PriceClick callback and remembers that level in
 * clickPricePos. Later updates then push the fresh price at that level to the same callback.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.MarketDetailTabBean;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.MarketManager;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.ColorUtils;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.ListUtils;
import com.nornelia.wytgold.gx.utils.PreciseCompute;
import com.nornelia.wytgold.gx.view.market.PriceClick;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obrerix.ikvstockchart.config.InstConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One OnClickListener serves all ten price cells and tells them apart by view id in onClick().
 */
public class MarketTabView extends LinearLayout implements View.OnClickListener {
    private TabLayout tl_tab;
    private final ViewPager vp_pager;
    /**
     * Holds the pager's pages in display order. TabAdapter reads it by position, so it must be
     * filled before the adapter is set.
     */
    private List<View> list_view;
    private MarketTabView.TabAdapter tabAdapter;
    private TextView tv_sell_price_1;
    private TextView tv_sell_num_1;
    private TextView tv_buy_num_1;
    private TextView tv_buy_price_1;
    private TextView tv_sell_price_2;
    private TextView tv_sell_num_2;
    private TextView tv_sell_price_3;
    private TextView tv_sell_num_3;
    private TextView tv_sell_price_4;
    private TextView tv_sell_num_4;
    private TextView tv_sell_price_5;
    private TextView tv_sell_num_5;
    private TextView tv_buy_num_2;
    private TextView tv_buy_price_2;
    private TextView tv_buy_num_3;
    private TextView tv_buy_price_3;
    private TextView tv_buy_num_4;
    private TextView tv_buy_price_4;
    private TextView tv_buy_num_5;
    private TextView tv_buy_price_5;
    /**
     * May be null. Both clickPrice() and the price push in updateMarketData() are skipped until a
     * callback is set.
     */
    private PriceClick priceClick;
    private RecyclerView lv_tab2;
    /**
     * Fixed at twenty rows by init(): indices 0 to 9 hold ask10 down to ask1, and 10 to 19 hold
     * bid1 up to bid10. updateMarketData() writes into these rows in place.
     */
    private ArrayList<MarketDetailTabBean> tab2_list;
    /**
     * Cleared and refilled on every update from getVolume(), so its size follows the volume
     * history.
     */
    private ArrayList<MarketDetailTabBean> tab3_list;
    private BaseQuickAdapter tab2Adapter;
    private BaseQuickAdapter tab3Adapter;
    /**
     * Reference price for the selected state of price cells. The tab2 adapter reads it at bind
     * time, not when the data is written.
     */
    private double lastSettle;

    public PriceClick getPriceClick() {
        return priceClick;
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public MarketTabView setPriceClick(PriceClick priceClick) {
        this.priceClick = priceClick;
        return this;
    }

    /**
     * Inflating with this as parent attaches the layout's children directly to this LinearLayout.
     * list_view is created before init() because init() appends the pages to it.
     */
    public MarketTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = View.inflate(context, R.layout.market_tab_view, this);
        list_view = new ArrayList<>();
        tl_tab = (TabLayout) v.findViewById(R.id.tl_tab);
        vp_pager = (ViewPager) v.findViewById(R.id.vp_pager);
        init();
    }

    /**
     * Both shorter constructors delegate to the three-argument one, with null attributes and
     * default style 0.
     */
    public MarketTabView(Context context) {
        this(context, null);
    }

    public MarketTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returning true from onTouch consumes every touch before the ViewPager sees it, so swiping is
     * blocked; false lets touches through. Each call installs a new listener that replaces the
     * previous one.
     */
    public void setNoScoll(boolean noScoll) {
        //不能滑动
        vp_pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return noScoll;
            }
        });
    }

    /**
     * A null bean returns early and leaves every cell as it was. lastSettle is stored first
     * because the selected-state checks below, and the adapter rebind, both compare against it.
     */
    public void updateMarketData(MarketBean marketBean) {
        if (marketBean == null) {
            return;
        }
        lastSettle = marketBean.lastSettle;
        // All twenty prices are formatted once here and reused for the five-level cells and the
        // twenty-row depth list.
        String ask10 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask10, false);
        String ask9 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask9, false);
        String ask8 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask8, false);
        String ask7 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask7, false);
        String ask6 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask6, false);
        String ask5 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask5, false);
        String ask4 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask4, false);
        String ask3 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask3, false);
        String ask2 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask2, false);
        String ask1 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask1, false);
        String bid10 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid10, false);
        String bid9 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid9, false);
        String bid8 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid8, false);
        String bid7 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid7, false);
        String bid6 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid6, false);
        String bid5 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid5, false);
        String bid4 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid4, false);
        String bid3 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid3, false);
        String bid2 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid2, false);
        String bid1 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid1, false);

        // Lot counts become text through string concatenation, so they show Java's default number
        // form.
        tv_sell_price_5.setText(ask5);
        tv_sell_num_5.setText(marketBean.askLot5 + "");
        tv_sell_price_4.setText(ask4);
        tv_sell_num_4.setText(marketBean.askLot4 + "");
        tv_sell_price_3.setText(ask3);
        tv_sell_num_3.setText(marketBean.askLot3 + "");
        tv_sell_price_2.setText(ask2);
        tv_sell_num_2.setText(marketBean.askLot2 + "");
        tv_sell_price_1.setText(ask1);
        tv_sell_num_1.setText(marketBean.askLot1 + "");


        tv_buy_price_5.setText(bid5);
        tv_buy_num_5.setText(marketBean.bidLot5 + "");
        tv_buy_price_4.setText(bid4);
        tv_buy_num_4.setText(marketBean.bidLot4 + "");
        tv_buy_price_3.setText(bid3);
        tv_buy_num_3.setText(marketBean.bidLot3 + "");
        tv_buy_price_2.setText(bid2);
        tv_buy_num_2.setText(marketBean.bidLot2 + "");
        tv_buy_price_1.setText(bid1);
        tv_buy_num_1.setText(marketBean.bidLot1 + "");

        // Re-sends the price at the level tapped last. Codes 1 to 5 map to bid1 to bid5, and 6 to
        // 10 map to ask1 to ask5. Example: after tapping the third sell cell, clickPricePos is 8,
        // so every update pushes the new ask3. The initial value 0 matches no case, so nothing is
        // pushed before the first tap.
        if (priceClick != null) {
            switch (clickPricePos) {
                case 1:
                    priceClick.onPricePush(marketBean.bid1);
                    break;
                case 2:
                    priceClick.onPricePush(marketBean.bid2);
                    break;
                case 3:
                    priceClick.onPricePush(marketBean.bid3);
                    break;
                case 4:
                    priceClick.onPricePush(marketBean.bid4);
                    break;
                case 5:
                    priceClick.onPricePush(marketBean.bid5);
                    break;
                case 6:
                    priceClick.onPricePush(marketBean.ask1);
                    break;
                case 7:
                    priceClick.onPricePush(marketBean.ask2);
                    break;
                case 8:
                    priceClick.onPricePush(marketBean.ask3);
                    break;
                case 9:
                    priceClick.onPricePush(marketBean.ask4);
                    break;
                case 10:
                    priceClick.onPricePush(marketBean.ask5);
                    break;
            }
        }
        // Lets each lot-count cell shrink from 12sp down to 5sp in 1sp steps, so large numbers fit
        // the cell width.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_buy_num_1, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_buy_num_2, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_buy_num_3, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_buy_num_4, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_buy_num_5, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_sell_num_1, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_sell_num_2, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_sell_num_3, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_sell_num_4, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_sell_num_5, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);

        // A cell is selected when its price is at or above lastSettle; an equal price counts as
        // selected. Example: with lastSettle 100.0, an ask1 of 100.0 is selected and a bid1 of
        // 99.5 is not.
        tv_sell_price_5.setSelected(marketBean.ask5 >= lastSettle);
        tv_sell_price_4.setSelected(marketBean.ask4 >= lastSettle);
        tv_sell_price_3.setSelected(marketBean.ask3 >= lastSettle);
        tv_sell_price_2.setSelected(marketBean.ask2 >= lastSettle);
        tv_sell_price_1.setSelected(marketBean.ask1 >= lastSettle);
        tv_buy_price_5.setSelected(marketBean.bid5 >= lastSettle);
        tv_buy_price_4.setSelected(marketBean.bid4 >= lastSettle);
        tv_buy_price_3.setSelected(marketBean.bid3 >= lastSettle);
        tv_buy_price_2.setSelected(marketBean.bid2 >= lastSettle);
        tv_buy_price_1.setSelected(marketBean.bid1 >= lastSettle);

        // Relies on the twenty-row order that init() built. Writing index 10 or above with ask
        // data would swap the sides of the list.
        tab2_list.get(0).price = ask10;
        tab2_list.get(0).vol = marketBean.askLot10 + "";
        tab2_list.get(1).price = ask9;
        tab2_list.get(1).vol = marketBean.askLot9 + "";
        tab2_list.get(2).price = ask8;
        tab2_list.get(2).vol = marketBean.askLot8 + "";
        tab2_list.get(3).price = ask7;
        tab2_list.get(3).vol = marketBean.askLot7 + "";
        tab2_list.get(4).price = ask6;
        tab2_list.get(4).vol = marketBean.askLot6 + "";
        tab2_list.get(5).price = ask5;
        tab2_list.get(5).vol = marketBean.askLot5 + "";
        tab2_list.get(6).price = ask4;
        tab2_list.get(6).vol = marketBean.askLot4 + "";
        tab2_list.get(7).price = ask3;
        tab2_list.get(7).vol = marketBean.askLot3 + "";
        tab2_list.get(8).price = ask2;
        tab2_list.get(8).vol = marketBean.askLot2 + "";
        tab2_list.get(9).price = ask1;
        tab2_list.get(9).vol = marketBean.askLot1 + "";
        tab2_list.get(10).price = bid1;
        tab2_list.get(10).vol = marketBean.bidLot1 + "";
        tab2_list.get(11).price = bid2;
        tab2_list.get(11).vol = marketBean.bidLot2 + "";
        tab2_list.get(12).price = bid3;
        tab2_list.get(12).vol = marketBean.bidLot3 + "";
        tab2_list.get(13).price = bid4;
        tab2_list.get(13).vol = marketBean.bidLot4 + "";
        tab2_list.get(14).price = bid5;
        tab2_list.get(14).vol = marketBean.bidLot5 + "";
        tab2_list.get(15).price = bid6;
        tab2_list.get(15).vol = marketBean.bidLot6 + "";
        tab2_list.get(16).price = bid7;
        tab2_list.get(16).vol = marketBean.bidLot7 + "";
        tab2_list.get(17).price = bid8;
        tab2_list.get(17).vol = marketBean.bidLot8 + "";
        tab2_list.get(18).price = bid9;
        tab2_list.get(18).vol = marketBean.bidLot9 + "";
        tab2_list.get(19).price = bid10;
        tab2_list.get(19).vol = marketBean.bidLot10 + "";
        // A single notify after all twenty writes rebinds the rows once, and convert() then sees
        // the lastSettle already stored above.
        tab2Adapter.notifyDataSetChanged();

        // When getVolume() returns an empty list, the detail list is left empty rather than
        // keeping the old rows.
        tab3_list.clear();
        tab3_list.addAll(getVolume(marketBean.instID));
        tab3Adapter.notifyDataSetChanged();
    }

    /**
     * Builds three views with no parent. view_tab1 and list_tab2 become the pager's pages, and
     * list_tab1 hosts the twenty-row depth list.
     */
    private void init() {
        View view_tab1 = View.inflate(getContext(), R.layout.view_tab1, null);
        View list_tab1 = View.inflate(getContext(), R.layout.layout_list, null);
        View list_tab2 = View.inflate(getContext(), R.layout.layout_list, null);

        // These row containers are the backgrounds that setPricePos() clears and highlights.
        ll_sell_1_bg = view_tab1.findViewById(R.id.ll_sell_1_bg);
        ll_sell_2_bg = view_tab1.findViewById(R.id.ll_sell_2_bg);
        ll_sell_3_bg = view_tab1.findViewById(R.id.ll_sell_3_bg);
        ll_sell_4_bg = view_tab1.findViewById(R.id.ll_sell_4_bg);
        ll_sell_5_bg = view_tab1.findViewById(R.id.ll_sell_5_bg);
        ll_buy_1_bg = view_tab1.findViewById(R.id.ll_buy_1_bg);
        ll_buy_2_bg = view_tab1.findViewById(R.id.ll_buy_2_bg);
        ll_buy_3_bg = view_tab1.findViewById(R.id.ll_buy_3_bg);
        ll_buy_4_bg = view_tab1.findViewById(R.id.ll_buy_4_bg);
        ll_buy_5_bg = view_tab1.findViewById(R.id.ll_buy_5_bg);
        tv_sell_price_5 = (TextView) view_tab1.findViewById(R.id.tv_sell_price_5);
        tv_sell_price_4 = (TextView) view_tab1.findViewById(R.id.tv_sell_price_4);
        tv_sell_price_3 = (TextView) view_tab1.findViewById(R.id.tv_sell_price_3);
        tv_sell_price_2 = (TextView) view_tab1.findViewById(R.id.tv_sell_price_2);
        tv_sell_price_1 = (TextView) view_tab1.findViewById(R.id.tv_sell_price_1);
        // Only price cells get the click listener; the lot-count cells stay passive.
        tv_sell_price_1.setOnClickListener(this);
        tv_sell_price_2.setOnClickListener(this);
        tv_sell_price_3.setOnClickListener(this);
        tv_sell_price_4.setOnClickListener(this);
        tv_sell_price_5.setOnClickListener(this);
        tv_sell_num_1 = (TextView) view_tab1.findViewById(R.id.tv_sell_num_1);
        tv_sell_num_2 = (TextView) view_tab1.findViewById(R.id.tv_sell_num_2);
        tv_sell_num_3 = (TextView) view_tab1.findViewById(R.id.tv_sell_num_3);
        tv_sell_num_4 = (TextView) view_tab1.findViewById(R.id.tv_sell_num_4);
        tv_sell_num_5 = (TextView) view_tab1.findViewById(R.id.tv_sell_num_5);

        tv_buy_price_5 = (TextView) view_tab1.findViewById(R.id.tv_buy_price_5);
        tv_buy_price_4 = (TextView) view_tab1.findViewById(R.id.tv_buy_price_4);
        tv_buy_price_3 = (TextView) view_tab1.findViewById(R.id.tv_buy_price_3);
        tv_buy_price_2 = (TextView) view_tab1.findViewById(R.id.tv_buy_price_2);
        tv_buy_price_1 = (TextView) view_tab1.findViewById(R.id.tv_buy_price_1);
        tv_buy_price_1.setOnClickListener(this);
        tv_buy_price_2.setOnClickListener(this);
        tv_buy_price_3.setOnClickListener(this);
        tv_buy_price_4.setOnClickListener(this);
        tv_buy_price_5.setOnClickListener(this);
        tv_buy_num_1 = (TextView) view_tab1.findViewById(R.id.tv_buy_num_1);
        tv_buy_num_2 = (TextView) view_tab1.findViewById(R.id.tv_buy_num_2);
        tv_buy_num_3 = (TextView) view_tab1.findViewById(R.id.tv_buy_num_3);
        tv_buy_num_4 = (TextView) view_tab1.findViewById(R.id.tv_buy_num_4);
        tv_buy_num_5 = (TextView) view_tab1.findViewById(R.id.tv_buy_num_5);

        // lv_tab2 comes from list_tab1 and lv_tab3 from list_tab2. Both inflate the same layout
        // and share the same id, so each lookup must use its own root view.
        lv_tab2 = list_tab1.findViewById(R.id.recyclerView);
        RecyclerView lv_tab3 = list_tab2.findViewById(R.id.recyclerView);

        lv_tab2.setLayoutManager(new LinearLayoutManager(getContext()));
        lv_tab3.setLayoutManager(new LinearLayoutManager(getContext()));

        tab2_list = new ArrayList<>();
        tab3_list = new ArrayList<>();

        // Placeholder rows show "--" until the first update fills them. The label order matches
        // the fixed index mapping of tab2_list.
        tab2_list.add(new MarketDetailTabBean("卖10", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("卖9", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("卖8", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("卖7", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("卖6", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("卖5", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("卖4", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("卖3", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("卖2", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("卖1", "--", "--"));

        tab2_list.add(new MarketDetailTabBean("买1", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("买2", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("买3", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("买4", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("买5", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("买6", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("买7", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("买8", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("买9", "--", "--"));
        tab2_list.add(new MarketDetailTabBean("买10", "--", "--"));

        // Twenty-three placeholder rows stand in for the detail list until the first update
        // replaces its whole contents.
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));

        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));

        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));

        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));

        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));
        tab3_list.add(new MarketDetailTabBean("--", "--", "--"));

        tab2Adapter = new BaseQuickAdapter<MarketDetailTabBean, BaseViewHolder>(R.layout.item_market_detail_tab, tab2_list) {
            @Override
            protected void convert(BaseViewHolder helper, MarketDetailTabBean item) {
                View v_line = helper.getView(R.id.v_line);
                // The divider shows only on adapter position 9, the last ask row, so it separates
                // the ask half from the bid half.
                int visibility = helper.getAdapterPosition() == 9 ? VISIBLE : GONE;
                v_line.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(v_line, visibility);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_price = helper.getView(R.id.tv_price);
                TextView tv_num = helper.getView(R.id.tv_num);
                tv_title.setText(item.name);
                tv_price.setText(item.price);
                tv_num.setText(item.vol);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_num, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
                // Only real numbers are parsed; null, empty and "--" are skipped. A skipped row
                // keeps whatever selected state its recycled view had before.
                if (item.price != null && !item.price.equals("") && !"--".equals(item.price)) {
                    tv_price.setSelected(Double.parseDouble(item.price) >= lastSettle);
                }
            }
        };
        lv_tab2.setAdapter(tab2Adapter);

        // Detail rows take the colour of their price and volume text from the resource id in
        // item.color, which getVolume() sets.
        tab3Adapter = new BaseQuickAdapter<MarketDetailTabBean, BaseViewHolder>(R.layout.item_market_detail_tab, tab3_list) {
            @Override
            protected void convert(BaseViewHolder helper, MarketDetailTabBean item) {
                View v_line = helper.getView(R.id.v_line);
                // The divider is hidden on every detail row, unlike in the depth list.
                v_line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(v_line, View.GONE);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_price = helper.getView(R.id.tv_price);
                TextView tv_num = helper.getView(R.id.tv_num);
                tv_title.setText(item.name);
                tv_price.setText(item.price);
                tv_num.setText(item.vol);
                tv_price.setTextColor(getResources().getColor(item.color));
                tv_num.setTextColor(getResources().getColor(item.color));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_num, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP);
            }
        };
        lv_tab3.setAdapter(tab3Adapter);


        // Page 0 is the five-level view and page 1 is the detail list, matching the titles in
        // getPageTitle().
        list_view.add(view_tab1);
        list_view.add(list_tab2);
        // A limit above the page count keeps every page instantiated, so the pager never destroys
        // these views while moving between pages.
        vp_pager.setOffscreenPageLimit(3);
        tabAdapter = new TabAdapter();
        vp_pager.setAdapter(tabAdapter);
        // Builds one tab per page from the adapter's page titles and keeps tab selection and pager
        // position in sync.
        tl_tab.setupWithViewPager(vp_pager);
        tl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Turns consecutive volume snapshots into per-interval rows. Each row's time and last price
     * come from the later snapshot, and its volume is the difference from the snapshot before it.
     */
    private List<MarketDetailTabBean> getVolume(String instID) {
        List<MarketBean> marketBeanList = MarketManager.getInstance().getVolumeList(instID);
        // A diff needs at least two snapshots, so one or none gives an empty list.
        if (ListUtils.getSize(marketBeanList) <= 1) {
            return Collections.emptyList();
        }
        List<MarketDetailTabBean> result = new ArrayList<>();
        for (int i = 1; i < marketBeanList.size(); i++) {
            MarketBean preData = marketBeanList.get(i - 1);
            MarketBean currentData = marketBeanList.get(i);
            MarketDetailTabBean detailTabBean = new MarketDetailTabBean();
            detailTabBean.name = DateUtils.getStringByFormat(currentData.getDate(), "HH:mm");
            detailTabBean.price = NumberUtils.formatInstPriceWithOutZero(instID, currentData.last, false);
            // Example: cumulative volumes 100, 130 and 130 give interval volumes 30 and 0.
            // PreciseCompute subtracts the values and roundInt rounds the result to an int.
            int vol = PreciseCompute.roundInt(PreciseCompute.sub(currentData.volume, preData.volume));
            // The first negative difference ends the loop. Rows built before it are kept, and all
            // later snapshots are ignored.
            if (vol < 0) {
                break;
            }
            // A zero interval volume is shown as "--".
            detailTabBean.vol = vol == 0 ? "--" : vol + "";
            // The colour comes from InstConfig, based on how the snapshot's last price compares
            // through equalsComparePrice().
            detailTabBean.color = InstConfig.getUpDownTextViewColorRes(currentData.equalsComparePrice(currentData.last));
            result.add(detailTabBean);
        }
        // Reversed so the row from the end of the source list is shown at the top.
        Collections.reverse(result);
        return result;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Buy cells map to codes 1 to 5 and sell cells to codes 6 to 10, the same codes the
            // price push in updateMarketData() switches on.
            case R.id.tv_buy_price_5:
                //买5
                clickPrice(v);
                setPricePos(5);

                break;
            case R.id.tv_buy_price_4:
                //买4
                clickPrice(v);
                setPricePos(4);

                break;
            case R.id.tv_buy_price_3:
                //买3
                clickPrice(v);
                setPricePos(3);

                break;
            case R.id.tv_buy_price_2:
                //买2
                clickPrice(v);
                setPricePos(2);

                break;
            case R.id.tv_buy_price_1:
                //买1
                clickPrice(v);
                setPricePos(1);

                break;

            case R.id.tv_sell_price_5:
                //卖5
                clickPrice(v);
                setPricePos(10);

                break;
            case R.id.tv_sell_price_4:
                //卖4
                clickPrice(v);
                setPricePos(9);

                break;
            case R.id.tv_sell_price_3:
                // 卖3
                clickPrice(v);
                setPricePos(8);

                break;
            case R.id.tv_sell_price_2:
                // 卖2
                clickPrice(v);
                setPricePos(7);

                break;
            case R.id.tv_sell_price_1:
                //卖1
                clickPrice(v);
                setPricePos(6);

                break;
        }
    }

    /**
     * Builds a detached copy of the tapped cell's text and current colour for the callback.
     * Nothing happens when no PriceClick is set.
     */
    private void clickPrice(View v) {
        if (priceClick != null) {
            TextView textView = new TextView(getContext());

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            textView.setText(((TextView) v).getText());
            textView.setTextColor(((TextView) v).getCurrentTextColor());
            // TextView.setTextSize(float) takes scaled pixels, so the copy is 13sp.
            textView.setTextSize(13);
            priceClick.onClickPrice(v, textView);
        }

    }

    /**
     * Serves the views in list_view as pages. The page count follows the list's size.
     */
    public class TabAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list_view.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem() returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same stored view that instantiateItem() added. The view stays in
            // list_view, so it can be added again later.
            container.removeView(list_view.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list_view.get(position));
            return list_view.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 have titles; any other position gets an empty title.
            String title = "";
            switch (position) {
                case 0:
                    title = "五档";
                    break;
                case 1:
                    title = "明细";
                    break;
            }
            return title;
        }
    }

    /**
     * Level code of the last tapped price cell: 0 means none, 1 to 5 are bids and 6 to 10 are
     * asks.
     */
    private int clickPricePos = 0;
    private LinearLayout ll_sell_1_bg;
    private LinearLayout ll_sell_2_bg;
    private LinearLayout ll_sell_3_bg;
    private LinearLayout ll_sell_4_bg;
    private LinearLayout ll_sell_5_bg;
    private LinearLayout ll_buy_1_bg;
    private LinearLayout ll_buy_2_bg;
    private LinearLayout ll_buy_3_bg;
    private LinearLayout ll_buy_4_bg;
    private LinearLayout ll_buy_5_bg;

    /**
     * Records the level code, clears all ten row backgrounds, and then tints just the matching
     * row. The tint is colorAction at 0.25 alpha.
     */
    public void setPricePos(int currentPos) {
        clickPricePos = currentPos;
        ll_buy_1_bg.setBackground(null);
        ll_buy_2_bg.setBackground(null);
        ll_buy_3_bg.setBackground(null);
        ll_buy_4_bg.setBackground(null);
        ll_buy_5_bg.setBackground(null);
        ll_sell_1_bg.setBackground(null);
        ll_sell_2_bg.setBackground(null);
        ll_sell_3_bg.setBackground(null);
        ll_sell_4_bg.setBackground(null);
        ll_sell_5_bg.setBackground(null);
        // Codes outside 1 to 10, such as 0, match no case and leave every row cleared. That lets a
        // caller remove the highlight and stop the price push.
        switch (clickPricePos) {
            case 1:
                ll_buy_1_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
            case 2:
                ll_buy_2_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
            case 3:
                ll_buy_3_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
            case 4:
                ll_buy_4_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
            case 5:
                ll_buy_5_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
            case 6:
                ll_sell_1_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
            case 7:
                ll_sell_2_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
            case 8:
                ll_sell_3_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
            case 9:
                ll_sell_4_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
            case 10:
                ll_sell_5_bg.setBackgroundColor(ColorUtils.getColorWithAlpha(0.25f, getResources().getColor(R.color.colorAction)));
                break;
        }
    }

    public String getPriceString() {
        return "";
    }
}
