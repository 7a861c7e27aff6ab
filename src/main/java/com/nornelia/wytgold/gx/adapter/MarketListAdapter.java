/*
 * Binds MarketBean quotes into cells of a horizontal list for a BaseQuickAdapter, sizing each cell
 * to about a third of the list width. convert shows dashes when there is no positive last price.
 * Otherwise it shows the formatted price, change and change rate, all colored by the sign of the
 * change, with an optional brief highlight. getDataPosition and setData(MarketBean) let callers
 * insert or update a quote keyed by instID.
 */
package com.nornelia.wytgold.gx.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.manage.market.MarketBean;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.ColorUtils;
import com.nornelia.wytgold.gx.utils.ListUtils;
import com.obrerix.ikvstockchart.config.InstConfig;

import java.util.List;

public class MarketListAdapter extends BaseQuickAdapter<MarketBean, BaseViewHolder> {

    public MarketListAdapter(int layoutResId, List<MarketBean> data) {
        super(layoutResId, data);
    }

    public MarketListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(final BaseViewHolder helper, MarketBean item) {
        DisplayMetrics dm = helper.itemView.getContext().getResources().getDisplayMetrics();
        // Three items share the visible width
        int itemWidth = getRecyclerView().getWidth() / 3 + 1;
        helper.itemView.getLayoutParams().width = itemWidth;

        int adapterPosition = helper.getAdapterPosition();

        Context context = helper.itemView.getContext();

        helper.setText(R.id.inst_id, InstConfig.getInstName(item.instID));

        // A last price of zero or below counts as no quote: all three fields show "--" in the
        // color for zero change.
        if(item.last <= 0) {
            int textViewColor = InstConfig.getUpDownTextViewColor(context, 0.0);

            helper.setText(R.id.price_tv, "--");
            helper.setText(R.id.upDown_tv, "--");
            helper.setText(R.id.upDownRate_tv, "--");

            helper.setTextColor(R.id.price_tv, textViewColor);
            helper.setTextColor(R.id.upDown_tv, textViewColor);
            helper.setTextColor(R.id.upDownRate_tv, textViewColor);
        } else {
            helper.setText(R.id.price_tv, NumberUtils.formatInstPrice(item.instID, item.last, false));
            helper.setText(R.id.upDown_tv,NumberUtils.formatInstPrice(item.instID, item.upDown, true));
            helper.setText(R.id.upDownRate_tv, item.formatUpDownRate());

            // The shared color comes from InstConfig according to the sign of upDown.
            int textViewColor = InstConfig.getUpDownTextViewColor(context, item.upDown);

            helper.setTextColor(R.id.price_tv, textViewColor);
            helper.setTextColor(R.id.upDown_tv, textViewColor);
            helper.setTextColor(R.id.upDownRate_tv, textViewColor);
            // Flash effect: the background is set to the quote color at 30% alpha, then reset to 0
            // after 300 ms through the main handler.
            if(item.showHighlight){
                helper.setBackgroundColor(R.id.ll_hightlight, ColorUtils.getColorWithAlpha(0.3f, textViewColor));
                MyApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        helper.setBackgroundColor(R.id.ll_hightlight,0);
                    }
                },300);
            }
        }
    }

    /**
     * Linear search by instID that returns the first match, or -1 for an empty list or no match.
     * Every stored bean needs a non-null instID, since equals is called on it.
     */
    public int getDataPosition(String instId) {
        List<MarketBean> data = getData();
        if (!ListUtils.isEmpty(data)) {
            for(int i = 0;i<data.size();i++) {
                MarketBean marketBean =data.get(i);
                if(marketBean.instID.equals(instId)){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Insert or update: null is ignored, an unknown instID is appended, and a known one is
     * replaced at its index through the inherited setData(int, T).
     */
    public void setData(MarketBean marketBean) {
        if(marketBean != null){
            int dataPosition = getDataPosition(marketBean.instID);
            if(dataPosition < 0){
                addData(marketBean);
            }else{
                setData(dataPosition, marketBean);
            }
        }
    }
}
