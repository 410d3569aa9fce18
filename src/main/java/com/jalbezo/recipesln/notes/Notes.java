/*
 * Shows the study notes for one subject, chapter and topic as swipeable pages, with arrow buttons
 * to step between them. onCreate reads the subject, chapter and topic from the launching intent
 * and loads the matching rows through DBHelper into the list `not`. It then builds one
 * Notes_Fragment per note in MyPagerAdapter, so get_Notes must run before
 * addingFragmentsTOpagerAdapter. Leaving through the toolbar home button or back records
 * completion if the last page is showing, then opens Topic_List and finishes.
 */
package com.jalbezo.recipesln.notes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.topic_list.Topic_List;
import com.jalbezo.recipesln.viewpager.MyPagerAdapter;
import com.jalbezo.recipesln.viewpager.Notes_Fragment;
import com.jalbezo.recipesln.viewpager.SimpleTransformation;

import java.util.ArrayList;

public class Notes extends AppCompatActivity {
    ViewPager viewPager;
    MyPagerAdapter pagerAdapter;
    Intent intent;
    TextView title,bucket;
    TextView note;
    int note_no=0;
    int size = 0;
    String titl = "";
    String contents = "";
    DBHelper db;
    /**
     * Raw list returned by DBHelper.get_Notes; it is replaced wholesale each time get_Notes runs.
     */
    ArrayList<Notes_Model> notes=new ArrayList<>();
    /**
     * Field-by-field copies of `notes`. The page count, the arrow visibility checks and the
     * last-page completion test all read this list, so it has to be filled before the adapter is
     * built.
     */
    ArrayList<Notes_Model> not=new ArrayList<>();
    /**
     * Reassigned on every show_note call, so after setup it holds the model built for the last
     * page.
     */
    Notes_Model notes_model;
    BottomNavigationView navigation;
    ImageView right, left;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    String subject, chapter, topic;
    ImageView prev,next;
    /**
     * Given to every fragment and to set_Topic_Attempt when the topic is completed. It is null if
     * the launching intent did not carry the extra.
     */
    String next_topicid="";
    String chapter_id = "";
    ImageView img ;
    int index = 0;

    public ViewPager get_viewpager(){
        return viewPager;

    }
    public Notes() {
        this.notes_model = new Notes_Model();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("com.jalbezo.recipesln",Context.MODE_PRIVATE);
        editor = preferences.edit();
        Utils.changeTheme(this);
        setContentView(R.layout.activity_notes);
        viewPager = findViewById(R.id.vp_notes);
        bucket = findViewById(R.id.bucket);
        right = findViewById(R.id.right_arrow);
        left = findViewById(R.id.left_arrow);
        // Shows the stored BUCKET_TIME integer, or 0 when none has been saved yet.
        bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME", 0)));

        db = new DBHelper(this);
        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        chapter = intent.getStringExtra("chapter");
        topic = intent.getStringExtra("topic");
        next_topicid = intent.getStringExtra("next_topicid");
        chapter_id = intent.getStringExtra("position");
        // Defaults to 0 when the intent has no "index" extra; it is passed unchanged to every
        // fragment.
        index = intent.getIntExtra("index", 0);

        Log.e("intentss", subject + " " + chapter + " " + topic);


        // Must come before the adapter loop, which sizes itself from `not`.
        get_Notes();
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        addingFragmentsTOpagerAdapter();

        viewPager.setAdapter(pagerAdapter);
        SimpleTransformation simpleTransformation = new SimpleTransformation();
        viewPager.setPageTransformer(true, simpleTransformation);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hides the left arrow on the first page and the right arrow on the last page.
                // During a drag, position is the leftmost visible page: with 3 notes, swiping from
                // page 1 toward page 2 reports 1 until the swipe settles, so the right arrow hides
                // only once position reaches 2.
                Log.e("scrollposition", String.valueOf(position));
                if (position == 0) {
                    left.setVisibility(View.INVISIBLE);
                } else {
                    left.setVisibility(View.VISIBLE);
                }
                if (position == not.size() - 1) {
                    right.setVisibility(View.INVISIBLE);
                } else {
                    right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Notes_Fragment fragment = (Notes_Fragment) MyPagerAdapter.getRegisteredFragment(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Start state, since the pager opens on page 0 and there is nothing to the left.
        left.setVisibility(View.INVISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                left.setVisibility(View.VISIBLE);

                // Checks the page about to be shown, not the current one. With 3 notes on page 1,
                // 1 + 1 == 2, so the right arrow hides before moving to the last page.
                if (viewPager.getCurrentItem() + 1 == not.size() - 1) {
                    right.setVisibility(View.INVISIBLE);
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                right.setVisibility(View.VISIBLE);

                // Mirror of the right-arrow check. From page 1, 1 - 1 == 0, so the left arrow
                // hides before moving to the first page.
                if (viewPager.getCurrentItem() - 1 == 0) {
                    left.setVisibility(View.INVISIBLE);
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        Log.e("Viewpager_position", String.valueOf(viewPager.getCurrentItem()));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow; tapping it arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void addingFragmentsTOpagerAdapter() {

        // With no notes the loop never runs, so the `not.get(not.size() - 1)` below is never
        // reached on an empty list.
        for (int i = 0; i < not.size(); i++) {
            // Each page gets its own note copy plus the number of the last note in the list, so
            // every fragment can compare against the final note. next_topicid is passed in two
            // argument positions.
            pagerAdapter.addFragments(new Notes_Fragment(show_note(i), not.get(not.size() - 1).getNumber(), next_topicid, chapter_id, next_topicid, index, "note"));
        }
    }

    private void get_Notes() {
        // Rows are filtered by the subject, chapter and topic taken from the intent.
        notes = db.get_Notes(subject, chapter, topic);
        size = notes.size();
        for (int i = 0; i < notes.size(); i++) {
            Notes_Model notes_model = new Notes_Model();
            notes_model.setNote(notes.get(i).getNote());
            notes_model.setImage(notes.get(i).getImage());
            notes_model.setAttempt(notes.get(i).getAttempt());
            notes_model.setNumber(notes.get(i).getNumber());
            notes_model.setTopic(notes.get(i).getTopic());
            notes_model.setSubject(notes.get(i).getSubject());
            notes_model.setChapter(notes.get(i).getChapter());
            not.add(notes_model);
        }
        Log.e("notes_size", String.valueOf(not.size()));
    }

    /**
     * Builds a fresh model from `not` at the given index so each fragment receives its own object.
     * The index must be within 0 to not.size() - 1.
     */
    private Notes_Model  show_note(int note_no){
        notes_model=new Notes_Model();
        notes_model.setNumber(not.get(note_no).getNumber());
        notes_model.setNote(not.get(note_no).getNote());
        notes_model.setImage(not.get(note_no).getImage());
        notes_model.setAttempt(not.get(note_no).getAttempt());
        notes_model.setSubject(not.get(note_no).getSubject());
        notes_model.setChapter(not.get(note_no).getChapter());
        notes_model.setTopic(not.get(note_no).getTopic());
        return notes_model;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls Utils.changeTheme again on every resume, as onCreate does before setContentView.
        Utils.changeTheme(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Reaching the last page marks the topic as finished
                if (viewPager.getCurrentItem() == not.size() - 1) {
                    db.set_finished_question(topic);
                    db.set_Topic_Attempt(chapter, subject, next_topicid);
                }
                // Sends the subject, chapter, topic and chapter position back so Topic_List can
                // rebuild the same list. SINGLE_TOP reuses a Topic_List already at the top of the
                // task instead of stacking a second one.
                Intent intent = new Intent(this, Topic_List.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                overridePendingTransition(1, 0);
                intent.putExtra("subject", subject);
                intent.putExtra("chapter", chapter);
                intent.putExtra("topic", topic);
                intent.putExtra("position",chapter_id);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        Log.e("viewpager", String.valueOf(viewPager.getCurrentItem()));
        // Same completion rule as the toolbar home button. Back opens Topic_List and finishes
        // this screen, so the notes do not stay below the list.
        if (viewPager.getCurrentItem() == not.size() - 1) {
            db.set_finished_question(topic);
            db.set_Topic_Attempt(chapter, subject, next_topicid);
        }
        Intent intent = new Intent(this, Topic_List.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        overridePendingTransition(1, 0);
        intent.putExtra("subject", subject);
        intent.putExtra("chapter", chapter);
        intent.putExtra("topic", topic);
        intent.putExtra("position",chapter_id);
        startActivity(intent);
        finish();
    }
}
