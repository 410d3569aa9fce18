/*
 * Shows one multiple-choice question as a page of the question ViewPager, records the option the
 * user taps, and colours the options to show the right and wrong answers. The constructor supplies
 * the question model and paging values. onViewCreated binds the views, fills them through
 * get_Question, restores any answer already stored in DBHelper, and wires the option, reveal,
 * submit and bottom-menu listeners. A tap goes through set_answer, which either tints the options
 * itself or hands over to show_answer and bulk_wrong. On the last question, submit scores the
 * topic from the database, updates the BUCKET_TIME preference, cancels the host activity's timer
 * and opens Topic_List. The host activity must be Questions, because onActivityCreated casts to it
 * to fetch that timer.
 */
package com.jalbezo.recipesln.viewpager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.mcqs.Question_model;
import com.jalbezo.recipesln.mcqs.Questions;
import com.jalbezo.recipesln.settings.Settings;
import com.jalbezo.recipesln.topic_list.Topic_List;
import com.jalbezo.recipesln.topic_list.Topic_model;

import java.io.File;
import java.util.Random;

public class Question_Fragment extends Fragment {
    TextView questions,opt1,opt2,opt3,opt4,answer,explaination;
    ImageView img,ans_img,prev,next;
    DBHelper db;
    Button save,submit;
    TextView qno,ques;
    Question_model question_model = new Question_model();
    /**
     * Passed on unchanged to set_Topic_Attempt on submit and to the Settings screen as an extra.
     */
    String next_topicid = "";
    BottomNavigationView navigation;
    /**
     * Gates the reveal on the save button; set by any option tap and by the restore of an attempt
     * already stored in the database.
     */
    boolean ans_stat = false;
    long elapsedtime = 0;
    TextView txt_timer;
    CountDownTimer timer;
    /**
     * Only compared with 1 for a log line on submit and forwarded to Settings; it plays no part in
     * choosing the question.
     */
    int index = 0;
    /**
     * Used as the denominator of the "pos/size" counter and as the number of stored question ids
     * the submit score loop reads.
     */
    int size = 0;
    /**
     * Carried through to the Topic_List and Settings intents; within this class it is otherwise
     * only logged.
     */
    String position ="";
    /**
     * Question number of the final page; only the page whose own number equals it shows the submit
     * button.
     */
    String last_quest = "";
    String first_quest = "";
    String pos = "";
    /**
     * The value "1" makes onViewCreated apply the stored answer colours early.
     */
    String back_stat = "";
    ViewPager viewPager;
    ImageView right,left;
    /**
     * Opened on the "com.jalbezo.recipesln" preferences file, from which ELAPSED_TIME is read and
     * to which BUCKET_TIME is written.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Holds the string returned by the media store insert during a share; onActivityResult later
     * reads it as a file path.
     */
    String bitmapPath;
    /**
     * Public no-argument constructor that Fragment re-instantiation relies on; it supplies none of
     * the question data the other constructor sets, so question_model stays a fresh empty model.
     */
    public Question_Fragment() {
    }
    /**
     * The fragment gets its state only through this constructor. The no-argument constructor
     * leaves the question fields at their defaults, so the instance is retained across
     * configuration changes such as rotation instead of being recreated through it.
     */
    @SuppressLint("ValidFragment")
    public Question_Fragment(Question_model question_model, String next_topicid, String position, int size, String last_quest, int index, String pos, String back_stat, String first_quest) {
        setRetainInstance(true);
        this.question_model=question_model;
        this.next_topicid = next_topicid;
        this.position = position;
        this.size = size;
        this.last_quest = last_quest;
        this.index = index;
        this.pos = pos;
        this.back_stat = back_stat;
        this.first_quest = first_quest;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.question_fragment,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the timer is not available while the views are set up, only
        // later in the click handlers. The submit path cancels this same timer, so it depends on
        // this call having run.
        timer =  ((Questions)getActivity()).get_Timer();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new helper is created on each view creation; all attempt, option, result and bookmark
        // state below is read from and written to it.
        db = new DBHelper(getContext());
        save = (Button)view.findViewById(R.id.save);
        submit = (Button)view.findViewById(R.id.submit);
        questions = (TextView)view.findViewById(R.id.quest);
        opt1 = (TextView)view.findViewById(R.id.opt1);
        opt2 = (TextView)view.findViewById(R.id.opt2);
        opt3 = (TextView)view.findViewById(R.id.opt3);
        opt4 = (TextView)view.findViewById(R.id.opt4);
        answer = (TextView)view.findViewById(R.id.answer);
        ans_img = (ImageView)view.findViewById(R.id.ans_img);
        img = (ImageView)view.findViewById(R.id.img);
        // The timer text, pager and arrows belong to the activity layout, not this fragment's
        // view, so they are looked up through getActivity().
        txt_timer = (TextView)getActivity().findViewById(R.id.timer);
        ques = (TextView)view.findViewById(R.id.ques);
        explaination = (TextView)view.findViewById(R.id.tv_explaination);
        viewPager =(ViewPager)getActivity().findViewById(R.id.vp_questions);
        right = (ImageView)getActivity().findViewById(R.id.right_arrow);
        left = (ImageView)getActivity().findViewById(R.id.left_arrow);
        // Shows the page counter; for example pos "3" and size 10 give "3/10".
        ques.setText(pos+"/"+size);
        navigation = (BottomNavigationView)view.findViewById(R.id.bottom_nav);
        navigation.setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener);
        preferences = getActivity().getSharedPreferences("com.jalbezo.recipesln",Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Must run before any tinting or answer checks, because set_answer compares the option
        // text set here, such as "2. ", with the stored answer.
        get_Question();
        if (back_stat.equals("1")){
            Log.e("backstat"," "+back_stat);
            // get_question_attempt can return null for a question never attempted, so the null
            // check comes before equals.
            if (db.get_question_attempt(question_model.getQuestion_no())!=null&&db.get_question_attempt(question_model.getQuestion_no()).equals("1")){
                show_answer(db.get_option(question_model.getQuestion_no()));
            }
        }

        Log.e("viewfragment",String.valueOf(viewPager.getCurrentItem()));
        // Menu item 0 is taken to be the bookmark entry; a result of 1 from the check switches it
        // to the filled icon.
        if (db.check_bookmarked_question(question_model.getQuestion_no())==1){
            navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
        }
        // The same pattern is used for all four options. Every option is disabled so the question
        // can be answered once, and the attempt and the chosen key are written to the database.
        // The model is updated to match, and set_answer then reads the key back. Because
        // set_option runs before get_option, the value read back is the one just written.
        opt1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_question_attempt(question_model.getQuestion_no());
                db.set_option("opt1",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt1");
                set_answer(opt1,"1. ",db.get_option(question_model.getQuestion_no()));

            }
        });
        // Same as the first option handler, with key "opt2" and prefix "2. "; the prefix must
        // match the text built in get_Question for the answer check to succeed.
        opt2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_question_attempt(question_model.getQuestion_no());
                db.set_option("opt2",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt2");
                set_answer(opt2,"2. ",db.get_option(question_model.getQuestion_no()));

            }
        });
        // Same handler with key "opt3" and prefix "3. ".
        opt3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_question_attempt(question_model.getQuestion_no());
                db.set_option("opt3",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt3");
                set_answer(opt3,"3. ",db.get_option(question_model.getQuestion_no()));

            }
        });
        // Same handler with key "opt4" and prefix "4. ".
        opt4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);
                db.set_question_attempt(question_model.getQuestion_no());
                db.set_option("opt4",question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt4");
                set_answer(opt4,"4. ",db.get_option(question_model.getQuestion_no()));

            }
        });
        // Restores the answered state on every view creation. Tints are cleared to transparent
        // first, then the right and wrong colours are applied. The options are locked as after a
        // tap, so the answer stays the one recorded and can be viewed.
        if (db.get_question_attempt(question_model.getQuestion_no())!=null&&db.get_question_attempt(question_model.getQuestion_no()).equals("1")){
            reset_options();
            show_answer(db.get_option(question_model.getQuestion_no()));
            ans_stat = true;
            opt1.setEnabled(false);
            opt2.setEnabled(false);
            opt3.setEnabled(false);
            opt4.setEnabled(false);
        }

        // Compares this page's question number string with last_quest. Only the last page keeps
        // submit; every other page hides it and relabels save.
        if (question_model.getQuestion_no().equals(last_quest)){
            submit.setVisibility(View.VISIBLE);
        }
        else {
            save.setText("ANSWER & EXPLAINATION");
            submit.setVisibility(View.GONE);
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("chapter_attempts",position);
                Log.e("ans_stat",String.valueOf(ans_stat));
                Log.e("elapsed_time",String.valueOf(elapsedtime));
                // The answer and its image are revealed only once the question is answered, by a
                // tap or as restored from the database.
                if (ans_stat) {
                    answer.setVisibility(View.VISIBLE);
                    // Concatenating the Html.fromHtml result turns it into a plain string, so
                    // markup in the answer is dropped rather than styled.
                    answer.setText("Answer:  "+Html.fromHtml(question_model.getAnswer()));
                    // A null explanation leaves the explanation text view as it is.
                    if (question_model.getExplanation()!=null){
                        explaination.setText(Html.fromHtml(question_model.getExplanation()));
                    }
                    if (question_model.getAns_img() == null){
                        ans_img.setVisibility(View.GONE);
                    }
                    else {
                        ans_img.setVisibility(View.VISIBLE);
                        // Decodes the stored answer image bytes; decodeByteArray returns null for
                        // bytes it cannot decode, and setImageBitmap(null) then shows no image.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getAns_img(),0,question_model.getAns_img().length);
                        ans_img.setImageBitmap(bitmap);
                    }
                }
                else {
                    // Shown instead of the answer when no option has been chosen yet, so the
                    // answer cannot be seen before answering.
                    new AlertDialog.Builder(getContext())
                            .setMessage("You need to select answer before viewing answer")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The confirmation cannot be cancelled by tapping outside it; only "Yes"
                 // continues to scoring.
                 new AlertDialog.Builder(getContext())
                        .setMessage("Are you sure you want to finish test?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e("topic_finished",question_model.getTopic()+" mcq");
                                // Marks the topic finished under the key formed by the topic name
                                // plus " mcq".
                                db.set_finished_question(question_model.getTopic()+" mcq");
                                int score = 0;
                                // Counts the stored results equal to "1" among the first size ids
                                // of the topic. For example, with size 5 and results "1", null,
                                // "1", "1", "0", the score is 3. The array must hold at least size
                                // ids, or the loop goes out of bounds.
                                String[] ids = db.get_question_no(question_model.getSubject(),question_model.getChapter(),question_model.getTopic());
                                for (int i = 0;i < size;i++){
                                    if (db.get_result(ids[i])!=null&&db.get_result(ids[i]).equals("1")){
                                        score++;
                                    }
                                }
                                // This score dialog is cancelable, and the saving and navigation
                                // happen only in its Ok handler, so cancelling it with back or an
                                // outside tap skips them.
                                new AlertDialog.Builder(getContext())
                                        .setMessage("Your Score is: "+score)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Question_model model = new Question_model();
                                                model.setQuestion_no(question_model.getQuestion_no());
                                                model.setQuestion(question_model.getQuestion());
                                                model.setOpt1(question_model.getOpt1());
                                                model.setOpt2(question_model.getOpt2());
                                                model.setOpt3(question_model.getOpt3());
                                                model.setOpt4(question_model.getOpt4());
                                                model.setAnswer(question_model.getAnswer());
                                                model.setImage(question_model.getImage());
                                                model.setAns_img(question_model.getAns_img());
                                                model.setSubject(question_model.getSubject());
                                                model.setChapter(question_model.getChapter());
                                                model.setTopic(question_model.getTopic());
                                                model.setSel_option(question_model.getAnswer());
                                                model.setExplanation(question_model.getExplanation());
                                                Topic_model model1 = new Topic_model();
                                                model1.setAttempt("1");
                                                model1.setChapter(question_model.getChapter());
                                                model1.setName(question_model.getTopic());
                                                model1.setSubject(question_model.getSubject());
                                                // Only logs the current balance; the update below
                                                // runs for every index.
                                                if (index == 1) {
                                                    Log.e("bucket_timeindex", String.valueOf(preferences.getInt("BUCKET_TIME", 0)));
                                                }
                                                // The whole minutes left on the quiz timer are added to the balance.
                                                editor.putInt("BUCKET_TIME", preferences.getInt("BUCKET_TIME", 0) + (int) (preferences.getLong("ELAPSED_TIME", 0) / 60000)).apply();
                                                db.set_Topic_Attempt(question_model.getChapter(),question_model.getSubject(),next_topicid);
                                                // Needs the timer fetched in onActivityCreated; the
                                                // question pages share it through the host activity.
                                                timer.cancel();
                                                // STAT "2" and the subject, chapter, topic and
                                                // position extras go to Topic_List. Finishing the
                                                // activity afterwards removes the quiz screen from
                                                // the back stack.
                                                Intent intent = new Intent(getContext(), Topic_List.class);
                                                intent.putExtra("STAT", "2");
                                                intent.putExtra("subject", question_model.getSubject());
                                                intent.putExtra("chapter", question_model.getChapter());
                                                intent.putExtra("topic", question_model.getTopic());
                                                intent.putExtra("position", position);
                                                startActivity(intent);
                                                getActivity().finish();
                                            }
                                        })
                                        .setCancelable(true)
                                        .show();
                                }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });
    }
    /**
     * Sets a transparent tint on all four options so that colours from an earlier state do not
     * linger before show_answer applies fresh ones. setBackgroundTintList needs API 21, which the
     * NewApi suppression covers.
     */
    @SuppressLint({"ResourceType","NewApi"})
    private void reset_options(){
        opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.transparent)));
        opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.transparent)));
        opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.transparent)));
        opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.transparent)));
    }
    @SuppressLint("NewApi")
    private void set_wrong(TextView btn){
        btn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.light_red)));
    }
    @SuppressLint("NewApi")
    private void set_right(TextView btn){
        btn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.green)));
    }
    @SuppressLint("NewApi")
    private void set_answer(TextView txt,String no,String option){
        Log.e("correct",option+" "+no+ question_model.getAnswer()+" "+ question_model.getSel_option());
        if (txt.getText().toString().equals(no + question_model.getAnswer())) {
            db.set_result(question_model.getQuestion_no());
            question_model.setResult(1);
            Log.e("correct_res", String.valueOf(question_model.getResult()));
            // option is the key just read back from the database; any value other than opt1 to
            // opt3 falls to the final branch and is handled as opt4.
            if (option.equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));
                set_wrong(opt2);
                set_wrong(opt3);
                set_wrong(opt4);
            } else if (option.equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));
                set_wrong(opt1);
                set_wrong(opt3);
                set_wrong(opt4);
            } else if (option.equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));
                set_wrong(opt1);
                set_wrong(opt2);
                set_wrong(opt4);
            } else {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));
                set_wrong(opt1);
                set_wrong(opt2);
                set_wrong(opt3);
            }
        }
        else {
            Log.e("correctans", question_model.getAnswer() + " " + question_model.getAnswer());
            // A wrong tap is handled by the same routine used to restore a stored attempt, so both
            // show identical colours.
            show_answer(db.get_option(question_model.getQuestion_no()));
        }
    }
    @SuppressLint("NewApi")
    private void show_answer(String option){
        if (question_model.getAnswer().equals(question_model.getOpt1())) {
            set_right(opt1);
            if (db.get_option(question_model.getQuestion_no()).equals("opt2")){
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            }
            else if (db.get_option(question_model.getQuestion_no()).equals("opt3")){
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            }
            else if (db.get_option(question_model.getQuestion_no()).equals("opt4")){
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            }
            else {
                bulk_wrong(db.get_option(question_model.getQuestion_no()));
            }
        }
        else if (question_model.getAnswer().equals(question_model.getOpt2())) {
            set_right(opt2);
            if (db.get_option(question_model.getQuestion_no()).equals("opt1")){
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            }
            else if (db.get_option(question_model.getQuestion_no()).equals("opt4")){
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            }
            else if (db.get_option(question_model.getQuestion_no()).equals("opt3")){
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            }
            else {
                bulk_wrong(db.get_option(question_model.getQuestion_no()));
            }
        }
        else  if (question_model.getAnswer().equals(question_model.getOpt3())) {
            set_right(opt3);
            if (db.get_option(question_model.getQuestion_no()).equals("opt1")){
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            }
            else if (db.get_option(question_model.getQuestion_no()).equals("opt2")){
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            }
            else if (db.get_option(question_model.getQuestion_no()).equals("opt4")){
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            }
            else {
                bulk_wrong(db.get_option(question_model.getQuestion_no()));
            }
        }
        else if (question_model.getAnswer().equals(question_model.getOpt4())) {
            set_right(opt4);
            if (db.get_option(question_model.getQuestion_no()).equals("opt1")){
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            }
            else if (db.get_option(question_model.getQuestion_no()).equals("opt2")){
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            }
            else if (db.get_option(question_model.getQuestion_no()).equals("opt3")){
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            }
            else {
                bulk_wrong(db.get_option(question_model.getQuestion_no()));
            }
        }
    }
    /**
     * Tints light red the three options other than the given key; any key other than opt1 to opt3
     * is treated as opt4.
     */
    private void bulk_wrong(String option){
        if (option.equals("opt1")){
            set_wrong(opt2);
            set_wrong(opt3);
            set_wrong(opt4);
        }
        else if (option.equals("opt2")){
            set_wrong(opt1);
            set_wrong(opt3);
            set_wrong(opt4);
        }
        else if (option.equals("opt3")){
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt4);
        }
        else {
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt3);
        }
    }
    /**
     * Fills the question and options from HTML, prefixing each option with its number ("1. " to
     * "4. "); set_answer's text match depends on these prefixes. The question image is hidden when
     * there are no bytes and decoded into the view when there are.
     */
    private void get_Question(){
        questions.setText(Html.fromHtml(question_model.getQuestion()));
        opt1.setText("1. "+Html.fromHtml(question_model.getOpt1()));
        opt2.setText("2. "+Html.fromHtml(question_model.getOpt2()));
        opt3.setText("3. "+Html.fromHtml(question_model.getOpt3()));
        opt4.setText("4. "+Html.fromHtml(question_model.getOpt4()));
        if (question_model.getImage() == null){
            img.setVisibility(View.GONE);
        }
        else {
            img.setVisibility(View.VISIBLE);
            Bitmap bm = BitmapFactory.decodeByteArray(question_model.getImage(),0,question_model.getImage().length);
            img.setImageBitmap(bm);
        }
    }
    /**
     * Handles the bottom menu's bookmark, settings and share items; returning true marks the
     * tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener OnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.bookmark:
                    // A copy of the question is built with its selected option set to the answer;
                    // this copy is what insert_bookmark_question stores.
                    Question_model model = new Question_model();
                    model.setQuestion_no(question_model.getQuestion_no());
                    model.setQuestion(question_model.getQuestion());
                    model.setOpt1(question_model.getOpt1());
                    model.setOpt2(question_model.getOpt2());
                    model.setOpt3(question_model.getOpt3());
                    model.setOpt4(question_model.getOpt4());
                    model.setAnswer(question_model.getAnswer());
                    model.setImage(question_model.getImage());
                    model.setAns_img(question_model.getAns_img());
                    model.setSubject(question_model.getSubject());
                    model.setChapter(question_model.getChapter());
                    model.setTopic(question_model.getTopic());
                    model.setSel_option(question_model.getAnswer());
                    model.setExplanation(question_model.getExplanation());
                    // The header row is inserted only for a question not yet bookmarked, but
                    // insert_bookmark_question runs either way. A result of 1 or more confirms the
                    // bookmark and fills the icon, and -1 reports it as already bookmarked.
                    if (db.check_bookmarked_question(question_model.getQuestion_no()) == 1){
                        Toast.makeText(getActivity(), "Question already bookmarked!", Toast.LENGTH_SHORT)
                                .show();
                    }else {
                        db.insert_mcqbookmark_header(question_model.getQuestion(),question_model.getQuestion_no(),"question");
                    }
                    long result = db.insert_bookmark_question(model, question_model.getQuestion_no());
                    if (result >= 1) {
                        Toast.makeText(getContext(), "Question Bookmarked", Toast.LENGTH_SHORT).show();
                        navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
                    }
                    else if (result == -1){
                        Toast.makeText(getContext(), "Question Already Bookmarked", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.settings:{
                    // Passes the quiz state, including the ELAPSED_TIME value from preferences, so
                    // the Settings screen receives the context of the current question.
                    Intent intent = new Intent(getContext(), Settings.class);
                    intent.putExtra("STAT", "2");
                    intent.putExtra("subject",question_model.getSubject());
                    intent.putExtra("chapter", question_model.getChapter());
                    intent.putExtra("topic", question_model.getTopic());
                    intent.putExtra("position", position);
                    intent.putExtra("next_topicid",next_topicid);
                    intent.putExtra("index", index);
                    Log.e("elapsed_time_frag", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));
                    intent.putExtra("elapsed_time", preferences.getLong("ELAPSED_TIME", 0));
                    startActivity(intent);
                    break;
                }
                case R.id.share:{
                    try{
                        // Sharing needs external storage write access, because an image question
                        // is first saved to the media store. Without the permission, only the
                        // request is made and nothing is shared this time. Text alone is shared
                        // without it.
                        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionCheck== PackageManager.PERMISSION_GRANTED || question_model.getImage()==null){
                            if (question_model.getImage()!=null) {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("*/*");
                                share.putExtra(Intent.EXTRA_SUBJECT, "Kids Cooking Recipes");
                                String sAux = Html.fromHtml(question_model.getQuestion()).toString();
                                sAux = sAux + "\n1. " + question_model.getOpt1();
                                sAux = sAux + "\n2. " + question_model.getOpt2();
                                sAux = sAux + "\n3. " + question_model.getOpt3();
                                sAux = sAux + "\n4. " + question_model.getOpt4();
                                sAux = sAux + "\nAnswer: " + question_model.getAnswer();
                                share.putExtra(Intent.EXTRA_TEXT, sAux);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
                                // Saves the decoded image to the media store under a title with a
                                // random number from 0 to 999 and keeps the returned string for
                                // onActivityResult. If the insert returns null, Uri.parse throws
                                // and the catch below shows the failure toast.
                                bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "title"+new Random().nextInt(1000), "Question Image");
                                Uri uri = Uri.parse(bitmapPath);
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(Intent.createChooser(share, "choose one"));
                            }
                            else {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.putExtra(Intent.EXTRA_SUBJECT, "Kids Cooking Recipes");
                                String sAux = Html.fromHtml(question_model.getQuestion()).toString();
                                sAux = sAux + "\n1. " + question_model.getOpt1();
                                sAux = sAux + "\n2. " + question_model.getOpt2();
                                sAux = sAux + "\n3. " + question_model.getOpt3();
                                sAux = sAux + "\n4. " + question_model.getOpt4();
                                sAux = sAux + "\nAnswer: " + question_model.getAnswer();
                                share.putExtra(Intent.EXTRA_TEXT, sAux);
                                startActivity(Intent.createChooser(share, "choose one"));
                            }
                        }
                        else {
                            // Request code 1 is used for the permission request; the share itself
                            // is not started here, so the user must tap share again once access is
                            // granted.
                            ActivityCompat.requestPermissions(getActivity(),new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Unable to share", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
            return true;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1){
            if (data != null) {
                File fdelete = new File(bitmapPath);
                if (fdelete.exists()) {
                    if (fdelete.delete()) {
                        Log.i("file_deletion","file Deleted :" + bitmapPath);
                    } else {
                        Log.i("file_deletion","file not Deleted :" + bitmapPath);
                    }
                }
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
