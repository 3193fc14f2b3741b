/*
 * Walks the login screen, opened from the mine tab of a logged-out launch, through each sign-in
 * route against the test API server. openLogin must run first, because it stores the main screen
 * in main, which waitForMine and the token and user-id checks read. Success is judged on the
 * server's state: the saved token must map to the expected user, or the new user must carry the
 * typed nick. The mine tab must then show that nick.
 */
package com.solrorel.beauty.jobs;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.modules.login.activity.LoginActivity;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.utils.AccountHelper;
import com.solrorel.beauty.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import apiserver.ApiServer;
import apiserver.State;

import static apiserver.ApiServer.TEST_MOBILE;
import static apiserver.ApiServer.TEST_USER;
import static com.solrorel.beauty.jobs.Screens.click;
import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.pickAndCrop;
import static com.solrorel.beauty.jobs.Screens.read;
import static com.solrorel.beauty.jobs.Screens.text;
import static com.solrorel.beauty.jobs.Screens.toast;
import static com.solrorel.beauty.jobs.Screens.type;
import static com.solrorel.beauty.jobs.Screens.waitForPicked;
import static com.solrorel.beauty.jobs.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging in from the logged-out 我的 tab, by mobile and SMS code, by WeChat and by
 * Weibo; a first login goes on to set the nick (and for mobile the avatar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LoginJobsTest {
    private final ApiServer server = TestXmjApplication.server();
    /**
     * Set by openLogin and null until then.
     */
    private MainActivity main;

    @Test
    public void mobileLoginRejectsAWrongCodeThenLogsIn() {
        LoginActivity login = openLogin();
        sendCode(login, TEST_MOBILE);
        // Reads the code the server issued for this number.
        String code = server.smsCode(TEST_MOBILE);

        // Picks a code sure to differ from the real one: 0001 if the real code is 0000, otherwise
        // 0000.
        type(login, R.id.aty_login_et_code, code.equals("0000") ? "0001" : "0000");
        click(login, R.id.aty_login_btn_login);
        waitForToast("验证码错误");
        // A rejected code keeps the login screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.aty_login_et_code, code);
        click(login, R.id.aty_login_btn_login);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // The stored token must be a key in the server's token map whose value is TEST_USER.
        assertEquals(TEST_USER, (long) read(s -> s.tokens.get(AccountHelper.getRawToken(main))));
        waitForMine("小美");
    }

    @Test
    public void aFirstMobileLoginSetsTheAvatarAndNick() throws IOException {
        String mobile = "13900000009";
        LoginActivity login = openLogin();
        sendCode(login, mobile);
        type(login, R.id.aty_login_et_code, server.smsCode(mobile));
        click(login, R.id.aty_login_btn_login);
        // Logging in with this number leads to the profile setup step instead of finishing.
        TestXmjApplication.waitUntil(() -> login.findViewById(R.id.aty_login_init).isShown());
        assertEquals("完善资料", text(login, R.id.aty_login_tv_title));

        type(login, R.id.aty_login_init_et_nick, "新人小花");
        click(login, R.id.aty_login_init_commit);
        // Committing a nick without an avatar is refused with a toast, so the avatar is picked
        // next.
        assertEquals("请设置头像", toast());

        click(login, R.id.aty_login_init_header);
        pickAndCrop(login);
        waitForPicked(login, R.id.aty_login_init_img_header);
        click(login, R.id.aty_login_init_commit);
        waitForToast("登录成功");
        State.User user = read(s -> s.users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().get());
        assertEquals("新人小花", user.name);
        // The uploaded avatar path must start with avatar/; the assertion message shows the actual
        // value on failure.
        assertTrue(user.avatar, user.avatar.startsWith("avatar/"));
        // The user id saved on the device must be the server id of the new user.
        assertEquals(user.id, AccountHelper.getUserId(main));
        waitForMine("新人小花");
    }

    @Test
    public void weChatLoginOfItsUserLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.aty_login_wechat);
        open(login, WXEntryActivity.class);
        waitForToast("登录成功");
        assertEquals(TEST_USER, (long) read(s -> s.tokens.get(AccountHelper.getRawToken(main))));
        waitForMine("小美");
    }

    @Test
    public void weiboLoginOfANewcomerSetsTheNick() {
        LoginActivity login = openLogin();
        click(login, R.id.aty_login_weibo);
        TestXmjApplication.waitUntil(() -> login.findViewById(R.id.aty_login_init).isShown());
        // The Weibo route hides the avatar picker, so only the nick is asked for.
        assertFalse(login.findViewById(R.id.aty_login_init_header).isShown());

        type(login, R.id.aty_login_init_et_nick, "微");
        click(login, R.id.aty_login_init_commit);
        // A one-character nick fails the 2 to 16 length rule and is refused with a toast.
        assertEquals("仅支持输入中英文，长度2-16个汉字", toast());

        type(login, R.id.aty_login_init_et_nick, "微博用户");
        click(login, R.id.aty_login_init_commit);
        waitForToast("登录成功");
        State.User user = read(s -> s.user(AccountHelper.getUserId(main)));
        assertEquals("微博用户", user.name);
        // The new user must be linked to a Weibo account.
        assertNotNull(user.weibo);
        waitForMine("微博用户");
    }

    /** Starts the app logged out and taps 我的, which opens the login screen. */
    private LoginActivity openLogin() {
        main = AppHost.launch();
        click(main, R.id.aty_main_rb_mime);
        return open(main, LoginActivity.class);
    }

    private void sendCode(LoginActivity login, String mobile) {
        type(login, R.id.aty_login_et_mobile, mobile);
        click(login, R.id.aty_login_send_code);
        // Waits for the sent toast, after which the server holds the code for this number.
        waitForToast("验证码已发送");
    }

    private void waitForMine(String nick) {
        // The nick view must exist before its text is read, so both are checked in one condition.
        TestXmjApplication.waitUntil(() -> main.findViewById(R.id.frag_personal_info_tv_nick) != null
                && nick.equals(text(main, R.id.frag_personal_info_tv_nick)));
    }
}
