/*
 * Opens a video's detail screen and shares it three times, each through a new share sheet built
 * from the intent started by the detail's more button. WeChat friends and Moments go through
 * WXEntryActivity, which must be finishing once built. Weibo's answer reaches the sheet as a new
 * intent. After each share, assertShared checks the running toast count, the latest toast text and
 * that the sheet is finishing.
 */
package com.solrorel.beauty.jobs;

import com.solrorel.beauty.R;
import com.solrorel.beauty.modules.video.activity.ShareActivity;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;
import com.solrorel.beauty.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static apiserver.ApiServer.VIDEO;
import static com.solrorel.beauty.jobs.Screens.detail;
import static com.solrorel.beauty.jobs.Screens.open;
import static com.solrorel.beauty.jobs.Screens.started;
import static com.solrorel.beauty.jobs.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a video from its detail screen to WeChat friends, Moments and Weibo through the
 * stand-ins, which answer as the installed apps would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ShareJobTest {

    @Test
    public void sharesToWeChatFriendsMomentsAndWeibo() {
        VideoDetailActivity detail = detail(VIDEO);
        // ShadowToast.shownToastCount counts all toasts in the test, so the expected count rises
        // to 1, 2 and then 3.
        int shares = 0;
        for (int target : new int[]{R.id.share_wechat, R.id.share_moments}) {
            ActivityController<ShareActivity> share = openShare(detail);
            share.get().findViewById(target).performClick();
            // Building the started WXEntryActivity runs it, and it has already finished itself.
            assertTrue(open(share.get(), WXEntryActivity.class).isFinishing());
            assertShared(share.get(), ++shares);
            // The system destroys the finished sheet.
            share.pause().stop().destroy();
        }

        ActivityController<ShareActivity> share = openShare(detail);
        share.get().findViewById(R.id.share_weibo).performClick();
        // Hands the intent the Weibo tap started back to the same sheet through onNewIntent, which
        // leads to the third success toast.
        share.newIntent(shadowOf(share.get()).getNextStartedActivity());
        assertShared(share.get(), 3);
    }

    /**
     * The toast count is checked before the text, so an extra or missing toast fails even when the
     * latest text matches.
     */
    private static void assertShared(ShareActivity share, int toasts) {
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("分享成功", toast());
        assertTrue(share.isFinishing());
    }

    /**
     * Each call taps more on the same detail screen and builds the sheet from the intent that tap
     * started.
     */
    private static ActivityController<ShareActivity> openShare(VideoDetailActivity detail) {
        detail.findViewById(R.id.aty_video_detail_more).performClick();
        return Robolectric.buildActivity(ShareActivity.class, started(detail, ShareActivity.class)).setup();
    }
}
