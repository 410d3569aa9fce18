/*
 * Robolectric tests cover launch and the main screen. Splash_Screen must create the DemoDB
 * database file at once and open MainActivity only after three seconds. MainActivity shows one row
 * per subject, each holding a horizontal RecyclerView of chapter cards, next to a navigation
 * drawer. Whether a chapter opens or shows a toast depends on progress stored through DBHelper.
 * The drawer items and back presses pass small string extras (STAT, from, DRAWER_STAT) that the
 * tests check on each started Intent.
 */
package com.jalbezo.recipesln;

import static com.jalbezo.recipesln.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbezo.recipesln.bookmarked.Bookmarked_Notes_List;
import com.jalbezo.recipesln.bookmarked.Bookmarked_mcq_list;
import com.jalbezo.recipesln.change_theme.Change_Font;
import com.jalbezo.recipesln.change_theme.Change_Theme;
import com.jalbezo.recipesln.extra_study.Extra_Study_List;
import com.jalbezo.recipesln.extra_study_result.ExtraStudyResultActivity;
import com.jalbezo.recipesln.settings.Settings;
import com.jalbezo.recipesln.splash.Splash_Screen;
import com.jalbezo.recipesln.subject_chapters.MainActivity;
import com.jalbezo.recipesln.topic_list.Topic_List;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Launch, the main screen with its drawer, and which chapters open. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Reads a chapter card's name from the nested lists: the subject row at row, then the card at
     * card. findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * only visible rows and cards can be read.
     */
    private static String chapterName(RecyclerView subjects, int row, int card) {
        RecyclerView chapters = subjects.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recycler);
        return ((TextView) chapters.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.chap_name)).getText().toString();
    }

    private static RecyclerView chapters(MainActivity main, int row) {
        RecyclerView subjects = main.findViewById(R.id.rv_subjects);
        return subjects.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recycler);
    }

    /**
     * Passes DRAWER_STAT "close", the same extra that screens send when they return home.
     */
    private static MainActivity home() {
        db();
        return start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("DRAWER_STAT", "close"));
    }

    @Test
    public void launchInstallsTheDatabaseAndOpensTheSubjectsAfterThreeSeconds() {
        // The path is taken before the splash starts, so finding the file afterwards shows that
        // the splash created it.
        File database = context().getDatabasePath("DemoDB");
        Splash_Screen splash = start(Splash_Screen.class);
        assertTrue(database.exists());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // At three seconds the splash has started MainActivity, which lists two subjects with
        // their chapters.
        idleFor(Duration.ofSeconds(3));
        MainActivity main = next(splash, MainActivity.class);
        RecyclerView subjects = main.findViewById(R.id.rv_subjects);
        assertEquals(2, subjects.getAdapter().getItemCount());
        assertEquals("Kitchen Basics", ((TextView) subjects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("Kitchen Safety", chapterName(subjects, 0, 0));
        assertEquals("Knife Skills", chapterName(subjects, 0, 1));
        assertEquals("Boiling and Simmering", chapterName(subjects, 1, 0));
    }

    @Test
    public void aSecondLaunchKeepsTheInstalledData() {
        // The chapter is marked finished before a second splash start; reading "1" back shows the
        // launch kept the existing data.
        db().set_finished_chapter("Kitchen Basics", "Kitchen Safety");
        start(Splash_Screen.class);
        assertEquals("1", db().get_chapter_finished("Kitchen Basics", "Kitchen Safety"));
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        // Pairs of menu item id and the screen it must start. Each started Intent is also run as
        // its own activity to show the screen opens with those extras.
        Object[][] items = {
                {R.id.nav_settings, Settings.class}, {R.id.nav_theme, Change_Theme.class},
                {R.id.nav_font, Change_Font.class}, {R.id.nav_bookmarked_notes, Bookmarked_Notes_List.class},
                {R.id.nav_bookmarked_questions, Bookmarked_mcq_list.class}, {R.id.nav_extra_study, Extra_Study_List.class},
                {R.id.nav_extra_results, ExtraStudyResultActivity.class}};
        MainActivity main = home();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigation = main.findViewById(R.id.nav_view);
        for (Object[] item : items) {
            navigation.getMenu().performIdentifierAction((Integer) item[0], 0);
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> screen = (Class<? extends android.app.Activity>) item[1];
            Intent intent = started(main, screen);
            start(screen, intent);
        }
        // Settings receives STAT "5" from the drawer, and the results screen receives "from" "2".
        navigation.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals("5", started(main, Settings.class).getStringExtra("STAT"));
        navigation.getMenu().performIdentifierAction(R.id.nav_extra_results, 0);
        assertEquals("2", started(main, ExtraStudyResultActivity.class).getStringExtra("from"));
    }

    @Test
    public void screensOpenedFromTheDrawerComeBackHome() {
        home();
        // Each screen, and Settings started with STAT "5", must send MainActivity with DRAWER_STAT
        // "close" on back.
        Class<?>[] screens = {Bookmarked_Notes_List.class, Bookmarked_mcq_list.class, Extra_Study_List.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            android.app.Activity activity = start((Class<? extends android.app.Activity>) screen);
            activity.onBackPressed();
            assertEquals("close", started(activity, MainActivity.class).getStringExtra("DRAWER_STAT"));
        }
        Settings settings = start(Settings.class, new Intent(context(), Settings.class).putExtra("STAT", "5"));
        settings.onBackPressed();
        assertEquals("close", started(settings, MainActivity.class).getStringExtra("DRAWER_STAT"));
    }

    @Test
    public void theFirstChapterOpensItsTopicsAndTheSecondIsLocked() {
        MainActivity main = home();
        // The first chapter opens its topics with no progress stored; the second one, still
        // locked, only shows a toast.
        tapItem(chapters(main, 0), 0);
        Intent topics = started(main, Topic_List.class);
        assertEquals("Kitchen Basics", topics.getStringExtra("subject"));
        assertEquals("Kitchen Safety", topics.getStringExtra("chapter"));
        assertEquals("2", topics.getStringExtra("position"));

        tapItem(chapters(main, 0), 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Study previous chapter first!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChapterAfterAnEarlierOneInProgressOpensAndIsMarked() {
        MainActivity main = home();
        // a chapter whose previous one is in state "2" opens and takes state "2" itself
        db().set_chapter_Attempt("Kitchen Basics", "Kitchen Safety");
        tapItem(chapters(main, 0), 1);
        assertEquals("Knife Skills", started(main, Topic_List.class).getStringExtra("chapter"));
        assertEquals("2", db().get_chapterattempt("2"));
    }

    @Test
    public void openAndLockedChaptersLookDifferent() {
        MainActivity main = home();
        // The open first card and the locked second card are told apart by the drawable resource
        // their image was created from.
        View open = chapters(main, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_chapter_image);
        View locked = chapters(main, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_chapter_image);
        assertEquals(R.drawable.a, shadowOf(((android.widget.ImageView) open).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.b, shadowOf(((android.widget.ImageView) locked).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chapterArrowsStepTheirOwnRowOneCardAtATime() {
        MainActivity main = home();
        RecyclerView subjects = main.findViewById(R.id.rv_subjects);
        View first = subjects.findViewHolderForAdapterPosition(0).itemView;
        View second = subjects.findViewHolderForAdapterPosition(1).itemView;
        LinearLayoutManager cards = (LinearLayoutManager) chapters(main, 0).getLayoutManager();
        // At the start cards 0 and 1 are fully visible.
        assertEquals(1, cards.findLastCompletelyVisibleItemPosition());

        // Each tap is followed by two idle seconds so the smooth scroll can finish. The first
        // right tap leaves the last fully visible card at 1; only the second brings it to 2.
        first.findViewById(R.id.img_right).performClick();
        idleFor(Duration.ofSeconds(2));
        assertEquals(1, cards.findLastCompletelyVisibleItemPosition());
        first.findViewById(R.id.img_right).performClick();
        idleFor(Duration.ofSeconds(2));
        assertEquals(2, cards.findLastCompletelyVisibleItemPosition());

        // the other row's arrow leaves this row where it is
        second.findViewById(R.id.img_left).performClick();
        first.findViewById(R.id.img_left).performClick();
        idleFor(Duration.ofSeconds(2));
        assertEquals(2, cards.findLastCompletelyVisibleItemPosition());
        // The first left tap leaves card 2 last; the second returns it to 1, mirroring the right
        // arrow.
        first.findViewById(R.id.img_left).performClick();
        idleFor(Duration.ofSeconds(2));
        assertEquals(1, cards.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void aChapterWithNoTopicOpenedYetHasNoneFinished() {
        // A chapter none of whose topics has been started reports 0 from get_final_attempt.
        assertEquals(0, db().get_final_attempt("Cooking Methods", "Baking"));
    }
}
