/*
 * Tab screen on BaseRefreshFragment that observes TabMineViewModel LiveData. The observers open a
 * confirm dialog for the service phone and route to simulated trading: a registration check, then
 * login or an account-opening web page. They also load the avatar and branch name and draw a
 * long/short ratio bar. onResume applies the login-dependent panel visibility again on every
 * resume, reading global state from MyApplication and CurrentUser, so changes made on other
 * screens show up when the tab returns.
 */
package com.nornelia.wytgold.gx.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.mvvm.SimulationTabActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseRefreshFragment;
import com.nornelia.wytgold.gx.config.GlideOptions;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.databinding.FragmentTabMineBinding;
import com.nornelia.wytgold.gx.manage.GessIdManager;
import com.nornelia.wytgold.gx.manage.SimulationLoginManager;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.nornelia.wytgold.gx.vm.TabMineViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brilaria.globals.CurrentUser;

public class TabMineFragment extends BaseRefreshFragment<FragmentTabMineBinding, TabMineViewModel> {
    @Override
    public SmartRefreshLayout setRefreshLayout() {
        // This is handed to the base class as its refresh view; onResume turns refresh on or off
        // by login state.
        return binding.refreshLayout;
    }

    @Override
    public void initData() {
        super.initData();
        // Items in the recycler view are laid out three per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each phone value emitted opens a confirm dialog: cancel only dismisses it, and confirm
        // opens the dialer with that number.
        viewModel.uc.callPhone.observe(getViewLifecycleOwner(), phone -> {
            DialogUtils.showDialogNoTitle(getContext(), "是否拨打客服电话 " + phone, "取消", "确定", new CancelClickListener(this), new DialClickListener(this, phone));
        });

        // A single listener serves both steps: the registration check calls it first, and when the
        // user is registered it is passed into simulationLogin so that onLoginSuccess opens
        // SimulationTabActivity.
        SimulationLoginManager.SimulationLoginLisenter simulationLoginLisenter = new SimulationLoginManager.SimulationLoginLisenter() {
            @Override
            public void onCheckedRegister(boolean isRegister) {
                if (isRegister) {
                    //已注册，模拟登录
                    SimulationLoginManager.simulationLogin(getActivity(), this);
                } else {
                    //未注册，打开开户链接
                    Bundle bundle = new Bundle();
                    // CommonWebViewActivity gets the page address and title through the URL and
                    // title keys.
                    bundle.putString("URL", Api.MN_OPEN_URL);
                    bundle.putString("title", "活动详情");
                    startActivity(CommonWebViewActivity.class, bundle);
                }
            }

            @Override
            public void onLoginSuccess() {
                startActivity(SimulationTabActivity.class);
            }
        };

        //进入模拟交易
        viewModel.uc.goSimulationPage.observe(getViewLifecycleOwner(), v -> {
            // Every emission starts again from the registration check; the listener above picks
            // the next step.
            SimulationLoginManager.checkSimuIsRegister(getActivity(), simulationLoginLisenter);
        });

        //个人信息依赖加载
        viewModel.infoBean.observe(getViewLifecycleOwner(), bean -> {
            if (bean != null) {
                // The head image is cropped to a circle and styled by the shared head options.
                Glide.with(this).load(viewModel.infoBean.getValue().user_head_url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .apply(GlideOptions.getHeadOptions())
                        .into(binding.ivHead);
                // This follows the same rule as onResume: the element is visible only while
                // MyApplication.isOpenGess() is true.
                viewModel.loginSuccessVisible.setValue(MyApplication.isOpenGess() ? View.VISIBLE : View.GONE);
                // The branch label is looked up from the current id held in the global
                // CurrentUser.
                binding.tvBranch.setText(GessIdManager.getInstance().gessIdName(CurrentUser.current_gess_id));
            }
        });

        //加载市场方向
        viewModel.rsp4800Bean.observe(getViewLifecycleOwner(), bean -> {
            // A total of zero means there is no data, and it is handled before the rate division
            // so nothing is divided by zero.
            int sum = bean.curr_long_sum + bean.curr_short_sum;
            // With no data, both labels read 0%, both bars are hidden and the background takes the
            // disabled colour.
            if (sum == 0) {
                binding.tvUpRate.setText("0%");
                binding.tvDownRate.setText("0%");
                binding.lvUpWord.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(binding.lvUpWord, View.GONE);
                binding.lvDownWord.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(binding.lvDownWord, View.GONE);
                binding.llMarketBg.setBackgroundColor(getResources().getColor(R.color.colorActionDisabled));
            } else {
                binding.llMarketBg.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                binding.lvUpWord.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(binding.lvUpWord, View.VISIBLE);
                binding.lvDownWord.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(binding.lvDownWord, View.VISIBLE);
                // Integer division truncates, and the down rate is taken as the remainder so the
                // two always add up to 100. For example, long 2 and short 1 give 200/3 = 66 up and
                // 34 down.
                int upRate = bean.curr_long_sum * 100 / sum;
                int downRate = 100 - upRate;
                binding.tvUpRate.setText(upRate + "%");
                binding.tvDownRate.setText(downRate + "%");
                // The two rates become the LinearLayout weights of the bars, so the bar widths
                // split the row in that proportion. setLayoutParams is called again so the changed
                // weight is laid out.
                LinearLayout.LayoutParams upLayoutParams = (LinearLayout.LayoutParams) binding.lvUpWord.getLayoutParams();
                upLayoutParams.weight = upRate;
                binding.lvUpWord.setLayoutParams(upLayoutParams);
                LinearLayout.LayoutParams downLayoutParams = (LinearLayout.LayoutParams) binding.lvDownWord.getLayoutParams();
                downLayoutParams.weight = downRate;
                binding.lvDownWord.setLayoutParams(downLayoutParams);
                // When one side reaches 100%, both bars are hidden and the whole background takes
                // the up colour or the short colour instead.
                if (upRate == 100) {
                    binding.lvUpWord.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(binding.lvUpWord, View.GONE);
                    binding.lvDownWord.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(binding.lvDownWord, View.GONE);
                    binding.llMarketBg.setBackgroundColor(getResources().getColor(R.color.colorMarketUp));
                } else if (downRate == 100) {
                    binding.lvUpWord.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(binding.lvUpWord, View.GONE);
                    binding.lvDownWord.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(binding.lvDownWord, View.GONE);
                    binding.llMarketBg.setBackgroundColor(getResources().getColor(R.color.predictShortColor));
                }
            }
        });

        binding.llCid.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The logged-out and logged-in panels are exclusive, so exactly one of them is visible
        // after each resume.
        int loginStateVisibility = MyApplication.isLoginSuccess() ? View.GONE : View.VISIBLE;
        binding.rlLoginState.setVisibility(loginStateVisibility);
        VdsAgent.onSetViewVisibility(binding.rlLoginState, loginStateVisibility);
        int loginSuccessStateVisibility = MyApplication.isLoginSuccess() ? View.VISIBLE : View.GONE;
        binding.rlLoginSuccessState.setVisibility(loginSuccessStateVisibility);
        VdsAgent.onSetViewVisibility(binding.rlLoginSuccessState, loginSuccessStateVisibility);
        viewModel.loginSuccessVisible.setValue(MyApplication.isOpenGess() ? View.VISIBLE : View.GONE);
        // Pull-to-refresh is enabled only while logged in.
        binding.refreshLayout.setEnableRefresh(MyApplication.isLoginSuccess());
        // The invite entry and its divider line both show only for a logged-in user whose
        // is_promoter_user equals 1.
        int inviteVisibility = MyApplication.isLoginSuccess() && CurrentUser.is_promoter_user == 1 ? View.VISIBLE : View.GONE;
        binding.llInvite.setVisibility(inviteVisibility);
        VdsAgent.onSetViewVisibility(binding.llInvite, inviteVisibility);
        int lineInviteVisibility = MyApplication.isLoginSuccess() && CurrentUser.is_promoter_user == 1 ? View.VISIBLE : View.GONE;
        binding.lineInvite.setVisibility(lineInviteVisibility);
        VdsAgent.onSetViewVisibility(binding.lineInvite, lineInviteVisibility);
        // The client id row is hidden here, yet its text is still filled in; appending "" turns
        // clientid into text for setText.
        binding.llCid.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(binding.llCid, View.GONE);
        binding.tvCid.setText(MyApplication.clientid + "");
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab_mine;
    }

    @Override
    public int initVariableId() {
        // The base class passes this id to the binding as the view model's variable.
        return 3;
    }
}
