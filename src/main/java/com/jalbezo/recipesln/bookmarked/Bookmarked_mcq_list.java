package com.jalbezo.recipesln.bookmarked;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.subject_chapters.MainActivity;

import java.util.ArrayList;

/**
 * Lists bookmarked question headings from the database, or an empty screen when there are none.
 */
public class Bookmarked_mcq_list extends AppCompatActivity {

    RecyclerView bookmark_recycler; // recycler view for listing out bookmarks
    RecyclerView.Adapter adapter; // view adaptr for recyclerview main adapter
    RecyclerView.LayoutManager layoutManager; // layout manager variable for recyclerview
    DBHelper db;
    ArrayList<Bookmarked_note_model> head = new ArrayList<>(); // main arraylist with data from db class
    ArrayList<Bookmarked_note_model> heading = new ArrayList<>(); // arraylist with only the content needed to display

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be set before setContentView so the inflated views use it.
        Utils.changeTheme(this); // method for setting theme
        setContentView(R.layout.activity_bookmarked_mcq_list);

        Toolbar toolbar = findViewById(R.id.toolbar); // toolbar
        setSupportActionBar(toolbar); // setting custom toolbar to title bar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = new DBHelper(this);
        head = db.get_mcqbookmark_head(); // getting the headings of bookmarked only

        // When there are no bookmarks the adapter is never attached, so the recycler stays empty.
        if (head.size() != 0) { // checking  if bookmarks available

            // all the recyclerview normal implementations
            bookmark_recycler = (RecyclerView) findViewById(R.id.bookmark_recycler);
            adapter = new Bookmarked_mcq_adapter(head, this, this);
            layoutManager = new LinearLayoutManager(this);
            bookmark_recycler.setLayoutManager(layoutManager);
            bookmark_recycler.setAdapter(adapter);

            Log.e("head_size", String.valueOf(head.size()));


            // heading is filled but never given to an adapter; the adapter shows head.
            for (int i = 0; i < head.size(); i++) { // for adding only bookmarks heading to arraylist

                Bookmarked_note_model note_model = new Bookmarked_note_model(); // model var for storing heading

                note_model.setNote_head(head.get(i).getNote_head());
                note_model.setNote_id(head.get(i).getNote_id());

                heading.add(note_model);
            }
            // The adapter already holds head, which is not changed after this point, so this
            // refresh shows nothing new.
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // onclick listener for options navigation item
        switch (item.getItemId()) {
            case android.R.id.home: // on click on back button this is called

                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TASK with NEW_TASK clears the earlier screens, this one included.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // "close" asks MainActivity to start with its drawer closed.
                intent.putExtra("DRAWER_STAT", "close");
                overridePendingTransition(1, 0);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {

        // Back returns to MainActivity in a cleared task instead of the previous screen, so no
        // earlier copy of this list is left behind.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("DRAWER_STAT", "close");
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        overridePendingTransition(1, 0);
        startActivity(intent);

    }
}
