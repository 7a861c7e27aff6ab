/*
 * Shows a web page or an inline HTML snippet, configured entirely from intent extras. TopActivity
 * calls initComponents before the layout exists, then initView, then initData, so the fields read
 * in initComponents decide the title, the service button and the toolbar visibility later on.
 * While the activity lives, it forwards EventBus events to the page's JavaScript function
 * nativeEventListener as JSON strings. On destroy, it posts RefreshGaoShowEvent when the URL
 * matches one of three known pages.
 */
package com.nornelia.wytgold.gx.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.event.LoginSuccessEvent;
import com.nornelia.wytgold.gx.event.RefreshGaoShowEvent;
import com.nornelia.wytgold.gx.event.RefreshWebViewEvent;
import com.nornelia.wytgold.gx.utils.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.brilaria.globals.CurrentUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;

/**
 * 定制化可以使用的Web模板
 */
public class CommonWebViewActivity extends BaseWebViewActivity {

    private String url;
    private String title;
    /**
     * Stays false until the first onResume finishes, so only the second and later resumes send
     * ON_SHOW to the page.
     */
    private boolean isLoaded = false;
    private boolean showBar;
    private boolean showCustService;//是否显示客服按钮

    @Override
    protected void initComponents() {
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("title");
        showCustService = getIntent().getBooleanExtra("showCustService", false);
        //url 带 showNavi=0 时默认隐藏标题栏
        if (StringUtils.isEmpty(url) || !url.contains("showNavi=0")) {
            showBar = getIntent().getBooleanExtra("showBar", true);
        } else {
            showBar = getIntent().getBooleanExtra("showBar", false);
        }
    }

    @Override
    protected void initView() {
        // An empty or missing title clears the text that TopActivity set from the activity label.
        if (title == null || "".equals(title)) {
            tv_title.setText("");
        } else {
            tv_title.setText(title);
        }
        if (showCustService) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_service_action));
            iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // When not logged in, checkLoginSuccess has already opened the login screen,
                    // so the click does nothing more.
                    if (MyApplication.checkLoginSuccess()) {
                        // The template receives user_id first and session_id second, and the
                        // result is opened in a new instance of this same activity.
                        String cs_Url = String.format(Api.CUSTOMER_SERVICE_URL, CurrentUser.user_id, CurrentUser.session_id);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "在线客服");
                        bundle.putString("URL", cs_Url);
                        Intent intent = new Intent(CommonWebViewActivity.this, CommonWebViewActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        String html = getIntent().getStringExtra("html");
        if (!StringUtils.isEmpty(html)) {
            // Text with no '<' is treated as plain text. For example, "Hello" becomes a 30px
            // paragraph around "Hello".
            if (html.indexOf("<") < 0 && html.indexOf("/>") < 0) {//判断html不包含html标签
                html = "<p style=\"font-size:30px\">" + html + "</p>";
            }
            // Only a fragment lacking all three tags is wrapped as a full document, which gives it
            // the viewport and image-scaling styles.
            if (html.indexOf("<html>") < 0 && html.indexOf("<head>") < 0 && html.indexOf("<body>") < 0) {
                html = getHtmlData(html);
            }
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            // Encoding the UTF-8 bytes as Base64 with NO_WRAP lets non-ASCII text and characters
            // such as '#' or '%' reach loadData unaltered.
            String encodedHtml = Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64");
            VdsAgent.loadData(webView, encodedHtml, "text/html; charset=utf-8", "base64");
        }
        // Runs whether or not html was given, and applies the showBar value decided in
        // initComponents.
        Toolbar toolbar = this.toolbar;
        int visibility = showBar ? View.VISIBLE : View.GONE;
        toolbar.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(toolbar, visibility);
    }

    /**
     * The viewport fixes the page to device width with zoom disabled, and the img rule stops
     * images from overflowing the screen width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * After a login, sends a JSON object with type REFRESH and params set to the string "{}" so
     * the page can reload its data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        //与jsbridge交互
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "REFRESH");
        jsonObject.put("params", "{}");
        mAgentWeb.getJsAccessEntrace().quickCallJs("nativeEventListener", jsonObject.toJSONString());
    }

    /**
     * Passes the event's own JSON object to the page without change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshWebViewEvent event) {
        //与jsbridge交互
        mAgentWeb.getJsAccessEntrace().quickCallJs("nativeEventListener", event.jsonObject.toJSONString());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!StringUtils.isEmpty(url) && (Api.URL_GAO_SHOW.contains(url.split("\\?")[0]) || Api.URL_GAO_SHOW_PROFIT.contains(url.split("\\?")[0])
                || Api.URL_GAO_SHOW_SUBSCRIBE.contains(url.split("\\?")[0]))) {
            EventBus.getDefault().post(new RefreshGaoShowEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded) {
            //与jsbridge交互
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "ON_SHOW");
            jsonObject.put("params", "{}");
            mAgentWeb.getJsAccessEntrace().quickCallJs("nativeEventListener", jsonObject.toJSONString());
        }

        isLoaded = true;
    }

}
