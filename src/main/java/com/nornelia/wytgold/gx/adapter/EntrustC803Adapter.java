/*
 * Binds trade order rows into a seven-cell list row for a CommonAdapter and sends revoke taps to a
 * listener set through setClickRevokeAction. convert runs for each bound row. It stripes the
 * background and picks colors by whether entr_stat marks the order as still active. It then fills
 * the code, direction, price, amounts, status and time cells and wires up the revoke cell. The
 * status check runs again inside the click handler, so a tap on an inactive row does nothing even
 * though the revoke label is still shown.
 */
package com.nornelia.wytgold.gx.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.bean.BusinessInfoBean;
import com.nornelia.wytgold.gx.manage.CodeTableManager;
import com.nornelia.wytgold.gx.manage.DealConfigManager;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EntrustC803Adapter extends CommonAdapter<BusinessInfoBean> {

    /**
     * Kept so convert can resolve color resources for each row.
     */
    private Context context;
    /**
     * Optional callback; while it is null, revoke taps are ignored.
     */
    private ClickRevokeAction clickRevokeAction;

    public EntrustC803Adapter(Context context, int layoutId, List<BusinessInfoBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    public interface ClickRevokeAction {
        void onRevoke(BusinessInfoBean entrustBean);
    }

    /**
     * Returns the adapter itself so the call can be chained after the constructor.
     */
    public EntrustC803Adapter setClickRevokeAction(ClickRevokeAction clickRevokeAction) {
        this.clickRevokeAction = clickRevokeAction;
        return this;
    }

    @Override
    protected void convert(ViewHolder holder, BusinessInfoBean entrustBean, int position) {
        TextView tv1 = holder.getView(R.id.tv_1);
        TextView tv2 = holder.getView(R.id.tv_2);
        TextView tv3 = holder.getView(R.id.tv_3);
        TextView tv4 = holder.getView(R.id.tv_4);
        TextView tv5 = holder.getView(R.id.tv_5);
        TextView tv6 = holder.getView(R.id.tv_6);
        TextView tv7 = holder.getView(R.id.tv_7);
        LinearLayout llBg = holder.getView(R.id.ll_bg);
        // Zebra striping: odd positions get the dark list color and even ones white, e.g. position
        // 3 is dark and position 4 is white. The layout may lack ll_bg, hence the null check.
        if (llBg != null) llBg.setBackgroundColor(position % 2 == 1 ? context.getResources().getColor(R.color.colorListDarkBG) : context.getResources().getColor(R.color.colorWhite));
        // Direction text for the exchange type, appended after the open/close prefix in tv2.
        String dealDesc = DealConfigManager.getLongOrShortStr(entrustBean.exch_type);
        // Only entries in state "o" or "p" are still active and can be revoked
        if (!"o".equals(entrustBean.entr_stat) && !"p".equals(entrustBean.entr_stat)) {
            // Orders that are no longer active have all seven cells dimmed to the assist color,
            // including the revoke label.
            tv1.setTextColor(context.getResources().getColor(R.color.colorTVAssist));
            tv2.setTextColor(context.getResources().getColor(R.color.colorTVAssist));
            tv3.setTextColor(context.getResources().getColor(R.color.colorTVAssist));
            tv4.setTextColor(context.getResources().getColor(R.color.colorTVAssist));
            tv5.setTextColor(context.getResources().getColor(R.color.colorTVAssist));
            tv6.setTextColor(context.getResources().getColor(R.color.colorTVAssist));
            tv7.setTextColor(context.getResources().getColor(R.color.colorTVAssist));
        }else {
            tv1.setTextColor(context.getResources().getColor(R.color.colorTVMain));
            // The direction cell takes its color from DealConfigManager, based on the offset flag
            // and the exchange type.
            tv2.setTextColor(DealConfigManager.getOpenCloseColor(entrustBean.offset_flag, entrustBean.exch_type));
            tv3.setTextColor(context.getResources().getColor(R.color.colorTVMain));
            tv4.setTextColor(context.getResources().getColor(R.color.colorTVMain));
            tv5.setTextColor(context.getResources().getColor(R.color.colorTVMain));
            // The time cell stays in the assist color, and the revoke label is highlighted only
            // while the order can still be revoked.
            tv6.setTextColor(context.getResources().getColor(R.color.colorTVAssist));
            tv7.setTextColor(context.getResources().getColor(R.color.colorMarketUp));
        }
        // The label is always set, so inactive rows show it dimmed rather than hidden.
        tv7.setText("撤销");
        tv1.setText(entrustBean.prod_code);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv1, 8,13,1, 2);
        // The raw status code is turned into display text through CodeTableManager.
        tv5.setText(CodeTableManager.entrStat(entrustBean.entr_stat));
        // The price is formatted by NumberUtils according to the product code.
        tv3.setText(NumberUtils.formatInstPriceWithOutZero(entrustBean.prod_code, entrustBean.entr_price, false));
        // Shows entered/filled, where filled is entr_amount minus remain_amount; e.g. 10 entered
        // with 3 remaining shows "10/7".
        tv4.setText(entrustBean.entr_amount + "/" + (entrustBean.entr_amount - entrustBean.remain_amount));

        // An offset_flag of "0" picks the first prefix, and any other value, null included, picks
        // the second; dealDesc follows either one.
        tv2.setText(("0".equals(entrustBean.offset_flag)? "开" : "平") + dealDesc);
        // The raw time is shown first, and only six-character values are reformatted below, e.g.
        // "093015" becomes "09:30:15"; null or other lengths stay as they are.
        tv6.setText(entrustBean.e_exch_time);
        if (entrustBean.e_exch_time != null && entrustBean.e_exch_time.length() == 6) tv6.setText(entrustBean.e_exch_time.substring(0, 2) + ":" + entrustBean.e_exch_time.substring(2, 4) + ":" + entrustBean.e_exch_time.substring(4, 6));

        // The listener is rebound on every bind so it captures this row's bean. The VdsAgent call
        // reports the click to the GrowingIO analytics SDK.
        tv7.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Status is checked again at tap time, because the listener is attached to every row.
            if (!"o".equals(entrustBean.entr_stat) && !"p".equals(entrustBean.entr_stat)) return;
            if (clickRevokeAction != null) clickRevokeAction.onRevoke(entrustBean);
        });
        // Every cell auto-sizes uniformly between 8 and 13 sp in 1 sp steps, so long values fit
        // their columns.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv1, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv2, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv3, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv4, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv5, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv6, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv7, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP);
    }
}
