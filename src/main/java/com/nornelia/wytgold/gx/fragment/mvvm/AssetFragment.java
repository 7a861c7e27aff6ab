/*
 * Asset tab screen. The saved hide-amount preference is read in initParam, kept in hideAsset and
 * pushed into AssetViewModel in initData. A tap on the explain icon opens a popup with HTML
 * definitions of each asset term. On every resume the channel header, account number, icon and
 * daily-statement row are refreshed from MyApplication and CurrentUser, and refresh is allowed
 * only once an account is open.
 */
package com.nornelia.wytgold.gx.fragment.mvvm;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshFragment;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.databinding.FragmentAssetBinding;
import com.nornelia.wytgold.gx.manage.GessIdManager;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.vm.AssetViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brilaria.globals.CurrentUser;
import com.obrerix.ikvstockchart.compat.ViewUtils;
import com.zyyoona7.popup.EasyPopup;

import me.goldze.mvvmhabit.utils.KLog;

public class AssetFragment extends BaseRefreshFragment<FragmentAssetBinding, AssetViewModel> {

    /**
     * This is set once from shared preferences and copied into the view model; nothing here
     * changes it later.
     */
    private boolean hideAsset;

    @Override
    public void initParam() {
        super.initParam();
        // The value is false when MONEY_HIDE_KEY has never been saved, so amounts are shown by
        // default.
        hideAsset = SPUtil.getBoolean(getActivity(), AppConstant.SP.MONEY_HIDE_KEY,false);
    }

    @Override
    public void initData() {
        super.initData();
        // This seeds the view model so the first display matches the saved hide choice.
        viewModel.hideAsset.setValue(hideAsset);

        binding.llGess.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
        });

        binding.iconExplain.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // A new popup is built on every tap. It is 290 by 400 dp converted to pixels, closes
            // on an outside tap and dims the screen behind it.
            EasyPopup mAddPixelPop = EasyPopup.create()
                    //加载布局
                    .setContentView(getContext(), R.layout.pop_assat_explain)
                    //设置宽高
                    .setFocusAndOutsideEnable(true)
                    .setWidth(ViewUtils.dpTopx(getContext(), 290))
                    .setHeight(ViewUtils.dpTopx(getContext(), 400))
                    .setBackgroundDimEnable(true)
                    .apply();

            View close = mAddPixelPop.findViewById(R.id.tv_close);
            // The close button dismisses only the popup built in this tap.
            close.setOnClickListener(v2 -> {
                VdsAgent.lambdaOnClick(v2);
                mAddPixelPop.dismiss();
            });
            TextView tvText = mAddPixelPop.findViewById(R.id.tv_assat_text);
            // The definitions are built as HTML with each label in a dark font colour, and
            // Html.fromHtml turns them into styled text for the TextView.
            StringBuffer sb = new StringBuffer();
            sb.append("<p><font color='#333333'>总权益：</font>账户总权益资金。（总权益=可用资金+持仓保证金+冻结资金）</p>");
            sb.append("<p><font color='#333333'>冻结资金：</font>客户报单但未成交时所占用的资金。</p>");
            sb.append("<div><font color='#333333'>可用于交易资金：</font>当前可用于交易的资金。<br/> 当持仓盈亏 < 0时，可用于开仓报单资金=可用资金+持仓盈亏；<br/> 当持仓盈亏 > 0时，可用于开仓报单资金=可用资金；<br/> （可用资金=总权益-持仓保证金-冻结保证金）</div>");
            sb.append("<p><font color='#333333'>可提资金：</font>可用资金中客户当天可以提取的资金，不包括当天平仓释放的保证金，当日平仓释放的保证金于下一个交易日9:00后可提出。</p>");
            sb.append("<p><font color='#333333'>仓位风险率：</font>（持仓保证金+冻结资金）/总权益，建议仓位风险率控制在50%以下。</p>");
            sb.append("<p><font color='#333333'>持仓保证金：</font>客户持仓被占用的资金，历史持仓按上日结算价计算保证金，当日开仓按开仓成交价计算保证金。</p>");
            sb.append("<p><font color='#333333'>持仓均价：</font>昨日持仓的结算价与当日开仓成交价的加权平均价。</p>");
            sb.append("<p><font color='#333333'>持仓盈亏：</font>按当前最新价与持仓均价计算的参考盈亏。</p>");
            sb.append("<p><font color='#333333'>开仓均价：</font>当前持仓的成交价格按成交数量的加权平均价。</p>");
            sb.append("<p><font color='#333333'>浮动盈亏：</font>按开仓均价与当前最新价计算的参考盈亏，浮动盈亏不代表真正的盈亏，实际盈亏以平仓结果为准。</p>");
            String str = sb.toString();
            tvText.setText(Html.fromHtml(str));
            // The popup is centred in the window, using the icon only as the parent view for
            // placement.
            mAddPixelPop.showAtLocation(binding.iconExplain, Gravity.CENTER, 0, 0);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull-to-refresh is on only after an account has been opened.
        binding.refreshLayout.setEnableRefresh(MyApplication.isOpenGess());
        if (MyApplication.isOpenGess()) {
            //已开户，显示渠道信息
            binding.tvGess.setText(GessIdManager.getInstance().gessIdName(CurrentUser.current_gess_id));
            binding.tvGessAct.setText(CurrentUser.gess_acct_no);
            binding.tvGessAct.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(binding.tvGessAct, View.VISIBLE);
            binding.ivGessIcon.setVisibility(View.VISIBLE);
            // The channel icon for the current id is loaded and cropped to a circle.
            Glide.with(this).load(GessIdManager.getInstance().gessIdIconUrl(CurrentUser.current_gess_id))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivGessIcon);
            binding.tvSelectGess.setText("切换渠道");
            // The daily statement row is hidden when MyApplication.isSPDB() is true and shown
            // otherwise.
            int dayStatementVisibility = MyApplication.isSPDB()?View.GONE:View.VISIBLE;
            binding.llDayStatement.setVisibility(dayStatementVisibility);
            VdsAgent.onSetViewVisibility(binding.llDayStatement, dayStatementVisibility);
        } else {
            //未开户显示文字
            binding.tvGess.setText("暂未开户");
            // INVISIBLE keeps the account number's space in the layout, while the icon below uses
            // GONE and collapses.
            binding.tvGessAct.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(binding.tvGessAct, View.INVISIBLE);
            binding.ivGessIcon.setVisibility(View.GONE);
            // The switch label is cleared because the opened-account branch set it and the same
            // views are reused on each resume.
            binding.tvSelectGess.setText("");
        }

        KLog.i("dev_deal_assert_onResume");

    }

    @Override
    public SmartRefreshLayout setRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_asset;
    }

    @Override
    public int initVariableId() {
        // The base class passes this id to the binding as the view model's variable.
        return 3;
    }

}
