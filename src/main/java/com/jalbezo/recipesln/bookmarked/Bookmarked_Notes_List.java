/*
 * Builds a themed screen with an Up-enabled toolbar and a vertical list whose adapter is filled
 * once, at creation, from the bookmark headings DBHelper returns. Up is passed to onBackPressed,
 * which starts MainActivity with its drawer closed and finishes this screen, so leaving never
 * returns to an older copy of this list.
 */
package com.jalbezo.recipesln.bookmarked;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.subject_chapters.MainActivity;

/**
 * Lists bookmarked note headings, the notes twin of Bookmarked_mcq_list; Up and Back go home.
 */
public class Bookmarked_Notes_List extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        // Shares the bookmarked-questions layout; only the ids toolbar and bookmark_recycler are
        // read from it here.
        setContentView(R.layout.activity_bookmarked_mcq_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView bookmark_recycler = findViewById(R.id.bookmark_recycler);
        bookmark_recycler.setLayoutManager(new LinearLayoutManager(this));
        // The headings are read once, so a deletion shows only when this screen is started again.
        bookmark_recycler.setAdapter(new Bookmark_list_adapter(new DBHelper(this).get_bookmark_head(), this, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // DRAWER_STAT "close" makes MainActivity close its drawer; finish keeps this list from
        // staying behind the main screen.
        intent.putExtra("DRAWER_STAT", "close");
        startActivity(intent);
        finish();
    }
}
