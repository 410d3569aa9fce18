package com.jalbezo.recipesln;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalbezo.recipesln.dbhelper.DBHelper;

import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: the installed database, starting screens as the app does, taps and dialogs. */
public final class TestSupport {
    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        // The tests read and write the screens' settings through this name, so it has to be the
        // one the app uses.
        return context().getSharedPreferences("com.jalbezo.recipesln", Context.MODE_PRIVATE);
    }

    /** The bundled database installed the way Splash_Screen installs it. */
    public static DBHelper db() {
        DBHelper db = new DBHelper(context());
        try {
            db.createDataBase();
        } catch (IOException e) {
            // A failed install fails the test at once, not later on a missing table.
            throw new AssertionError(e);
        }
        return db;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume; the idle then runs work those steps posted, such as
        // adapter layout.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(context(), screen));
    }

    /** The intent the screen started last, which must be for the given screen. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + screen.getName());
        }
        return intent;
    }

    /** Opens the screen that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, started(from, screen));
    }

    /** A tap on the item at that adapter position, through the RecyclerView's touch listeners. */
    public static void tapItem(RecyclerView list, int position) {
        // Rows are laid out first; otherwise the view holder below is null.
        idle();
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        // The row centre in list coordinates, e.g. a row at top 200 with height 100 is hit at y
        // 250.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down then up 10 ms later goes through the list's item touch listeners as a tap, which
        // performClick on the row would skip.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The view of the pager page at that position, as FragmentPagerAdapter tags it. */
    public static View page(AppCompatActivity screen, int pager, int position) {
        idle();
        // The tag is "android:switcher:", the pager's view id and the item id; it matches only
        // when the item id equals the position, and the lookup is null if that page was never
        // created.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position).getView();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    public static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the latest dialog. */
    public static void pressDialog(int which) {
        Dialog dialog = latestDialog();
        // Screens may use either AlertDialog class, and the cast has to match the one shown.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }
}
