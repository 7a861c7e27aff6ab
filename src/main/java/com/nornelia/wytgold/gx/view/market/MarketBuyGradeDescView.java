/*
 * Shows five bid levels of one instrument as rows of price and lot text, and turns a tap on a
 * price into a callback. The constructor binds the rows and listens on the prices.
 * updateMarketData refills text and colors from a MarketBean. A tap hands a styled copy of the
 * price to the PriceClick given through setPriceClick.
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

public class MarketBuyGradeDescView extends FrameLayout implements View.OnClickListener {

    /**
     * All ten are bound once in the constructor and used later without null checks, so the layout
     * must define every one of these ids.
     */
    private TextView tv_buy_price_1;
    private TextView tv_buy_price_2;
    private TextView tv_buy_price_3;
    private TextView tv_buy_price_4;
    private TextView tv_buy_price_5;
    private TextView tv_buy_num_1;
    private TextView tv_buy_num_2;
    private TextView tv_buy_num_3;
    private TextView tv_buy_num_4;
    private TextView tv_buy_num_5;

    /**
     * Null until setPriceClick is called; while it is null, price taps still reach VdsAgent but no
     * copy or callback is made.
     */
    private PriceClick priceClick;

    public void setPriceClick(PriceClick priceClick) {
        this.priceClick = priceClick;
    }

    public MarketBuyGradeDescView(Context context) {
        this(context, null);
    }

    /**
     * Layout-inflation entry point: it defaults the style attribute to 0, so every constructor
     * ends in the same inflate and bind steps.
     */
    public MarketBuyGradeDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketBuyGradeDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the rows to this FrameLayout and returns this
        // container, so the lookups below search the inflated rows.
        View view = inflate(context, R.layout.view_buy_grade_five, this);

        tv_buy_price_5 = view.findViewById(R.id.tv_buy_price_5);
        tv_buy_price_4 = view.findViewById(R.id.tv_buy_price_4);
        tv_buy_price_3 = view.findViewById(R.id.tv_buy_price_3);
        tv_buy_price_2 = view.findViewById(R.id.tv_buy_price_2);
        tv_buy_price_1 = view.findViewById(R.id.tv_buy_price_1);
        tv_buy_num_1 = view.findViewById(R.id.tv_buy_num_1);
        tv_buy_num_2 = view.findViewById(R.id.tv_buy_num_2);
        tv_buy_num_3 = view.findViewById(R.id.tv_buy_num_3);
        tv_buy_num_4 = view.findViewById(R.id.tv_buy_num_4);
        tv_buy_num_5 = view.findViewById(R.id.tv_buy_num_5);

        // Only the price cells are clickable; the lot cells never trigger onClickPrice.
        tv_buy_price_1.setOnClickListener(this);
        tv_buy_price_2.setOnClickListener(this);
        tv_buy_price_3.setOnClickListener(this);
        tv_buy_price_4.setOnClickListener(this);
        tv_buy_price_5.setOnClickListener(this);
    }

    /**
     * 刷新数据
     */
    public void updateMarketData(MarketBean marketBean){
        // A null bean leaves the previous prices, lots and colors on screen.
        if (marketBean == null) {
            return;
        }
        String tv_b5 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid5, false);
        String tv_b4 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid4, false);
        String tv_b3 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid3, false);
        String tv_b2 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid2, false);
        String tv_b1 = NumberUtils.formatInstPriceWithOutZero(marketBean.instID, marketBean.bid1, false);
        tv_buy_price_5.setText(tv_b5);
        // Lots become text by plain string concatenation, e.g. a bidLot5 of 12 shows as "12" with
        // no formatting.
        tv_buy_num_5.setText(marketBean.bidLot5+"");
        tv_buy_price_4.setText(tv_b4);
        tv_buy_num_4.setText(marketBean.bidLot4+"");
        tv_buy_price_3.setText(tv_b3);
        tv_buy_num_3.setText(marketBean.bidLot3+"");
        tv_buy_price_2.setText(tv_b2);
        tv_buy_num_2.setText(marketBean.bidLot2+"");
        tv_buy_price_1.setText(tv_b1);
        tv_buy_num_1.setText(marketBean.bidLot1+"");
        // Each price's color comes from InstConfig, given the result of comparing that bid through
        // equalsComparePrice; lot cells keep their layout color.
        int textColor5 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.bid5));
        tv_buy_price_5.setTextColor(textColor5);
        int textColor4 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.bid4));
        tv_buy_price_4.setTextColor(textColor4);
        int textColor3 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.bid3));
        tv_buy_price_3.setTextColor(textColor3);
        int textColor2 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.bid2));
        tv_buy_price_2.setTextColor(textColor2);
        int textColor1 = InstConfig.getUpDownTextViewColor(getContext(), marketBean.equalsComparePrice(marketBean.bid1));
        tv_buy_price_1.setTextColor(textColor1);

    }

    @Override
    public void onClick(View view) {
        // The click is passed to VdsAgent first, whatever the view id.
        VdsAgent.onClick(this, view);
        switch(view.getId()){
            case R.id.tv_buy_price_1:
            case R.id.tv_buy_price_2:
            case R.id.tv_buy_price_3:
            case R.id.tv_buy_price_4:
            case R.id.tv_buy_price_5: {
                if (priceClick != null){
                    // The copy snapshots the tapped price's text and current color, so later
                    // refreshes don't change what the listener got; the cast holds because only
                    // price TextViews reach this case.
                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    TextView tv =(TextView)view;
                    textView.setText(tv.getText());
                    textView.setTextColor(tv.getCurrentTextColor());
                    // With one argument setTextSize uses scaled pixels, so the copy is 13sp
                    // whatever the source size.
                    textView.setTextSize(13);
                    priceClick.onClickPrice(view,textView);
                }
            }
            break;
        }
    }
}
