/*
 * Builds and shows the app's modal dialogs on top of CustomDialog, either through its Builder
 * (title, message or content view, negative and positive buttons) or, for advert pop-ups, by
 * adding a data-bound layout to a CustomDialog directly. The general showDialog overloads are the
 * base that the OK-only, no-title, privacy and risk helpers call with fixed texts. Dialogs that
 * navigate open CommonWebViewActivity with "URL" and "title" extras. The only static state is the
 * loginOutDialog reference, which keeps login-expired prompts from stacking; the privacy flow also
 * reads and writes a preference flag and posts an EventBus event on agreement.
 */
package com.nornelia.wytgold.gx.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.base.CommonWebViewActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.bean.GessBean;
import com.nornelia.wytgold.gx.config.AppConstant;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.databinding.LayoutDialogAdvertBinding;
import com.nornelia.wytgold.gx.databinding.LayoutDialogPrivateBinding;
import com.nornelia.wytgold.gx.decoration.DividerItemDecoration;
import com.nornelia.wytgold.gx.event.AgreeSuccessEvent;
import com.nornelia.wytgold.gx.inter_face.OnSelectGessOkListener;
import com.nornelia.wytgold.gx.manage.GessIdManager;
import com.nornelia.wytgold.gx.sqllite.AdvertisingBean;
import com.nornelia.wytgold.gx.sqllite.BannerBean;
import com.nornelia.wytgold.gx.utils.DateUtils;
import com.nornelia.wytgold.gx.utils.PushActionUtils;
import com.nornelia.wytgold.gx.utils.SPUtil;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.brilaria.globals.CurrentUser;

import java.util.List;

import me.goldze.mvvmhabit.base.ActivityManager;

import org.greenrobot.eventbus.EventBus;

public class DialogUtils {
    /**
     * Shows a single-button dialog whose button only dismisses it; null is passed for the negative
     * text and listener.
     */
    public static void showDialogOkBtn(Context context, String title, String msg, String btnText) {
        showDialog(context,title,msg,null,btnText,null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds its own dialog rather than calling showDialog, because showDialog has no image
     * parameter; imageRes is placed above the message and the single button only dismisses.
     */
    public static void showDialogOkBtn(Context context, String title, String msg,int imageRes, String btnText) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setMessageCompoundDrawableTop(imageRes);
        builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * Same as the image variant above, but the caller's listener handles the button; despite its
     * name, onCancelClick is attached to the positive button.
     */
    public static void showDialogOkBtnClick(Context context, String title, String msg,int imageRes, String btnText,final DialogInterface.OnClickListener onCancelClick) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setMessageCompoundDrawableTop(imageRes);
        builder.setPositiveButton(btnText, onCancelClick);
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * As in the overload above, onCancelClick is wired to the single positive button, with null
     * negative text.
     */
    public static void showDialogOkBtn(Context context, String title, String msg, String btnText,final DialogInterface.OnClickListener onCancelClick) {
        showDialog(context,title,msg,null,btnText,null, onCancelClick);
    }

    /**
     * Two-button dialog with a null title, delegating to the base showDialog.
     */
    public static void showDialogNoTitle(Context context, String msg, String negativeBtnText, String positiveBtnText,final DialogInterface.OnClickListener onCancelClick, final DialogInterface.OnClickListener onOkClick) {
        showDialog(context,null,msg,negativeBtnText,positiveBtnText,onCancelClick,onOkClick);
    }

    /**
     * Base two-button dialog that the OK-only and no-title helpers reach: onCancelClick goes to
     * the negative button and onOkClick to the positive one, then the dialog is created and shown
     * at once, with no reference returned.
     */
    public static void showDialog(Context context, String title, String msg, String negativeBtnText, String positiveBtnText , final DialogInterface.OnClickListener onCancelClick, final DialogInterface.OnClickListener onOkClick) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNegativeButton(negativeBtnText, onCancelClick);
        builder.setPositiveButton(positiveBtnText, onOkClick);
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * touchOutside drives both setCanceledOnTouchOutside and setCancelable, so false blocks
     * dismissal by outside taps and by the back key, leaving the two buttons as the only way out;
     * the privacy follow-up and the risk prompt pass false.
     */
    public static void showDialog(Context context, String title, String msg, boolean touchOutside , String negativeBtnText, String positiveBtnText , final DialogInterface.OnClickListener onCancelClick, final DialogInterface.OnClickListener onOkClick) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNegativeButton(negativeBtnText, onCancelClick);
        builder.setPositiveButton(positiveBtnText, onOkClick);
        builder.setCanceledOnTouchOutside(touchOutside);
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(touchOutside);
        customDialog.show();
    }

    /**
     * Content comes from inflating layoutId with a null parent, so the inflater applies no layout
     * params from a parent; callers cannot reach the inflated views because nothing is returned.
     */
    public static void showDialog(Context context, String title, int layoutId , String negativeBtnText, String positiveBtnText , final DialogInterface.OnClickListener onCancelClick, final DialogInterface.OnClickListener onOkClick) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setContentView(LayoutInflater.from(context).inflate(layoutId,null));
        builder.setNegativeButton(negativeBtnText, onCancelClick);
        builder.setPositiveButton(positiveBtnText, onOkClick);
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * Only overload that returns the CustomDialog, so callers can dismiss it later; unlike the
     * touchOutside message overload it does not call setCancelable, so the flag governs only
     * outside taps.
     */
    public static CustomDialog showDialog(Context context, String title, View view, boolean touchOutside , String negativeBtnText, String positiveBtnText , final DialogInterface.OnClickListener onCancelClick, final DialogInterface.OnClickListener onOkClick) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setContentView(view);
        builder.setNegativeButton(negativeBtnText, onCancelClick);
        builder.setPositiveButton(positiveBtnText, onOkClick);
        builder.setCanceledOnTouchOutside(touchOutside);
        CustomDialog customDialog = builder.create();
        customDialog.show();
        return customDialog;
    }

    /**
     * Holds the most recently created login-expired dialog. It is assigned only in
     * showLoginOutDialog, and each call that creates a new one replaces it.
     */
    private static CustomDialog loginOutDialog;
    /**
     * Shows the login-expired prompt on the current activity. While that activity is finishing,
     * the call re-posts itself on the main handler every 100 ms until a non-finishing activity is
     * current. If an earlier prompt is still showing, it returns without using okClick, so
     * repeated expiry reports yield one dialog and only the first caller's listener runs.
     */
    public static void showLoginOutDialog(final DialogInterface.OnClickListener okClick){
        Activity activity = ActivityManager.getInstance().currentActivity();
        if(activity.isFinishing()){
            // 当前activity可能处于销毁状态
            MyApplication.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoginOutDialog(okClick);
                }
            },100);
        }else{
            if(loginOutDialog != null && loginOutDialog.isShowing()){
                return;
            }
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle("登录失效");
            builder.setMessage("需要重新登录");
            builder.setNegativeButton(null, null);
            builder.setPositiveButton("确定", okClick);
            // Outside taps cannot close it, and together with setCancelable(false) neither can the
            // back key, so the positive button with okClick is the only exit.
            builder.setCanceledOnTouchOutside(false);
            loginOutDialog = builder.create();
            loginOutDialog.setCancelable(false);
            loginOutDialog.show();
        }
    }

    /**
     * @param item 弹框内容
     */
    public static void showAdvertDialog(Context context, AdvertisingBean item) {
        // A null item shows nothing. The dialog is built directly with style MyDialog instead of
        // the Builder, so it has no title or buttons; the close view dismisses it, while outside
        // taps do not.
        if(item == null){
            return;
        }
        CustomDialog customDialog = new CustomDialog(context, R.style.MyDialog);
        LayoutDialogAdvertBinding dialogAdvertBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_dialog_advert, new FrameLayout(context), false);
        dialogAdvertBinding.setVariable(3,item.poster_url);
        dialogAdvertBinding.close.setOnClickListener(v -> customDialog.dismiss());

        // Tapping the poster opens jump_url in the web view with poster_title as its title; the
        // dialog is not dismissed here, so it is still showing when the user returns.
        dialogAdvertBinding.image.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("URL",item.jump_url);
            intent.putExtra("title",item.poster_title);
            context.startActivity(intent);
        });
        customDialog.addContentView(dialogAdvertBinding.getRoot(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * Same layout and close behaviour as the AdvertisingBean variant, but the image tap is routed
     * by image_click_type and the dialog is dismissed after routing.
     */
    public static void showAdvertDialog(Context context, BannerBean item) {
        if(item == null){
            return;
        }
        CustomDialog customDialog = new CustomDialog(context, R.style.MyDialog);
        LayoutDialogAdvertBinding dialogAdvertBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_dialog_advert, new FrameLayout(context), false);
        dialogAdvertBinding.setVariable(3,item.image_file_url);
        dialogAdvertBinding.close.setOnClickListener(v -> customDialog.dismiss());

        // Type 2 opens image_click_url in the web view, titled "详情" when image_click_title is
        // empty; type 1 hands the URL to PushActionUtils.parseActionData; any other value only
        // dismisses. For example, a banner with type 0 simply closes on tap.
        dialogAdvertBinding.image.setOnClickListener(v -> {
            try{
                if(item.image_click_type == 2){// 跳转到web
                    Intent intent;
                    intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("URL",item.image_click_url);
                    intent.putExtra("title", StringUtils.isEmpty(item.image_click_title)? "详情":item.image_click_title);
                    context.startActivity(intent);
                }else if(item.image_click_type == 1){// 跳转到app
                    PushActionUtils.parseActionData(context, item.image_click_url);
                }
                // Dismiss sits inside the try, so if starting the activity or parsing throws, the
                // exception is printed and the dialog stays open.
                customDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        customDialog.addContentView(dialogAdvertBinding.getRoot(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * 隐私政策说明弹框
     */
    public static void showPrivacyDialog(Context context){
        // Shows nothing when no service-agreement URL is configured or once the IS_SHOW_PRIVATE
        // preference is false; it defaults to true, so the dialog appears on each call until the
        // user agrees.
        if(StringUtils.isEmpty(Api.URL_LOGIN_SERVE_PROTOCOL)){
            return;
        }
        if(!SPUtil.getBoolean(context, AppConstant.SP.IS_SHOW_PRIVATE,true)){
            return;
        }
        LayoutDialogPrivateBinding dialogPrivateBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_dialog_private, new FrameLayout(context), false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span ranges below are fixed character offsets into this text, so any edit before or
        // inside the two titles must move all four index pairs, or taps will open the wrong page
        // or land on plain text.
        spannableStringBuilder.append("欢迎来到示例云旗舰版！感谢您信任并使用示例云APP。示例云非常重视对您个人隐私信息的保护。\n" +
                "   在您使用示例云APP之前，请认真阅读并了解《示例云旗舰版服务协议》和《示例云隐私政策》的全部条款。在此为您介绍在服务过程中我们将如何规范安全地收集、储存和使用您的信息，请充分了解：\n" +
                "    • 为保障APP正常运行和安全风控需求，我们需要申请必要的手机服务权限，包含设备存储权限，电话权限，网络使用权限；\n" +
                "    • 在您使用人脸识别，设置头像，保存图片，扫描和上传照片、发送带图片的内容时，我们需要申请您的相册权限和相机权限；\n" +
                "    • 在您使用语音功能时，我们需要申请您的麦克风权限；\n" +
                "• 为帮助您顺利完成黄金交易账户开立，在您开户或修改信息时，我们会申请您的手机号码、证件号码、职业，联系地址、等必要信息；\n" +
                "• 为防范金融风险，保障您的账户及资金安全，并依法履行实名制管理、反洗钱、投资者适当性匹配等监管义务，我们需要在必要的范围内收集您的身份证信息、联系信息、交易信息及设备信息。\n" +
                "\n" +
                "更多详情，敬请查阅《示例云隐私政策》全文，我们承诺将严格遵守并保护您的个人隐私，请放心使用！\n" +
                "后续您也可以在‘账户’——‘更多’中查看服务协议和隐私政策。");
        // 70-82 为《服务协议》，83-92 为《隐私政策》
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the service agreement from Api.URL_LOGIN_SERVE_PROTOCOL, passing the
                // extras in a Bundle under the same "URL" and "title" keys the other helpers use.
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", Api.URL_LOGIN_SERVE_PROTOCOL);
                bundle.putString("title", "示例云旗舰版服务协议");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }, 70,82,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The second link opens Api.URL_LOGIN_PRIVACY_PROTOCOL in the same activity with
                // the privacy-policy title.
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", Api.URL_LOGIN_PRIVACY_PROTOCOL);
                bundle.putString("title", "示例云旗舰版隐私政策");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }, 83,92,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogPrivateBinding.tvText.setText(spannableStringBuilder);
        // The colour spans are added after the first setText; the second setText below displays
        // the builder with both links coloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAction)),70,82,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAction)),83,92,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
        // links would render but not respond.
        dialogPrivateBinding.tvText.setMovementMethod(LinkMovementMethod.getInstance());
        dialogPrivateBinding.tvText.setText(spannableStringBuilder);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("示例云隐私保护提示");
        builder.setContentView(dialogPrivateBinding.getRoot());
        // Refusing dismisses this dialog and shows a non-cancelable notice: "关闭应用" calls exitApp,
        // while "查看协议" reopens showPrivacyDialog, which passes its checks again because the flag
        // is still true. The user therefore moves between the two dialogs until agreeing or
        // exiting.
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDialog(context,"温馨提示","我们非常重视对您个人信息的保护,我们承诺将严格按照示例云隐私保护政策的要求,处理和保护您的信息安全。如您不同意该政策,很遗憾我们将无法为您提供服务。",false,"关闭应用",
                        "查看协议", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyApplication.myApp.exitApp();
                            }
                        },new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showPrivacyDialog(context);
                            }
                        });
            }
        });
        // Agreeing writes false to IS_SHOW_PRIVATE so later calls return early, then posts
        // AgreeSuccessEvent to EventBus subscribers.
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SPUtil.putBoolean(context, AppConstant.SP.IS_SHOW_PRIVATE,false);
                dialog.dismiss();
                EventBus.getDefault().post(new AgreeSuccessEvent());
            }
        });
        builder.setCanceledOnTouchOutside(false);

        CustomDialog customDialog = builder.create();
        // Neither outside taps nor the back key close it, so one of the two buttons must be
        // chosen.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * The caller builds the input view and reads it inside listener, which is attached to "确定";
     * "取消" only dismisses.
     */
    public static void showEditNickNameDialog(Context context,View view,DialogInterface.OnClickListener listener){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("设置昵称");
        builder.setContentView(view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", listener);
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * Lists every channel from GessIdManager with a tick on the selected one. The tick starts on
     * CurrentUser.current_gess_id and only "确认" reports the choice, so "取消" leaves the caller's
     * selection unchanged.
     */
    public static void showSelectGessId(Context context, OnSelectGessOkListener listener){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("选择渠道");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_gess,new FrameLayout(context),false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Channels in CurrentUser.list_gess count as opened; that list decides both each row's
        // label and what tapping the row does.
        final List<String> openedGessList = CurrentUser.list_gess;
        // 用数组保存选中的渠道，以便在回调中修改
        final String[] currGessId = {CurrentUser.current_gess_id};
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,1));
        List<GessBean> list = GessIdManager.getInstance().getGessList();
        BaseQuickAdapter adapter = new BaseQuickAdapter<GessBean, BaseViewHolder>(R.layout.item_select_gess,list){
            @Override
            protected void convert(BaseViewHolder helper, GessBean item) {
                ImageView iv_gess_icon = helper.getView(R.id.iv_gess_icon);
                ImageView iv_selected = helper.getView(R.id.iv_selected);
                TextView tv_gess = helper.getView(R.id.tv_gess);
                TextView tv_gess_act = helper.getView(R.id.tv_gess_act);
                // The tick compares gess_id with the mutable selection, so rebinding after
                // notifyDataSetChanged moves it to the newly chosen row.
                iv_selected.setVisibility(item.gess_id.equals(currGessId[0])?View.VISIBLE:View.GONE);
                tv_gess.setText(GessIdManager.getInstance().gessIdName(item.gess_id));
                Glide.with(context)
                        .load(GessIdManager.getInstance().gessIdIconUrl(item.gess_id))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_gess_icon);
                // Opened rows show CurrentUser.gess_acct_no, the same value for every opened
                // channel, in the main colour; unopened rows show "尚未开户" in the assist colour.
                if(openedGessList.contains(item.gess_id)){
                    tv_gess_act.setText(CurrentUser.gess_acct_no);
                    tv_gess_act.setTextColor(context.getResources().getColor(R.color.colorTVMain));
                }else{
                    tv_gess_act.setText("尚未开户");
                    tv_gess_act.setTextColor(context.getResources().getColor(R.color.colorTVAssist));
                }

                // Tapping an opened row moves the selection and rebinds all rows; tapping an
                // unopened one keeps the selection and opens the account page, with user id,
                // session id, the stored REGISTER_MACHINE_ID and the user's auth phone filled into
                // Api.URL_GOLD_ACCOUNT in that order.
                helper.itemView.setOnClickListener(v -> {
                    if(openedGessList.contains(item.gess_id)){
                        currGessId[0] = item.gess_id;
                        notifyDataSetChanged();
                    }else{
                        String url = String.format(Api.URL_GOLD_ACCOUNT,
                                CurrentUser.user_id,
                                CurrentUser.session_id,
                                SPUtil.getString(context, "REGISTER_MACHINE_ID"),
                                MyApplication.userInfo.user_auth_phone);
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", url);
                        bundle.putString("title","黄金账户");
                        context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtras(bundle));
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        builder.setContentView(view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Reports the selected id even if it did not change; with no tap it is the value
        // CurrentUser.current_gess_id had when the dialog opened. A null listener just closes the
        // dialog.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(listener != null){
                    listener.onSelectOk(currGessId[0]);
                }
            }
        });
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * 风险测评弹框提示
     */
    public static void showRiskDialog(Context context) {
        // Nothing is shown without a configured risk-evaluation URL.
        if(StringUtils.isEmpty(Api.URL_RISK_EVALUATE)){
            return;
        }
        String content = "您的风险评测有效期已届满，为确保您后续交易正常进行，请重新进行风险评测并完善资料。";
        // The message depends on DateUtils.getOffectDay between now and a fixed timestamp: a
        // negative result swaps in the wording with a deadline, otherwise the generic expiry text
        // stays.
        if(DateUtils.getOffectDay(System.currentTimeMillis(), Long.parseLong("1609430400000")) < 0){
            content = "您的风险评测有效期已届满，为确保您后续交易正常进行，请于2021年1月1日前重新进行风险评测。";
        }
        // Goes through the touchOutside overload with false, so the user must pick "稍后进行", which
        // only dismisses, or "立即前往".
        showDialog(context, "重要通知", content, false, "稍后进行", "立即前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The evaluation page opens only when checkLoginSuccess returns true, with user id
                // and session id formatted into Api.URL_RISK_EVALUATE; the dialog is dismissed
                // either way.
                if(MyApplication.checkLoginSuccess()){
                    Bundle bundle = new Bundle();
                    bundle.putString("URL",String.format(Api.URL_RISK_EVALUATE, CurrentUser.user_id, CurrentUser.session_id));
                    bundle.putString("title","风险评测");
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                dialog.dismiss();
            }
        });
    }


}
