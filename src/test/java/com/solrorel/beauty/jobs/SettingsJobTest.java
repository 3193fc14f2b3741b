/*
 * Walks the settings screen opened from the personal tab, as the test user. It changes the avatar
 * with a picked and cropped picture, rejects empty and one-character nicks, then saves a new nick.
 * It then opens the about screen and logs out through a confirm dialog. Screens.click idles the
 * main looper after each tap, so every tap is taken in its own frame. After logout it checks the
 * app's tabs, the server's tokens, and that the personal tab now starts login.
 */
package com.solrorel.beauty.jobs;

import android.os.Looper;
import android.widget.RadioButton;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.setting.activity.AboutActivity;
import com.solrorel.beauty.modules.setting.activity.SettingActivity;
import com.solrorel.beauty.modules.setting.activity.UpdateNickActivity;
import com.solrorel.beauty.utils.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static apiserver.ApiServer.TEST_USER;
import static com.solrorel.beauty.jobs.Screens.click;
import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.pickAndCrop;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.started;
import static com.solrorel.beauty.jobs.Screens.text;
import static com.solrorel.beauty.jobs.Screens.toast;
import static com.solrorel.beauty.jobs.Screens.type;
import static com.solrorel.beauty.jobs.Screens.waitForPicked;
import static com.solrorel.beauty.jobs.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen, opened from the 我的 tab: avatar, nick, about and logging out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SettingsJobTest {
    @Test
    public void settingsChangeAvatarAndNickShowAboutAndLogOut() throws IOException {
        TestXmjApplication.logIn(TEST_USER);
        // Kept before anything runs, so after logout the server's token table can be checked for
        // this token's removal.
        String token = AccountHelper.getRawToken(TestXmjApplication.getInstance());
        MainActivity main = AppHost.launch();
        click(main, R.id.aty_main_rb_mime);
        // The personal tab's views appear only once its fragment has been added, so the test waits
        // before tapping setting.
        TestXmjApplication.waitUntil(() -> main.findViewById(R.id.frag_personal_info_setting) != null);
        click(main, R.id.frag_personal_info_setting);
        SettingActivity setting = open(main, SettingActivity.class);
        assertEquals("小美", text(setting, R.id.aty_setting_tv_nick));
        // The cache size is filled in after the screen shows, so the test waits for it.
        TestXmjApplication.waitUntil(() -> text(setting, R.id.aty_setting_tv_cache_size).equals("0.0M"));

        click(setting, R.id.aty_setting_header);
        // Both the gallery file and the crop output are 8-pixel square PNGs written by
        // pickAndCrop.
        pickAndCrop(setting);
        waitForToast("修改成功");
        // Matches only a Glide bitmap 8 pixels wide, which tells the cropped picture apart from
        // the larger server pictures.
        waitForPicked(setting, R.id.aty_setting_img_header);
        String avatar = read(s -> s.user(TEST_USER)).avatar;
        assertTrue(avatar, avatar.startsWith("avatar/"));

        click(setting, R.id.aty_setting_nick);
        UpdateNickActivity nick = open(setting, UpdateNickActivity.class);
        assertEquals("小美", text(nick, R.id.aty_update_nick_et_nick));
        // Both inputs give the same toast. It is read at once, with no wait, because click has
        // already idled the looper.
        for (String wrong : new String[]{"", "美"}) {
            type(nick, R.id.aty_update_nick_et_nick, wrong);
            click(nick, R.id.aty_update_nick_save);
            assertEquals("仅支持输入中、英文，长度2-16个汉字", toast());
        }
        type(nick, R.id.aty_update_nick_et_nick, "小美美");
        click(nick, R.id.aty_update_nick_save);
        waitForToast("修改成功");
        // Saving finishes the nick screen. The setting screen shows the new nick at once, while
        // the main personal tab updates later and is waited for.
        TestXmjApplication.waitUntil(nick::isFinishing);
        assertEquals("小美美", text(setting, R.id.aty_setting_tv_nick));
        assertEquals("小美美", read(s -> s.user(TEST_USER)).name);
        TestXmjApplication.waitUntil(() -> "小美美".equals(text(main, R.id.frag_personal_info_tv_nick)));

        click(setting, R.id.aty_setting_about);
        AboutActivity about = open(setting, AboutActivity.class);
        assertEquals("版本 1.0", text(about, R.id.aty_about_tv_version));

        click(setting, R.id.aty_setting_logout);
        // Confirms the logout dialog; the idle lets the resulting work on the main thread run
        // before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        assertFalse(AccountHelper.isLogin(main));
        assertTrue(((RadioButton) main.findViewById(R.id.aty_main_rb_home)).isChecked());
        // After logout the main screen is back on the home tab, and the fragment tagged
        // PERSONAL_TAB has been removed.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("PERSONAL_TAB"));
        // The server drops the token later, so the test polls until the token captured at the
        // start is gone.
        TestXmjApplication.waitUntil(() -> !read(s -> s.tokens.containsKey(token)));
        // Logged out, tapping the same tab now starts the login screen instead.
        click(main, R.id.aty_main_rb_mime);
        started(main, LoginActivity.class);
    }
}
