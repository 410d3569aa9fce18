/*
 * Shows the extra-study topics passed in the launching intent as a tappable list and saves them to
 * shared preferences as one comma-joined string. Tapping a topic loads that topic's rows from the
 * database. If the first row has a note, every row becomes a Notes_Model and the list goes to
 * Extra_Notes. Otherwise, if the first row has a question, every row becomes a Question_model and
 * the list goes to Extra_Mcqs. The "from" extra is passed on and also picks where up and back
 * lead: "1" goes to MainActivity, anything else goes to Extra_Study_List.
 */
package com.jalbezo.recipesln.extra_study;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.mcqs.Question_model;
import com.jalbezo.recipesln.notes.Notes_Model;
import com.jalbezo.recipesln.subject_chapters.MainActivity;
import com.jalbezo.recipesln.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class Extra_Topic_List extends AppCompatActivity{

    /**
     * Both refer to the private preferences file "com.jalbezo.recipesln", which onCreate opens
     * before any reads or writes.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Replaced by the intent's "topic_list" extra in onCreate; the click listener reads it by the
     * tapped position.
     */
    ArrayList<String> list_topic = new ArrayList<>();
    ArrayList<Extra_Content_Model> list_extra_content = new ArrayList<>();
    /**
     * Both lists are reused across taps and cleared at the start of each tap.
     */
    ArrayList<Question_model> list_question = new ArrayList<>();
    ArrayList<Notes_Model> list_notes = new ArrayList<>();
    RecyclerView rv_extra_topic_name;
    TextView txt_chapter_name,txt_bucket;

    RecyclerView.Adapter extra_topic_adapter;
    RecyclerView.LayoutManager extra_topic_layout_manager;

    DBHelper db;
    /**
     * topiclist builds up the joined topic names; from holds the intent's "from" extra and drives
     * navigation.
     */
    String topiclist ="",from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes is in place before the layout is
        // inflated.
        Utils.changeTheme(Extra_Topic_List.this);
        setContentView(R.layout.activity_extra__topic__list);

        txt_chapter_name = (TextView)findViewById(R.id.chapter_name);
        txt_bucket = (TextView)findViewById(R.id.txt_bucket);
        rv_extra_topic_name = (RecyclerView) findViewById(R.id.rv_extra_topic);

        preferences = Extra_Topic_List.this.getSharedPreferences("com.jalbezo.recipesln", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Shows the stored BUCKET_TIME value, or 0 when it was never saved.
        txt_bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME",0)));

        db = new DBHelper(Extra_Topic_List.this);

        Intent intent = getIntent();
        list_topic = (ArrayList<String>) intent.getSerializableExtra("topic_list");
        from = intent.getStringExtra("from");

        // With an empty list no adapter or click listener is set up, and only the toast below is
        // shown.
        if (list_topic.size()!=0){
            Log.e("extra_topic_name",list_topic.get(0));
            // Every name is followed by a comma, so ["A","B"] is stored as "A,B," with a trailing
            // comma.
            for (int i = 0; i <list_topic.size() ; i++) {
                topiclist = topiclist + list_topic.get(i) + ",";
            }

            // Drops any TOPIC_LIST saved by an earlier screen before storing this one.
            editor.remove("TOPIC_LIST");
            editor.apply();
            editor.putString("TOPIC_LIST",topiclist);
            editor.apply();

            extra_topic_adapter = new Extra_Topic_Adapter(getApplicationContext(),list_topic);
            rv_extra_topic_name.setAdapter(extra_topic_adapter);
            extra_topic_layout_manager = new LinearLayoutManager(getApplicationContext());
            rv_extra_topic_name.setLayoutManager(extra_topic_layout_manager);

            // Taps are detected as touch events on the RecyclerView itself rather than by the
            // adapter's rows.
            rv_extra_topic_name.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_extra_topic_name, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {

                    // Without clearing, rows from a topic tapped earlier would be sent again
                    // together with the new ones.
                    list_question.clear();
                    list_notes.clear();
                    list_extra_content = db.get_extra_content(list_topic.get(position));
                    Log.e("note_mcq",String.valueOf(list_topic.get(position)));
                    // One index shared by whichever of the two copy loops runs.
                    int i = 0;

                    // Only the first row picks the content kind, and a note takes priority over a
                    // question when both are set.
                    if ((list_extra_content.get(0).getNote())!=null){
                        // A do-while fits because the first row is already known to exist; with 3
                        // rows i runs 0, 1, 2 and stops when 3 > 3 fails.
                        do {
                            Notes_Model notes_model = new Notes_Model();
                            notes_model.setNote(list_extra_content.get(i).getNote());
                            notes_model.setImage(list_extra_content.get(i).getNotes_imges());
                            notes_model.setNumber(list_extra_content.get(i).getId());
                            list_notes.add(notes_model);

                            i++;
                        }while (list_extra_content.size()>i);

                        // The full topic list and from are passed along with the notes so that
                        // screen has the data to send back here.
                        Intent intent1 = new Intent(Extra_Topic_List.this,Extra_Notes.class);
                        intent1.putExtra("notes_list",list_notes);
                        intent1.putExtra("topic_list",list_topic);
                        intent1.putExtra("topic",list_topic.get(position));
                        intent1.putExtra("from",from);
                        startActivity(intent1);

                    }

                    else if (list_extra_content.get(0).getQuestion()!=null){

                        // Reached only when the first row has no note but does have a question,
                        // and copies every row the same way as the notes loop.
                        do {
                            Question_model question_model = new Question_model();
                            question_model.setQuestion(list_extra_content.get(i).getQuestion());
                            question_model.setOpt1(list_extra_content.get(i).getOption1());
                            question_model.setOpt2(list_extra_content.get(i).getOption2());
                            question_model.setOpt3(list_extra_content.get(i).getOption3());
                            question_model.setOpt4(list_extra_content.get(i).getOption4());
                            question_model.setAnswer(list_extra_content.get(i).getAnswer());
                            question_model.setImage(list_extra_content.get(i).getQuestion_imgs());
                            question_model.setExplanation(list_extra_content.get(i).getExplaination());
                            question_model.setQuestion_no(list_extra_content.get(i).getId());
                            list_question.add(question_model);

                            i++;
                        }while (list_extra_content.size()>i);

                        Intent intent1 = new Intent(Extra_Topic_List.this,Extra_Mcqs.class);
                        intent1.putExtra("question_list",list_question);
                        intent1.putExtra("topic",list_topic.get(position));
                        intent1.putExtra("topic_list",list_topic);
                        intent1.putExtra("from",from);
                        // Extra_Mcqs receives "0" under back_stat on every launch from here.
                        intent1.putExtra("back_stat","0");
                        startActivity(intent1);

                    }
                }
                // Long presses are ignored.
                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));
        }else {
            Toast.makeText(this, "No extra topics found", Toast.LENGTH_LONG).show();
        }

        // The toolbar is set up whether or not any topics were passed.
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);//attaching the toolbar
        setSupportActionBar(toolbar);//this method needs to attached the toolbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);//showing the home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//showing the back button

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            case android.R.id.home://to handle the back button of the toolbar
                // "1" opens MainActivity with DRAWER_STAT "close"; any other value opens
                // Extra_Study_List.
                if (from.equals("1")){
                    Intent intent = new Intent(Extra_Topic_List.this, MainActivity.class);
                    intent.putExtra("DRAWER_STAT","close");
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(Extra_Topic_List.this,Extra_Study_List.class);
                    startActivity(intent);
                }
                // This screen is closed after starting the target, so it is not left on the back
                // stack.
                finish();
                flag = true;
                break;
            default:
                // Every other menu item gets the default handling.
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // Starts the screen it came from, then finishes this one.
        if (from.equals("1")){
            // Uses the same routing as the toolbar up button, so both exits lead to the same
            // screen.
            Intent intent = new Intent(Extra_Topic_List.this, MainActivity.class);
            intent.putExtra("DRAWER_STAT","close");
            startActivity(intent);
        }else {
            Intent intent=new Intent(Extra_Topic_List.this,Extra_Study_List.class);
            startActivity(intent);
        }
        finish();
    }
}
