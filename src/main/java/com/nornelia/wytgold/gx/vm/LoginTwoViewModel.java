/*
 * Runs a phone-and-password login screen through data binding. The two text-change commands keep
 * the login button enabled only while the phone number has a valid format and the password is not
 * empty. The login command first checks that the agreement box is ticked. It then fetches the
 * public IP and passes it, or the loopback address if that request fails, to loginRequest. A
 * successful login fills CurrentUser, saves the IP and phone in SPUtil and posts
 * LoginSuccessEvent. New users are then sent to the profile-completion screen; other users just
 * close this screen. The remaining commands open web pages, switch to code login or toggle
 * password visibility.
 */
package com.nornelia.wytgold.gx.vm;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.activity.mvvm.LoginOneActivity;
import com.nornelia.wytgold.gx.activity.mvvm.PerfectInfoActivity;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.LoginSuccessEvent;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.http.MyVmCallback;
import com.nornelia.wytgold.gx.http.StringConverter;
import com.nornelia.wytgold.gx.utils.PackageUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.brilaria.globals.CurrentUser;
import com.brilaria.model.Cryptor;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginTwoViewModel extends BaseViewModel<BaseModel> {
	//登录按钮点击后是否可用状态
	public MutableLiveData<Boolean> enabledLogin;
	//清空输入用户名输入框是否可见
	public MutableLiveData<Integer> clearBtnVisibility;
	//用户名输入框内容，所有输入绑定
	public MutableLiveData<String> phone;
	//密码输入框内容，所有输入绑定
	public MutableLiveData<String> password;

	/**
	 * Bound to the agreement checkbox. It starts false, so loginEvent refuses to log in until the
	 * user ticks it.
	 */
	public MutableLiveData<Boolean> protocolCheck;


	//用户名输入内容改变监听
	public BindingCommand<String> phoneTextChange;
	//密码输入内容改变监听
	public BindingCommand<String> passwordTextChange;
	//登录事件绑定
	public BindingCommand loginEvent;
	public BindingCommand backEvent;
	public BindingCommand goCodeLoginActonClick;
	public BindingCommand goFogetPasswordActonClick;
	public BindingCommand protocolOneClick;
	public BindingCommand protocolTwoClick;

	//清空输入用户名按钮事件绑定
	public BindingCommand clearUserNameOnClickCommand;
	//切换密码显示开关
	public BindingCommand passwordShowSwitchOnClickCommand;
	//用户名输入框焦点改变的监听
	public BindingCommand<Boolean> onFocusChangeCommand;

	//用于View通信
	public UIChangeObservable uc = new UIChangeObservable();


	public LoginTwoViewModel(Application application) {
		super(application);
		enabledLogin = new MutableLiveData<>(false);
		clearBtnVisibility = new MutableLiveData<>();
		phone = new MutableLiveData<>("");
		password = new MutableLiveData<>("");
		protocolCheck = new MutableLiveData<>(false);
		phoneTextChange = new BindingCommand<>(new BindingConsumer<String>() {
			@Override
			public void call(String s) {
				// The phone must be exactly 11 digits with a leading 1: "13800138000" passes,
				// while a 10-digit number or one starting with 2 fails. The password comes from
				// its LiveData because this callback only receives the phone text.
				boolean b1 = Pattern.matches("^[1]\\d{10}$" ,s);
				enabledLogin.setValue(b1 && !StringUtils.isEmpty(password.getValue()));
			}
		});

		//监听密码输入内容改变
		passwordTextChange = new BindingCommand<>(new BindingConsumer<String>() {
			@Override
			public void call(String s) {
				// Same rule seen from the password side. phone starts as "" and is only ever reset
				// to "", so the regex is given a string.
				boolean b1 = Pattern.matches("^[1]\\d{10}$" ,phone.getValue());
				enabledLogin.setValue(b1 && !StringUtils.isEmpty(s));
			}
		});

		//登录按钮的点击事件
		loginEvent = new BindingCommand<>(new BindingAction() {
			@Override
			public void call() {
				hideKeyboard();
				// protocolCheck is created with false, so unboxing it here has a value to work
				// with.
				if (!protocolCheck.getValue()) {
					ToastUtil.showToast(("请仔细阅读并同意协议"));
					return;
				}
				// Fetches the public IP first, because loginRequest sends it as www_ip.
				Kalle.get(Api.URL_GET_WWW_IP)
						.tag(LoginTwoViewModel.this)
						.converter(new StringConverter())
						.perform(new MyVmCallback<String>(LoginTwoViewModel.this, true) {
							@Override
							public void onResponse(SimpleResponse<String, String> response) {
								if (response.isSucceed()) {
									String ip = response.succeed();
									loginRequest(phone.getValue(), password.getValue(), ip);
								} else {
									// If the IP lookup fails, the loopback address is sent
									// instead, so a failed lookup does not block login.
									loginRequest(phone.getValue(), password.getValue(), "127.0.0.1");
								}
							}
						});
			}
		});

		//返回
		backEvent = new BindingCommand<>(new BindingAction() {
			@Override
			public void call() {
				finish();
			}
		});

		goCodeLoginActonClick = new BindingCommand<>(new BindingAction() {
			@Override
			public void call() {
				startActivity(LoginOneActivity.class);
				// Closes this screen after opening code login, so the two login screens do not
				// stack.
				finish();
			}
		});

		goFogetPasswordActonClick = new BindingCommand<>(new BindingAction() {
			@Override
			public void call() {
				Bundle n = new Bundle();
				n.putString("URL", String.format(Api.URL_RESET_LOGIN_PWD));
				n.putString("title", "重置密码");
				startActivity(CommonWebViewActivity.class, n);
			}
		});

		protocolOneClick = new BindingCommand<>(new BindingAction() {
			@Override
			public void call() {
				Bundle n = new Bundle();
				n.putString("URL", Api.URL_LOGIN_SERVE_PROTOCOL);
				n.putString("title", "星河旗舰版服务协议");
				startActivity(CommonWebViewActivity.class, n);
			}
		});

		protocolTwoClick = new BindingCommand<>(new BindingAction() {
			@Override
			public void call() {
				Bundle n = new Bundle();
				n.putString("URL", Api.URL_LOGIN_PRIVACY_PROTOCOL);
				n.putString("title", "星河旗舰版隐私政策");
				startActivity(CommonWebViewActivity.class, n);
			}
		});

		//清除用户名
		clearUserNameOnClickCommand = new BindingCommand<>(new BindingAction() {
			@Override
			public void call() {
				phone.setValue("");
			}
		});
		//切换显示密码
		passwordShowSwitchOnClickCommand = new BindingCommand<>(new BindingAction() {
			@Override
			public void call() {
				// The first press finds null and sets true. Each later press inverts the current
				// value, so the view alternates between showing and hiding the password.
				uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null ? true : !uc.pSwitchEvent.getValue());
			}
		});
		//监听用户名输入框焦点
		onFocusChangeCommand = new BindingCommand<Boolean>(new BindingConsumer<Boolean>() {
			@Override
			public void call(Boolean hasFocus) {
				// The clear button only shows while the phone field has focus. INVISIBLE keeps its
				// layout space, so the field does not shift.
				if (hasFocus) {
					clearBtnVisibility.setValue(View.VISIBLE);
				} else {
					clearBtnVisibility.setValue(View.INVISIBLE);
				}
			}
		});
	}


	private void loginRequest(String userNameString, String passWordString, final  String ip) {
		// Builds the login request. The password is sent as its MD5 digest, the position fields
		// are sent empty, and term_version and os_version are both filled from getAppVersionCode.
		MyParams params = new MyParams("C0530");
		params.add("oper_flag", 1)
				.add("login_id", userNameString)
				.add("login_pwd", Cryptor.md5(passWordString))
				.add("machine_id", SPUtil.getString(getApplication(), "REGISTER_MACHINE_ID"))
				.add("term_version", PackageUtils.getAppVersionCode(getApplication()))
				.add("coordinate_type", 2)
				.add("login_posi_x", "")
				.add("login_posi_y", "")
				.add("www_ip", ip)
				.add("os_version", PackageUtils .getAppVersionCode(getApplication()));


		Kalle.post("https://api.example:29443/cheetah/action").params(params.build()).tag(LoginTwoViewModel.this).perform(new MyVmCallback<JSONObject>(LoginTwoViewModel.this, true) {

					@Override
					public void onResponse(SimpleResponse<JSONObject, String> response) {
						if (response.isSucceed()) {
							JSONObject backData = response.succeed();
							// The IP and phone are saved only after the server accepts the login.
							SPUtil.putString(getApplication(), AppConstant.SP.LOGIN_IP, ip);
							SPUtil.putString(getApplication(), AppConstant.SP.LOGIN_PHONE, userNameString);
							CurrentUser.user_id = backData.getString("user_id"); //用户
							CurrentUser.session_id = backData.getString("session_id");//会话标识
							CurrentUser.session_key = backData.getString("session_key");//会话密钥
							CurrentUser.user_name = backData.getString("user_name");
							CurrentUser.gess_acct_no = backData.getString("gess_acct_no");
							CurrentUser.is_closing_user = backData.getInteger("is_closing_user");
							// Optional fields are read inside try blocks. If a read throws, the
							// field keeps whatever value it held before.
							try {
								CurrentUser.is_promoter_user = backData.getInteger("is_promoter_user");
							} catch (Exception e) {

							}
							try {
								MyApplication.is_risk_evaluating = backData.getInteger("is_risk_evaluating");
							} catch (Exception e) {

							}
							// Cleared before refilling, so a previous login's list does not
							// linger. If parsing fails, the list stays empty and current_gess_id
							// keeps its old value.
							CurrentUser.list_gess.clear();
							try {
								List<String> list = JSON.parseArray(backData.getString("list_gess"), String.class);
								CurrentUser.list_gess.addAll(list);
								// Restores the last chosen id if the new list still contains it,
								// otherwise takes the first entry. For example, with a saved "B"
								// and a list ["A","B"], "B" is kept; with ["A","C"], "A" is
								// chosen. An empty list makes get(0) throw, which the catch
								// absorbs.
								if (CurrentUser.list_gess.contains(SPUtil.getString(getApplication(), AppConstant.SP.LAST_GESS_ID, null))) {
									CurrentUser.current_gess_id = SPUtil.getString(getApplication(), AppConstant.SP.LAST_GESS_ID, null);
								} else {
									CurrentUser.current_gess_id = list.get(0);
								}
							} catch (Exception e) {
							}
							// Posted before the new-user branch, so listeners learn of the login
							// whichever screen follows.
							EventBus.getDefault().post(new LoginSuccessEvent(true));
							int is_new_user = backData.getInteger("is_new_user");
							// 是否是新用户
							if (is_new_user == 1) {
								String name = backData.getString("nick_name");
								Bundle t = new Bundle();
								t.putString("nick_name", name);
								startActivity(PerfectInfoActivity.class, t);
								finish();
							} else {
								finish();
							}
						} else {
							// On failure, shows the failure text from the response and leaves the
							// screen open for another attempt.
							ToastUtil.showToast(response.failed());
						}
					}
				});

	}

	/**
	 * Holds one-shot events for the view. pSwitchEvent carries the password-visibility state set
	 * by passwordShowSwitchOnClickCommand.
	 */
	public class UIChangeObservable {
		//密码开关观察者
		public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}
