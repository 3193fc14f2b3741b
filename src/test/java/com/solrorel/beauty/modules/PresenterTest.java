/*
 * Tests presenters directly against the test server. Each presenter is attached to a view built by
 * view, a dynamic proxy that appends each call, as its name followed by its arguments, to the told
 * list. next then consumes those calls in order, waiting for each, so a test asserts the exact
 * order of the view calls. read queries the server's state under its lock, while the app's local
 * database and the logged-in account are checked through the app's own helpers. The network test
 * points HttpManager at a closed port and restores the server's URL in finally.
 */
package com.solrorel.beauty.modules;

import android.content.Context;

import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.User;
import com.solrorel.beauty.modules.login.presenter.MobileLoginPresenter;
import com.solrorel.beauty.modules.login.view.IMobileLoginView;
import com.solrorel.beauty.modules.user.presenter.MyFollowingListPresenter;
import com.solrorel.beauty.modules.user.presenter.UserInfoPresenter;
import com.solrorel.beauty.modules.user.view.IFollowingListView;
import com.solrorel.beauty.modules.user.view.IUserInfoView;
import com.solrorel.beauty.net.HttpManager;
import com.solrorel.beauty.utils.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import apiserver.ApiServer;
import apiserver.State;

import static apiserver.ApiServer.TEST_MOBILE;
import static apiserver.ApiServer.TEST_USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The presenter rules the jobs rest on, against the replacement API server: each view is a double
 * that records, in order, what it was told.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterTest {
    /**
     * User 4, whom the test user does not follow at the start.
     */
    private static final long STRANGER = 4;

    private final Context app = RuntimeEnvironment.getApplication();
    private final ApiServer server = TestXmjApplication.server();
    /**
     * Every recorded view call, in the order made; seen indexes the first one next has not
     * consumed yet.
     */
    private final List<Object[]> told = new ArrayList<>();
    private int seen;

    @Test
    public void followThenUnfollowChangesTheViewTheServerAndTheCache() throws Exception {
        TestXmjApplication.logIn(TEST_USER);
        UserInfoPresenter presenter = new UserInfoPresenter();
        presenter.attach(view(IUserInfoView.class));
        presenter.getUserInfo(STRANGER);
        next("showUserInfo");

        presenter.focusUser(STRANGER);
        // Element 1 is the first argument: true after a follow, false after an unfollow.
        assertEquals(true, next("toggleFocus")[1]);
        assertNotNull(read(s -> s.find(s.follows, TEST_USER, STRANGER)));
        User cached = DBManager.getUserDaoWrapper().getById(STRANGER);
        // The cached user moves to 1 follower, and the account's following count moves from 2 to
        // 3.
        assertTrue(cached.getFollowing());
        assertEquals(1, (int) cached.getFollowers_count());
        assertEquals(3, (int) AccountHelper.getUser(app).getFollowing_count());
        // Mine's following list caches the new link; the unfollow must drop it again.
        MyFollowingListPresenter followings = new MyFollowingListPresenter();
        followings.attach(view(IFollowingListView.class));
        // The refresh is followed by stopRefresh and then refreshComplete, after which the
        // database holds 3 followings for the test user.
        followings.refreshFollowingList(TEST_USER);
        next("stopRefresh");
        next("refreshComplete");
        assertEquals(3, DBManager.getFollowingWrapper().queryByPage(TEST_USER, 0).size());

        presenter.cancelFocus(STRANGER);
        assertEquals(false, next("toggleFocus")[1]);
        assertNull(read(s -> s.find(s.follows, TEST_USER, STRANGER)));
        cached = DBManager.getUserDaoWrapper().getById(STRANGER);
        assertFalse(cached.getFollowing());
        assertEquals(0, (int) cached.getFollowers_count());
        assertEquals(2, (int) AccountHelper.getUser(app).getFollowing_count());
        // The unfollow drops the link from the local list too: 3 back to 2.
        assertEquals(2, DBManager.getFollowingWrapper().queryByPage(TEST_USER, 0).size());
    }

    /**
     * The login proxy is made afresh against a closed 127.0.0.1 port and dropped again afterwards,
     * so later tests make theirs against the server.
     */
    @Test
    public void anUnreachableServerIsShownAsNoNetwork() throws Exception {
        int closedPort;
        // Binding to port 0 gets a free port, and closing the socket leaves nothing listening
        // there, so connections are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        // The static sLoginRequest field is cleared so the next login builds its proxy from the
        // new base URL.
        Field proxy = HttpManager.class.getDeclaredField("sLoginRequest");
        proxy.setAccessible(true);
        HttpManager.init("http://127.0.0.1:" + closedPort + "/v1/");
        proxy.set(null, null);
        try {
            MobileLoginPresenter presenter = new MobileLoginPresenter();
            presenter.attach(view(IMobileLoginView.class));
            presenter.loginByMobile(TEST_MOBILE, "0000");
            next("showNotNetMsg");
            assertFalse(AccountHelper.isLogin(app));
        } finally {
            // Restores the server's URL and clears the proxy again, even when an assertion fails.
            HttpManager.init(server.baseUrl());
            proxy.set(null, null);
        }
    }

    /** A view that records each call as {method name, arguments...}. */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        // Every method records its call and returns null.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            // Methods without parameters are called with a null argument array.
            if (args != null) {
                call.addAll(Arrays.asList(args));
            }
            told.add(call.toArray());
            return null;
        });
    }

    /** Waits for the view's next call, which must be the named one, and gives it. */
    private Object[] next(String name) {
        // Presenters answer asynchronously, so this polls until a call beyond seen exists.
        TestXmjApplication.waitUntil(() -> told.size() > seen);
        Object[] call = told.get(seen++);
        assertEquals(name, call[0]);
        return call;
    }

    private <T> T read(Function<State, T> query) {
        State state = server.state;
        // Holds the state's lock so a query never runs while the server is changing the state.
        synchronized (state) {
            return query.apply(state);
        }
    }
}
