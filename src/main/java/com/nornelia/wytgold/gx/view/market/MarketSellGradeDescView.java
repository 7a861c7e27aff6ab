/*
 * Shows five ask levels of one instrument as price and lot rows, mirroring the bid view but
 * reading the ask fields. The constructor inflates the sell layout, binds ten text views and
 * registers itself on the five price cells. Each updateMarketData call rewrites every row from one
 * MarketBean. A price tap builds a standalone TextView copy and passes it, with the tapped cell,
 * to the registered PriceClick.
 */
package com.nornelia.wytgold.gx.view.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obrerix.ikvstockchart.config.InstConfig;

public class MarketSellGradeDescView extends FrameLayout implements View.OnClickListener {

    /**
     * Looked up once in the constructor; a layout without any of these ids would make the later
     * setText or setOnClickListener calls fail.
     */
    private TextView tv_sell_price_1;
    private TextView tv_sell_price_2;
    private TextView tv_sell_price_3;
    private TextView tv_sell_price_4;
    private TextView tv_sell_price_5;
    private TextView tv_sell_num_1;
    private TextView tv_sell_num_2;
    private TextView tv_sell_num_3;
    private TextView tv_sell_num_4;
    private TextView tv_sell_num_5;

    /**
     * Optional listener; with none set, taps on prices only reach VdsAgent.
     */
    private PriceClick priceClick;

    public void setPriceClick(PriceClick priceClick) {
        this.priceClick = priceClick;
    }

    public MarketSellGradeDescView(Context context) {
        this(context, null);
    }

    public MarketSellGradeDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so code-built and XML-inflated instances get identical
     * children and listeners.
     */
    public MarketSellGradeDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The returned view is this FrameLayout, since inflate attaches the layout to the given
        // root.
        View view = inflate(context, R.layout.view_sell_grade_five, this);
        tv_sell_price_5 = view.findViewById(R.id.tv_sell_price_5);
        tv_sell_price_4 = view.findViewById(R.id.tv_sell_price_4);
        tv_sell_price_3 = view.findViewById(R.id.tv_sell_price_3);
        tv_sell_price_2 = view.findViewById(R.id.tv_sell_price_2);
        tv_sell_price_1 = view.findViewById(R.id.tv_sell_price_1);
        tv_sell_num_1 = view.findViewById(R.id.tv_sell_num_1);
        tv_sell_num_2 = view.findViewById(R.id.tv_sell_num_2);
        tv_sell_num_3 = view.findViewById(R.id.tv_sell_num_3);
        tv_sell_num_4 = view.findViewById(R.id.tv_sell_num_4);
        tv_sell_num_5 = view.findViewById(R.id.tv_sell_num_5);

        // Listeners go on the price cells only; tapping a lot count does nothing.
        tv_sell_price_1.setOnClickListener(this);
        tv_sell_price_2.setOnClickListener(this);
        tv_sell_price_3.setOnClickListener(this);
        tv_sell_price_4.setOnClickListener(this);
        tv_sell_price_5.setOnClickListener(this);
    }

    /**
     * 刷新数据
     */
    public void updateMarketData(MarketBean marketBean){
        // Skipping a null bean keeps the last shown ask data rather than clearing the rows.
        if (marketBean == null) {
            return;
        }
        // All five levels use the same instID, so they share that instrument's price format.
        String tv_s5 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask5, false);
        String tv_s4 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask4, false);
        String tv_s3 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask3, false);
        String tv_s2 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask2, false);
        String tv_s1 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.ask1, false);
        tv_sell_price_5.setText(tv_s5);
        // Lot values are shown as raw concatenated text, e.g. an askLot5 of 30 becomes "30".
        tv_sell_num_5.setText(marketBean.askLot5+"");
        tv_sell_price_4.setText(tv_s4);
        tv_sell_num_4.setText(marketBean.askLot4+"");
        tv_sell_price_3.setText(tv_s3);
        tv_sell_num_3.setText(marketBean.askLot3+"");
        tv_sell_price_2.setText(tv_s2);
        tv_sell_num_2.setText(marketBean.askLot2+"");
        tv_sell_price_1.setText(tv_s1);
        tv_sell_num_1.setText(marketBean.askLot1+"");
        // Colors are set per level after all texts, each from InstConfig applied to
        // equalsComparePrice of that ask; lots keep their layout color.
        int textColor5 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.ask5));
        tv_sell_price_5.setTextColor(textColor5);
        int textColor4 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.ask4));
        tv_sell_price_4.setTextColor(textColor4);
        int textColor3 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.ask3));
        tv_sell_price_3.setTextColor(textColor3);
        int textColor2 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.ask2));
        tv_sell_price_2.setTextColor(textColor2);
        int textColor1 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.ask1));
        tv_sell_price_1.setTextColor(textColor1);

    }

    @Override
    public void onClick(View view) {
        // Every click is forwarded to VdsAgent before the id check.
        VdsAgent.onClick(this, view);
        switch(view.getId()) {
            case R.id.tv_sell_price_1:
            case R.id.tv_sell_price_2:
            case R.id.tv_sell_price_3:
            case R.id.tv_sell_price_4:
            case R.id.tv_sell_price_5: {
                if (priceClick != null) {
                    // A new TextView is built on each tap, with wrap-content LinearLayout params,
                    // so the receiver gets a view it can place on its own.
                    TextView tv = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv.setLayoutParams(layoutParams);
                    TextView tv1 = (TextView)view;
                    tv.setText(tv1.getText());
                    tv.setTextColor(tv1.getCurrentTextColor());
                    // The copy takes the tapped cell's text and current color at tap time and a
                    // fixed 13sp size, so it no longer follows later updates.
                    tv.setTextSize(13);
                    priceClick.onClickPrice(view, tv);
                }
            }
            break;
        }
    }

}
