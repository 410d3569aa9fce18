/*
 * Runs a timed multiple-choice test screen. It takes the question list, topic lists and flags from
 * Intent extras and builds one pager page per question. It counts down either one minute per
 * question or a remaining time passed in or saved earlier, and writes the milliseconds left to
 * shared preferences on every tick. onPause and onStop cancel the countdown, and onRestart (also
 * reached from onResume after a pause) builds a new one from the saved value. Timeout or a
 * confirmed quit opens Extra_Topic_List. Private helpers tint four option views green or red by
 * comparing the stored answer with the selection.
 */
package com.jalbezo.recipesln.extra_study;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.mcqs.Question_model;
import com.jalbezo.recipesln.viewpager.Extra_Questions_Fragment;
import com.jalbezo.recipesln.viewpager.MyPagerAdapter;
import com.jalbezo.recipesln.viewpager.SimpleTransformation;

import java.util.ArrayList;

/**
 * Activity holding the pager, arrow controls and countdown; only the latest CountDownTimer
 * instance is kept in the timer field.
 */
public class Extra_Mcqs extends AppCompatActivity {
    TextView ques, answer, qno, txt_timer, opt1, opt2, opt3, opt4, questions,bucket;
    Button save;
    ImageView img, ans_img, next, prev, right, left;
    ViewPager viewPager;
    MyPagerAdapter pagerAdapter;
    /**
     * The question field holds the list received in onCreate and drives page count, timer length
     * and arrow limits. The answer-colouring helpers read answers and option texts from quest at
     * index q_no, so quest must hold at least q_no + 1 entries when they run.
     */
    ArrayList<String> options = new ArrayList<>();
    ArrayList<Question_model> question = new ArrayList<>();
    ArrayList<Question_model> quest = new ArrayList<>();
    ArrayList<String> extra_topic = new ArrayList<>();
    ArrayList<String> list_topic = new ArrayList<>();
    /**
     * Index shared by set_answer, show_answer and their helpers; it selects the same position in
     * both question and quest.
     */
    int q_no = 0;
    int size = 0;
    long time = 0;

    /**
     * Returns whatever the timer field holds at the moment of the call; onRestart replaces that
     * field, so a reference fetched earlier may point to an already cancelled instance.
     */
    public CountDownTimer get_timer() {
        return timer;
    }

    CountDownTimer timer;
    BottomNavigationView navigation;
    DBHelper db;
    boolean ans_stat = false;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RecyclerView.Adapter options_adapter;
    RecyclerView.LayoutManager options_layoutmgr;
    RecyclerView rv_options;
    /**
     * Counts ticks across every timer this screen creates and is never reset, so the "minute" log
     * fires only on the 60000th tick in total.
     */
    int j = 0;
    /**
     * Latest millisUntilFinished seen by any onTick; the same value is also written to the
     * ELAPSED_TIME preference.
     */
    long elapsedtime = 0;
    Question_model question_model = new Question_model();
    String topic = "";
    String[] tokens;
    String subject = "";
    /**
     * Starting length in milliseconds for a resumed countdown; stays 0 unless time_stat is 1 or
     * the screen is being recreated.
     */
    long time_left = 0;
    String from = "";
    String back_stat = "";
    Intent intent;
    // Set when onPause cancels the timer and cleared when onRestart rebuilds it, so onResume
    // knows whether the countdown still has to start again.
    boolean paused = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      Utils.changeTheme(Extra_Mcqs.this);
        setContentView(R.layout.activity_extra__mcqs);
        right = findViewById(R.id.right_arrow);
        left = findViewById(R.id.left_arrow);
        Intent intent=getIntent();
        // The casts are unchecked. question_list must be present, because question.size() is
        // called below without a null check.
        question= (ArrayList<Question_model>) intent.getSerializableExtra("question_list");
        list_topic= (ArrayList<String>) intent.getSerializableExtra("topic_list");
        extra_topic= (ArrayList<String>) intent.getSerializableExtra("extra_topic_list");
        // Only time_stat 1 makes elapsed_time the countdown length. Any other value, or a missing
        // extra, leaves time_left at 0, and the else branch further down then uses one minute per
        // question.
        if (intent.getIntExtra("time_stat",0)==1) {
            time_left=intent.getLongExtra("elapsed_time",0);
        }
        back_stat=intent.getStringExtra("back_stat");
        from=intent.getStringExtra("from");
        db = new DBHelper(Extra_Mcqs.this);
        // One preference file carries state between screens and ticks: ELAPSED_TIME, TOPIC_LIST,
        // EXTRA_CHAPTER and BUCKET_TIME are all read from it here.
        preferences = getSharedPreferences("com.jalbezo.recipesln", MODE_PRIVATE);
        editor = preferences.edit();
        // A screen recreated (e.g. after rotation) resumes from the time saved on the last tick.
        if (savedInstanceState != null) {
            time_left = preferences.getLong("ELAPSED_TIME", 0);
        }

        // The comma-separated TOPIC_LIST preference is split into tokens. A missing key falls back
        // to the empty default.
        tokens = preferences.getString("TOPIC_LIST", "").split(",");
        topic=intent.getStringExtra("topic");
        subject = preferences.getString("EXTRA_CHAPTER", "");
        txt_timer = findViewById(R.id.timer);
        bucket = findViewById(R.id.bucket);
        viewPager = findViewById(R.id.vp_notes);
        // BUCKET_TIME is stored as an int and shown as plain text, with 0 when the key is absent.
        bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME", 0)));
        // Unless the screen was reached with back_stat "1", the extra MCQ records are reset. The
        // reset call runs once for each question in the list. back_stat must be non-null here,
        // because it is dereferenced directly. A screen recreated after rotation keeps them.
        if (savedInstanceState == null && !back_stat.equals("1")) {

            for (int i = 0; i < question.size(); i++) {
                db.reset_extra_mcqs();
            }
        }

        // Every fragment is added before setAdapter so the pager knows the full page count on its
        // first layout.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        addingFragmentsTOpagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        SimpleTransformation simpleTransformation = new SimpleTransformation();
        viewPager.setPageTransformer(true, simpleTransformation);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hides the left arrow on the first page and the right arrow on the last. For
                // example, with 5 questions, position 4 hides the right arrow. With a single
                // question both arrows are hidden.
                Log.e("scrollposition", String.valueOf(position));
                if (position == 0) {
                    left.setVisibility(View.INVISIBLE);
                } else {
                    left.setVisibility(View.VISIBLE);

                }

                if (position == question.size() - 1) {
                    right.setVisibility(View.INVISIBLE);

                } else {
                    right.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageSelected(int position) {
                // The cast requires every registered fragment to be an Extra_Questions_Fragment;
                // any other type would throw ClassCastException.
                Extra_Questions_Fragment fragment = (Extra_Questions_Fragment) MyPagerAdapter.getRegisteredFragment(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0, and onPageScrolled may not have run yet, so the left arrow
        // is hidden up front.
        left.setVisibility(View.INVISIBLE);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                left.setVisibility(View.VISIBLE);
                // Hides the right arrow when the page being moved to is the last. For example,
                // with 5 questions and the current page at 3, 3 + 1 == 4 hides it before the pager
                // advances.
                if (viewPager.getCurrentItem() + 1 == question.size() - 1) {
                    right.setVisibility(View.INVISIBLE);
                }

                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                right.setVisibility(View.VISIBLE);
                // Mirror of the right arrow: moving from page 1 to page 0 hides the left arrow,
                // and every left move shows the right arrow again.
                if (viewPager.getCurrentItem() - 1 == 0) {
                    left.setVisibility(View.INVISIBLE);
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        // A resumed run (time_stat 1) or a recreated screen counts down from time_left. Otherwise
        // the fresh branch below is used.
        if (intent.getIntExtra("time_stat",0)==1 || savedInstanceState != null) {
            // A resumed or recreated test counts down from the time left, not a fresh
            // per-question allowance.
            timer = new CountDownTimer(time_left, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick replaces ELAPSED_TIME with the remaining milliseconds. That is the
                    // value onRestart and a recreated onCreate start from.
                    editor.remove("ELAPSED_TIME");
                    editor.apply();
                    editor.putLong("ELAPSED_TIME", millisUntilFinished);
                    editor.apply();
                    Log.e("pre_elapsed_time", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));
                    Log.e("one_second", "second " + j + " " + millisUntilFinished / 1000 / 60);
                    // The seconds part is total seconds minus whole minutes times 60. For example,
                    // 125000 ms gives 125 s and 2 min, so second = 125 - 120 = 5.
                    long second = millisUntilFinished / 1000 - (millisUntilFinished / 1000 / 60) * 60;
                    elapsedtime = millisUntilFinished;
                    // Minutes and seconds at 9 or below get a leading zero. With 5 questions,
                    // 125000 ms shows "02:05 / 5:00". The total after the slash is always
                    // question.size() minutes.
                    if (millisUntilFinished / 1000 / 60 <= 9) {
                        if (second <= 9)
                            txt_timer.setText("0" + millisUntilFinished / 1000 / 60 + ":0" + second + " / " + question.size() + ":00");
                        else
                            txt_timer.setText("0" + millisUntilFinished / 1000 / 60 + ":" + second + " / " + question.size() + ":00");
                    } else {
                        if (second <= 9)
                            txt_timer.setText(millisUntilFinished / 1000 / 60 + ":0" + second + " / " + question.size() + ":00");
                        else
                            txt_timer.setText(millisUntilFinished / 1000 / 60 + ":" + second + " / " + question.size() + ":00");
                    }
                    j = j + 1;
                    if (j == 60000) {
                        Log.e("one_second", "minute");
                    }
                }

                @Override
                public void onFinish() {
                    // Logs each question's attempt flag; getAttempt must not be null because
                    // equals is called on it.
                    Toast.makeText(Extra_Mcqs.this, "Time Finished!", Toast.LENGTH_SHORT).show();

                    for (int i = 0; i < question.size(); i++) {
                        if (question.get(i).getAttempt().equals("1")) {
                            Log.e("save_result", "save");
                        } else {
                            Log.e("save_result", "no save");
                        }
                    }
                    // The dialog cannot be cancelled, so navigation happens only when OK is
                    // pressed. This path passes topic_list but no "from" extra.
                    new AlertDialog.Builder(Extra_Mcqs.this).setMessage("Time Finished!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                                    // FLAG_ACTIVITY_SINGLE_TOP lets an Extra_Topic_List already on
                                    // top of the task receive the intent instead of a new instance
                                    // being created.
                                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    overridePendingTransition(1, 0);
                                    intent.putExtra("topic_list", list_topic);
                                    startActivity(intent);

                                }
                            }).setCancelable(false).create().show();
                }
            };
            timer.start();
        }
        else
        {
            // Fresh run: one minute per question in int arithmetic. For example, 10 questions give
            // 10 * 60000 = 600000 ms. The product exceeds int range above 35791 questions.
            timer = new CountDownTimer(question.size()*60000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Same tick handling as the resumed branch above: remaining time is saved, and
                    // the text is formatted as mm:ss against the question count.
                    editor.remove("ELAPSED_TIME");
                    editor.apply();
                    editor.putLong("ELAPSED_TIME", millisUntilFinished);
                    editor.apply();
                    Log.e("pre_elapsed_time", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));

                    Log.e("one_second", "second " + j + " " + millisUntilFinished / 1000 / 60);
                    long second = millisUntilFinished / 1000 - (millisUntilFinished / 1000 / 60) * 60;
                    elapsedtime = millisUntilFinished;
                    if (millisUntilFinished / 1000 / 60 <= 9) {
                        if (second <= 9)
                            txt_timer.setText("0" + millisUntilFinished / 1000 / 60 + ":0" + second + " / " + question.size() + ":00");
                        else
                            txt_timer.setText("0" + millisUntilFinished / 1000 / 60 + ":" + second + " / " + question.size() + ":00");
                    } else {
                        if (second <= 9)
                            txt_timer.setText(millisUntilFinished / 1000 / 60 + ":0" + second + " / " + question.size() + ":00");
                        else
                            txt_timer.setText(millisUntilFinished / 1000 / 60 + ":" + second + " / " + question.size() + ":00");
                    }
                    j = j + 1;
                    if (j == 60000) {
                        Log.e("one_second", "minute");
                    }
                }

                @Override
                public void onFinish() {
                    Toast.makeText(Extra_Mcqs.this, "Time Finished!", Toast.LENGTH_SHORT).show();

                    for (int i = 0; i < question.size(); i++) {
                        if (question.get(i).getAttempt().equals("1")) {
                            Log.e("save_result", "save");
                        } else {
                            Log.e("save_result", "no save");
                        }
                    }
                    // Unlike the resumed branch, this timeout opens the topic list right away
                    // without a dialog, and it passes both topic_list and from.
                    Intent intent = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    overridePendingTransition(1, 0);
                    intent.putExtra("topic_list", list_topic);
                    intent.putExtra("from",from);
                    startActivity(intent);

                }
            };
            timer.start();
        }
        // getSupportActionBar is dereferenced directly; it is non-null here only because
        // setSupportActionBar has just been given the toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here leads to the android.R.id.home case in onOptionsItemSelected,
        // which asks before quitting.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        paused = false;
        // Continue the countdown from the last saved remaining time
        timer = new CountDownTimer(preferences.getLong("ELAPSED_TIME", 0), 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Identical tick handling to onCreate, so the saved remaining time keeps moving
                // down across restarts.
                editor.remove("ELAPSED_TIME");
                editor.apply();
                editor.putLong("ELAPSED_TIME", millisUntilFinished);
                editor.apply();
                Log.e("pre_elapsed_time", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));
                Log.e("one_second", "second " + j + " " + millisUntilFinished / 1000 / 60);
                long second = millisUntilFinished / 1000 - (millisUntilFinished / 1000 / 60) * 60;
                elapsedtime = millisUntilFinished;
                if (millisUntilFinished / 1000 / 60 <= 9) {
                    if (second <= 9)
                        txt_timer.setText("0" + millisUntilFinished / 1000 / 60 + ":0" + second + " / " + question.size() + ":00");
                    else
                        txt_timer.setText("0" + millisUntilFinished / 1000 / 60 + ":" + second + " / " + question.size() + ":00");
                } else {
                    if (second <= 9)
                        txt_timer.setText(millisUntilFinished / 1000 / 60 + ":0" + second + " / " + question.size() + ":00");
                    else
                        txt_timer.setText(millisUntilFinished / 1000 / 60 + ":" + second + " / " + question.size() + ":00");
                }
                j = j + 1;
                if (j == 60000) {
                    Log.e("one_second", "minute");
                }
            }

            @Override
            public void onFinish() {
                Toast.makeText(Extra_Mcqs.this, "Time Finished!", Toast.LENGTH_SHORT).show();

                for (int i = 0; i < question.size(); i++) {
                    if (question.get(i).getAttempt().equals("1")) {
                        Log.e("save_result", "save");
                    } else {
                        Log.e("save_result", "no save");
                    }
                }
                // Like the resumed onCreate branch, timeout here waits for OK, but this dialog
                // also passes the from extra.
                new AlertDialog.Builder(Extra_Mcqs.this).setMessage("Time Finished!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                overridePendingTransition(1, 0);
                                intent.putExtra("topic_list", list_topic);
                                intent.putExtra("from",from);
                                startActivity(intent);

                            }
                        }).setCancelable(false).create().show();
            }
        };
        timer.start();
    }


    /**
     * Builds one fragment per question. Each gets its own copy of the question, the total count,
     * the question_no of the last entry, topic, a fixed label, subject, its 1-based page number,
     * the full list, the topic list and from. An empty list adds no fragments, so
     * question.get(size - 1) is never reached.
     */
    private void addingFragmentsTOpagerAdapter() {
        for (int i = 0; i < question.size(); i++) {
            pagerAdapter.addFragments(new Extra_Questions_Fragment(get_Question(i), question.size(), question.get(question.size() - 1).getQuestion_no(), topic, "Points to redeem", subject, String.valueOf(i + 1), question, list_topic, from));
        }
    }


    /**
     * Copies the question at the given index field by field into a new model, so each fragment
     * gets a separate object. The question_model field is reassigned too, and ends up referring to
     * the last copy built.
     */
    private Question_model get_Question(int q_no) {
        question_model = new Question_model();
        question_model.setQuestion_no(question.get(q_no).getQuestion_no());
        question_model.setQuestion(question.get(q_no).getQuestion());
        question_model.setOpt1(question.get(q_no).getOpt1());
        question_model.setOpt2(question.get(q_no).getOpt2());
        question_model.setOpt3(question.get(q_no).getOpt3());
        question_model.setOpt4(question.get(q_no).getOpt4());
        question_model.setImage(question.get(q_no).getImage());
        question_model.setAnswer(question.get(q_no).getAnswer());
        question_model.setAns_img(question.get(q_no).getAns_img());
        question_model.setAttempt(question.get(q_no).getAttempt());
        question_model.setResult(question.get(q_no).getResult());
        question_model.setTopic(question.get(q_no).getTopic());
        question_model.setSubject(question.get(q_no).getSubject());
        question_model.setSel_option(question.get(q_no).getSel_option());
        question_model.setExplanation(question.get(q_no).getExplanation());
        question_model.setChapter(question.get(q_no).getChapter());
        return question_model;
    }


    /**
     * Clears all four option tints to transparent; opt1 to opt4 must be assigned before this runs.
     */
    @SuppressLint({"ResourceType", "NewApi"})
    private void reset_options() {
        opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
    }

    @SuppressLint("NewApi")
    private void set_wrong(TextView btn) {
        btn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.light_red)));
    }

    @SuppressLint("NewApi")
    private void set_right(TextView btn) {
        btn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));

    }

    /**
     * Treats the answer as correct when txt's text equals no followed directly by quest's answer.
     * For example, no "1" and answer "x" match only the text "1x". A match sets result to 1, tints
     * the chosen option green and the other three light red. Any option other than opt1, opt2 or
     * opt3 falls into the opt4 branch. A mismatch hands the stored selection to show_answer.
     */
    @SuppressLint("NewApi")
    private void set_answer(TextView txt, String no, String option) {
        Log.e("correct", question.get(q_no).getResult() + " " + no + quest.get(q_no).getAnswer() + " " + question.get(q_no).getSel_option());
        if (txt.getText().toString().equals(no + quest.get(q_no).getAnswer())) {
            question.get(q_no).setResult(1);
            Log.e("correct_res", String.valueOf(question.get(q_no).getResult()));

            if (option.equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
                set_wrong(opt2);
                set_wrong(opt3);
                set_wrong(opt4);

            } else if (option.equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
                set_wrong(opt1);
                set_wrong(opt3);
                set_wrong(opt4);

            } else if (option.equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
                set_wrong(opt1);
                set_wrong(opt2);
                set_wrong(opt4);

            } else {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
                set_wrong(opt1);
                set_wrong(opt2);
                set_wrong(opt3);

            }

        } else {
            Log.e("correctans", quest.get(q_no).getAnswer() + " " + quest.get(q_no).getAnswer());
            show_answer(question.get(q_no).getSel_option());
        }
    }

    /**
     * Finds the correct option by comparing quest's answer with each option text in order opt1 to
     * opt4, so the first equal option wins and no match tints nothing. That option is tinted
     * green, a different selected option red, and the rest light red. When the selection is the
     * correct option itself, the else branch runs. For example, answer opt1 with selection "opt1"
     * calls bulk_wrong("opt1"), which leaves opt1 green and tints opt2 to opt4 light red.
     */
    @SuppressLint("NewApi")
    private void show_answer(String option) {
        Log.e("now_count", String.valueOf(q_no));
        if (quest.get(q_no).getAnswer().equals(quest.get(q_no).getOpt1())) {
            set_right(opt1);
            if (question.get(q_no).getSel_option().equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            } else if (question.get(q_no).getSel_option().equals("opt4")) {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            } else {
                bulk_wrong(question.get(q_no).getSel_option());
            }
        } else if (quest.get(q_no).getAnswer().equals(quest.get(q_no).getOpt2())) {
            set_right(opt2);
            if (question.get(q_no).getSel_option().equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt4")) {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            } else {
                bulk_wrong(question.get(q_no).getSel_option());

            }
        } else if (quest.get(q_no).getAnswer().equals(quest.get(q_no).getOpt3())) {
            set_right(opt3);
            if (question.get(q_no).getSel_option().equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            } else if (question.get(q_no).getSel_option().equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            } else if (question.get(q_no).getSel_option().equals("opt4")) {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            } else {
                bulk_wrong(question.get(q_no).getSel_option());

            }
        } else if (quest.get(q_no).getAnswer().equals(quest.get(q_no).getOpt4())) {
            set_right(opt4);
            if (question.get(q_no).getSel_option().equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            } else if (question.get(q_no).getSel_option().equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            } else {
                bulk_wrong(question.get(q_no).getSel_option());

            }
        }
    }

    /**
     * Tints the three options other than the given one light red. Any value other than opt1, opt2
     * or opt3 is handled as opt4, while null throws from equals.
     */
    private void bulk_wrong(String option) {
        if (option.equals("opt1")) {
            set_wrong(opt2);
            set_wrong(opt3);
            set_wrong(opt4);
        } else if (option.equals("opt2")) {
            set_wrong(opt1);
            set_wrong(opt3);
            set_wrong(opt4);
        } else if (option.equals("opt3")) {
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt4);
        } else {
            set_wrong(opt1);
            set_wrong(opt2);
            set_wrong(opt3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is applied again on every resume, as well as in onCreate.
        Utils.changeTheme(Extra_Mcqs.this);
        // A screen paused but never stopped gets no onRestart, so the timer is rebuilt here.
        if (paused) {
            // onRestart clears paused. When the system has already run onRestart after onStop,
            // this check fails and no second timer is built.
            onRestart();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean back;
        switch (item.getItemId()) {
            // The up arrow asks for confirmation; the countdown keeps running while the dialog is
            // open. Returning true consumes the event.
            case android.R.id.home:
                new AlertDialog.Builder(this).setMessage("Are you sure you want to quit test?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cancelling before leaving stops later ticks from overwriting
                                // ELAPSED_TIME and stops this screen's timeout from firing.
                                timer.cancel();
                                Intent intent = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                overridePendingTransition(1, 0);
                                intent.putExtra("topic_list", list_topic);
                                intent.putExtra("from",from);
                                startActivity(intent);
                                // The activity is finished after the topic list is started. "No"
                                // only dismisses the dialog and leaves the test and timer running.
                                finish();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
                back = true;
                break;

            default:
                back = super.onOptionsItemSelected(item);
                break;
        }

        return back;
    }

    @Override
    public void onBackPressed() {
        // Same confirmation as the up arrow, but a confirmed quit ends through
        // super.onBackPressed, which performs the default back handling and closes the activity.
        new AlertDialog.Builder(this).setMessage("Are you sure want to quit test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Without this cancel, the timer could still reach onFinish after leaving
                        // and start the topic list a second time.
                        timer.cancel();
                        Intent intent = new Intent(Extra_Mcqs.this, Extra_Topic_List.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        overridePendingTransition(1, 0);
                        intent.putExtra("topic_list", list_topic);
                        intent.putExtra("from",from);
                        startActivity(intent);
                        Extra_Mcqs.super.onBackPressed();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).show();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is not in front. onRestart rebuilds the timer from
        // the saved remaining time, called by onResume when the screen was not stopped.
        timer.cancel();
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In the usual lifecycle order onPause has already cancelled this timer. This call leaves
        // it stopped, and onRestart builds the next one from ELAPSED_TIME.
        timer.cancel();
    }
}
