package com.solrorel.beauty;

import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: runs the app in Robolectric against the replacement API server
 * (TestXmjApplication starts it), as a person starting it would: the splash asks for its
 * permissions, they are granted, and the main screen is printed once its first tab has loaded.
 * Run by the README's start command; the job tests start the app through {@link #launch()}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class AppHost {

    public static void main(String[] args) {
        // Set before the run so Robolectric sees it when it builds its sandbox.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Runs only the start test, outside a build tool's test task.
        Result result = new JUnitCore().run(Request.method(AppHost.class, "start"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit status 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity main = launch();
        System.out.println("Server: " + TestXmjApplication.server().baseUrl());
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView(), "");
    }

    /**
     * Starts the splash, grants what it asks for and returns the main screen once a list on it
     * has rows.
     */
    public static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 1.5 s so the splash's delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Null when the splash asked for nothing.
        if (request != null) {
            // Granted in the shadow application first, so permission checks agree with the results
            // passed to the splash.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Robolectric does not start the next activity itself; it is built from the intent the
        // splash recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        TestXmjApplication.waitUntil(() -> hasRows(main.getWindow().getDecorView()));
        return main;
    }

    private static boolean hasRows(View view) {
        if (view instanceof ListView && view.isShown()) {
            // Header views alone do not count as rows.
            return ((ListView) view).getCount() > ((ListView) view).getHeaderViewsCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasRows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prints the texts shown, indented by depth: the tabs, the list rows and the rest.
     */
    private static void print(View view, String indent) {
        // Skips views that are hidden or lie wholly off screen, such as rows scrolled away.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof AbsListView) {
            System.out.println(indent + "list, " + ((AbsListView) view).getCount() + " rows:");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Rows are indented two spaces under their list's heading line.
            String childIndent = view instanceof AbsListView ? indent + "  " : indent;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), childIndent);
            }
        }
    }
}
