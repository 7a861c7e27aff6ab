/*
 * An instrument picker: the current instrument name is shown in a text view, and tapping it or the
 * right area opens a bottom popup with a three-column grid of tradable instrument ids. The grid's
 * adapter is backed by canTradeList, which is loaded for CurrentUser.current_gess_id at
 * construction and refilled in place by setIsMn. Choosing a different instrument notifies
 * OnInstChangeListener and updates the label. The left button toggles isShow and reports it
 * through the same listener.
 */
package com.nornelia.wytgold.gx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.config.DealType;
import com.nornelia.wytgold.gx.decoration.DividerGridItemDecoration;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.brilaria.globals.CurrentUser;
import com.obrerix.ikvstockchart.config.InstConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

public class SelectInstView extends FrameLayout {

    private DealType type;
    private TextView tv_inst;
    private RelativeLayout rl_right;
    private LinearLayout ll_content;
    /**
     * Created once per view, so the popup and its grid are reused for every opening.
     */
    private final EasyPopup popSelect;
    private OnInstChangeListener onInstChangeListener;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<String> canTradeList;
    private CommonAdapter<String> adapter;
    /**
     * Starts false, so the first left-button press reports true.
     */
    private boolean isShow;

    public SelectInstView(Context context) {
        this(context, null);
    }

    public SelectInstView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectInstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = View.inflate(context, R.layout.view_select_inst, this);
        tv_inst = root.findViewById(R.id.tv_inst);
        ll_content = root.findViewById(R.id.ll_content);
        rl_right = root.findViewById(R.id.rl_right);
        ImageView iv_left = root.findViewById(R.id.iv_left);
        popSelect = EasyPopup.create()
                .setContentView(context, R.layout.pop_select_inst)
                .setFocusAndOutsideEnable(false)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundDimEnable(true)
                .apply();
        rl_right.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            popSelect.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        });
        tv_inst.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            popSelect.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        });
        RecyclerView rvList = popSelect.findViewById(R.id.rv_list);
        popSelect.findViewById(R.id.iv_close).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            popSelect.dismiss();
        });
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.addItemDecoration(new DividerGridItemDecoration(context));
        //获取该账户可交易品种
        canTradeList = InstConfig.getCanTradeList(CurrentUser.current_gess_id);
        adapter = new CommonAdapter<String>(context, R.layout.item_select_inst, canTradeList) {
            @Override
            protected void convert(ViewHolder holder, final String s, int position) {
                holder.setText(R.id.tv_name, InstConfig.getInstName(s));
                holder.setText(R.id.tv_instId, s);
                holder.getConvertView().setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    popSelect.dismiss();
                    // Compares display names, not ids, with the current label. Picking the
                    // instrument already shown only closes the popup.
                    if (InstConfig.getInstName(s).equals(tv_inst.getText().toString().trim())) {
                        return;
                    }
                    if (onInstChangeListener != null) {
                        // The listener is called before the label changes, so it still sees the
                        // old text.
                        onInstChangeListener.onChange(s);
                    }
                    tv_inst.setText(InstConfig.getInstName(s));
                });
            }
        };
        rvList.setAdapter(adapter);
        findViewById(R.id.rl_left).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            isShow = !isShow;
            if (onInstChangeListener != null) {
                onInstChangeListener.isShowTimeView(isShow);
            }
            // While isShow is true the action icon is shown, otherwise the plain one.
            if (isShow) {
                if (type == DealType.BUY) {
                    iv_left.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_line_view_action));
                } else {
                    iv_left.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_line_view_action));
                }
            } else {
                iv_left.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_line_view));
            }
        });
    }

    public void setInstId(String instId) {
        //预处理一下标的  防止没开通这个功能
        if (!InstConfig.isCanTrade(instId, CurrentUser.current_gess_id)) {
            instId = "Au(T+D)";
        }
        tv_inst.setText(InstConfig.getInstName(instId));
        // Unlike a grid tap, this notifies even when the instrument is unchanged.
        if (onInstChangeListener != null) {
            onInstChangeListener.onChange(instId);
        }
    }

    public void setIsMn(boolean isMn) {
        // Refilling the shared list and then notifying keeps the adapter in step. Passing true
        // loads the list from getMNCanTradeList, which takes no account id.
        canTradeList.clear();
        canTradeList.addAll(isMn ? InstConfig.getMNCanTradeList() : InstConfig.getCanTradeList(CurrentUser.current_gess_id));
        adapter.notifyDataSetChanged();
    }

    public void setType(DealType type) {
    }

    public void setOnInstChangeListener(OnInstChangeListener instChangeListener) {
        this.onInstChangeListener = instChangeListener;
    }

    public interface OnInstChangeListener {
        void onChange(String pid);

        /**
         * Called with the new value of isShow after each left-button press.
         */
        void isShowTimeView(boolean isShow);
    }
}
