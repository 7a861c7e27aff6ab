/*
 * Lets the user turn fingerprint login on or off. initData asks the view model for the current
 * fingerprint state and keeps the password passed in the arguments. When actionCheckEvent reports
 * that state, the switch is set and is then given its listener. Turning the switch on requires the
 * agreement switch and then a fingerprint dialog, after which the password, encrypted by the
 * authenticated cipher, is sent with its IV; turning it off cancels fingerprint login.
 */
package com.nornelia.wytgold.gx.fragment.mvvm;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.lifecycle.Observer;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.databinding.FragmentFingerprintSettingBinding;
import com.nornelia.wytgold.gx.utils.FingerprintUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.vm.FingerprintSettingViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import me.goldze.mvvmhabit.base.BaseFragment;

public class FingerprintSettingFragment extends BaseFragment<FragmentFingerprintSettingBinding, FingerprintSettingViewModel> {
    @Override
    public void initData() {
        super.initData();
        viewModel.requestQueryFingerprintInfo();
        // The PASSWORD argument is only stored here and is encrypted later in the success
        // callback; if it is absent, the getBytes call there fails and the failure is only
        // printed.
        viewModel.password = getArguments().getString("PASSWORD");
        ImmersionBar.with(this).statusBarColor(R.color.colorTitleBackground)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        viewModel.setTitleText("指纹");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.actionCheckEvent.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                viewModel.openSwitch.setValue(aBoolean);
                // This is set before the listener below is attached, so on the first event this
                // programmatic change does not reach the listener and does not start enrollment.
                binding.switchBtn.setChecked(aBoolean);
                binding.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                        viewModel.openSwitch.setValue(isChecked);
                        if (viewModel.openSwitch.getValue()) {
                            if(!viewModel.protocolSwitch.getValue()){
                                ToastUtil.showToast("请阅读并同意指纹相关协议");
                                viewModel.openSwitch.setValue(false);
                                // The listener is attached by now, so this setChecked(false)
                                // re-enters it with false, which takes the else branch and calls
                                // cancelFingerprintLogin.
                                binding.switchBtn.setChecked(false);
                                return;
                            }
                            // The key and a cipher built from it go to the dialog; the success
                            // callback takes the cipher back from the authentication result and
                            // encrypts with that one.
                            SecretKey secretKey = FingerprintUtils.getInstance().initKey(getActivity(), true);
                            Cipher cipher = FingerprintUtils.getInstance().initCipher(getActivity(), secretKey);
                            FingerprintUtils.getInstance().showFingerPrintDialog(getActivity(), cipher, new FingerprintUtils.OnSuccessCheckListener() {
                                @Override
                                public void onSuccessCheck(FingerprintManagerCompat.AuthenticationResult result) {
                                    try {
                                        Cipher newCipher = result.getCryptoObject().getCipher();
                                        // The IV is sent along with the ciphertext because
                                        // decrypting later needs the same IV; both are Base64
                                        // URL-safe encoded, so '+' and '/' become '-' and '_'.
                                        byte[] encodedBytes = newCipher.doFinal(viewModel.password.getBytes());
                                        byte[] iv = newCipher.getIV();
                                        viewModel.openFingerprintLogin(Base64.encodeToString(encodedBytes, Base64.URL_SAFE), Base64.encodeToString(iv, Base64.URL_SAFE));
                                    } catch (Exception e) {
                                        // Any failure here, such as a missing password, is only
                                        // printed, so openFingerprintLogin is not called and the
                                        // switch stays on.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Turning the switch off needs no fingerprint, so the view model is
                            // told directly.
                            viewModel.cancelFingerprintLogin();
                        }
                    }
                });
            }
        });

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_fingerprint_setting;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
