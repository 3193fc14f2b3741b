package com.solrorel.beauty.application;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bumptech.glide.request.target.ViewTarget;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric uses this in place of XmjApplication (its "Test" prefix rule). It points the app at
 * the replacement API server, started once per test process and reset to its seed for each test.
 * Robolectric creates the application anew for each test in one process, while a device runs
 * onCreate once per process; Glide accepts its view tag id only once per process, so that is
 * cleared first, ButterKnife's click guard, which a test may end while it is closed, is opened
 * again, EventBus's default instance, which still holds the earlier tests' screens, is dropped, and
 * so are DBManager's wrappers, which would keep the earlier tests' databases. As a device's codecs
 * would, Robolectric's media player plays each of the server's videos for its length.
 */
public class TestXmjApplication extends XmjApplication {

    /** The host device's IMEI, which the app sends as its device token. */
    private static final String DEVICE_ID = "355000000000001";

    private static ApiServer sServer;

    public static ApiServer server() {
        return sServer;
    }

    @Override
    public void onCreate() {
        try {
            // Sets tagId to null and isTagUsedAtLeastOnce to false, the state of a new process.
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("tagId") ? null : false);
            }
            Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clickGuard.setAccessible(true);
            clickGuard.set(null, true);
            Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
            eventBus.setAccessible(true);
            eventBus.set(null, null);
            // Matched by name, so any wrapper field later added to DBManager is cleared too.
            for (Field wrapper : DBManager.class.getDeclaredFields()) {
                if (wrapper.getName().endsWith("Wrapper")) {
                    wrapper.setAccessible(true);
                    wrapper.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The resets come before super.onCreate, so everything it sets up starts from nothing.
        super.onCreate();
        // The server is started once per process and kept across tests.
        if (sServer == null) {
            sServer = ApiServer.start(0);
        }
        // Every test starts from the same seeded state.
        sServer.reset();
        // HttpManager keeps the request proxies it made first, so the address never changes.
        HttpManager.init(sServer.baseUrl());
        shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
        // Matches a data source against each seeded video's media URL; video_time is in seconds,
        // so 90 gives a 90000 ms video that prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The server's threads change the state too, so it is read under its lock.
            synchronized (sServer.state) {
                for (State.Video video : sServer.state.videos) {
                    if (DataSource.toDataSource(sServer.mediaUrl(video.id)).equals(source)) {
                        return new ShadowMediaPlayer.MediaInfo(video.video_time * 1000, 0);
                    }
                }
            }
            return null;
        });
    }

    /**
     * Stores a token the server issued for the user, and the user, as a login stores them; the
     * server ties this device to the user, as a login from it does.
     */
    public static void logIn(long userId) {
        String token = sServer.tokenFor(userId);
        synchronized (sServer.state) {
            // Written under the state's lock, as the server's threads read it.
            sServer.state.user(userId).device_token = DEVICE_ID;
        }
        try {
            // Runs synchronously on this thread; the header is "token " followed by the token.
            User user = HttpManager.getUsersRequest().getMeInfo("token " + token).execute().body();
            AccountHelper.putToken(getInstance(), token);
            AccountHelper.putUser(getInstance(), user);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Runs the main looper (where Retrofit delivers its answers) until the condition holds, for
     * at most ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Bounded by the wall clock, not the looper's clock, which idle() does not advance.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task already due, including answers the server delivered.
            looper.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked after each idle, before the time-out is tested.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Gives the server's threads time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
