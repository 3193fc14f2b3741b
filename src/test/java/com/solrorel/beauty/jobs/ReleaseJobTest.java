/*
 * Drives the main screen's release button under two different logins, and the button opens a
 * different screen for each. For the talent, the QR login screen gets a scanner result back; the
 * test checks the shown outcome and the server's recorded login, then makes the server answer
 * without a body and expects failure. For the test user, the application screen is filled in and
 * submitted; the test checks the button, toast, hint and the one stored application. Each test
 * logs in before launching, and server state is read through Screens.read under the state's lock.
 */
package com.solrorel.beauty.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.release.activity.ScanLoginActivity;
import com.solrorel.beauty.modules.release.activity.TalentCommitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.toast;
import static com.solrorel.beauty.jobs.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The release button; a talent scans the web page's QR code to log in there, anyone else
 * applies to become a talent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ReleaseJobTest {

    @Test
    public void talentScansQrCodeToConfirmWebLogin() {
        TestXmjApplication.logIn(ApiServer.TALENT);
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.aty_main_release).performClick();
        ScanLoginActivity scan = open(main, ScanLoginActivity.class);
        // No tap is needed to reach the scanner: the built screen has already started an intent,
        // and it must carry the zxing SCAN action.
        Intent scanner = shadowOf(scan).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());

        // Sends that same intent back with RESULT_OK and a SCAN_RESULT extra, as the scanner
        // would. The code then ends up in the server's qrLogins, mapped to the talent's id.
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "web-7f3a"));
        TextView result = (TextView) scan.findViewById(R.id.aty_scan_login_tv_result);
        TestXmjApplication.waitUntil(() -> result.getText().toString().equals("登录成功，请在电脑上继续操作"));
        assertEquals(Long.valueOf(ApiServer.TALENT), read(s -> s.qrLogins.get("web-7f3a")));

        // An answer without a body does not tell of a login.
        TestXmjApplication.server().bareAnswers.put("POST auth/qrcode", 204);
        // Reuses the scanner intent, since the screen answers each result delivered for it.
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "web-8b2c"));
        TestXmjApplication.waitUntil(() -> result.getText().toString().equals("登录失败，请重新扫描"));
    }

    @Test
    public void userAppliesToBecomeTalent() {
        TestXmjApplication.logIn(ApiServer.TEST_USER);
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.aty_main_release).performClick();
        TalentCommitActivity apply = open(main, TalentCommitActivity.class);
        type(apply, R.id.account, "微信 xiaomei2017");
        type(apply, R.id.item_address, "小红书 小美");
        TextView commit = (TextView) apply.findViewById(R.id.commit_apply);
        commit.performClick();

        // A disabled button is the sign that the request has finished; its text, the toast and the
        // hint are checked only after that.
        TestXmjApplication.waitUntil(() -> !commit.isEnabled());
        assertEquals("已申请", commit.getText().toString());
        assertEquals("申请成功", toast());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.aty_talent_commit_commited_hint).getVisibility());
        // The list holds exactly one map, so a second submit would fail this check. Its contact
        // and home page fields are the two strings typed above.
        assertEquals(List.of(Map.of("user_id", ApiServer.TEST_USER, "contact", "微信 xiaomei2017", "home_page_info", "小红书 小美")),
                read(s -> s.applications));
    }
}
