/*
 * Identity-check screen on BaseFragment. initData styles the status bar and sets the title "身份验证"
 * through AuthenticationViewModel. The two overrides give the base class the layout and the
 * binding variable id it needs to inflate the screen and bind the view model.
 */
package com.nornelia.wytgold.gx.fragment.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.databinding.FragmentAuthenticationBinding;
import com.nornelia.wytgold.gx.vm.AuthenticationViewModel;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseFragment;

public class AuthenticationFragment extends BaseFragment<FragmentAuthenticationBinding, AuthenticationViewModel> {

    @Override
    public void initData() {
        super.initData();
        // The status bar takes the title background colour with dark icons. fitsSystemWindows
        // keeps the content below the bar, and keyboardEnable lets the layout adjust when the soft
        // keyboard opens.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorTitleBackground)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();

        viewModel.setTitleText("身份验证");
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_authentication;
    }

    @Override
    public int initVariableId() {
        // The base class passes this id to the binding as the view model's variable.
        return 3;
    }


}
