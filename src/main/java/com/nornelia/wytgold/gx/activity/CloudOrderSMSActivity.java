/*
 * Runs the SMS-verified signing of the cloud-order agreement. Tapping get-code validates the
 * displayed phone, disables the button behind a 60-second countdown and posts action C1560; a
 * successful reply is stored in codeResult. Tapping confirm runs requestSignProtocol, which needs
 * that reply's serial_no plus the typed code and the ticked checkbox before posting C9110. On a
 * successful sign it broadcasts CloudOrderSignEvent, opens the success screen and finishes. The
 * protocol link forwards the HTML received in the launching intent to the reader screen, and
 * onDestroy stops any running countdown.
 */
package com.nornelia.wytgold.gx.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.BaseActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.event.CloudOrderSignEvent;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.brilaria.api.utils.StringUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 云单签约发送短信
 */
public class CloudOrderSMSActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.check_protocol)
    CheckBox checkProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Agreement HTML from the launching intent's "protocol" extra; null when the extra is absent,
     * and forwarded as-is under the "html" key.
     */
    private String protocol;

    /**
     * Checked non-empty before sending a code and before signing; only the send request carries
     * it.
     */
    private String sms_template_id = "060401";
    /**
     * Null until the first send; kept so a failed send or onDestroy can stop the countdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Reply of the last successful send; its serial_no is required by the sign request, so signing
     * is refused until a send succeeds.
     */
    private JSONObject codeResult;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_cloud_order_sms;
    }

    @Override
    protected void initComponents() {
        protocol = getIntent().getStringExtra("protocol");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
     
    }

    @Override
    protected void initData() {
        tv_title.setText("云单协议签订");

        // With no logged-in user the phone label stays empty, and both phone checks then fail with
        // a toast.
        if (MyApplication.userInfo != null) {
            tvPhone.setText(MyApplication.userInfo.user_auth_phone);
        }

    }

    @OnClick({R.id.tv_get_code, R.id.tv_protocol, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String phone = tvPhone.getText().toString().trim();
                // Pattern.matches must cover the whole string, so exactly eleven digits starting
                // with 1 pass, e.g. 13800138000; ten or twelve digits fail.
                if (!Pattern.matches("^1\\d{10}", phone)) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }

                if (StringUtil.isEmpty(sms_template_id)) {
                    ToastUtil.showToast("短信模板有误,请稍后重试");
                    return;
                }

                // Disabled before the request so repeated taps cannot send again; re-enabled by
                // onFinish or by a failed reply.
                tvGetCode.setEnabled(false);
                HideSoftInput();
                // 60000 ms in 1000 ms ticks; the label shows whole seconds left, e.g. 59400 ms
                // remaining gives "59 s".
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetCode.setText(millisUntilFinished / 1000 + " s");
                    }

                    @Override
                    public void onFinish() {
                        tvGetCode.setText("重新获取");
                        tvGetCode.setEnabled(true);
                    }
                }.start();
                // The countdown is already running while this request is in flight.
                MyParams params = new MyParams("C1560");
                params.add("matchine_id", SPUtil.getString(activity, "REGISTER_MACHINE_ID"));
                params.add("sms_template_id", sms_template_id);
                params.add("phone_num", phone);
                SimpleBodyRequest.Api request = Kalle.post("https://server.example:29443/app/action").params(params.build());
                request.perform(new MyCallback<JSONObject>(this) {


                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            ToastUtil.showToast("发送验证码成功");
                            // The serial_no is not checked here; requestSignProtocol checks it
                            // when signing.
                            codeResult = response.succeed();

                        } else {
                            ToastUtil.showToast(response.failed());
                            // Cancelling stops onFinish from firing, so the label and enabled
                            // state are reset here to allow an immediate retry.
                            countDownTimer.cancel();
                            tvGetCode.setText("重新获取");
                            tvGetCode.setEnabled(true);
                        }
                    }
                });
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(activity, CloudOrderProtocolActivity.class);
                intent.putExtra("html", protocol);
                intent.putExtra("title", "阅读协议");
                startActivity(intent);

                break;
            case R.id.btn_ok:

                requestSignProtocol();


                break;
        }
    }

    /**
     * Validates in order phone format, non-empty code, ticked agreement, template id and a stored
     * send serial; the first failure shows a toast and returns without any request.
     */
    private void requestSignProtocol() {
        String phone = tvPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!Pattern.matches("^1\\d{10}", phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }

        if (StringUtil.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }

        if (!checkProtocol.isChecked()) {
            ToastUtil.showToast("必须阅读同意协议才能使用云单服务");
            return;
        }

        if (StringUtil.isEmpty(sms_template_id)) {
            ToastUtil.showToast("短信模板有误,请稍后重试");
            return;
        }

        if (codeResult == null || StringUtil.isEmpty(codeResult.getString("serial_no"))) {
            ToastUtil.showToast("请发送短信后再试");
            return;
        }
        HideSoftInput();
        MyParams params = new MyParams("C9110");
        params.add("phone_num", phone);
        // Pairs the typed code with the serial from the send reply so the server can match them.
        params.add("sms_serial_no", codeResult.getString("serial_no"));
        params.add("sms_value_code", code);
        SimpleBodyRequest.Api request = Kalle.post("https://server.example:29443/app/action").tag(this).params(params.build());
        request.perform(new MyCallback<JSONObject>(activity, true) {

            @Override
            public void onResponse(SimpleResponse<JSONObject, String> response) {
                if (response.isSucceed()) {
                    // Subscribers are told of the signing before the success screen opens; finish
                    // then drops this screen from the back stack.
                    EventBus.getDefault().post(new CloudOrderSignEvent());
                    startActivity(new Intent(CloudOrderSMSActivity.this, CloudOrderSignSuccessActivity.class));
                    finish();
                } else {
                    ToastUtil.showToast(response.failed());

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested; cancelling stops ticks that would update views of
        // a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
