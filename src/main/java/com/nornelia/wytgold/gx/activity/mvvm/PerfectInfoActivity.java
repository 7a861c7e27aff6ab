/*
 * Lets the user set a nickname and a round head portrait. initParam builds a bottom popup with
 * camera and album choices, and initData fills in the nickname from the "nick_name" extra, shows a
 * default round avatar and wires the clicks. Submit sends the trimmed nickname in one request and
 * closes the screen on success. A picked or shot image goes to durbanImage for a square crop,
 * comes back in onActivityResult under request code 200, and updateHead uploads it and then sends
 * the returned file_id in a second request.
 */
package com.nornelia.wytgold.gx.activity.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.mvvm.BaseAppActivity;
import com.nornelia.wytgold.gx.config.AppConfig;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.databinding.ActivityPerfectInfoBinding;
import com.nornelia.wytgold.gx.http.MyCallback;
import com.nornelia.wytgold.gx.http.MyParams;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.nornelia.wytgold.gx.utils.ToastUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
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

import me.goldze.mvvmhabit.base.ToolbarBaseViewModel;

public class PerfectInfoActivity extends BaseAppActivity<ActivityPerfectInfoBinding, ToolbarBaseViewModel> {

    /**
     * Built in initParam and shared with the click handlers in initData, which show it from the
     * head row and dismiss it once the camera or album returns or is cancelled.
     */
    EasyPopup selectPortrait;

    /**
     * These two views live in the popup's layout, not in the activity binding, so they are looked
     * up from the popup, and initData's listeners rely on initParam having set them first.
     */
    private TextView tv_camera;
    private TextView tv_album;

    @Override
    public void initParam() {
        super.initParam();

        // The popup is built once per activity: full width, dismissed by tapping outside, with a
        // dimmed background and a bottom slide animation.
        selectPortrait = EasyPopup.create()
                .setContentView(this, R.layout.pop_select_portrait)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                //允许背景变暗
                .setBackgroundDimEnable(true)
                .setAnimationStyle(R.style.BottomPopAnim)
                .apply();

        tv_camera = selectPortrait.findViewById(R.id.tv_camera);
        tv_album = selectPortrait.findViewById(R.id.tv_album);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("完善信息");
        // A missing "nick_name" extra gives null, which leaves the name field empty.
        if (getIntent() != null) {
            String nickName = getIntent().getStringExtra("nick_name");
            binding.etName.setText(nickName);
        }

        // The default avatar gets the same circle crop as the uploaded one, so the two look alike
        // when updateHead swaps them.
        Glide.with(PerfectInfoActivity.this)
                .load(getResources().getDrawable(R.drawable.icon_head_portrait))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.ivHead);

        binding.llHead.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The soft keyboard from the name field is closed before the bottom popup opens over
            // the screen.
            hideKeyboard();
            selectPortrait.showAtLocation(binding.ivHead, Gravity.BOTTOM, 0, 0);
        });
        binding.tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Trimming makes a name of only spaces count as empty, for example "  " becomes "" and
            // is refused with a toast before any request is sent.
            String userName = binding.etName.getText().toString().trim();
            if (StringUtils.isEmpty(userName)) {
                ToastUtil.showToast("请输入昵称");
                return;
            }
            MyParams params = new MyParams("C2560");
            params.add("user_nickname", userName);
            params.add("oper_flag", 2);
            Kalle.post("https://api.trade.example:29443/cheetah/action")
                    .params(params.build())
                    .perform(new MyCallback<JSONObject>(this, true) {
                        @Override
                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                            // On success the screen closes, while a failure shows the server's
                            // message and keeps the screen open so the user can try again.
                            if (response.isSucceed()) {
                                ToastUtil.showToast("修改昵称成功");
                                finish();
                            } else {
                                ToastUtil.showToast(response.failed());
                            }
                        }
                    });
        });


        //拍照
        tv_camera.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The camera result is the saved photo path, passed straight to the cropper; the popup
            // is dismissed on both result and cancel so it never stays open behind the cropper.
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
                        public void onAction(String s) {
                            selectPortrait.dismiss();
                        }
                    })
                    .start();

        });


        //选相册
        tv_album.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Multiple choice limited by selectCount(1) lets at most one image be picked, so
            // result.get(0) is the chosen file.
            Album.image(this)
                    .multipleChoice()
                    .camera(true)
                    .columnCount(4)
                    .selectCount(1)
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(ArrayList<AlbumFile> result) {
                            selectPortrait.dismiss();
                            AlbumFile albumFile = result.get(0);
                            String fileName = albumFile.getPath();
                            durbanImage(fileName);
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
     * Crops the image at imagePath to a 1:1 frame no larger than 500 by 500 at quality 90, saving
     * it in the app image folder. The cropper reports back through onActivityResult, and request
     * code 200 here must match the check there.
     */
    final void durbanImage(String imagePath) {
        Durban.with(this)
                // 标题。
                .title("裁剪头像")
                // 输入图片路径。
                .inputImagePaths(imagePath)
                // 输出目录。
                .outputDirectory(AppConfig.get().PATH_APP_IMAGE)
                // 输出宽高。
                .maxWidthHeight(500, 500)
                // 裁切框宽高比。
                .aspectRatio(1f, 1f)
                // 输出图片格式。
                .compressFormat(0)
                // 输出图片压缩质量。
                .compressQuality(90)
                // 手势。
                .gesture(3)
                // 功能控制按钮。
                .controller(Controller.newBuilder()
                        .enable(false)
                        // 旋转：90°、180°等
                        .rotation(true)
                        // 旋转：按钮上是否显示文字。
                        .rotationTitle(true)
                        // 缩放，放大、缩小。
                        .scale(true)
                        // 缩放：按钮上是否显示文字。
                        .scaleTitle(true)
                        // 构建成Controller。
                        .build())
                .requestCode(200)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished crop is handled, and a cancelled crop is ignored. The first path is
        // taken because exactly one input image was given to the cropper.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            ArrayList<String> pathList = Durban.parseResult(data);
            updateHead(pathList.get(0));
        }
    }

    /**
     * Two chained requests: a multipart upload of the cropped file under "file_content", whose
     * response carries file_id, and then an action request that sends that file_id as
     * user_head_file_id. The avatar view is refreshed only when both succeed, and a failure in
     * either step shows that step's message.
     */
    private void updateHead(String url) {
        // An empty crop path stops here with a toast, so no upload starts.
        if (StringUtils.isEmpty(url)) {
            // 选择文件路径为空
            ToastUtil.showToast("选择文件路径为空");
            return;
        }

        File file = new File(url);

        FormBody body = FormBody.newBuilder()
                .file("file_content", file)
                .build();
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
                            // Kept final so the nested callback of the second request can still
                            // read the upload response.
                            final JSONObject succeed = response.succeed();
                            String file_id = succeed.getString("file_id");
                            MyParams params = new MyParams("C2570");
                            params.add("oper_flag", 2);
                            params.add("user_head_file_id", file_id);

                            Kalle.post("https://api.trade.example:29443/cheetah/action")
                                    .params(params.build())
                                    .perform(new MyCallback<JSONObject>(PerfectInfoActivity.this, true) {
                                        @Override
                                        public void onResponse(SimpleResponse<JSONObject, String> response) {
                                            if (response.isSucceed()) {
                                                String http_url = succeed.getString("http_url");
                                                ToastUtil.showToast("修改成功");
                                                // The avatar is loaded from the local cropped file
                                                // rather than downloaded again, using the
                                                // application context.
                                                Glide.with(getApplicationContext())
                                                        .load(url)
                                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                        .into(binding.ivHead);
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

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_perfect_info;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
