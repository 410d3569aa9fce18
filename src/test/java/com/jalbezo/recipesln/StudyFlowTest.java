/*
 * Tests that open a chapter's topic list, page through its notes, pass its quiz and check that the
 * next chapter opens, driving the real screens under Robolectric. Each test starts a screen with
 * the extras the app would send, acts on it through TestSupport's taps, reads the intent that
 * screen started with started(), and opens that intent with next() or start(). The installed
 * database is the shared state: screens read topics, attempts, questions and bookmarks from it,
 * and the tests read it back through db(). After every action the helpers idle the main looper, so
 * work the screens post has finished before anything is asserted.
 */
package com.jalbezo.recipesln;

import static com.jalbezo.recipesln.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbezo.recipesln.mcqs.Question_model;
import com.jalbezo.recipesln.mcqs.Questions;
import com.jalbezo.recipesln.notes.Notes;
import com.jalbezo.recipesln.subject_chapters.MainActivity;
import com.jalbezo.recipesln.topic_list.Topic_List;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A chapter's topics, reading its notes, and how finishing them opens what comes next. */
@RunWith(RobolectricTestRunner.class)
public class StudyFlowTest {
    private static final String SUBJECT = "Kitchen Basics";
    private static final String CHAPTER = "Kitchen Safety";
    private static final String TOPIC = "Safe kitchen habits";

    /** Topic_List for chapter 1, started as Subject_Adapter starts it. */
    private static Topic_List topics() {
        // The database must be installed before Topic_List reads the chapter's topics; the "2"
        // position passed here is what Notes later expects to get back.
        db();
        return start(Topic_List.class, new Intent(context(), Topic_List.class)
                .putExtra("subject", SUBJECT).putExtra("chapter", CHAPTER).putExtra("position", "2"));
    }

    private static Notes notes() {
        // Index 0 is the only topic that opens on a fresh chapter, so this taps it and opens the
        // Notes screen that the list started.
        return next(topicTapped(topics(), 0), Notes.class);
    }

    private static Topic_List topicTapped(Topic_List list, int index) {
        // Returns the same list so the call can feed straight into started() or next().
        tapItem(list.findViewById(R.id.rv_extra_topic), index);
        return list;
    }

    private static String topicName(Topic_List list, int index) {
        RecyclerView rows = list.findViewById(R.id.rv_extra_topic);
        // findViewHolderForAdapterPosition only finds rows that are already laid out; start()
        // idles after setup, so both topic rows are bound.
        return ((TextView) rows.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.name)).getText().toString();
    }

    private static String shownNote(Notes notes) {
        ViewPager pager = notes.findViewById(R.id.vp_notes);
        // Finds the page fragment by the pager's current item, so the text read is the page now on
        // screen, not the first page.
        return ((TextView) page(notes, R.id.vp_notes, pager.getCurrentItem()).findViewById(R.id.note)).getText().toString();
    }

    private static void tap(AppCompatActivity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static boolean shown(AppCompatActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String nextTopicAttempt() {
        // Row 1 is the quiz topic; its attempt stays "0" until the notes of topic 0 are left from
        // their last page, and then it becomes "1".
        return db().get_Topics(SUBJECT, CHAPTER).get(1).getAttempt();
    }

    @Test
    public void theTopicsShowInOrderAndOnlyTheFirstOpens() {
        Topic_List list = topics();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_extra_topic)).getAdapter().getItemCount());
        assertEquals(TOPIC, topicName(list, 0));
        assertEquals(TOPIC + " mcq", topicName(list, 1));

        // The quiz row is locked at first, so the tap only shows a toast and starts no screen.
        topicTapped(list, 1);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("Study previous topic first!", ShadowToast.getTextOfLatestToast());

        Intent notes = started(topicTapped(list, 0), Notes.class);
        assertEquals(SUBJECT, notes.getStringExtra("subject"));
        assertEquals(CHAPTER, notes.getStringExtra("chapter"));
        assertEquals(TOPIC, notes.getStringExtra("topic"));
        assertEquals("2", notes.getStringExtra("position"));
        assertEquals("2", notes.getStringExtra("next_topicid"));
        assertEquals(0, notes.getIntExtra("index", -1));
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void readingTheNotesAndPassingTheQuizOpensTheNextChapter() {
        // Two taps on the right arrow reach page 3 of 3, so going back from there marks the notes
        // as read and unlocks the quiz row.
        Notes notes = notes();
        tap(notes, R.id.right_arrow);
        tap(notes, R.id.right_arrow);
        notes.onBackPressed();

        Topic_List list = next(notes, Topic_List.class);
        Intent quiz = started(topicTapped(list, 1), Questions.class);
        assertEquals(TOPIC, quiz.getStringExtra("topic"));
        assertEquals("0", quiz.getStringExtra("back_stat"));
        Questions questions = start(Questions.class, quiz);
        List<Question_model> asked = db().get_Questions(SUBJECT, CHAPTER, TOPIC);
        ViewPager pager = questions.findViewById(R.id.vp_questions);
        // Each page is made current before it is read, so its fragment exists. On it the test
        // clicks the option whose text ends in ". " followed by the stored answer, which answers
        // every question correctly.
        for (int i = 0; i < asked.size(); i++) {
            pager.setCurrentItem(i);
            idle();
            View page = page(questions, R.id.vp_questions, i);
            for (int id : new int[] {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4}) {
                TextView option = page.findViewById(id);
                if (option.getText().toString().endsWith(". " + asked.get(i).getAnswer())) {
                    option.performClick();
                }
            }
        }
        // Submit is on the last page only. It leads to two dialogs in turn, and each is accepted
        // with its positive button before Questions starts Topic_List.
        page(questions, R.id.vp_questions, asked.size() - 1).findViewById(R.id.submit).performClick();
        idle();
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        pressDialog(DialogInterface.BUTTON_POSITIVE);

        next(questions, Topic_List.class);
        assertEquals("1", db().get_chapter_finished(SUBJECT, CHAPTER));
        // Chapter index 1 of subject row 0 is only opened once the first chapter is marked
        // finished, as checked just above.
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("DRAWER_STAT", "close"));
        RecyclerView subjects = main.findViewById(R.id.rv_subjects);
        RecyclerView chapters = subjects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
        tapItem(chapters, 1);
        assertEquals("Knife Skills", started(main, Topic_List.class).getStringExtra("chapter"));
    }

    @Test
    public void notesPageWithArrowsShownOnlyWhereThereIsAPageToGoTo() {
        Notes notes = notes();
        assertEquals(3, ((ViewPager) notes.findViewById(R.id.vp_notes)).getAdapter().getCount());
        assertTrue(shownNote(notes).startsWith("Wash your hands"));
        assertTrue(!shown(notes, R.id.left_arrow) && shown(notes, R.id.right_arrow));

        tap(notes, R.id.right_arrow);
        assertTrue(shownNote(notes).startsWith("Handling hot pans"));
        assertTrue(shown(notes, R.id.left_arrow) && shown(notes, R.id.right_arrow));

        tap(notes, R.id.right_arrow);
        assertTrue(shownNote(notes).startsWith("If oil catches fire"));
        assertTrue(shown(notes, R.id.left_arrow) && !shown(notes, R.id.right_arrow));

        tap(notes, R.id.left_arrow);
        tap(notes, R.id.left_arrow);
        assertTrue(shownNote(notes).startsWith("Wash your hands"));
        assertTrue(!shown(notes, R.id.left_arrow) && shown(notes, R.id.right_arrow));
    }

    @Test
    public void onlyLeavingTheNotesFromTheLastPageFinishesTheTopic() {
        Notes notes = notes();
        tap(notes, R.id.right_arrow);
        // Leaving from page 2 of 3, whether by back or by home, still returns to Topic_List with
        // the topic and position extras, but the quiz topic's attempt stays "0".
        notes.onBackPressed();
        assertEquals(TOPIC, started(notes, Topic_List.class).getStringExtra("topic"));
        shadowOf(notes).clickMenuItem(android.R.id.home);
        assertEquals("2", started(notes, Topic_List.class).getStringExtra("position"));
        assertEquals("0", nextTopicAttempt());

        // From page 3, the last page, leaving by home sets the next topic's attempt to "1".
        tap(notes, R.id.right_arrow);
        shadowOf(notes).clickMenuItem(android.R.id.home);
        started(notes, Topic_List.class);
        assertEquals("1", nextTopicAttempt());
    }

    @Test
    public void leavingTheNotesByBackOrHomeClosesThem() {
        Notes notes = notes();
        notes.onBackPressed();
        assertTrue(notes.isFinishing());
        Notes other = notes();
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void aNoteWithoutBoldTextIsBookmarkedUnderItsText() {
        // Rewrites note row 1 as text with no bold part before Notes opens, so the first page
        // shows it and its bookmark head must come from the whole text.
        ContentValues plain = new ContentValues();
        plain.put("note", "Keep a clear space around the stove.");
        db().getWritableDatabase().update("notes", plain, "_id = ?", new String[] {"1"});
        Notes notes = notes();
        BottomNavigationView bar = page(notes, R.id.vp_notes, 0).findViewById(R.id.bottom_nav);
        bar.getMenu().performIdentifierAction(R.id.bookmark, 0);
        idle();
        assertEquals("Keep a clear space around the stove.", db().get_bookmark_head().get(0).getNote_head());
        assertEquals(1, db().check_bookmarked_note("1"));
    }
}
