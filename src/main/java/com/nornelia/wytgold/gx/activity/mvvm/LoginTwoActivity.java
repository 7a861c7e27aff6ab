/*
 * Password login screen: it copies the saved login phone into the view model and keeps the
 * password field in step with the view model's password-switch event. Each event toggles the field
 * between masked and plain text and swaps the eye icon to match.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.databinding.ActivityLoginTwoBinding;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.vm.LoginTwoViewModel;

public class LoginTwoActivity extends BaseAppActivity<ActivityLoginTwoBinding, LoginTwoViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_two;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        super.initData();
        // The phone is read locally here rather than kept in a field, and it defaults to an empty
        // string when no phone was saved.
        String phone = SPUtil.getString(this, AppConstant.SP.LOGIN_PHONE, "");
        viewModel.phone.setValue(phone);
    }

    /**
     * 注册ViewModel与View的契约事件回调逻辑
     */
    @Override
    public void initViewObservable() {
        viewModel.uc.pSwitchEvent.observe(this, show -> {
            // Uses the event's current value: true selects the show icon with plain text, and
            // false selects the hide icon with masked dots.
            if (viewModel.uc.pSwitchEvent.getValue()) {
                binding.ivSwichPasswrod.setImageResource(R.drawable.login_show_psw);
                //明文显示
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {

                binding.ivSwichPasswrod.setImageResource(R.drawable.login_hide_psw);
                //隐藏
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        });


    }
}
