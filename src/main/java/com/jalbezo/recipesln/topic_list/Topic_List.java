/*
 * onCreate reads subject, chapter and position from the intent into fields, loads the chapter's
 * topics from DBHelper, opens the first topic both in the database and in memory, and marks the
 * chapter finished once every topic counts as attempted. The adapter receives only the topic
 * names, in the same order as topics, so a tapped row index is also an index into topics.
 * open_topic uses the same fields to refuse locked topics, or to start Questions or Notes with the
 * extras those screens read.
 */
package com.jalbezo.recipesln.topic_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.extra_study.Extra_Topic_Adapter;
import com.jalbezo.recipesln.mcqs.Questions;
import com.jalbezo.recipesln.notes.Notes;
import com.jalbezo.recipesln.subject_chapters.MainActivity;
import com.jalbezo.recipesln.utils.RecyclerItemClickListener;

import java.util.ArrayList;

/**
 * The topics of one chapter, in order. The first topic is always open; each next one is opened
 * when the one before it is finished. "position" is the id of the chapter that finishing this
 * one opens.
 */
public class Topic_List extends AppCompatActivity {
    /**
     * A name ending in " mcq" marks a question topic; the suffix is cut before the name is passed
     * on, so "Safe kitchen habits mcq" opens Questions with topic "Safe kitchen habits".
     */
    private static final String MCQ_SUFFIX = " mcq";
    DBHelper db;
    ArrayList<Topic_model> topics;
    String subject, chapter, position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        setContentView(R.layout.activity_extra__topic__list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        chapter = intent.getStringExtra("chapter");
        // position is forwarded untouched to each topic screen; the two text views set next show
        // the chapter name and the stored BUCKET_TIME, or 0 if none was saved.
        position = intent.getStringExtra("position");

        ((TextView) findViewById(R.id.chapter_name)).setText(chapter);
        ((TextView) findViewById(R.id.txt_bucket)).setText(String.valueOf(
                getSharedPreferences("com.jalbezo.recipesln", MODE_PRIVATE).getInt("BUCKET_TIME", 0)));

        db = new DBHelper(this);
        // An empty list makes topics.get(0) below throw, so every chapter needs at least one
        // topic.
        topics = db.get_Topics(subject, chapter);
        // the first topic is always open
        db.set_Topic_Attempt(chapter, subject, topics.get(0).getId());
        // topics was read before the database write, and open_topic checks this in-memory copy, so
        // it must be updated here too.
        topics.get(0).setAttempt("1");
        // With 3 topics, a count of 3 marks the chapter finished and opens the chapter at
        // position, while a count of 2 does nothing. This check runs on every start of the screen.
        if (db.get_final_attempt(subject, chapter) == topics.size()) {
            db.set_finished_chapter(subject, chapter);
            db.set_chapter_Attempt1(position, subject, chapter);
        }

        ArrayList<String> names = new ArrayList<>();
        for (Topic_model topic : topics) {
            names.add(topic.getName());
        }
        RecyclerView recyclerView = findViewById(R.id.rv_extra_topic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Extra_Topic_Adapter(this, names));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        open_topic(index);
                    }

                    @Override
                    public void onLongItemClick(View view, int index) {
                    }
                }));
    }

    private void open_topic(int index) {
        Topic_model topic = topics.get(index);
        // Any attempt other than "1", including null, is treated as locked.
        if (!"1".equals(topic.getAttempt())) {
            Toast.makeText(this, "Study previous topic first!", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = topic.getName();
        Intent intent;
        if (name.endsWith(MCQ_SUFFIX)) {
            intent = new Intent(this, Questions.class);
            name = name.substring(0, name.length() - MCQ_SUFFIX.length());
            // Only question topics get back_stat.
            intent.putExtra("back_stat", "0");
        } else {
            intent = new Intent(this, Notes.class);
        }
        // The last topic passes its own id, as the last chapter does in Subject_Adapter.
        Topic_model next = topics.get(Math.min(index + 1, topics.size() - 1));
        intent.putExtra("subject", subject);
        intent.putExtra("chapter", chapter);
        intent.putExtra("topic", name);
        intent.putExtra("position", position);
        intent.putExtra("next_topicid", next.getId());
        intent.putExtra("index", index);
        startActivity(intent);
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
        intent.putExtra("DRAWER_STAT", "close");
        startActivity(intent);
        finish();
    }
}
