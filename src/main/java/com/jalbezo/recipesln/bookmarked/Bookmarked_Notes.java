package com.jalbezo.recipesln.bookmarked;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.notes.Notes_Model;
import com.jalbezo.recipesln.settings.Settings;
import com.jalbezo.recipesln.viewpager.MyPagerAdapter;
import com.jalbezo.recipesln.viewpager.Notes_Fragment;

import java.util.ArrayList;

/**
 * Shows one bookmarked note chosen by the "note_id" extra, with its image when one is stored, and
 * offers delete, share and settings.
 */
public class Bookmarked_Notes extends AppCompatActivity { // class for showing the bookmarked note

    TextView title; // textview for heading of note
    TextView note; // textview for note
    ImageView img; // imageview for giving image if theres an image in db for this note
    TextView delete; // textview for deleting this bookmarked
    DBHelper db; // db helper class variable
    int note_no = 0; // variable for setting which note
    String subject; // activity intent string for storing subject we clicked
    String topic; // activity intent string for storing  topic we clicked
    String chapter; // activity intent string for storing  chapter we clicked
    int size = 0; // int var for giving size of arraylist from db helper
    String titl = ""; // string var for title
    String contents = ""; // string var for note content
    String note_id = ""; // string var for note id
    Notes_Model notes; // model class for holding notes in db and get data from it
    ArrayList<Notes_Model> not = new ArrayList<>(); // notes from db by using view pager adapter
    Notes_Model notes_model = new Notes_Model(); // notes temp model var
    MyPagerAdapter pagerAdapter; // pager adapter for showing notes with swiping
    ViewPager viewPager; // viewpager for holding pager adapter
    ImageView next; // for next clicking events
    ImageView prev; // for prev clicking events
    BottomNavigationView navigation; // navigation for share button and settings
    SharedPreferences preferences; // var for storing preferences
    Intent intent; // Intent var for storing data when send and open other act
    SharedPreferences.Editor editor; // for clearing preferences and editing it

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This preferences file name must match the one read by Utils.changeTheme and the settings
        // screen, or font and theme choices will not line up.
        preferences = getSharedPreferences("com.jalbezo.recipesln", MODE_PRIVATE); // for storing prefs
        editor = preferences.edit();

        Log.e("fontsize", preferences.getString("FONT_SIZE", "medium"));

        // The theme must be applied before setContentView, because views inflated earlier keep the
        // old theme.
        Utils.changeTheme(this);

        setContentView(R.layout.activity_bookmarked);

        title = findViewById(R.id.title);
        note = findViewById(R.id.note);
        img = findViewById(R.id.img);
        delete = findViewById(R.id.delete);


        db = new DBHelper(this); // db helper class


        // getStringExtra returns null when the extra is missing, and the Log.e in get_Notes then
        // throws, so callers must always pass "note_id".
        note_id = getIntent().getStringExtra("note_id");
        // subject, chapter and topic are never assigned in this class, so they stay null here and
        // in the settings intent.
        Log.e("intentss", subject + " " + chapter + " " + topic + "");

        get_Notes(); // method for getting notes from db

        delete.setOnClickListener(new View.OnClickListener() { // on clicking delete
            @Override
            public void onClick(View v) {

                if (not.size() == 0) { // notes not available toast msg

                    Toast.makeText(Bookmarked_Notes.this, "No notes available to delete!", Toast.LENGTH_SHORT).show();

                } else { // when all clear in db this is called

                    // Removes the heading and the stored note, as the list's delete does, then
                    // shows the bookmark list again.
                    db.delete_bookmarked__list(notes.getNumber());
                    Toast.makeText(Bookmarked_Notes.this, "Note Deleted Successfully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Bookmarked_Notes.this, Bookmarked_Notes_List.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        navigation = findViewById(R.id.bottom_nav);
        navigation.setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener);

    }

    private BottomNavigationView.OnNavigationItemSelectedListener OnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() { // onclick listener for bottom navigation menu
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.settings: // on clicking settings is does this

                    Intent intent = new Intent(Bookmarked_Notes.this, Settings.class);
                    // "STAT" = "6" tells Settings which screen launched it, and the other extras
                    // let it come back to this note.
                    intent.putExtra("STAT", "6");
                    intent.putExtra("subject", subject);
                    intent.putExtra("chapter", chapter);
                    intent.putExtra("topic", topic);
                    intent.putExtra("note_id", note_id);
                    startActivity(intent);

                    return true;

                case R.id.share: // on clicking share is does this

                    try {

                        // Sharing an image writes it to the MediaStore first, which needs storage
                        // write permission; without it, permission is requested and nothing is
                        // shared on this tap. Text alone is shared without it.
                        if (notes.getImage() == null || ActivityCompat.checkSelfPermission(Bookmarked_Notes.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {

                            if (notes.getImage() != null) { // image or txt available

                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setType("*/*");
                                i.putExtra(Intent.EXTRA_SUBJECT, "Kids Cooking Recipes");
                                String sAux = Html.fromHtml(notes.getNote()).toString();
                                i.putExtra(Intent.EXTRA_TEXT, sAux);

                                // convert bytes array to img and store it for sharing
                                Bitmap mBitmap = BitmapFactory.decodeByteArray(notes.getImage(), 0, notes.getImage().length);
                                // insertImage returns null when the insert fails; Uri.parse(null)
                                // then throws and the catch below tells the user nothing was
                                // shared.
                                String path = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "title", "Question Image");
                                Uri uri = Uri.parse(path);
                                i.putExtra(Intent.EXTRA_STREAM, uri);


                                startActivity(Intent.createChooser(i, "choose one"));

                            } else {  // only text available

                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_SUBJECT, "Kids Cooking Recipes");
                                String sAux = Html.fromHtml(notes.getNote()).toString();
                                i.putExtra(Intent.EXTRA_TEXT, sAux);


                                startActivity(Intent.createChooser(i, "choose one"));

                            }
                        } else { // write permission not available
                            ActivityCompat.requestPermissions(Bookmarked_Notes.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Bookmarked_Notes.this, "Unable to share", Toast.LENGTH_SHORT).show();
                    }

                    return true;
            }
            // Any other menu item is also reported as handled.
            return true;
        }
    };

    private void get_Notes() { // getting notes which multiple acc to number from db helper class

        Log.e("note_id_here", note_id);

        // setting all the notes to a temp model var
        notes = db.get_bookmarkedNotes(note_id);

        Notes_Model note = new Notes_Model();
        note.setNote(notes.getNote());
        note.setImage(notes.getImage());
        note.setAttempt(notes.getAttempt());
        note.setNumber(notes.getNumber());
        not.add(note);

        // A null image means the note is text only and the image view is collapsed with GONE so it
        // takes no space.
        if (note.getImage() != null) { // image or mcq checking is available

            // convert bytes array to img and show here
            img.setVisibility(View.VISIBLE);
            Bitmap image = BitmapFactory.decodeByteArray(
                    note.getImage(), 0, note.getImage().length);

            img.setImageBitmap(image);

        } else {
            img.setVisibility(View.GONE);
        }

        // setting note string to the textview
        this.note.setText(Html.fromHtml(note.getNote()));

    }


    /**
     * Needs pagerAdapter to be set first, which does not happen in this class.
     */
    private void addingFragmentsTOpagerAdapter() {

        for (int s = 0; s < not.size(); s++) {
            pagerAdapter.addFragments(new Notes_Fragment(show_note(s), "bookmark")); // only for showing notes without attempt
        }
    }


    /**
     * Copies one entry of not into a fresh model so each fragment holds its own object; note_no
     * must be between 0 and not.size() - 1.
     */
    private Notes_Model show_note(int note_no) { // method for setting multiple notes to pager adapter by giving its value to fragments

        // setting note value from db helper to temp model
        notes_model = new Notes_Model();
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
        Utils.changeTheme(this);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // onclick listener for options navigation item
        switch (item.getItemId()) {
            case android.R.id.home: // on click on back button this is called

                Intent intent = new Intent(this, Bookmarked_Notes_List.class);
                // CLEAR_TASK with NEW_TASK clears the earlier screens, this one included.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("DRAWER_STAT", "close");
                // overridePendingTransition is called before startActivity, so it applies to the
                // transition already in progress, not the one about to start.
                overridePendingTransition(1, 0);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {

        // Back goes to the bookmark list in a cleared task instead of popping the stack, so no
        // stale copy of the list stays behind.
        Intent intent = new Intent(Bookmarked_Notes.this, Bookmarked_Notes_List.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("DRAWER_STAT", "close");
        overridePendingTransition(1, 0);
        startActivity(intent);

    }
}
