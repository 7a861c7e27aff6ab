/*
 * Security screen with two rows, change password and fingerprint password. The password row opens
 * CommonWebViewActivity on a URL built from the current user id, session id and bound phone. It
 * picks the "modify" page or the "set" page from the user's is_set_login_pwd flag. The fingerprint
 * row opens AuthenticationFragment inside the base class's container activity.
 */
package com.nornelia.wytgold.gx.activity;

import android.os.Bundle;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.databinding.ActivitySafeManageBinding;
import com.nornelia.wytgold.gx.fragment.mvvm.AuthenticationFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.brilaria.globals.CurrentUser;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

public class SafeManageActivity extends BaseAppActivity<ActivitySafeManageBinding, ToolbarBaseViewModel> {

    @Override
    public void initData() {
        super.initData();

        viewModel.setTitleText("安全管理");

        binding.rlChangePassword.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);

            // Without loaded user info there is no phone or password flag to use, so the tap is
            // ignored.
            if (MyApplication.userInfo == null) {
                return;
            }

            // Only the value 1 leads to the modify page; any other value, 0 included, leads to the
            // set-password page.
            if (MyApplication.userInfo.is_set_login_pwd == 1) {  //修改
                Bundle bundle = new Bundle();
                // The arguments go in the order user id, session id, phone, and must match the
                // placeholder order of the Api template. The "URL" and "title" keys are the same
                // extras SplashActivity passes to this web activity.
                bundle.putString(
                        "URL",
                        String.format(Api.URL_MODIFY_LOGIN_PWD, CurrentUser.user_id, CurrentUser.session_id, MyApplication.userInfo.user_auth_phone)
                );
                bundle.putString("title", "修改密码");
                startActivity(CommonWebViewActivity.class, bundle);
            } else {  //设置

                Bundle bundle = new Bundle();
                bundle.putString(
                        "URL",
                        String.format(Api.URL_SETTING_LOGIN_PWD, CurrentUser.user_id, CurrentUser.session_id, MyApplication.userInfo.user_auth_phone)
                );
                bundle.putString("title", "设置密码");
                startActivity(CommonWebViewActivity.class, bundle);
            }


        });

        binding.rlFingerprintPassword.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The fragment is named by its canonical class name for the container to instantiate.
            startContainerActivity(AuthenticationFragment.class.getCanonicalName());
        });

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_safe_manage;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

}
