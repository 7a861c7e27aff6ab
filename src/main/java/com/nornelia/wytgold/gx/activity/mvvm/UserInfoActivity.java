/*
 * Shows and edits the signed-in user's profile from a UserInfoBean passed in the launching Intent,
 * with updateInfo painting the head image, nickname, sex and phone onto the binding. initParam
 * must run before initData, because it builds the portrait popup whose camera and album labels get
 * their listeners in initData. A captured or picked picture goes through durbanImage to a square
 * crop, comes back through onActivityResult under request code 200, and updateHead uploads it and
 * then posts the returned file id. Nickname edits post the new name and, on success, write it into
 * the same bean and repaint.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.bean.UserInfoBean;
import com.nornelia.wytgold.gx.config.AppConfig;
import com.nornelia.wytgold.gx.config.GlideOptions;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.databinding.ActivityUserInfoBinding;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.manage.CodeTableManager;
import com.nornelia.wytgold.gx.manage.market.NumberUtils;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.nornelia.wytgold.gx.utils.dialog.DialogUtils;
import com.brilaria.globals.CurrentUser;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.kalle.FormBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseAppActivity<ActivityUserInfoBinding, ToolbarBaseViewModel> {
    /**
     * Starts as an empty bean, so updateInfo and the nickname row have an object to read even when
     * the Intent carries none; initParam replaces it when an extra is present.
     */
    UserInfoBean bean = new UserInfoBean();
    /**
     * Built in initParam and shown from the head row; every camera and album result or cancel
     * callback dismisses it.
     */
    EasyPopup selectPortrait;
    private TextView tv_camera, tv_album;


    @Override
    public void initParam() {
        super.initParam();
        // Only a non-null Serializable extra replaces the default bean, so a missing extra leaves
        // the empty bean in place rather than null.
        if (getIntent() != null && getIntent().getSerializableExtra("UserInfoBean") != null) {
            bean = (UserInfoBean) getIntent().getSerializableExtra("UserInfoBean");
        }
        //设置contentView
        selectPortrait = EasyPopup.create()
                .setContentView(this, R.layout.pop_select_portrait)
                .setFocusAndOutsideEnable(true)
                //设置宽度
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                //设置背景是否变暗
                .setBackgroundDimEnable(true)
                //设置动画
                .setAnimationStyle(R.style.BottomPopAnim)
                .apply();
        // Both labels are looked up inside the popup's own content view, not the activity layout,
        // and must exist before initData attaches their click listeners.
        tv_camera = selectPortrait.findViewById(R.id.tv_camera);
        tv_album = selectPortrait.findViewById(R.id.tv_album);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("个人信息");
        // Paints the current bean before the listeners are set; it is called again after a
        // successful nickname change.
        updateInfo();

        binding.llNickName.setOnClickListener(v -> {
            if (bean == null) return;
            // Inflated with no parent because DialogUtils hosts the view inside its own dialog.
            View headView = LayoutInflater.from(this).inflate(R.layout.dialog_change_nickname, null);
            final EditText editText = headView.findViewById(R.id.et_nick_name);
            editText.setText(bean.user_nickname);//昵称
            DialogUtils.showEditNickNameDialog(this, headView, (dialog, which) -> {
                // Trimming first means a name made only of spaces counts as empty, so the toast is
                // shown and no request is sent.
                final String nickName = editText.getText().toString().trim();
                if (StringUtils.isEmpty(nickName)) {
                    ToastUtil.showToast("请输入昵称");
                    return;
                }
                // The request carries an operation code plus oper_flag 2; the head-image update at
                // the end of updateHead sends the same flag with its own code.
                MyParams params = new MyParams("C2560");
                params.add("user_nickname", nickName);
                params.add("oper_flag", 2);
                Kalle.post("https://trade.example:29443/app/action")
                        .params(params.build())
                        .perform(new MyCallback<JSONObject>(this, true) {
                            @Override
                            public void onResponse(SimpleResponse<JSONObject, String> response) {
                                // The bean is changed only after the server confirms, so a failed
                                // request leaves the shown nickname unchanged and shows the
                                // failure message.
                                if (response.isSucceed()) {
                                    ToastUtil.showToast("修改昵称成功");
                                    dialog.dismiss();
                                    bean.user_nickname = nickName;
                                    updateInfo();
                                } else {
                                    ToastUtil.showToast(response.failed());
                                }
                            }
                        });
                dialog.dismiss();
            });
        });

        binding.llHead.setOnClickListener(v -> {
            selectPortrait.showAtLocation(binding.ivHead, Gravity.BOTTOM, 0, 0);
        });

        binding.llChangePassword.setOnClickListener(v -> {
            // Reads the global MyApplication.userInfo rather than this screen's bean; the click
            // does nothing until that global is set.
            if (MyApplication.userInfo == null) return;
            // A flag of exactly 1 opens the modify-password page, and any other value opens the
            // set-password page. Both format their URL template with the current user id, session
            // id and authenticated phone, and open it in CommonWebViewActivity under a matching
            // title.
            if (MyApplication.userInfo.is_set_login_pwd == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", String.format(Api.URL_MODIFY_LOGIN_PWD, CurrentUser.user_id, CurrentUser.session_id,
                        MyApplication.userInfo.user_auth_phone));
                bundle.putString("title", "修改密码");
                startActivity(CommonWebViewActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("URL", String.format(Api.URL_SETTING_LOGIN_PWD, CurrentUser.user_id, CurrentUser.session_id,
                        MyApplication.userInfo.user_auth_phone));
                bundle.putString("title", "设置密码");
                startActivity(CommonWebViewActivity.class, bundle);
            }
        });

        tv_camera.setOnClickListener(view -> {
            // Camera capture hands back a single file path, which goes straight to cropping after
            // the popup closes.
            Album.camera(this)
                    .image()
                    .onResult(new Action<String>() {
                        @Override
                        public void onAction(String result) {
                            selectPortrait.dismiss();
                            durbanImage(result);
                        }
                    })
                    .onCancel(new Action<String>() {
                        @Override
                        public void onAction(String result) {
                            selectPortrait.dismiss();
                        }
                    })
                    .start();
        });
        tv_album.setOnClickListener(view -> {
            // Multiple-choice mode capped by selectCount(1) yields at most one file, so
            // result.get(0) is the single pick; camera(true) also lets the user shoot from inside
            // the grid.
            Album.image(this) // 选择图片。
                    .multipleChoice()
                    .camera(true)
                    .columnCount(4)
                    .selectCount(1)
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(ArrayList<AlbumFile> result) {
                            selectPortrait.dismiss();
                            AlbumFile file = result.get(0);
                            durbanImage(file.getPath());
                        }
                    })
                    .onCancel(new Action<String>() {
                        @Override
                        public void onAction(String result) {
                            selectPortrait.dismiss();
                        }
                    })
                    .start();
        });
    }

    /**
     * Crops the image at path to a 1:1 aspect ratio, at most 500 by 500, saved as JPEG at quality
     * 90 in the app image directory. Request code 200 must match the check in onActivityResult, or
     * the cropped result is never uploaded.
     */
    final void durbanImage(String path) {
        Durban.with(this)
                .title("裁剪头像")
                .inputImagePaths(path)
                .outputDirectory(AppConfig.get().PATH_APP_IMAGE)
                .maxWidthHeight(500, 500)
                .aspectRatio(1F, 1F)
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(90)
                .gesture(Durban.GESTURE_ALL)
                .controller(
                        Controller.newBuilder()
                                .enable(false)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build())
                .requestCode(200)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled crops are ignored. Since one input path was given, the
        // first entry of the parsed result list is the cropped file.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            List<String> output = Durban.parseResult(data);
            updateHead(output.get(0));
        }
    }


    /**
     * Uploads in two steps. The cropped file is posted as a multipart body under "file_content",
     * with the session id, file type, subject id and file name as URL parameters. The file_id from
     * that reply is then sent in a second request, and only when both succeed is the bean's head
     * URL updated and the new picture shown.
     */
    private void updateHead(String url) {
        // An empty path stops here with a toast, before any file or request is made.
        if (StringUtils.isEmpty(url)) {
            ToastUtil.showToast("选择文件路径为空");
            return;
        }
        File file = new File(url);
        FormBody body = FormBody.newBuilder()
                .file("file_content", file)
                .build();
        // Tagging the request with this activity groups it under the screen that started it.
        Kalle.post(Api.Http_UPLOAD)
                .urlParam("session_id", CurrentUser.session_id)
                .urlParam("file_type", "6")
                .urlParam("file_subject_id", "1060103")
                .urlParam("src_name", file.getName())
                .body(body)
                .tag(this)
                .perform(new MyCallback<JSONObject>(this, true) {
                    @Override
                    public void onResponse(SimpleResponse<JSONObject, String> response) {
                        if (response.isSucceed()) {
                            JSONObject jsonObject = response.succeed();
                            // This id from the upload reply is what links the stored file to the
                            // user's head in the second call.
                            String bane = jsonObject.getString("file_id");//文件ID
                            MyParams params = new MyParams("C2570");
                            params.add("oper_flag", 2);
                            params.add("user_head_file_id", bane);
                            Kalle.post("https://trade.example:29443/app/action")
                                    .params(params.build())
                                    .perform(new MyCallback<JSONObject>(UserInfoActivity.this, true) {
                                        @Override
                                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                                            if (response.isSucceed()) {
                                                // Reads http_url from the upload reply captured in
                                                // the outer callback, not from the second response.
                                                String httpUrl = jsonObject.getString("http_url");
                                                bean.user_head_url = httpUrl;
                                                ToastUtil.showToast("修改成功");
                                                // Shows the local cropped file with a circle crop.
                                                // The application context keeps the load from being
                                                // tied to the activity's lifecycle.
                                                Glide.with(getApplicationContext()).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivHead);
                                            } else {
                                                ToastUtil.showToast(response.failed());
                                            }
                                        }
                                    });
                        } else {
                            ToastUtil.showToast(response.failed());
                        }
                    }
                });
    }


    /**
     * A null bean skips all painting. The head is loaded with a circle crop plus the shared head
     * options, the sex code is mapped to display text by CodeTableManager, and the phone is
     * formatted by NumberUtils.
     */
    final void updateInfo() {
        if (bean != null) {
            Glide.with(this)
                    .load(bean.user_head_url)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(GlideOptions.getHeadOptions())
                    .into(binding.ivHead);//头像
            binding.tvNickName.setText(bean.user_nickname);//昵称
            binding.tvSex.setText(CodeTableManager.userSex(bean.user_sex));//性别
            binding.tvPhone.setText(NumberUtils.formatPhone(bean.user_auth_phone));//手机号
        }
    }


}
