/*
 * Logs in, opens the profile from the Mine header, renames the user through the nickname dialog
 * and replaces the avatar with a generated JPEG sent through the album and crop screens, then
 * waits for a fresh profile to show both changes. The album and crop activities are driven by
 * hand: Robolectric shadows record the intents started for a result, and the test returns results
 * with receiveResult as if a user had picked and cropped. The final check reads
 * MyApplication.userInfo rather than the screen, so it depends on the server having stored the new
 * name and picture.
 */
package com.nornelia.wytgold.gx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.activity.mvvm.UserInfoActivity;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.config.url.Api;
import com.nornelia.wytgold.gx.manage.UserInfoManager;
import com.yanzhenjie.album.AlbumActivity;
import com.yanzhenjie.durban.DurbanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The profile from the Mine header, nickname edit and avatar upload. */
public class ProfileTest extends LoginCase {

    @Test
    public void profileShowsAndEditsNicknameAndAvatar() throws Exception {
        MainActivity main = startMain();
        logIn("13800000001", "abc12345");
        main.findViewById(R.id.tv_tab5).performClick();
        waitUntil(() -> main.findViewById(R.id.rl_login_success_state) != null);
        // The header opens the profile once the Mine tab's C2510 reply is in.
        waitUntil(() -> {
            // Each try clears the queue of started activities and clicks again, so a click that
            // opens nothing is retried until one does.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            main.findViewById(R.id.rl_login_success_state).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        // peekNextStartedActivity left the intent in the queue, so nextStarted can still take the
        // UserInfoActivity.
        UserInfoActivity info = nextStarted(main, UserInfoActivity.class);
        assertEquals("金先生", ((TextView) info.findViewById(R.id.tv_nick_name)).getText().toString());
        // Only the first three digits are asserted, so the rest of the shown number may be
        // formatted in any way.
        assertTrue(((TextView) info.findViewById(R.id.tv_phone)).getText().toString().startsWith("138"));
        assertTrue(((TextView) info.findViewById(R.id.tv_sex)).getText().length() > 0);

        // Nickname: the dialog sends C2560 and the screen shows the new name.
        info.findViewById(R.id.ll_nick_name).performClick();
        ((EditText) dialogShowing("确定").findViewById(R.id.et_nick_name)).setText("金大侠");
        // The wait below polls the field until the reply redraws it; the new name is not visible
        // right after the tap.
        tap("确定");
        waitUntil(() -> "金大侠".equals(((TextView) info.findViewById(R.id.tv_nick_name)).getText().toString()));

        // Avatar: album pick -> crop -> upload to the configured address -> C2570.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        // A real 800 by 600 JPEG at quality 90 is written to the cache dir so the crop screen has
        // an image it can decode.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        info.findViewById(R.id.ll_head).performClick();
        // The avatar row opens a popup, found as the application's latest PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        AlbumActivity album = nextStarted(info, AlbumActivity.class);
        // AlbumActivity's own picker request is answered with the file's Uri and RESULT_OK, as if
        // the user had chosen it.
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Once the album returns, the profile screen starts cropping for a result; that intent is
        // used to build DurbanActivity directly.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        DurbanActivity durban = Robolectric.buildActivity(DurbanActivity.class, crop.intent).setup().get();
        // The crop screen finishes by itself; its result code and intent are handed back to the
        // profile screen, which then uploads the picture.
        waitUntil(durban::isFinishing);
        shadowOf(info).receiveResult(crop.intent, shadowOf(durban).getResultCode(), shadowOf(durban).getResultIntent());
        waitUntil(() -> toast().equals("修改成功"));

        // The server now holds both (the picture went to the configured upload address): the next
        // profile sync returns them.
        UserInfoManager.saveCurrUser(main);
        // The files base comes from the upload address: "x/upload" becomes "x/file/", and the new
        // head URL must start with it.
        String files = Api.Http_UPLOAD.replace("/upload", "/file/");
        waitUntil(() -> "金大侠".equals(MyApplication.userInfo.user_nickname)
                && MyApplication.userInfo.user_head_url != null && MyApplication.userInfo.user_head_url.startsWith(files));
    }
}
