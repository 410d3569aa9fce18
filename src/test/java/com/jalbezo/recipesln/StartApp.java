package com.jalbezo.recipesln;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbezo.recipesln.splash.Splash_Screen;
import com.jalbezo.recipesln.subject_chapters.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app in its host, Robolectric: the launcher Splash_Screen, its three seconds, then the
 * MainActivity it opens, and prints the subjects and chapters that screen shows.
 * Not part of the test run; start it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h1024dp")
public class StartApp {

    @Test
    public void start() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // The main looper is advanced three seconds because Splash_Screen opens MainActivity only
        // after that delay; before it, getNextStartedActivity gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records the start but never launches it, so MainActivity is built from that
        // intent to keep its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView subjects = main.findViewById(R.id.rv_subjects);
        // getChildCount counts only the rows laid out on the 1024dp screen set above, not every
        // adapter item.
        for (int i = 0; i < subjects.getChildCount(); i++) {
            View row = subjects.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.name)).getText());
            RecyclerView chapters = row.findViewById(R.id.recycler);
            for (int j = 0; j < chapters.getChildCount(); j++) {
                System.out.println("    " + ((TextView) chapters.getChildAt(j).findViewById(R.id.chap_name)).getText());
            }
        }
    }
}
