/*
 * Drives app start-up under Robolectric. The splash screen asks for permissions and then either
 * hands off to the main screen or, after a denial, shows a dialog. That dialog's confirm button
 * opens the system's details page for this app, and its cancel button finishes the splash. The
 * private deny helper idles the main looper until the splash has made its request, answers that
 * request with the first permission denied, and idles again so the dialog can appear. The third
 * test reuses deny, then grants the requested permissions through the application shadow while the
 * splash is stopped, and restarts it so it checks again and moves on.
 */
package com.solrorel.beauty.jobs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrorel.beauty.AppHost;
import com.solrorel.beauty.R;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.main.activity.SplashActivity;
import com.solrorel.beauty.widget.XmjAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.solrorel.beauty.jobs.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start – splash, permission check, main screen with its tabs; a denial offers the
 * app's settings page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class StartJobTest {

    @Test
    public void grantedPermissionsLeadToTheMainScreenWithTheHomeTabLoaded() {
        MainActivity main = AppHost.launch();

        // The home radio button is the one checked at start, and each of the four tab buttons
        // checked below must be visible.
        assertTrue(((RadioButton) main.findViewById(R.id.aty_main_rb_home)).isChecked());
        for (int tab : new int[]{R.id.aty_main_rb_home, R.id.aty_main_rb_discover, R.id.aty_main_rb_message, R.id.aty_main_rb_mime}) {
            assertTrue(main.findViewById(tab).isShown());
        }
        assertTrue(main.findViewById(R.id.frag_home_popular_text).isSelected());
        ListView popular = (ListView) main.findViewById(R.id.frag_popular_list);
        // ListView.getCount counts every row its adapter reports, so the expected 21 is twenty
        // rows plus one more.
        assertEquals(1 + 20, popular.getCount());
        // What was asked for is what the check looks at, so a later start goes straight on.
        assertEquals(PackageManager.PERMISSION_GRANTED,
                main.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void aDenialShowsTheSettingsDialogWhichOpensTheAppsSettingsOrCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        deny(splash);

        XmjAlertDialog dialog = (XmjAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("小美纪 需要存储，相机，位置 权限，是否去设置",
                ((TextView) dialog.findViewById(R.id.alert_title)).getText().toString());
        TextView settings = (TextView) dialog.findViewById(R.id.alert_confirm);
        assertEquals("设置", settings.getText().toString());
        // deny cleared the started activities, so nothing is pending before the tap, and the
        // intent read after the tap comes from the confirm button alone.
        assertNull(shadowOf(splash).getNextStartedActivity());

        settings.performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data is a package: URI naming the app's own package, which tells the
        // details-settings action which app to show.
        assertEquals("package:com.solrorel.beauty", started.getDataString());
        // Opening settings leaves the splash alive so it can look at its permissions again on
        // return; the third test depends on this.
        assertFalse(splash.isFinishing());

        dialog.findViewById(R.id.alert_cancel).performClick();
        // Cancel both finishes the splash and dismisses the dialog, without starting anything.
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void permissionsGrantedInTheSettingsLeadOnToTheMainScreen() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity.PermissionsRequest request = deny(controller.get());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        // Pause and stop stand for leaving the app for the settings page; the grant is made while
        // the splash is stopped, as it would be there.
        controller.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Restarting and resuming is what makes the splash see the now-granted permissions.
        controller.restart().resume();
        // 2500 ms of looper time lets the splash's delayed steps run before the main screen is
        // expected to have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        started(controller.get(), MainActivity.class);
    }

    /** Lets the splash ask, then denies the first permission asked for and grants the others. */
    private static ShadowActivity.PermissionsRequest deny(SplashActivity splash) {
        // 1500 ms lets the splash reach its permission request; the shadow's last request is read
        // only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Earlier started activities are dropped so later checks see only what follows the denial.
        shadowOf(splash).clearNextStartedActivities();
        int[] results = new int[request.requestedPermissions.length];
        // Only the first answer is a denial: for three permissions asked, the results are {DENIED,
        // GRANTED, GRANTED}.
        results[0] = PackageManager.PERMISSION_DENIED;
        for (int i = 1; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        // The callback is called directly with the request's own code and permissions, as the
        // system would after its prompt.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Another second of looper time lets the splash react and show its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return request;
    }
}
