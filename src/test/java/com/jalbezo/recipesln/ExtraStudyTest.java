/*
 * Robolectric tests walk through extra study. Extra_Study_List sells tiers (rows lay10 to lay40)
 * against the balance stored under BUCKET_TIME. Each tier opens Extra_Topic_List, whose topics
 * lead to Extra_Notes or the timed Extra_Mcqs, and finished quizzes are listed in
 * ExtraStudyResultActivity. State passes between screens through shared preferences (BUCKET_TIME,
 * the CLICK_ flags, EXTRA_CHAPTER, ELAPSED_TIME) and through the DBHelper database. The helpers
 * seed that state before a screen starts; each test then clicks views, answers dialogs and checks
 * the Intent the screen launched. A later screen is either started from that Intent or from one
 * built the same way by hand.
 */
package com.jalbezo.recipesln;

import static com.jalbezo.recipesln.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.extra_study.Extra_Mcqs;
import com.jalbezo.recipesln.extra_study.Extra_Notes;
import com.jalbezo.recipesln.extra_study.Extra_Study_List;
import com.jalbezo.recipesln.extra_study.Extra_Topic_List;
import com.jalbezo.recipesln.extra_study_result.ExtraStudyResultActivity;
import com.jalbezo.recipesln.viewpager.ExtraStudyResultModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Extra study: buying tiers with the balance, their notes and quizzes, and the saved quiz results. */
@RunWith(RobolectricTestRunner.class)
public class ExtraStudyTest {
    /**
     * The topics the lay10 tier ("Redeem 25 Points") hands on. Position 0 is a notes topic and
     * position 1 a quiz, and the tests tap them by those positions.
     */
    private static final List<String> SPICES = Arrays.asList("Using spices", "Spices quiz");

    /** Extra_Study_List opened with that balance and those tiers (CLICK_10..CLICK_40) bought before. */
    private static Extra_Study_List tiers(int balance, String... bought) {
        // Opens the tier screen with a fresh database and prefs, so the screen reads the balance
        // and flags seeded here.
        db();
        // clear() matters when one test calls this twice: the second screen sees only its own
        // balance and flags, never the previous CLICK_ flags or EXTRA_CHAPTER.
        SharedPreferences.Editor editor = prefs().edit().clear().putInt("BUCKET_TIME", balance);
        for (String flag : bought) {
            editor.putBoolean(flag, true);
        }
        // commit() writes synchronously, so the values are in place before the activity starts and
        // reads them.
        editor.commit();
        return start(Extra_Study_List.class);
    }

    /** Taps a tier row and returns the topic list it started. */
    private static Intent open(Extra_Study_List tiers, int row) {
        // The row's click handler decides between a confirm dialog and opening directly; callers
        // use this only for tiers that open without a dialog.
        tiers.findViewById(row).performClick();
        return started(tiers, Extra_Topic_List.class);
    }

    /** Extra_Topic_List started as Extra_Study_List starts it. */
    private static Extra_Topic_List topics(List<String> names) {
        db();
        // Copying into an ArrayList gives the list a Serializable static type, which putExtra
        // needs; "status" "1" and "from" "2" match the extras asserted in the buying test.
        return start(Extra_Topic_List.class, new Intent(context(), Extra_Topic_List.class)
                .putExtra("status", "1").putExtra("topic_list", new ArrayList<>(names)).putExtra("from", "2"));
    }

    /**
     * Reads the text of a TextView inside a list row or pager page rather than the activity's own
     * layout.
     */
    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void buyingATierSpendsTheBalanceAndOpensItsTopics() {
        // A balance of 30 is enough for the first tier; after buying it, 30 − 25 leaves the 5
        // checked below.
        Extra_Study_List tiers = tiers(30);
        assertEquals("30", text(tiers, R.id.txt_bucket));
        tiers.findViewById(R.id.lay10).performClick();
        assertEquals("Are you sure you want to select Redeem 25 Points", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);

        // Confirming sets the tier's CLICK_10 flag, deducts the cost and stores the tier label as
        // EXTRA_CHAPTER, the chapter the quiz later uses to pick its questions.
        assertTrue(prefs().getBoolean("CLICK_10", false));
        assertEquals(5, prefs().getInt("BUCKET_TIME", -1));
        assertEquals("Redeem 25 Points", prefs().getString("EXTRA_CHAPTER", null));
        Intent intent = started(tiers, Extra_Topic_List.class);
        assertEquals(SPICES, intent.getSerializableExtra("topic_list"));
        assertEquals("2", intent.getStringExtra("from"));
        assertEquals("1", intent.getStringExtra("status"));

        // Starting the topic list from the exact launched Intent shows the list and the remaining
        // balance as the user would see them.
        Extra_Topic_List topics = start(Extra_Topic_List.class, intent);
        RecyclerView list = topics.findViewById(R.id.rv_extra_topic);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Using spices", shown(list.findViewHolderForAdapterPosition(0).itemView, R.id.name));
        assertEquals("Spices quiz", shown(list.findViewHolderForAdapterPosition(1).itemView, R.id.name));
        assertEquals("5", text(topics, R.id.txt_bucket));
    }

    @Test
    public void nothingIsBoughtBelowTheCostOrWhenDeclined() {
        // 24 is one point below the first tier's cost, so the tap shows no dialog and opens
        // nothing.
        Extra_Study_List poor = tiers(24);
        poor.findViewById(R.id.lay10).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(poor).getNextStartedActivity());

        Extra_Study_List tiers = tiers(30);
        // With 30 points the second tier cannot be afforded, so its tap shows no dialog either.
        tiers.findViewById(R.id.lay20).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        tiers.findViewById(R.id.lay10).performClick();
        // Declining leaves the flag, the balance and EXTRA_CHAPTER exactly as seeded.
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean("CLICK_10", false));
        assertEquals(30, prefs().getInt("BUCKET_TIME", -1));
        assertNull(prefs().getString("EXTRA_CHAPTER", null));
        assertNull(shadowOf(tiers).getNextStartedActivity());
    }

    @Test
    public void aTierBoughtBeforeOpensFreeAndStoresItsOwnChapter() {
        // A bought tier opens directly even at balance 0, costs nothing and still records its
        // chapter.
        Intent spices = open(tiers(0, "CLICK_10"), R.id.lay10);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SPICES, spices.getSerializableExtra("topic_list"));
        assertEquals(0, prefs().getInt("BUCKET_TIME", -1));
        assertEquals("Redeem 25 Points", prefs().getString("EXTRA_CHAPTER", null));

        // balance 30: row 50 has only its "already bought" handler, and another tier was opened last
        Extra_Study_List tiers = tiers(30, "CLICK_20");
        // EXTRA_CHAPTER is preset to another tier's label to prove that opening lay20 overwrites
        // it with its own.
        prefs().edit().putString("EXTRA_CHAPTER", "Redeem 25 Points").commit();
        Intent rice = open(tiers, R.id.lay20);
        assertEquals(Arrays.asList("Cooking rice", "Rice quiz"), rice.getSerializableExtra("topic_list"));
        assertEquals("Redeem 50 Points", prefs().getString("EXTRA_CHAPTER", null));
        assertEquals(30, prefs().getInt("BUCKET_TIME", -1));
    }

    @Test
    public void theUpperTiersListTheirTopicsWhenOpenedOrBought() {
        // CLICK_30 is bought already, so lay30 opens free; lay40 is then bought with 140 − 135 = 5
        // left.
        Extra_Study_List tiers = tiers(140, "CLICK_30");
        Intent storage = open(tiers, R.id.lay30);
        assertEquals(Arrays.asList("Storing food", "Storage quiz"), storage.getSerializableExtra("topic_list"));
        assertEquals("Redeem 85 Points", prefs().getString("EXTRA_CHAPTER", null));
        assertEquals(140, prefs().getInt("BUCKET_TIME", -1));

        tiers.findViewById(R.id.lay40).performClick();
        assertEquals("Are you sure you want to select Redeem 135 Points", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        Intent meat = started(tiers, Extra_Topic_List.class);
        assertEquals(Arrays.asList("Cooking meat safely", "Meat safety quiz"), meat.getSerializableExtra("topic_list"));
        assertEquals("Redeem 135 Points", prefs().getString("EXTRA_CHAPTER", null));
        assertTrue(prefs().getBoolean("CLICK_40", false));
        assertEquals(5, prefs().getInt("BUCKET_TIME", -1));
    }

    @Test
    public void aNotesTopicOpensItsNotesPageByPage() {
        // Topic 0 is a notes topic, so the tap starts Extra_Notes with two pages in notes_list.
        Extra_Topic_List topics = topics(SPICES);
        tapItem(topics.findViewById(R.id.rv_extra_topic), 0);
        Intent intent = started(topics, Extra_Notes.class);
        assertEquals(2, ((List<?>) intent.getSerializableExtra("notes_list")).size());

        Extra_Notes notes = start(Extra_Notes.class, intent);
        ViewPager pager = notes.findViewById(R.id.vp_extra_notes);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(shown(page(notes, R.id.vp_extra_notes, 0), R.id.note).startsWith("Toasting whole spices"));
        // The right arrow steps the pager to the next page and is hidden on the last one.
        notes.findViewById(R.id.right_arrow).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(page(notes, R.id.vp_extra_notes, 1), R.id.note).startsWith("Storing spices and herbs"));
        assertEquals(View.INVISIBLE, notes.findViewById(R.id.right_arrow).getVisibility());
    }

    @Test
    public void aQuizIsScoredForTheStoredTierAndItsResultSaved() {
        DBHelper db = db();
        // The quiz picks its questions by the stored tier chapter; for "Redeem 25 Points" the
        // Spices quiz has three question ids.
        prefs().edit().putString("EXTRA_CHAPTER", "Redeem 25 Points").commit();
        db.set_extraresult("1005"); // left from an earlier attempt: a new one starts clean
        Extra_Topic_List topics = topics(SPICES);
        tapItem(topics.findViewById(R.id.rv_extra_topic), 1);
        Intent intent = started(topics, Extra_Mcqs.class);
        assertEquals("Spices quiz", intent.getStringExtra("topic"));
        // back_stat "0" marks a fresh start; the Settings-return test passes "1" instead.
        assertEquals("0", intent.getStringExtra("back_stat"));
        assertEquals(3, ((List<?>) intent.getSerializableExtra("question_list")).size());

        Extra_Mcqs quiz = start(Extra_Mcqs.class, intent);
        assertTrue(text(quiz, R.id.timer).endsWith(" / 3:00")); // a minute a question
        // Question 1 is answered right with opt3 and question 2 wrong with opt1; question 3 stays
        // unanswered, so the expected score is 1.
        TextView right = page(quiz, R.id.vp_notes, 0).findViewById(R.id.opt3);
        assertEquals("3. In a cool, dark cupboard", right.getText().toString());
        right.performClick();
        quiz.findViewById(R.id.right_arrow).performClick();
        TextView wrong = page(quiz, R.id.vp_notes, 1).findViewById(R.id.opt1);
        assertEquals("1. They turn black", wrong.getText().toString());
        wrong.performClick();
        quiz.findViewById(R.id.right_arrow).performClick();

        // The submit button is shown on the last page, page 2 of 3.
        View submit = page(quiz, R.id.vp_notes, 2).findViewById(R.id.submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        assertEquals("Are you sure want to finish test?", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Your Score is: 1", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);

        // One result row is saved: 1 correct and 2 incorrect, which is 3 questions minus 1 right,
        // so the unanswered question counts as incorrect.
        List<ExtraStudyResultModel> saved = db().getExtraStudyResult();
        assertEquals(1, saved.size());
        assertEquals("Spices quiz", saved.get(0).getTopic_name());
        assertEquals(1, saved.get(0).getCorrect_ans());
        assertEquals(2, saved.get(0).getIncorrect_ans());
        // After OK on the score, the quiz opens the results screen with "from" "2" and finishes
        // itself.
        assertEquals("2", started(quiz, ExtraStudyResultActivity.class).getStringExtra("from"));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void whenTheQuizTimeRunsOutTheTopicsOpenAgain() {
        Extra_Topic_List topics = topics(SPICES);
        tapItem(topics.findViewById(R.id.rv_extra_topic), 1);
        Extra_Mcqs quiz = next(topics, Extra_Mcqs.class);
        idleFor(Duration.ofSeconds(179));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        idleFor(Duration.ofSeconds(1));
        Intent back = started(quiz, Extra_Topic_List.class);
        assertEquals(SPICES, back.getSerializableExtra("topic_list"));
        assertEquals("2", back.getStringExtra("from"));
    }

    @Test
    public void theResultsScreenListsEverySavedResultAndBackCloses() {
        DBHelper db = db();
        for (String topic : SPICES) {
            // Both rows have 2 correct, 1 incorrect and a total of 2.
            ExtraStudyResultModel result = new ExtraStudyResultModel();
            result.setTopic_name(topic);
            result.setCorrect_ans(2);
            result.setIncorrect_ans(1);
            result.setTotal_answer(2);
            db.insert_extra_study_result(result);
        }
        ExtraStudyResultActivity results = start(ExtraStudyResultActivity.class,
                new Intent(context(), ExtraStudyResultActivity.class).putExtra("from", "2"));
        RecyclerView list = results.findViewById(R.id.rv_extra_study_result);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 shows serial number "2", one more than its position. Because correct and total are
        // both 2, the score column's "2" does not show which of them it is drawn from.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", shown(row, R.id.tv_sr_no));
        assertEquals("Spices quiz", shown(row, R.id.tv_topic_name));
        assertEquals("2", shown(row, R.id.tv_correct_ans));
        assertEquals("1", shown(row, R.id.tv_incorrect_ans));
        assertEquals("2", shown(row, R.id.tv_score));

        results.onBackPressed();
        assertTrue(results.isFinishing());
    }

    @Test
    public void aSecondTierFromTheSameScreenNeedsTheBalanceLeftAfterTheFirst() {
        // Buying the first tier at 60 leaves 35.
        Extra_Study_List tiers = tiers(60);
        tiers.findViewById(R.id.lay10).performClick();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        started(tiers, Extra_Topic_List.class);
        assertEquals(35, prefs().getInt("BUCKET_TIME", -1));

        tiers.findViewById(R.id.lay20).performClick(); // the row was set up when 60 was left
        assertEquals("Are you sure you want to select Redeem 50 Points", dialogMessage());
        // The lay20 dialog still appears because the row was set up at 60, but confirming is
        // refused against the current 35: no deduction, no flag and no screen.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(35, prefs().getInt("BUCKET_TIME", -1));
        assertFalse(prefs().getBoolean("CLICK_20", false));
        assertNull(shadowOf(tiers).getNextStartedActivity());
    }

    @Test
    public void theUpperTiersBoughtBeforeOpenWithTheirOwnChapterAtAnyBalance() {
        // Each pass calls tiers(), which clears prefs, so every balance starts from the same two
        // bought flags. Opening either upper tier leaves the balance untouched.
        for (int balance : new int[] {30, 60, 100, 140}) {
            Extra_Study_List tiers = tiers(balance, "CLICK_30", "CLICK_40");
            prefs().edit().putString("EXTRA_CHAPTER", "Redeem 25 Points").commit();
            Intent storage = open(tiers, R.id.lay30);
            assertEquals(Arrays.asList("Storing food", "Storage quiz"), storage.getSerializableExtra("topic_list"));
            assertEquals("Redeem 85 Points", prefs().getString("EXTRA_CHAPTER", null));
            Intent meat = open(tiers, R.id.lay40);
            assertEquals(Arrays.asList("Cooking meat safely", "Meat safety quiz"), meat.getSerializableExtra("topic_list"));
            assertEquals("Redeem 135 Points", prefs().getString("EXTRA_CHAPTER", null));
            assertEquals(balance, prefs().getInt("BUCKET_TIME", -1));
        }
    }

    @Test
    public void aTopicOutsideTheTierHasNoQuestionIds() {
        // Question ids depend on both tier chapter and topic: the Spices quiz has 3 under its own
        // tier and none under "Redeem 50 Points".
        assertEquals(3, db().get_extraquestion_no("Points to redeem", "Redeem 25 Points", "Spices quiz").length);
        assertEquals(0, db().get_extraquestion_no("Points to redeem", "Redeem 50 Points", "Spices quiz").length);
    }

    /** The Spices quiz intent, as its topic row starts it. */
    private static Intent spicesQuiz() {
        // EXTRA_CHAPTER is written after the list starts but before the tap that launches the
        // quiz, because topics() does not set it.
        Extra_Topic_List topics = topics(SPICES);
        prefs().edit().putString("EXTRA_CHAPTER", "Redeem 25 Points").commit();
        tapItem(topics.findViewById(R.id.rv_extra_topic), 1);
        return started(topics, Extra_Mcqs.class);
    }

    @Test
    public void theQuizClockRunsOnAfterAPauseWithoutAStop() {
        // setup() runs the whole start lifecycle; idle() lets the clock's first tick run before
        // the pause.
        ActivityController<Extra_Mcqs> quiz = Robolectric.buildActivity(Extra_Mcqs.class, spicesQuiz()).setup();
        idle();
        quiz.pause().resume();
        idleFor(Duration.ofSeconds(10));
        // (ms + 999) / 1000 rounds up to whole seconds, e.g. 169 995 ms gives 170. That is 180 −
        // 10, so pausing and resuming neither stopped nor reset the clock.
        assertEquals(170, (prefs().getLong("ELAPSED_TIME", 0) + 999) / 1000);
    }

    @Test
    public void aSecondSubmitAfterTheScoreIsCancelledScoresTheSame() {
        Extra_Mcqs quiz = start(Extra_Mcqs.class, spicesQuiz());
        page(quiz, R.id.vp_notes, 0).findViewById(R.id.opt3).performClick();
        ((ViewPager) quiz.findViewById(R.id.vp_notes)).setCurrentItem(2);
        View submit = page(quiz, R.id.vp_notes, 2).findViewById(R.id.submit);
        submit.performClick();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // Cancelling the score dialog, instead of pressing OK, keeps the quiz open so it can be
        // submitted again.
        latestDialog().cancel();
        idle();
        submit.performClick();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // The second submit still scores 1, so the first submit's score is not added twice.
        assertEquals("Your Score is: 1", dialogMessage());
    }

    @Test
    public void anAnsweredQuestionStaysAnsweredWhenTheQuizComesBackFromSettings() {
        Intent intent = spicesQuiz();
        // Answering opt1 stores the choice in the database, which the restarted quiz reads back.
        page(start(Extra_Mcqs.class, intent), R.id.vp_notes, 0).findViewById(R.id.opt1).performClick();
        // as Settings starts the quiz again
        Extra_Mcqs quiz = start(Extra_Mcqs.class, new Intent(intent).putExtra("back_stat", "1")
                .putExtra("time_stat", 1).putExtra("elapsed_time", 100000L));
        // The restarted quiz shows question 1 as answered, with every option disabled, and Save
        // reveals its answer.
        View first = page(quiz, R.id.vp_notes, 0);
        for (int id : new int[] {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4}) {
            assertFalse(first.findViewById(id).isEnabled());
        }
        first.findViewById(R.id.save).performClick();
        assertEquals("Answer:  In a cool, dark cupboard", shown(first, R.id.answer));
    }

    @Test
    public void aRotatedQuizKeepsItsAnswersAndClock() {
        // The quiz is built through a controller so the test can call recreate(), as a rotation
        // does.
        ActivityController<Extra_Mcqs> quiz = Robolectric.buildActivity(Extra_Mcqs.class, spicesQuiz()).setup();
        idle();
        page(quiz.get(), R.id.vp_notes, 0).findViewById(R.id.opt3).performClick();
        idleFor(Duration.ofSeconds(10));
        quiz.recreate();
        // After recreation question 1 still has its options disabled, and the clock reads 180 − 10
        // = 170 s, so neither answer nor time was lost.
        assertFalse(page(quiz.get(), R.id.vp_notes, 0).findViewById(R.id.opt1).isEnabled());
        assertEquals(170, (prefs().getLong("ELAPSED_TIME", 0) + 999) / 1000);
    }

    @Test
    public void leavingTheTiersOrTheirTopicsByBackOrHomeClosesThem() {
        // Back and the toolbar home item are each tried on a fresh instance of both screens, since
        // a finishing activity cannot be tested twice.
        Extra_Study_List tiers = tiers(0);
        tiers.onBackPressed();
        assertTrue(tiers.isFinishing());
        Extra_Study_List other = tiers(0);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
        Extra_Topic_List topics = topics(SPICES);
        topics.onBackPressed();
        assertTrue(topics.isFinishing());
        Extra_Topic_List again = topics(SPICES);
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }
}
