/*
 * Robolectric tests drive Questions, the timed quiz of one chapter 1 topic with three questions,
 * ids 101 to 103. Each chosen option, attempt and result is stored per question id through
 * DBHelper, the remaining time in ELAPSED_TIME and the points in BUCKET_TIME. The helpers move the
 * ViewPager, tap a right or wrong option by matching option text against the stored answer, and
 * submit through the confirm dialog. Submitting, leaving with Yes and running out of time each
 * lead back to Topic_List for the same chapter.
 */
package com.jalbezo.recipesln;

import static com.jalbezo.recipesln.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.mcqs.Questions;
import com.jalbezo.recipesln.topic_list.Topic_List;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The timed quiz of chapter 1: answering, the answer and explanation, scoring, leaving and time out. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private static final String SUBJECT = "Kitchen Basics";
    private static final String CHAPTER = "Kitchen Safety";
    private static final String TOPIC = "Safe kitchen habits";
    /**
     * The ids get_question_no returns for TOPIC; the last index, IDS.length − 1 = 2, is the page
     * holding submit.
     */
    private static final String[] IDS = {"101", "102", "103"};
    private static final int[] OPTIONS = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};

    /** The quiz as Topic_List starts it for the chapter's quiz topic. */
    private static Questions quiz() {
        db();
        // back_stat "0" starts a fresh quiz.
        return start(Questions.class, quizIntent("0"));
    }

    /** Goes to the page of question i and returns its view. */
    private static View page(Questions quiz, int i) {
        ((ViewPager) quiz.findViewById(R.id.vp_questions)).setCurrentItem(i);
        // idle() lets the pager create the page before it is looked up.
        idle();
        return TestSupport.page(quiz, R.id.vp_questions, i);
    }

    /** Taps the right option of question i, or a wrong one. */
    private static void answer(Questions quiz, int i, boolean right) {
        // Options read like "2. About 20 seconds", so substring(3) drops the number prefix before
        // comparing with the stored answer. With right false, the first option that does not match
        // is tapped. If no option qualifies, nothing is tapped. Only one option is tapped, since
        // choosing one disables them all.
        String answer = db().get_Questions(SUBJECT, CHAPTER, TOPIC).get(i).getAnswer();
        for (int id : OPTIONS) {
            TextView option = page(quiz, i).findViewById(id);
            if (option.getText().toString().substring(3).equals(answer) == right) {
                option.performClick();
                idle();
                return;
            }
        }
    }

    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    private static void submit(Questions quiz) {
        // Submit is on the last page; pressing Yes brings up the score dialog, which the caller
        // answers.
        tap(page(quiz, IDS.length - 1), R.id.submit);
        assertEquals("Are you sure you want to finish test?", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aChosenOptionIsRecordedAndItsAnswerAndExplanationShow() {
        Questions quiz = quiz();
        // one minute a question; Robolectric's setup lets a few milliseconds pass before the first tick
        long left = prefs().getLong("ELAPSED_TIME", 0);
        // 180 s is 3 questions at a minute each. The timer reads remaining minutes and seconds,
        // e.g. 179 990 ms gives "02:59 / 3:00".
        assertEquals(180, (left + 999) / 1000);
        assertEquals(String.format("%02d:%02d / 3:00", left / 60000, left / 1000 % 60), text(quiz, R.id.timer));
        View first = page(quiz, 0);
        // Submit stays hidden on every page but the last.
        assertEquals(View.GONE, first.findViewById(R.id.submit).getVisibility());

        // Save before any option is chosen only shows a prompt.
        tap(first, R.id.save);
        assertEquals("You need to select answer before viewing answer", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);

        answer(quiz, 0, true);
        DBHelper db = db();
        // Question 101's right option is opt2; answering records it and marks the question
        // attempted with "1".
        assertEquals("opt2", db.get_option(IDS[0]));
        assertEquals("1", db.get_question_attempt(IDS[0]));
        for (int id : OPTIONS) {
            assertFalse(first.findViewById(id).isEnabled());
        }
        tap(first, R.id.save);
        // The answer label joins "Answer:" and the answer with two spaces.
        assertEquals("Answer:  About 20 seconds", ((TextView) first.findViewById(R.id.answer)).getText().toString());
        assertEquals("About 20 seconds of rubbing with soap removes most germs.",
                ((TextView) first.findViewById(R.id.tv_explaination)).getText().toString());
    }

    @Test
    public void theScoreCountsOnlyRightAnswersAndOkOpensTheTopics() {
        Questions quiz = quiz();
        answer(quiz, 0, true);
        // Question 1 right, 2 wrong and 3 unanswered score 1; OK reopens the chapter's topics at
        // position "2".
        answer(quiz, 1, false);
        submit(quiz);
        assertEquals("Your Score is: 1", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        Intent topics = started(quiz, Topic_List.class);
        assertEquals(CHAPTER, topics.getStringExtra("chapter"));
        assertEquals("2", topics.getStringExtra("position"));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aSubmittedQuizAddsItsWholeMinutesLeftToTheBalance() {
        // Balance 4 before the quiz.
        prefs().edit().putInt("BUCKET_TIME", 4).commit();
        Questions quiz = quiz();
        submit(quiz);
        // The second press is OK on the score dialog.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // Whole minutes left are added, e.g. 179 900 ms left gives 4 + 2 = 6. The assertion that
        // at least 60 000 ms remain makes sure something was added.
        long left = prefs().getLong("ELAPSED_TIME", 0);
        assertTrue("minutes were left", left >= 60000);
        int balance = 4 + (int) (left / 60000);
        assertEquals(balance, prefs().getInt("BUCKET_TIME", 0));
        assertEquals(String.valueOf(balance), text(next(quiz, Topic_List.class), R.id.txt_bucket));
    }

    @Test
    public void leavingEarlyAsksAndOnlyYesClearsTheAnswers() {
        Questions quiz = quiz();
        answer(quiz, 0, true);
        // The home item asks first; No keeps the quiz and its stored answer.
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        assertEquals("Are you sure you want to exit test?", dialogMessage());
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertEquals("opt2", db().get_option(IDS[0]));

        // Back asks the same question; Yes returns to the topics and clears option, attempt and
        // result for the question.
        quiz.onBackPressed();
        assertEquals("Are you sure you want to exit test?", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CHAPTER, started(quiz, Topic_List.class).getStringExtra("chapter"));
        assertNull(db().get_option(IDS[0]));
        assertNull(db().get_question_attempt(IDS[0]));
        assertNull(db().get_result(IDS[0]));
    }

    @Test
    public void whenTheBudgetRunsOutTimeFinishedLeadsBackToTheTopics() {
        Questions quiz = quiz();
        // 3 × 60 − 1 = 179 s passes quietly; two more seconds reach the end of the budget, and the
        // quiz shows "Time Finished!" before returning.
        idleFor(Duration.ofSeconds(IDS.length * 60 - 1));
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(Duration.ofSeconds(2));
        assertEquals("Time Finished!", dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CHAPTER, started(quiz, Topic_List.class).getStringExtra("chapter"));
    }

    @Test
    public void startingAQuizClearsAnswersStoredEarlier() {
        DBHelper db = db();
        // Answers left over from an earlier run are cleared when the quiz starts, and question 1's
        // options are enabled again.
        db.set_option("opt1", IDS[0]);
        db.set_question_attempt(IDS[0]);
        db.set_result(IDS[0]);
        View first = page(quiz(), 0);
        assertNull(db().get_option(IDS[0]));
        assertNull(db().get_question_attempt(IDS[0]));
        assertNull(db().get_result(IDS[0]));
        assertTrue(first.findViewById(R.id.opt1).isEnabled());
    }

    @Test
    public void aStoredSolutionReadsBack() {
        DBHelper db = db();
        // set_solution and get_solution round-trip a value for one question id.
        db.set_solution("opt2", IDS[1]);
        assertEquals("opt2", db.get_solution(IDS[1]));
    }

    @Test
    public void aTopicWithoutQuestionsHasNoQuestionIds() {
        assertEquals(3, db().get_question_no(SUBJECT, CHAPTER, TOPIC).length);
        // A topic name with " mcq" appended matches no questions.
        assertEquals(0, db().get_question_no(SUBJECT, CHAPTER, TOPIC + " mcq").length);
    }

    @Test
    public void theNextArrowIsTheRightArrow() {
        Questions quiz = quiz();
        assertSame(quiz.findViewById(R.id.right_arrow), quiz.getNext());
    }

    /**
     * backStat "0" is a fresh start, "1" a return from Settings; the other extras are the ones
     * Topic_List passes.
     */
    private static Intent quizIntent(String backStat) {
        return new Intent(context(), Questions.class)
                .putExtra("subject", SUBJECT).putExtra("chapter", CHAPTER).putExtra("topic", TOPIC)
                .putExtra("position", "2").putExtra("next_topicid", "2").putExtra("index", 1)
                .putExtra("back_stat", backStat);
    }

    /** The quiz with its lifecycle in the test's hands. */
    private static ActivityController<Questions> quizController() {
        db();
        // idle() after setup() lets the clock's first tick run before the test drives the
        // lifecycle.
        ActivityController<Questions> quiz = Robolectric.buildActivity(Questions.class, quizIntent("0")).setup();
        idle();
        return quiz;
    }

    @Test
    public void theClockRunsOnAfterAPauseWithoutAStop() {
        quizController().pause().resume();
        idleFor(Duration.ofSeconds(10));
        // Rounded up to whole seconds, 180 − 10 = 170 shows that the pause and resume neither
        // stopped nor reset the clock.
        assertEquals(170, (prefs().getLong("ELAPSED_TIME", 0) + 999) / 1000);
    }

    @Test
    public void aRotatedQuizKeepsItsQuestionsAnswersAndClock() {
        ActivityController<Questions> controller = quizController();
        answer(controller.get(), 0, true);
        idleFor(Duration.ofSeconds(10));
        // recreate() rebuilds the activity as a rotation does; the question text, the stored
        // option, the disabled options and the clock must all survive.
        controller.recreate();
        Questions quiz = controller.get();
        View first = page(quiz, 0);
        assertEquals("How long should you wash your hands with soap?", ((TextView) first.findViewById(R.id.quest)).getText().toString());
        assertEquals("opt2", db().get_option(IDS[0]));
        assertFalse(first.findViewById(R.id.opt1).isEnabled());
        assertEquals(170, (prefs().getLong("ELAPSED_TIME", 0) + 999) / 1000);
    }

    @Test
    public void anAnsweredQuestionStaysAnsweredWhenTheQuizComesBackFromSettings() {
        // A wrong answer is stored first; the restarted quiz still has question 1 locked, and Save
        // shows the right answer.
        answer(quiz(), 0, false);
        // as Settings starts the quiz again
        Questions quiz = start(Questions.class, quizIntent("1").putExtra("time_stat", 1).putExtra("elapsed_time", 100000L));
        View first = page(quiz, 0);
        for (int id : OPTIONS) {
            assertFalse(first.findViewById(id).isEnabled());
        }
        tap(first, R.id.save);
        assertEquals("Answer:  About 20 seconds", ((TextView) first.findViewById(R.id.answer)).getText().toString());
    }
}
