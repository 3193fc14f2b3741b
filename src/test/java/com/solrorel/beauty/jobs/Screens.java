package com.solrorel.beauty.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.solrorel.beauty.R;
import com.solrorel.beauty.application.TestXmjApplication;
import com.solrorel.beauty.dao.DBManager;
import com.solrorel.beauty.dao.Popular;
import com.solrorel.beauty.dao.Video;
import com.solrorel.beauty.modules.main.activity.MainActivity;
import com.solrorel.beauty.modules.video.activity.VideoDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import apiserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The helpers the job tests share: screens, their views, toasts and the server's state.
 */
final class Screens {
    /** The side of the square picture that pickAndCrop writes (the server's pictures are larger). */
    private static final int PICTURE_SIDE = 8;

    private Screens() {
    }

    /** The intent the screen has just started, checked to start the given class. */
    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity takes the intent off the queue, so each started intent can be
        // read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the screen the given one has just started, checked to be of the given class. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // setup takes the screen through create, start and resume, so its views are laid out.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Taps the view and lets the frame end, as ButterKnife takes one click a frame. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the text into the field. */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the screen's text view. */
    static String text(Activity activity, int id) {
        // The window's decor view covers every view on the screen, not only the content.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the text view under the given view. */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (ToastUtil shows a view of its own), null before any. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The text comes from the toast's own layout; a toast without that view would fail here.
        return toast == null ? null : text(toast.getView(), R.id.layout_toast_tv_content);
    }

    /** Waits until the latest toast shows the text. */
    static void waitForToast(String text) {
        TestXmjApplication.waitUntil(() -> text.equals(toast()));
    }

    /** Reads the server's state under its lock. */
    static <T> T read(Function<State, T> query) {
        State state = TestXmjApplication.server().state;
        // The server thread changes the state under this same lock, so the query sees a consistent
        // state.
        synchronized (state) {
            return query.apply(state);
        }
    }

    /** The row shown for a list position, null when it is not on screen. */
    static View row(ListView list, int position) {
        // List positions become child indexes by subtracting the first visible position.
        // getChildAt gives null for an index out of range, which is what "not on screen" means
        // here.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The text of a view in the row shown for a list position, null when it is not on screen. */
    static String rowText(ListView list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : text(row, id);
    }

    /** Has the list bind its rows again, as after a change of its data, reusing the row views. */
    static void rebind(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with headers or footers wraps its adapter, and the notification has to go to the
        // wrapped one.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        ((BaseAdapter) adapter).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The video as the app has stored it, its author no longer known. */
    static Video withoutAuthor(long videoId) {
        Video video = DBManager.getVideoWrapper().getById(videoId);
        video.setDao_User(null);
        return video;
    }

    /** Gives the server's video a media player that fails a second into it, or one that plays it whole. */
    static void playerFails(long videoId, boolean fails) {
        // video_time is in seconds and the media info takes milliseconds: 3600 s gives 3,600,000
        // ms. The 0 is the preparation delay.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(read(s -> s.video(videoId).video_time) * 1000, 0);
        if (fails) {
            // The error fires 1000 ms in, which is the "second into it" in the doc comment.
            media.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
        // The info is keyed by the server's media URL, so it applies only when the app loads
        // exactly that URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestXmjApplication.server().mediaUrl(videoId)), media);
    }

    /** The number of items in the screen's recycler view, -1 before it has an adapter. */
    static int rows(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The nick of each row shown. */
    static List<String> nicks(Activity activity, int listId, int nickId) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        List<String> nicks = new ArrayList<>();
        // This covers only the rows laid out as children, not every item the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            nicks.add(text(list.getChildAt(i), nickId));
        }
        return nicks;
    }

    /** The non-empty texts shown under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden and empty text views are left out, so the list holds only what a user could read.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the video's row on the home popular list. */
    static void tapPopular(MainActivity main, long videoId) {
        ListView popular = (ListView) main.findViewById(R.id.frag_popular_list);
        // Header rows come before the items and are skipped. The video must be in the list,
        // because the loop has no other stop.
        int position = popular.getHeaderViewsCount();
        while (((Popular) popular.getItemAtPosition(position)).getDao_video().getId() != videoId) {
            position++;
        }
        // The row view is passed so the click handler sees the tapped row, as on a real tap.
        popular.performItemClick(row(popular, position), position, 0);
    }

    /** The detail screen as a row opens it, once the video has loaded. */
    static VideoDetailActivity detail(long videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.VIDEO_ID, videoId);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // A non-empty title is the sign that the video has loaded.
        TestXmjApplication.waitUntil(() -> text(detail, R.id.frag_video_detail_tv_title).length() > 0);
        return detail;
    }

    /** The message tab's list, once the tab has been added. */
    static RecyclerView messageList(MainActivity main) {
        // The message tab's fragment is added after the tap, so the view is absent until then.
        TestXmjApplication.waitUntil(() -> main.findViewById(R.id.frag_message_rv_list) != null);
        return (RecyclerView) main.findViewById(R.id.frag_message_rv_list);
    }

    /** The three entry rows as shown: each title followed by its count while one is shown. */
    static String entries(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        // The rows at adapter positions 0 to 2 must be laid out; otherwise
        // findViewHolderForAdapterPosition gives null and this throws. An example result is "新粉丝3
        // 赞1 评论2".
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView count = row.findViewById(R.id.item_sys_entry_tv_count);
            shown.append(i > 0 ? " " : "").append(text(row, R.id.item_sys_entry_tv_title))
                    .append(count.getVisibility() == View.VISIBLE ? count.getText() : "");
        }
        return shown.toString();
    }

    /**
     * Drags the pull-to-refresh layout down from its top and lets go, as a finger does, then lets
     * frames pass until the condition holds and the layout has settled. Its scroller reposts
     * itself at once until enough time has passed, so time is advanced frame by frame here
     * instead of idling the looper, which would spin at one instant.
     */
    static void pullDown(PtrFrameLayout layout, BooleanSupplier condition) {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger goes down at y = 10, then moves down in 40 px steps to 600 (15 moves), and
        // lifts 700 ms after the start.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 600; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 600, 0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // This runs until the condition holds, the layout has stopped refreshing and no task is
        // left. The 1000-frame cap is 16 s of device time.
        for (int frame = 0; !condition.getAsBoolean() || layout.isRefreshing() || !looper.isIdle(); frame++) {
            assertTrue("the pull did not settle", frame < 1000);
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // At most 20 tasks run per frame, so a task that reposts itself cannot hold time at
            // one instant.
            for (int i = 0; i < 20 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            try {
                // A short real sleep gives other threads time to answer between frames.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Takes the device off the network. */
    static void goOffline() {
        // A null active network is what the app reads as being offline.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** Puts the device back on a connected network. */
    static void goOnline() {
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Picks a gallery picture and lets the crop screen write its square where the app asked. */
    static void pickAndCrop(Activity activity) throws IOException {
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_choice_image_btn_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writePng(picture);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output is written to the file the app named in EXTRA_OUTPUT, which the app then
        // reads back.
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** Waits until the image view shows the picture that pickAndCrop wrote, as Glide loaded it. */
    static void waitForPicked(Activity activity, int id) {
        ImageView view = (ImageView) activity.findViewById(id);
        TestXmjApplication.waitUntil(() -> {
            // getCurrent unwraps drawables that show one of several others.
            Drawable shown = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
            // The width tells the picked picture apart from the server's pictures, which are
            // larger.
            return shown instanceof GlideBitmapDrawable
                    && ((GlideBitmapDrawable) shown).getBitmap().getWidth() == PICTURE_SIDE;
        });
    }

    /** Writes a small square picture to the file. */
    private static void writePng(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(PICTURE_SIDE, PICTURE_SIDE, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
