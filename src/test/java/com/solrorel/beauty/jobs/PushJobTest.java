package com.solrorel.beauty.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.net.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

import static com.solrorel.beauty.jobs.Screens.entries;
import static com.solrorel.beauty.jobs.Screens.messageList;
import static com.solrorel.beauty.jobs.Screens.read;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A payload the push service delivers updates the message tab's badge, and the counts on
 * the message tab while it is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class PushJobTest {

    @Test
    public void pushedCountsUpdateTheBadgeAndTheMessageTab() throws Exception {
        ApiServer server = TestXmjApplication.server();
        TestXmjApplication.logIn(ApiServer.TEST_USER);
        MainActivity main = AppHost.launch();
        TextView badge = (TextView) main.findViewById(R.id.aty_main_badge);
        // Before any push the badge shows 7; the waits below depend on the push moving it.
        TestXmjApplication.waitUntil(() -> badge.getText().toString().equals("7"));
        // The start sent this install's push client id, which the server keeps for the user.
        String cid = PushManager.getInstance().getClientid(main);
        assertNotNull(cid);
        // The client id reaches the server in the background, so the test waits for it rather than
        // reading it at once.
        TestXmjApplication.waitUntil(() -> cid.equals(read(s -> s.user(ApiServer.TEST_USER).cid)));

        // The talent follows the user, and the push service sends the user's new counts: new fans,
        // likes, comments, system messages.
        HttpManager.getUsersRequest().focusUser("token " + server.tokenFor(ApiServer.TALENT), ApiServer.TEST_USER).execute();
        // The badge shows the sum of the four counts: 3 + 1 + 2 + 2 = 8.
        PushManager.sendPayload(main, "{\"msg-count\":[3,1,2,2]}".getBytes(UTF_8));
        TestXmjApplication.waitUntil(() -> badge.getText().toString().equals("8"));
        assertEquals(View.VISIBLE, badge.getVisibility());

        main.findViewById(R.id.aty_main_rb_message).performClick();
        RecyclerView list = messageList(main);
        // entries reads only the first three rows, so the fourth count (system messages) is not
        // part of this text.
        TestXmjApplication.waitUntil(() -> entries(list).equals("新粉丝3 赞1 评论2"));
        // Opening the message tab hides the badge.
        assertEquals(View.GONE, badge.getVisibility());

        // While the tab is open a push changes its rows and raises no badge.
        PushManager.sendPayload(main, "{\"msg-count\":[3,2,4,2]}".getBytes(UTF_8));
        // These counts add up to 11, yet the badge stays hidden because the tab is open.
        TestXmjApplication.waitUntil(() -> entries(list).equals("新粉丝3 赞2 评论4"));
        assertEquals(View.GONE, badge.getVisibility());
    }
}
