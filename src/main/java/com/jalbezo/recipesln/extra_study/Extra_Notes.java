/*
 * Shows a list of notes, received through the launching intent, as swipeable pages with arrow
 * buttons. onCreate applies the saved theme, reads the "notes_list", "extra_topic_list",
 * "topic_list" and "from" extras, builds one Notes_Fragment per note from a copy made by
 * show_note, and attaches them to the ViewPager. The left and right arrows are shown or hidden
 * both from the pager's scroll callback and from their own click handlers, so they stay correct
 * for swipes and taps alike. Leaving through the toolbar's up button or the back key opens
 * Extra_Topic_List and passes "topic_list" and "from" back to it.
 */
package com.jalbezo.recipesln.extra_study;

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
import com.jalbezo.recipesln.notes.Notes_Model;
import com.jalbezo.recipesln.viewpager.MyPagerAdapter;
import com.jalbezo.recipesln.viewpager.Notes_Fragment;
import com.jalbezo.recipesln.viewpager.SimpleTransformation;

import java.util.ArrayList;

public class Extra_Notes extends AppCompatActivity {
    ViewPager viewPager;
    MyPagerAdapter pagerAdapter;
    int note_no=0,size=0;
    TextView bucket;
    TextView note;
    TextView title;
    String titl="",contents="";
    ArrayList<Notes_Model> notes=new ArrayList<Notes_Model>();
    ArrayList<Notes_Model> not=new ArrayList<Notes_Model>();
    ArrayList<String> extra_topic=new ArrayList<String>();
    ArrayList<String> list_topic=new ArrayList<String>();
    ImageView right,left;
    ImageView img,next,prev;
    BottomNavigationView navigation;
    Intent intent;
    String from="";
    Notes_Model notes_model_extra_notes=new Notes_Model();

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    DBHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView, so that the inflated views pick up its
        // style attributes. Utils chooses it from NIGHT_MODE, FONT_SIZE and FONT_COLOR.
        Utils.changeTheme(this);

        setContentView(R.layout.activity_extra__notes);

        bucket = (TextView)findViewById(R.id.bucket);

        right =(ImageView)findViewById( R.id.right_arrow);
        left =(ImageView)findViewById( R.id.left_arrow);

        viewPager =(ViewPager)findViewById(R.id.vp_extra_notes);

        preferences = getSharedPreferences("com.jalbezo.recipesln", MODE_PRIVATE);
        editor = preferences.edit();
        // Shows the stored BUCKET_TIME integer, or 0 when it was never saved.
        bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME", 0)));
        db = new DBHelper(this);

        Intent intent=getIntent();
        // The caller must supply "notes_list". getSerializableExtra returns null for a missing
        // key, and not.size() is called on this list just below.
        not=(ArrayList<Notes_Model>)intent.getSerializableExtra("notes_list");
        extra_topic=(ArrayList<String>)intent.getSerializableExtra("extra_topic_list");
        list_topic=(ArrayList<String>)intent.getSerializableExtra("topic_list");
        from=intent.getStringExtra("from");



        Log.e("note_name",String.valueOf(not.size()));

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Every fragment is added before the adapter is attached, so the pager's first count
        // already includes all notes.
        addingFragmentsTOpagerAdapter();

        viewPager.setAdapter(pagerAdapter);

        SimpleTransformation simpleTransformation = new SimpleTransformation();
        viewPager.setPageTransformer(true, simpleTransformation);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("scrollposition",String.valueOf(position));



                // This runs during swipes as well as taps. For example, with 3 notes, position 0
                // hides the left arrow and position 2 hides the right arrow.
                if(position==0){
                    left.setVisibility(View.INVISIBLE);
                }
                else {
                    left.setVisibility(View.VISIBLE);
                }
                if(position==not.size()-1){
                    right.setVisibility(View.INVISIBLE);
                }
                else
                    right.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {
                Notes_Fragment fragmentPage = (Notes_Fragment) MyPagerAdapter.getRegisteredFragment(position);



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager opens on the first note, so there is no previous note to go to.
        left.setVisibility(View.INVISIBLE);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide the next arrow when moving to the last note
                left.setVisibility(View.VISIBLE);
                // The check uses the target index, not the current one. With 4 notes, a tap on
                // page 2 moves to page 3, which equals size-1, so the right arrow hides before the
                // move.
                if(viewPager.getCurrentItem()+1==not.size()-1)
                    right.setVisibility(View.INVISIBLE);

                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide the previous arrow when moving to the first note
                right.setVisibility(View.VISIBLE);
                // Moving from page 1 to page 0 hides the left arrow, because the target index is
                // 0.
                if(viewPager.getCurrentItem()-1==0)
                    left.setVisibility(View.INVISIBLE);

                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
            }
        });


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    private void addingFragmentsTOpagerAdapter(){
        for(int i=0;i<not.size();i++){
            // Each fragment receives its own note copy, the whole note list, the topic list, the
            // "extra" tag and the caller's "from" value.
            pagerAdapter.addFragments(new Notes_Fragment(show_note(i),not,list_topic,"extra",from));
        }
    }
    /**
     * Builds a new Notes_Model by copying seven fields from entry note_no. Every call makes a new
     * object, so no two fragments share the same model instance.
     */
    private Notes_Model show_note(int note_no) {
        notes_model_extra_notes =new Notes_Model();

        Log.e("note_model_number",not.get(note_no).getNumber());
        notes_model_extra_notes.setNumber(not.get(note_no).getNumber());
        notes_model_extra_notes.setNote(not.get(note_no).getNote());
        notes_model_extra_notes.setImage(not.get(note_no).getImage());
        notes_model_extra_notes.setAttempt(not.get(note_no).getAttempt());
        notes_model_extra_notes.setSubject(not.get(note_no).getSubject());
        notes_model_extra_notes.setChapter(not.get(note_no).getChapter());
        notes_model_extra_notes.setTopic(not.get(note_no).getTopic());

        return notes_model_extra_notes;

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reads the theme preferences again each time the activity returns to the foreground.
        Utils.changeTheme(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes back to the topic list and passes "topic_list" and "from" so it can be
                // rebuilt. FLAG_ACTIVITY_SINGLE_TOP reuses that activity if it is already on top,
                // and finish() then removes this screen.
                Intent intnt1=new Intent(Extra_Notes.this, Extra_Topic_List.class);
                intnt1.setFlags(intnt1.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                overridePendingTransition(1, 0);
                intnt1.putExtra("topic_list",list_topic);
                intnt1.putExtra("from",from);
                startActivity(intnt1);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the topic list the same way as the up button, then lets the default back handling
        // finish this activity.
        Intent intnt1=new Intent(Extra_Notes.this, Extra_Topic_List.class);
        intnt1.setFlags(intnt1.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        overridePendingTransition(1, 0);
        intnt1.putExtra("topic_list",list_topic);
        intnt1.putExtra("from",from);
        startActivity(intnt1);
        super.onBackPressed();
    }


}
