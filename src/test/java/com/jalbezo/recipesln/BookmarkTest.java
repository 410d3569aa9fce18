/*
 * Robolectric tests that start the real note and question topic screens, press bottom-bar items on
 * the pager's first page, then check toasts, DBHelper queries, list contents, started intents and
 * whether screens finish. Intents are built with the same extras Topic_List sends, and the current
 * page is found through MyPagerAdapter's static registry, so each press acts on the topic screen
 * started most recently. The checks rely on fixed content: note id "1" headed "Wash your hands"
 * and question id "101".
 */
package com.jalbezo.recipesln;

import static com.jalbezo.recipesln.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbezo.recipesln.bookmarked.Bookmarked_Notes;
import com.jalbezo.recipesln.bookmarked.Bookmarked_Notes_List;
import com.jalbezo.recipesln.bookmarked.Bookmarked_mcq_list;
import com.jalbezo.recipesln.bookmarked.Bookmarked_question;
import com.jalbezo.recipesln.mcqs.Questions;
import com.jalbezo.recipesln.notes.Notes;
import com.jalbezo.recipesln.subject_chapters.MainActivity;
import com.jalbezo.recipesln.viewpager.MyPagerAdapter;
import com.jalbezo.recipesln.viewpager.Notes_Fragment;
import com.jalbezo.recipesln.viewpager.Question_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Bookmarking notes and questions from their pages, the bookmark lists, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    /**
     * Mirrors the extras Topic_List.open_topic puts on its intent; the topic name is already
     * stripped of any mcq suffix, and index is the tapped row.
     */
    private static Intent topic(Class<? extends Activity> screen, int index) {
        db();
        return new Intent(context(), screen).putExtra("subject", "Kitchen Basics")
                .putExtra("chapter", "Kitchen Safety").putExtra("topic", "Safe kitchen habits")
                .putExtra("position", "2").putExtra("next_topicid", "2").putExtra("index", index);
    }

    private static Notes notes() {
        return start(Notes.class, topic(Notes.class, 0));
    }

    private static Questions questions() {
        // Question topics also get back_stat "0".
        return start(Questions.class, topic(Questions.class, 1).putExtra("back_stat", "0"));
    }

    /** Selects an item of the bottom bar on the pager's first page. */
    private static void press(int item) {
        // Position 0 holds whichever fragment a pager instantiated there last, so notes() or
        // questions() must have run first.
        Fragment page = MyPagerAdapter.getRegisteredFragment(0);
        BottomNavigationView nav = page.getView().findViewById(R.id.bottom_nav);
        // Fires the menu item the way a tap would, with no flags.
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static RecyclerView list(Activity screen) {
        // Both bookmark list screens have this id, since the notes list reuses the question list's
        // layout.
        RecyclerView list = screen.findViewById(R.id.bookmark_recycler);
        idle();
        return list;
    }

    private static View row(Activity screen, int id) {
        // Reads the first row; its view holder is null until the list has been laid out.
        return list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static String chosenText(Activity from) {
        // Each call consumes the next started intent; a share must be a chooser wrapping a
        // plain-text ACTION_SEND.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aBookmarkedNoteIsListedOpenedAndDeleted() {
        notes();
        assertTrue(MyPagerAdapter.getRegisteredFragment(0) instanceof Notes_Fragment);
        press(R.id.bookmark);
        assertEquals("Note Bookmarked", ShadowToast.getTextOfLatestToast());

        Bookmarked_Notes_List list = start(Bookmarked_Notes_List.class);
        assertEquals(1, list(list).getAdapter().getItemCount());
        assertEquals("Wash your hands", ((TextView) row(list, R.id.name)).getText().toString());

        // Tapping the row's name opens the bookmark; tapping txt_letter deletes it, as the next
        // test shows.
        row(list, R.id.name).performClick();
        Intent open = started(list, Bookmarked_Notes.class);
        assertEquals("1", open.getStringExtra("note_id"));
        Bookmarked_Notes note = start(Bookmarked_Notes.class, open);
        assertTrue(text(note, R.id.note).startsWith("Wash your hands"));
        assertTrue(text(note, R.id.note).contains("about 20 seconds"));

        note.findViewById(R.id.delete).performClick();
        // Deletion is checked three ways: no heading, a check count of 0, and a model whose note
        // is null rather than a null model.
        assertTrue(db().get_bookmark_head().isEmpty());
        assertEquals(0, db().check_bookmarked_note("1"));
        assertNull(db().get_bookmarkedNotes("1").getNote());
        assertEquals("Note Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // The delete starts a fresh list, which reads the now empty headings.
        Bookmarked_Notes_List again = next(note, Bookmarked_Notes_List.class);
        assertEquals(0, list(again).getAdapter().getItemCount());
    }

    @Test
    public void theListRowsOwnDeleteRemovesTheBookmark() {
        notes();
        press(R.id.bookmark);
        Bookmarked_Notes_List notes = start(Bookmarked_Notes_List.class);
        // Deletes from the row itself, first for notes and then for questions.
        row(notes, R.id.txt_letter).performClick();
        assertTrue(db().get_bookmark_head().isEmpty());
        assertEquals(0, db().check_bookmarked_note("1"));
        assertNull(db().get_bookmarkedNotes("1").getNote());
        assertEquals(0, list(next(notes, Bookmarked_Notes_List.class)).getAdapter().getItemCount());

        questions();
        press(R.id.bookmark);
        Bookmarked_mcq_list questions = start(Bookmarked_mcq_list.class);
        row(questions, R.id.txt_letter).performClick();
        assertTrue(db().get_mcqbookmark_head().isEmpty());
        assertNull(db().get_BookmarkedQuestions("101").getQuestion());
        // An empty question list leaves its adapter unset, unlike the notes list, which shows zero
        // rows.
        assertNull(list(next(questions, Bookmarked_mcq_list.class)).getAdapter());
    }

    @Test
    public void aBookmarkedQuestionIsListedOpenedAndDeleted() {
        questions();
        assertTrue(MyPagerAdapter.getRegisteredFragment(0) instanceof Question_Fragment);
        press(R.id.bookmark);
        assertEquals("Question Bookmarked", ShadowToast.getTextOfLatestToast());

        Bookmarked_mcq_list list = start(Bookmarked_mcq_list.class);
        assertEquals(1, list(list).getAdapter().getItemCount());
        assertEquals("How long should you wash your hands with soap?", ((TextView) row(list, R.id.name)).getText().toString());

        row(list, R.id.name).performClick();
        Intent open = started(list, Bookmarked_question.class);
        assertEquals("101", open.getStringExtra("question_id"));
        Bookmarked_question question = start(Bookmarked_question.class, open);
        assertEquals("How long should you wash your hands with soap?", text(question, R.id.quest));
        // The answer view puts "Answer: " before the correct option's text.
        assertEquals("Answer: About 20 seconds", text(question, R.id.answer));

        question.findViewById(R.id.delete).performClick();
        assertTrue(db().get_mcqbookmark_head().isEmpty());
        assertEquals(0, db().check_bookmarked_question("101"));
        assertNull(db().get_BookmarkedQuestions("101").getQuestion());
        Bookmarked_mcq_list again = next(question, Bookmarked_mcq_list.class);
        assertNull(list(again).getAdapter());
    }

    @Test
    public void bookmarkingTheSameNoteOrQuestionTwiceKeepsOneHeading() {
        notes();
        press(R.id.bookmark);
        // A second press keeps a single heading and only changes the toast; the note and question
        // toasts differ in case, so each is matched exactly.
        press(R.id.bookmark);
        assertEquals("Note already bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().get_bookmark_head().size());

        questions();
        press(R.id.bookmark);
        press(R.id.bookmark);
        assertEquals("Question Already Bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().get_mcqbookmark_head().size());
    }

    @Test
    public void shareSendsTheNoteAsTextWithoutStorageAccess() {
        Notes notes = notes();
        press(R.id.share);
        // The shared note starts with its heading and contains the full sentence of the note.
        String text = chosenText(notes);
        assertTrue(text.startsWith("Wash your hands"));
        assertTrue(text.contains("Wash your hands with soap and warm water for about 20 seconds"));
    }

    @Test
    public void shareSendsTheQuestionWithItsOptionsAndAnswerWithoutStorageAccess() {
        Questions questions = questions();
        press(R.id.share);
        // The question comes first, then each option numbered on its own line, then the answer
        // line, all joined by \n.
        assertEquals("How long should you wash your hands with soap?\n1. 2 seconds\n2. About 20 seconds"
                + "\n3. 5 minutes\n4. No need to wash them\nAnswer: About 20 seconds", chosenText(questions));
    }

    private static void assertClearedTask(Activity from, Class<? extends Activity> to) {
        // Masking with both bits ignores any other flags; the result equals both only when both
        // are set, so either bit alone fails.
        int both = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(both, started(from, to).getFlags() & both);
    }

    private static Bookmarked_Notes bookmarkedNote() {
        notes();
        press(R.id.bookmark);
        // Bookmarks note "1" first, then opens its detail screen directly, without going through
        // the list.
        return start(Bookmarked_Notes.class, new Intent(context(), Bookmarked_Notes.class).putExtra("note_id", "1"));
    }

    @Test
    public void upAndBackFromTheBookmarksLeaveNoStaleScreens() {
        db();
        Bookmarked_mcq_list questions = start(Bookmarked_mcq_list.class);
        questions.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertClearedTask(questions, MainActivity.class);
        // Up and Back each start a new intent, and each assertion consumes one of them.
        questions.onBackPressed();
        assertClearedTask(questions, MainActivity.class);

        Bookmarked_Notes note = bookmarkedNote();
        note.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertClearedTask(note, Bookmarked_Notes_List.class);
        note.onBackPressed();
        assertClearedTask(note, Bookmarked_Notes_List.class);

        Bookmarked_Notes_List notes = start(Bookmarked_Notes_List.class);
        // Back on the notes list sets no flags of its own, so only the target and the finishing
        // are checked.
        notes.onBackPressed();
        started(notes, MainActivity.class);
        assertTrue(notes.isFinishing());
    }

    @Test
    public void deletingABookmarkFinishesTheScreenItWasDeletedFrom() {
        questions();
        press(R.id.bookmark);
        Bookmarked_mcq_list list = start(Bookmarked_mcq_list.class);
        row(list, R.id.txt_letter).performClick();
        // Deleting from a list row restarts the same list and finishes the old one.
        started(list, Bookmarked_mcq_list.class);
        assertTrue(list.isFinishing());

        Bookmarked_Notes note = bookmarkedNote();
        note.findViewById(R.id.delete).performClick();
        started(note, Bookmarked_Notes_List.class);
        assertTrue(note.isFinishing());

        questions();
        press(R.id.bookmark);
        // Opens the question screen straight from its id, with no list underneath.
        Bookmarked_question question = start(Bookmarked_question.class,
                new Intent(context(), Bookmarked_question.class).putExtra("question_id", "101"));
        question.findViewById(R.id.delete).performClick();
        started(question, Bookmarked_mcq_list.class);
        assertTrue(question.isFinishing());
    }
}
