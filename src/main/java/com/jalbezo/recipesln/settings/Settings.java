/*
 * Lets the user pick a font size, a font color and night mode, and stores them in the app's
 * SharedPreferences under FONT_SIZE, FONT_COLOR and NIGHT_MODE. onCreate reads a STAT code from
 * the launching intent to learn which screen opened it, and copies that screen's extras into
 * fields. The switch and radio group listeners record the pending choices and raise per-setting
 * changed flags. Save writes only the flagged keys, then relaunches this screen with the same STAT
 * and extras and finishes the old copy. The up button and back button both route to the calling
 * screen chosen by STAT and hand the saved extras back to it.
 */
package com.jalbezo.recipesln.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.bookmarked.Bookmarked_Notes;
import com.jalbezo.recipesln.bookmarked.Bookmarked_question;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.extra_study.Extra_Mcqs;
import com.jalbezo.recipesln.extra_study.Extra_Notes;
import com.jalbezo.recipesln.mcqs.Question_model;
import com.jalbezo.recipesln.mcqs.Questions;
import com.jalbezo.recipesln.notes.Notes;
import com.jalbezo.recipesln.notes.Notes_Model;
import com.jalbezo.recipesln.subject_chapters.MainActivity;

import java.util.ArrayList;

public class Settings extends AppCompatActivity {

    /**
     * Header labels that are tapped to show or hide the size and color radio groups below them.
     */
    TextView color,size;
    Button save;
    RadioGroup color_grp,size_grp;
    RadioButton small,medium,large,magenta,violet,ambar,green,vermilion,teal;
    /**
     * strsize and strcolor hold the choice that save will write; their initial values are replaced
     * in onCreate by the stored ones. stat holds the caller code; codes 1, 2, 3, 4, 6 and 7 get
     * their own branches, and anything else is handled as the main screen.
     */
    String subject,chapter,topic,strsize="medium",strcolor="teal",night_mode="",stat="";
    Switch night;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * The *_shown flags track whether the size and color groups are expanded; the *_changed flags
     * mark which settings save must write.
     */
    boolean size_shown=false,color_shown=false,night_changed=false,size_changed=false,color_changed=false;
    /**
     * Filled only for STAT 1 and 2 and passed back unchanged to the Notes or Questions screen.
     */
    String position="",nexttopicid="";
    int index=0;
    /**
     * questions and notes start empty and are replaced from the intent only for STAT 3 and 4; for
     * other codes the empty lists are never sent anywhere.
     */
    ArrayList<Question_model> questions=new ArrayList<>();
    ArrayList<Notes_Model> notes=new ArrayList<>();
    /**
     * Rebuilt from the TOPIC_LIST preference each time the user leaves for an extra-study screen.
     */
    ArrayList<String> extra_topic=new ArrayList<>();
    /**
     * Read only for STAT 2 and 3; for other codes it stays 0.
     */
    long elapsed_time=0;
    /**
     * from is filled for STAT 3 and 4. id holds note_id for STAT 6 or question_id for STAT 7,
     * depending on which bookmarked screen called.
     */
    String from="",id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The save handler reuses this single editor for every write made by this instance.
        preferences=getSharedPreferences("com.jalbezo.recipesln",MODE_PRIVATE);
        editor=preferences.edit();
        // Untouched choices are saved with their stored values.
        strsize=preferences.getString("FONT_SIZE","medium");
        strcolor=preferences.getString("FONT_COLOR","teal");
        // Runs before setContentView, so whatever it applies to the activity is in place before
        // the layout is inflated.
        Utils.changeTheme(this);
        setContentView(R.layout.activity_settings);

        Log.e("settings_pref",preferences.getString("FONT_SIZE","medium")+" "+preferences.getString("FONT_COLOR","teal"));

        Intent intent1=getIntent();
        stat=intent1.getStringExtra("STAT");   //stat-activity from where we are calling this activity

        // Callers must supply STAT, because each comparison below calls equals on it. Codes 1 and
        // 2 carry the same topic-position extras, and code 2 also carries a timer value.
        if (stat.equals("1") || stat.equals("2")){
            subject=intent1.getStringExtra("subject");
            chapter=intent1.getStringExtra("chapter");
            topic=intent1.getStringExtra("topic");
            position=intent1.getStringExtra("position");
            nexttopicid=intent1.getStringExtra("next_topicid");
            index=intent1.getIntExtra("index",0);

            if (stat.equals("2")){
                elapsed_time=intent1.getLongExtra("elapsed_time",0);
            }

            Log.e("pos_chap_inddex",elapsed_time+" "+nexttopicid+" "+index);
        }
        else if (stat.equals("6") || stat.equals("7")){
            subject=intent1.getStringExtra("subject");
            chapter=intent1.getStringExtra("chapter");
            topic=intent1.getStringExtra("topic");
            if (stat.equals("6")){
                id=intent1.getStringExtra("note_id");
            }
            else {
                id=intent1.getStringExtra("question_id");
            }
        }
        else if (stat.equals("3")){
            // The unchecked cast replaces the empty initial list with whatever the extra holds.
            // getSerializableExtra returns null for a missing key, so questions is null when
            // question_list was not sent.
            questions= (ArrayList<Question_model>) intent1.getSerializableExtra("question_list");
            elapsed_time=intent1.getLongExtra("elapsed_time",0);
            from=intent1.getStringExtra("from");
            topic=intent1.getStringExtra("topic");
        }
        else if (stat.equals("4")){
            // Same as for STAT 3: a missing notes_list leaves notes null.
            notes= (ArrayList<Notes_Model>) intent1.getSerializableExtra("notes_list");
            from=intent1.getStringExtra("from");
        }

        Log.e("intents",subject+" "+chapter);

        // Each lookup casts to the widget type the handlers below expect, so the matching id in
        // activity_settings must be that type.
        size=(TextView)findViewById(R.id.font);
        color=(TextView)findViewById(R.id.color);
        size_grp = (RadioGroup) findViewById(R.id.size_grp);
        color_grp= (RadioGroup) findViewById(R .id.color_grp);
        small=(RadioButton)findViewById(R.id.small);
        medium=(RadioButton)findViewById(R.id.medium);
        large=(RadioButton)findViewById(R.id.large);
        magenta=(RadioButton)findViewById(R.id.magenta);
        violet=(RadioButton)findViewById(R.id.violet);
        teal=(RadioButton)findViewById(R.id.teal);
        ambar=(RadioButton)findViewById(R.id.ambar);
        vermilion=(RadioButton)findViewById(R.id.vermilion);
        green=(RadioButton)findViewById(R.id.green);
        night=(Switch)findViewById(R.id.night);
        save=(Button)findViewById(R.id.save);


        // The switch state is set before its listener is attached, so restoring the stored value
        // does not set night_changed.
        if (preferences.getBoolean("NIGHT_MODE",false)){
            night.setChecked(true);
        }
        else {
            night.setChecked(false);
        }

        // Any toggle marks night mode as changed, even one that returns the switch to its stored
        // state. For example, turning it on and then off again leaves night_changed true with
        // night_mode "false".
        night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("night_mode_stat",String.valueOf(isChecked));
                Log.e("statss",night_changed+" "+size_changed+" "+color_changed);
                if (isChecked){
                    night_changed=true;
                    night_mode="true";
                }
                else {
                    night_changed=true;
                    night_mode="false";
                }
            }
        });

        // Writing and relaunching happen only here; picking options alone changes nothing in
        // storage.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("setting_status",night_changed+" "+size_changed+" "+color_changed);
                // With no flag raised, nothing is written and the screen stays open; only a log
                // line records the press.
                if (night_changed || size_changed || color_changed){
                    // The flags night_changed, size_changed and color_changed record which of
                    // night mode, font size and font color were touched since the last save. Only
                    // the three single-flag cases and size plus color get their own branch; every
                    // other combination, including night mode with either font setting, lands in
                    // the final else and writes all three keys.
                    if (night_changed && !size_changed && !color_changed){
                        // The remove and put are applied one after the other, so the key ends up
                        // holding the new value.
                        editor.remove("NIGHT_MODE");
                        editor.apply();
                        // Boolean.valueOf parses the string, so only "true" (ignoring case) stores
                        // true. night_mode starts as "", which would store false, but night_changed
                        // is set only by the switch listener and that listener always assigns
                        // "true" or "false" first.
                        editor.putBoolean("NIGHT_MODE",Boolean.valueOf(night_mode));
                        editor.apply();
                    }
                    else if(!night_changed && size_changed && !color_changed){
                        // strsize is "small", "medium" or "large" here, as set by the size group
                        // listener.
                        editor.remove("FONT_SIZE");
                        editor.apply();
                        editor.putString("FONT_SIZE",strsize);
                        editor.apply();
                    }
                    else if (!night_changed && !size_changed && color_changed){
                        // strcolor is one of the six color names set by the color group listener,
                        // with "teal" as its fallback.
                        editor.remove("FONT_COLOR");
                        editor.apply();
                        editor.putString("FONT_COLOR",strcolor);
                        editor.apply();
                    }
                    else if (!night_changed && size_changed && color_changed){
                        // Size and color are written together while NIGHT_MODE is left untouched.
                        editor.remove("FONT_SIZE");
                        editor.remove("FONT_COLOR");
                        editor.apply();
                        editor.putString("FONT_SIZE",strsize);
                        editor.putString("FONT_COLOR",strcolor);
                        editor.apply();
                    }
                    else {
                        // This branch runs for night_changed with size_changed or color_changed. A
                        // size or color not touched this session is written back with the value
                        // read in onCreate.
                        editor.remove("FONT_SIZE");
                        editor.remove("FONT_COLOR");
                        editor.remove("NIGHT_MODE");
                        editor.apply();
                        editor.putString("FONT_SIZE",strsize);
                        editor.putString("FONT_COLOR",strcolor);
                        editor.putBoolean("NIGHT_MODE",Boolean.valueOf(night_mode));
                        editor.apply();
                    }

                    // The flags are cleared before relaunching, so they mark only changes made
                    // after this save.
                    night_changed=false;
                    size_changed=false;
                    color_changed=false;

                    // After saving, the screen relaunches itself with the same STAT and extras so
                    // the theme and font change show at once and the up/back targets still know
                    // where to return; this copy then finishes. Each branch must copy every extra
                    // that onCreate reads for that STAT, or the relaunched copy loses it. For
                    // example, STAT 3 needs question_list, elapsed_time, topic and from.
                    if (stat.equals("1")){
                        // The relaunch uses FLAG_ACTIVITY_NO_ANIMATION so that the new copy
                        // replaces this one without a visible transition.
                        Intent intent=new Intent(Settings.this,Settings.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(1,0);
                        intent.putExtra("STAT","1");
                        intent.putExtra("subject",subject);
                        intent.putExtra("chapter",chapter);
                        intent.putExtra("topic",topic);
                        intent.putExtra("position",position);
                        intent.putExtra("next_topicid",nexttopicid);
                        intent.putExtra("index",index);
                        startActivity(intent);
                    }
                    else if (stat.equals("2")){
                        // Besides the STAT 1 extras, this branch sends elapsed_time, so the
                        // relaunched copy keeps the timer value for the Questions screen.
                        Intent intent=new Intent(Settings.this,Settings.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(1,0);
                        intent.putExtra("STAT","2");
                        intent.putExtra("subject",subject);
                        intent.putExtra("chapter",chapter);
                        intent.putExtra("topic",topic);
                        intent.putExtra("position",position);
                        intent.putExtra("next_topicid",nexttopicid);
                        intent.putExtra("index",index);
                        intent.putExtra("elapsed_time",elapsed_time);
                        intent.putExtra("back_stat","1");
                        startActivity(intent);
                    }
                    else if (stat.equals("3")){
                        Intent intent=new Intent(Settings.this,Settings.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(1,0);
                        intent.putExtra("STAT","3");
                        // ArrayList is Serializable, so the list travels through putExtra(String,
                        // Serializable). A null questions value is sent as null.
                        intent.putExtra("question_list",questions);
                        intent.putExtra("elapsed_time",elapsed_time);
                        intent.putExtra("topic",topic);
                        intent.putExtra("from",from);
                        startActivity(intent);
                    }
                    else if (stat.equals("4")){
                        Intent intent=new Intent(Settings.this,Settings.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(1,0);
                        intent.putExtra("STAT","4");
                        intent.putExtra("notes_list",notes);
                        intent.putExtra("from",from);
                        startActivity(intent);
                    }

                    else if (stat.equals("6")){
                        // Only the note id is sent for STAT 6, matching the single key onCreate
                        // reads for this code.
                        Intent intent=new Intent(Settings.this,Settings.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(1,0);
                        intent.putExtra("STAT","6");
                        intent.putExtra("subject",subject);
                        intent.putExtra("chapter",chapter);
                        intent.putExtra("topic",topic);
                        intent.putExtra("note_id",id);
                        startActivity(intent);
                    }


                    else if (stat.equals("7")){
                        // STAT 7 sends question_id, the key onCreate reads for this code.
                        Intent intent=new Intent(Settings.this,Settings.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(1,0);
                        intent.putExtra("STAT","7");
                        intent.putExtra("subject",subject);
                        intent.putExtra("chapter",chapter);
                        intent.putExtra("topic",topic);
                        intent.putExtra("question_id",id);
                        startActivity(intent);
                    }


                    else {
                        // Any code without its own branch is relaunched as STAT 5, with no
                        // subject, chapter or topic. After one save, an unknown caller code
                        // therefore becomes "5".
                        Intent intent=new Intent(Settings.this,Settings.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        overridePendingTransition(1,0);
                        intent.putExtra("DRAWER_STAT","close");
                        intent.putExtra("STAT","5");
                        startActivity(intent);
                    }
                    // Called after startActivity so this copy leaves the back stack and only the
                    // relaunched copy remains.
                    finish();
                }
                else {
                    Log.e("changes","no_change");
                }
            }
        });

        // The click toggles visibility between VISIBLE and GONE, so the group takes no space while
        // it is collapsed.
        size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // size_shown and color_shown only track whether each option group is expanded;
                // they are separate from the changed flags that drive saving.
                if (!size_shown){
                    size_shown=true;
                    size_grp.setVisibility(View.VISIBLE);
                }
                else {
                    size_shown=false;
                    size_grp.setVisibility(View.GONE);
                }
            }
        });

        // Works the same way as the size header, for the color group.
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!color_shown){
                    color_shown=true;
                    color_grp.setVisibility(View.VISIBLE);
                }
                else {
                    color_shown=false;
                    color_grp.setVisibility(View.GONE);
                }
            }
        });

        // The radio buttons are checked before the group listeners are attached, so restoring
        // saved values does not set size_changed or color_changed. Any saved size other than
        // "small" or "medium" shows as large.
        if (preferences.getString("FONT_SIZE","medium").equals("small")) {
            small.setChecked(true);

        }
        else if (preferences.getString("FONT_SIZE","medium").equals("medium")) {
            medium.setChecked(true);

        }
        else {
            large.setChecked(true);
        }


        // A stored color that matches none of the six names leaves every color button unchecked.
        if (preferences.getString("FONT_COLOR","teal").equals("magenta")){
            magenta.setChecked(true);
        }
        else if (preferences.getString("FONT_COLOR","teal").equals("violet")) {
            violet.setChecked(true);
        }
        else if (preferences.getString("FONT_COLOR","teal").equals("teal")) {
            teal.setChecked(true);
        }
        else if (preferences.getString("FONT_COLOR","teal").equals("ambar")) {
            ambar.setChecked(true);
        }
        else if (preferences.getString("FONT_COLOR","teal").equals("vermilion")) {
            vermilion.setChecked(true);
        }
        else if (preferences.getString("FONT_COLOR","teal").equals("green")) {
            green.setChecked(true);
        }


        // This listener is attached after the stored size is checked, so it fires only on later
        // changes. For example, tapping Large sets strsize to "large" and raises size_changed.
        // Tapping Medium again afterwards still leaves size_changed true, and save then writes
        // "medium".
        size_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("statss",night_changed+" "+size_changed+" "+color_changed);

                if (checkedId == R.id.small) {
                    size_changed=true;
                    strsize="small";
                }
                else if (checkedId == R.id.medium){
                    size_changed=true;
                    strsize="medium";
                }
                else if (checkedId == R.id.large){
                    size_changed=true;
                    strsize="large";
                }
                Log.e("statss_end",night_changed+" "+size_changed+" "+color_changed);

            }
        });

        // Like the size listener, this fires only after the stored color is restored. Any other
        // checkedId, such as -1 when the group is cleared, falls through to "teal" and still
        // counts as a change.
        color_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("statss",night_changed+" "+size_changed+" "+color_changed);

                if (checkedId == R.id.violet){
                    color_changed=true;
                    strcolor = "violet";
                }
                else if (checkedId == R.id.ambar){
                    color_changed=true;
                    strcolor = "ambar";
                }
                else if (checkedId == R.id.teal){
                    color_changed=true;
                    strcolor = "teal";
                }
                else if (checkedId == R.id.magenta){
                    color_changed=true;
                    strcolor = "magenta";
                }
                else if (checkedId == R.id.vermilion){
                    color_changed=true;
                    strcolor = "vermilion";
                }
                else if (checkedId == R.id.green) {
                    color_changed=true;
                    strcolor = "green";
                }
                else {
                    color_changed=true;
                    strcolor = "teal";
                }
            }
        });

        // Enabling home-as-up shows the up arrow, whose press arrives in onOptionsItemSelected as
        // android.R.id.home.
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.changeTheme(this);    //for changing theme wrt change done in settings
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home branch mirrors onBackPressed: each STAT returns to its calling screen with the
        // extras onCreate captured.
        switch (item.getItemId()){
            case android.R.id.home:

                if (stat.equals("1")){
                    Log.e("return_stat",subject+" "+chapter);
                    // Notes receives the same position extras it passed in, so it can reopen the
                    // same topic and index.
                    Intent intent=new Intent(Settings.this,Notes.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    overridePendingTransition(1,0);
                    intent.putExtra("subject",subject);
                    intent.putExtra("chapter",chapter);
                    intent.putExtra("topic",topic);
                    intent.putExtra("position",position);
                    intent.putExtra("next_topicid",nexttopicid);
                    intent.putExtra("index",index);
                    startActivity(intent);
                }
                else if (stat.equals("2")){
                    // time_stat 1 and elapsed_time are sent back with the other extras, so
                    // Questions receives the timer value it passed in.
                    Intent intent=new Intent(Settings.this,Questions.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    overridePendingTransition(1,0);
                    intent.putExtra("subject",subject);
                    intent.putExtra("chapter",chapter);
                    intent.putExtra("topic",topic);
                    intent.putExtra("position",position);
                    intent.putExtra("next_topicid",nexttopicid);
                    intent.putExtra("index",index);
                    intent.putExtra("elapsed_time",elapsed_time);
                    intent.putExtra("time_stat",1);
                    intent.putExtra("back_stat","1");
                    startActivity(intent);
                }
                else if (stat.equals("3")){
                    // TOPIC_LIST is a comma-joined string. An empty or missing value splits into
                    // one empty token, so extra_topic then holds [""] rather than nothing.
                    // extra_topic is cleared first, so a second up or back press does not append
                    // the tokens again.
                    extra_topic.clear();
                    String[] tokens=preferences.getString("TOPIC_LIST","").split(",");
                    for(int i=0;i<tokens.length;i++){
                        Log.e("tokens_here",tokens[i]);
                        extra_topic.add(tokens[i]);
                    }
                    // Extra_Mcqs receives the question list it passed in plus the topic list
                    // rebuilt from preferences.
                    Intent intent=new Intent(Settings.this,Extra_Mcqs.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    overridePendingTransition(1,0);
                    intent.putExtra("question_list",questions);
                    intent.putExtra("topic_list",extra_topic);
                    intent.putExtra("topic",topic);
                    intent.putExtra("time_stat",1);
                    intent.putExtra("elapsed_time",elapsed_time);
                    intent.putExtra("from",from);
                    intent.putExtra("back_stat","1");
                    startActivity(intent);
                }
                else if (stat.equals("4")){
                    // Rebuilds the topic list from TOPIC_LIST in the same way as the STAT 3
                    // branch, clearing it first.
                    extra_topic.clear();
                    String[] tokens=preferences.getString("TOPIC_LIST","").split(",");
                    for(int i=0;i<tokens.length;i++){
                        Log.e("tokens_here",tokens[i]);
                        extra_topic.add(tokens[i]);
                    }
                    // Extra_Notes receives the notes list, the rebuilt topic list and from, but no
                    // timer values.
                    Intent intent=new Intent(Settings.this,Extra_Notes.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    overridePendingTransition(1,0);
                    intent.putExtra("notes_list",notes);
                    intent.putExtra("topic_list",extra_topic);
                    intent.putExtra("from",from);
                    startActivity(intent);
                }

                else if (stat.equals("6")){
                    // The note id goes back to Bookmarked_Notes under the same key it arrived
                    // with.
                    Intent intent=new Intent(Settings.this,Bookmarked_Notes.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    overridePendingTransition(1,0);
                    intent.putExtra("subject",subject);
                    intent.putExtra("chapter",chapter);
                    intent.putExtra("topic",topic);
                    intent.putExtra("note_id",id);
                    startActivity(intent);
                }


                else  if (stat.equals("7")){
                    // The question id goes back to Bookmarked_question under the same key it
                    // arrived with.
                    Intent intent=new Intent(Settings.this,Bookmarked_question.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    overridePendingTransition(1,0);
                    intent.putExtra("subject",subject);
                    intent.putExtra("chapter",chapter);
                    intent.putExtra("topic",topic);
                    intent.putExtra("question_id",id);
                    startActivity(intent);
                }

                else {
                    // For STAT 5 and any other code, subject, chapter and topic are still null
                    // here, because onCreate fills them only for codes 1, 2, 3, 6 and 7.
                    Intent intent=new Intent(Settings.this,MainActivity.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("DRAWER_STAT","close");
                    overridePendingTransition(1,0);
                    intent.putExtra("subject",subject);
                    intent.putExtra("chapter",chapter);
                    intent.putExtra("topic",topic);
                    startActivity(intent);
                }
                // Settings finishes after starting its caller, so it is not left beneath that
                // screen.
                finish();
                return true;
        }

        // Items other than home are passed to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        if (stat.equals("1")){
            Intent intent=new Intent(Settings.this,Notes.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            overridePendingTransition(1,0);
            intent.putExtra("subject",subject);
            intent.putExtra("chapter",chapter);
            intent.putExtra("topic",topic);
            intent.putExtra("position",position);
            intent.putExtra("next_topicid",nexttopicid);
            intent.putExtra("index",index);
            startActivity(intent);
        }
        else if (stat.equals("2")){
            // Carries the timer fields and back_stat, the same extras the up button sends to
            // Questions.
            Intent intent=new Intent(Settings.this,Questions.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            overridePendingTransition(1,0);
            intent.putExtra("subject",subject);
            intent.putExtra("chapter",chapter);
            intent.putExtra("topic",topic);
            intent.putExtra("position",position);
            intent.putExtra("next_topicid",nexttopicid);
            intent.putExtra("index",index);
            intent.putExtra("time_stat",1);
            intent.putExtra("elapsed_time",elapsed_time);
            intent.putExtra("back_stat","1");
            startActivity(intent);
        }
        else if (stat.equals("3")){
            // As in the home handler, TOPIC_LIST is re-split on every back press, and the list is
            // cleared first.
            extra_topic.clear();
            String[] tokens=preferences.getString("TOPIC_LIST","").split(",");
            for(int i=0;i<tokens.length;i++){
                Log.e("tokens_here",tokens[i]);
                extra_topic.add(tokens[i]);
            }
            Intent intent=new Intent(Settings.this,Extra_Mcqs.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            overridePendingTransition(1,0);
            intent.putExtra("question_list",questions);
            intent.putExtra("topic_list",extra_topic);
            intent.putExtra("topic",topic);
            intent.putExtra("time_stat",1);
            intent.putExtra("elapsed_time",elapsed_time);
            intent.putExtra("from",from);
            intent.putExtra("back_stat","1");
            startActivity(intent);
        }
        else if (stat.equals("4")){
            // Same rebuild for the notes variant; an empty preference still yields one empty
            // token.
            extra_topic.clear();
            String[] tokens=preferences.getString("TOPIC_LIST","").split(",");
            for(int i=0;i<tokens.length;i++){
                Log.e("tokens_here",tokens[i]);
                extra_topic.add(tokens[i]);
            }
            Intent intent=new Intent(Settings.this,Extra_Notes.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            overridePendingTransition(1,0);
            intent.putExtra("notes_list",notes);
            intent.putExtra("topic_list",extra_topic);
            intent.putExtra("from",from);
            startActivity(intent);
        }



        else if (stat.equals("6")){
            // Returns to the bookmarked note identified by id.
            Intent intent=new Intent(Settings.this,Bookmarked_Notes.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            overridePendingTransition(1,0);
            intent.putExtra("subject",subject);
            intent.putExtra("chapter",chapter);
            intent.putExtra("topic",topic);
            intent.putExtra("note_id",id);
            startActivity(intent);
        }
        else if (stat.equals("7")){
            // Returns to the bookmarked question identified by id.
            Intent intent=new Intent(Settings.this,Bookmarked_question.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            overridePendingTransition(1,0);
            intent.putExtra("subject",subject);
            intent.putExtra("chapter",chapter);
            intent.putExtra("topic",topic);
            intent.putExtra("question_id",id);
            startActivity(intent);
        }
        else {
            // Unknown codes, including STAT 5 set after a save, go back to MainActivity with
            // DRAWER_STAT "close".
            Intent intent=new Intent(Settings.this,MainActivity.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("DRAWER_STAT","close");
            overridePendingTransition(1,0);
            intent.putExtra("subject",subject);
            intent.putExtra("chapter",chapter);
            intent.putExtra("topic",topic);
            startActivity(intent);
        }
        // Closes this screen after the target activity has been started.
        finish();
    }
}
