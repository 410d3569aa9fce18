/*
 * Runs a timed multiple-choice test for one subject, chapter and topic. onCreate loads the topic's
 * questions from DBHelper into `question` and puts one Question_Fragment per question in a
 * ViewPager with arrow buttons. It then starts a CountDownTimer whose budget is one minute per
 * question, unless a remaining time is carried in. Each tick writes the milliseconds left under
 * "ELAPSED_TIME" in shared preferences. onPause and onStop cancel the timer, and onRestart (called
 * by the system or by onResume through `paused`) builds a new one from that stored value. Back,
 * the home button and timeout each open Topic_List; back and home first clear the stored answers.
 */
package com.jalbezo.recipesln.mcqs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomNavigationView;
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
import com.jalbezo.recipesln.topic_list.Topic_List;
import com.jalbezo.recipesln.viewpager.MyPagerAdapter;
import com.jalbezo.recipesln.viewpager.Question_Fragment;
import com.jalbezo.recipesln.viewpager.SimpleTransformation;

import java.util.ArrayList;

public class Questions extends AppCompatActivity {

    RecyclerView rv_options;
    RecyclerView.LayoutManager options_layoutmgr;
    RecyclerView.Adapter options_adapter;

    ArrayList<String> options = new ArrayList<>();

    /**
     * Filled by get_questions. Its size sets the page count, when the arrows hide, the fresh timer
     * budget and the "N:00" total shown after the countdown.
     */
    ArrayList<Question_model> question = new ArrayList<>();
    ArrayList<Question_model> quest = new ArrayList<>();

    DBHelper db;

    int q_no = 0;
    int size = 0;

    long time = 0;

    TextView questions, bucket;
    TextView answer, ques, qno;
    TextView opt1, opt2, opt3, opt4;

    boolean ans_stat = false;

    Button save;
    ImageView prev, next;
    ImageView img, ans_img;

    BottomNavigationView navigation;

    String subject, chapter, topic;

    /**
     * Counts onTick calls across every timer this screen creates; it only feeds log output.
     */
    int j = 0;

    CountDownTimer timer;
    /**
     * Holds the milliseconds still left as of the most recent tick, set by every onTick.
     */
    long elapsedtime = 0;

    String position = "";
    TextView txt_timer;

    String next_topicid = "";
    /**
     * Read from the "index" extra (0 when absent) and handed unchanged to every Question_Fragment.
     */
    int index = 0;

    Question_model question_model = new Question_model();

    MyPagerAdapter pagerAdapter;

    ViewPager viewPager;
    Intent intent;
    /**
     * Remaining milliseconds for a resumed countdown; stays 0 when neither the extra nor a saved
     * state supplies it.
     */
    long time_left = 0;

    /**
     * From the "back_stat" extra; "1" keeps the stored answers on entry, and the value is also
     * passed to each fragment.
     */
    String back_stat = "";

    // Set when onPause cancels the timer and cleared when onRestart rebuilds it, so onResume
    // knows whether the countdown still has to start again.
    boolean paused = false;

    /**
     * onRestart replaces `timer` with a new instance, so callers get whichever timer is current at
     * the time of the call.
     */
    public CountDownTimer get_Timer() {
        return timer;
    }

    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    /**
     * Returns the left arrow, which is null until onCreate has found its view.
     */
    public ImageView getPrev() {
        return left;
    }

    /**
     * Returns the right arrow, which is null until onCreate has found its view.
     */
    public ImageView getNext() {
        return right;
    }

    ImageView left, right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This preferences file holds "ELAPSED_TIME", written on every tick, and "BUCKET_TIME",
        // shown below.
        preferences = this.getSharedPreferences("com.jalbezo.recipesln", Context.MODE_PRIVATE);

        editor = preferences.edit();

        Utils.changeTheme(this);

        setContentView(R.layout.activity_questions);

        viewPager = (ViewPager) findViewById(R.id.vp_questions);

        bucket = (TextView) findViewById(R.id.bucket);

        txt_timer = (TextView) findViewById(R.id.timer);

        right = (ImageView) findViewById(R.id.right_arrow);

        left = (ImageView) findViewById(R.id.left_arrow);

        // Shows the stored "BUCKET_TIME" as plain text, or 0 when it has never been stored.
        bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME", 0)));

        Intent intent = getIntent();

        subject = intent.getStringExtra("subject");

        chapter = intent.getStringExtra("chapter");

        topic = intent.getStringExtra("topic");

        position = intent.getStringExtra("position");

        next_topicid = intent.getStringExtra("next_topicid");

        index = intent.getIntExtra("index", 0);

        back_stat = intent.getStringExtra("back_stat");

        // When "time_stat" is 1, the countdown resumes from the "elapsed_time" extra, which holds
        // the milliseconds still left, and a screen recreated (e.g. after rotation) resumes from
        // the time saved on the last tick. Otherwise the else branch below starts a fresh budget.
        if (intent.getIntExtra("time_stat", 0) == 1) {
            time_left = intent.getLongExtra("elapsed_time", 0);
        }
        // Checked after the extra, so for a recreated screen the time saved on the last tick wins
        // over the intent value.
        if (savedInstanceState != null) {
            time_left = preferences.getLong("ELAPSED_TIME", 0);
        }

        Log.e("time_left_stat", intent.getIntExtra("elapsed_time", 0) + " " + time_left);

        if (position != null) {

            Log.e("next_chapter_id", position);
        }

        db = new DBHelper(this);

        // Must run before the reset loop and the pager setup, because both iterate over
        // `question`.
        get_questions();

        // The intent must carry "back_stat", because a missing extra makes equals throw here. Any
        // value other than "1" clears the stored answers of every question, so the test starts
        // blank. "1", or a screen recreated after rotation, keeps the answers given so far.
        if (savedInstanceState == null && !back_stat.equals("1")) {

            for (int i = 0; i < question.size(); i++) {
                db.reset_mcqs(subject, chapter, topic, question.get(i).getQuestion_no());

            }
        }

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        // Needs both `pagerAdapter` and the loaded `question` list, so it comes after both.
        addingFragmentsTOpagerAdapter();

        viewPager.setAdapter(pagerAdapter);

        SimpleTransformation simpleTransformation = new SimpleTransformation();
        viewPager.setPageTransformer(true, simpleTransformation);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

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

                Question_Fragment registeredFragment = (Question_Fragment) MyPagerAdapter.getRegisteredFragment(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager opens on page 0, so there is nothing to the left at first.
        left.setVisibility(View.INVISIBLE);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                left.setVisibility(View.VISIBLE);

                // Hides the right arrow when the page about to be shown is the last one. With 5
                // questions on page 3, 3 + 1 == 4, so it hides as page 4 opens.
                if (viewPager.getCurrentItem() + 1 == question.size() - 1) {

                    right.setVisibility(View.INVISIBLE);

                }

                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                right.setVisibility(View.VISIBLE);

                // Mirrors the right arrow: moving from page 1 gives 0, so the left arrow hides as
                // the first page opens.
                if (viewPager.getCurrentItem() - 1 == 0) {

                    left.setVisibility(View.INVISIBLE);

                }

                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

            }
        });

        Log.e("intentss", subject + " " + chapter);

        // The resumed countdown ends with a Toast and goes straight to Topic_List. The fresh
        // countdown below instead waits for a dialog's OK.
        if (intent.getIntExtra("time_stat", 0) == 1 || savedInstanceState != null) {

            // If `time_left` is 0, CountDownTimer calls onFinish at once instead of ticking.
            timer = new CountDownTimer(time_left, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Saving every second lets onRestart and a recreated screen start again from
                    // the last tick instead of the full budget.
                    editor.remove("ELAPSED_TIME");
                    editor.apply();

                    editor.putLong("ELAPSED_TIME", millisUntilFinished);
                    editor.apply();

                    Log.e("pre_elapsed_time", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));
                    Log.e("one_second", "second " + j + " " + millisUntilFinished / 60000);

                    // seconds within the current minute
                    long second = (millisUntilFinished / 1000) - (((millisUntilFinished / 60000) * 60));

                    // Example: 125000 ms left gives minutes 2 and second 125 - 120 = 5.
                    long minutes = millisUntilFinished / 60000;

                    elapsedtime = millisUntilFinished;

                    // Pads minutes and seconds to two digits. With 10 questions, 125000 ms shows
                    // "02:05 / 10:00" and 725000 ms shows "12:05 / 10:00".
                    if (minutes <= 9) {

                        if (second <= 9) {
                            txt_timer.setText("0" + minutes + ":" + "0" + second + " / " + question.size() + ":" + "00");
                        } else {

                            txt_timer.setText("0" + minutes + ":" + second + " / " + question.size() + ":" + "00");
                        }

                    } else {

                        if (second <= 9) {
                            txt_timer.setText(minutes + ":" + "0" + second + " / " + question.size() + ":" + "00");
                        } else {

                            txt_timer.setText(minutes + ":" + second + " / " + question.size() + ":" + "00");
                        }
                    }

                    j++;

                    // Reached only after 60000 ticks, and then only writes a log line.
                    if (j == 60000) {

                        Log.e("one_second", "minute");
                    }
                }

                @Override
                public void onFinish() {

                    Toast.makeText(Questions.this, "Time Finished!", Toast.LENGTH_SHORT).show();

                    // Every question's attempt value must be non-null here, since equals is called
                    // on it.
                    for (int i = 0; i < question.size(); i++) {
                        if (question.get(i).getAttempt().equals("1")) {

                            Log.e("save_result", "save");

                        } else {

                            Log.e("save_result", "no save");
                        }

                    }

                    Intent intent = new Intent(Questions.this, Topic_List.class);

                    // FLAG_ACTIVITY_CLEAR_TOP reuses a Topic_List already in the back stack and
                    // finishes the activities above it, this one included.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    overridePendingTransition(1, 0);
                    // Every exit path sends these same four extras.
                    intent.putExtra("status", "2");
                    intent.putExtra("subject", subject);
                    intent.putExtra("chapter", chapter);
                    intent.putExtra("position", position);

                    startActivity(intent);

                }
            };

            timer.start();

        } else {

            // One minute per question, e.g. 10 questions give 600000 ms, which matches the "10:00"
            // total in the text. With no questions the budget is 0, and onFinish runs at once.
            timer = new CountDownTimer((question.size() * 60) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    editor.remove("ELAPSED_TIME");
                    editor.apply();

                    editor.putLong("ELAPSED_TIME", millisUntilFinished);
                    editor.apply();

                    Log.e("pre_elapsed_time", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));

                    elapsedtime = millisUntilFinished;

                    Log.e("one_second", "second " + j + " " + millisUntilFinished / 60000);

                    // seconds within the current minute
                    long second = (millisUntilFinished / 1000) - (((millisUntilFinished / 60000) * 60));

                    long minutes = millisUntilFinished / 60000;

                    if (minutes <= 9) {

                        if (second <= 9) {
                            txt_timer.setText("0" + minutes + ":" + "0" + second + " / " + question.size() + ":" + "00");
                        } else {

                            txt_timer.setText("0" + minutes + ":" + second + " / " + question.size() + ":" + "00");
                        }

                    } else {

                        if (second <= 9) {
                            txt_timer.setText(minutes + ":" + "0" + second + " / " + question.size() + ":" + "00");
                        } else {

                            txt_timer.setText(minutes + ":" + second + " / " + question.size() + ":" + "00");
                        }
                    }

                    j++;

                    if (j == 60000) {

                        Log.e("one_second", "minute");
                    }
                }

                @Override
                public void onFinish() {

                    for (int i = 0; i < question.size(); i++) {
                        if (question.get(i).getAttempt().equals("1")) {

                            Log.e("save_result", "save");

                        } else {

                            Log.e("save_result", "no save");
                        }

                    }

                    // The dialog can't be cancelled, so the only way on from here is OK, which
                    // opens Topic_List.
                    new AlertDialog.Builder(Questions.this)
                            .setMessage("Time Finished!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(Questions.this, Topic_List.class);

                                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    overridePendingTransition(1, 0);

                                    intent.putExtra("status", "2");
                                    intent.putExtra("subject", subject);
                                    intent.putExtra("chapter", chapter);
                                    intent.putExtra("position", position);

                                    startActivity(intent);

                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();

                }
            };

            timer.start();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }


    /**
     * Runs after onStop, before onStart and onResume, and is also called directly by onResume
     * after a pause without a stop. Clearing `paused` first stops that onResume from building a
     * second timer after a system restart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        paused = false;

        // Resumes from the last tick's saved value; if none was ever stored, the 0 budget makes
        // the timer finish at once.
        timer = new CountDownTimer(preferences.getLong("ELAPSED_TIME", 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                editor.remove("ELAPSED_TIME");
                editor.apply();

                editor.putLong("ELAPSED_TIME", millisUntilFinished);
                editor.apply();

                Log.e("pre_elapsed_time", String.valueOf(preferences.getLong("ELAPSED_TIME", 0)));

                Log.e("one_second", "second " + j + " " + millisUntilFinished / 60000);

                // seconds within the current minute
                long second = (millisUntilFinished / 1000) - (((millisUntilFinished / 60000) * 60));

                long minutes = millisUntilFinished / 60000;

                elapsedtime = millisUntilFinished;

                if (minutes <= 9) {

                    if (second <= 9) {
                        txt_timer.setText("0" + minutes + ":" + "0" + second + " / " + question.size() + ":" + "00");
                    } else {

                        txt_timer.setText("0" + minutes + ":" + second + " / " + question.size() + ":" + "00");
                    }

                } else {

                    if (second <= 9) {
                        txt_timer.setText(minutes + ":" + "0" + second + " / " + question.size() + ":" + "00");
                    } else {

                        txt_timer.setText(minutes + ":" + second + " / " + question.size() + ":" + "00");
                    }
                }

                j++;

                if (j == 60000) {

                    Log.e("one_second", "minute");
                }
            }

            // When time runs out here, both a Toast and a blocking dialog appear, and Topic_List
            // opens only on OK.
            @Override
            public void onFinish() {

                Toast.makeText(Questions.this, "Time Finished!", Toast.LENGTH_SHORT).show();

                for (int i = 0; i < question.size(); i++) {
                    if (question.get(i).getAttempt().equals("1")) {

                        Log.e("save_result", "save");

                    } else {

                        Log.e("save_result", "no save");
                    }

                }

                new AlertDialog.Builder(Questions.this)
                        .setMessage("Time Finished!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(Questions.this, Topic_List.class);

                                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                overridePendingTransition(1, 0);

                                intent.putExtra("status", "2");
                                intent.putExtra("subject", subject);
                                intent.putExtra("chapter", chapter);
                                intent.putExtra("position", position);

                                startActivity(intent);

                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();

            }
        };

        timer.start();
    }

    /**
     * Adds one fragment per question, in list order. Each gets its own copy of the question, its
     * 1-based page number as text, the total count, and the numbers of the first and last
     * questions. The loop body never runs on an empty list, so the get(0) and get(size - 1)
     * lookups are never reached then.
     */
    private void addingFragmentsTOpagerAdapter() {

        for (int i = 0; i < question.size(); i++) {

            // Question_Fragment is built through a constructor with arguments here rather than
            // through a Bundle.
            pagerAdapter.addFragments(new Question_Fragment(get_Question(i), next_topicid, position,
                    question.size(), question.get(question.size() - 1).getQuestion_no(), index,
                    String.valueOf(i + 1), back_stat, question.get(0).getQuestion_no()));

        }
    }

    /**
     * Replaces `question` with the database rows for the current subject, chapter and topic. When
     * there are rows, it also rebuilds `quest` with copies holding nine fields: number, text, the
     * four options, answer, image and explanation.
     */
    private void get_questions() {

        question = db.get_Questions(subject, chapter, topic);

        size = question.size();

        if (size != 0) {

            quest.clear();

            for (int i = 0; i < question.size(); i++) {

                Question_model model = new Question_model();

                model.setQuestion_no(question.get(i).getQuestion_no());
                model.setQuestion(question.get(i).getQuestion());
                model.setOpt1(question.get(i).getOpt1());
                model.setOpt2(question.get(i).getOpt2());
                model.setOpt3(question.get(i).getOpt3());
                model.setOpt4(question.get(i).getOpt4());
                model.setAnswer(question.get(i).getAnswer());
                model.setImage(question.get(i).getImage());
                model.setExplanation(question.get(i).getExplanation());

                quest.add(model);
            }
        }
    }

    /**
     * Builds a fresh Question_Model holding all sixteen fields of the entry at `q_no`, including
     * attempt, result and selected option. This way each fragment gets its own object. The
     * parameter shadows the `q_no` field, and the `question_model` field is overwritten with the
     * copy each time.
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

    @Override
    protected void onResume() {
        super.onResume();

        // Applies the theme again every time the screen comes back.
        Utils.changeTheme(this);

        // A screen paused but never stopped gets no onRestart, so the timer is rebuilt here.
        if (paused) {
            onRestart();
        }
    }

    /**
     * Only the toolbar's home/up button is handled here. Other items go to the superclass, and its
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean stat = false;

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:

                // Same confirmation and exit as onBackPressed. Returning true marks the home press
                // as consumed whatever the user then picks.
                new AlertDialog.Builder(Questions.this)
                        .setMessage("Are you sure you want to exit test?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Cancelled before leaving, so no later tick overwrites
                                // "ELAPSED_TIME" and onFinish can't open Topic_List a second time.
                                timer.cancel();

                                dialog.dismiss();

                                // Clears the stored answer of every question in this topic, so
                                // leaving by this route discards the attempt.
                                for (int i = 0; i < question.size(); i++) {

                                    db.reset_mcqs(subject, chapter, topic, question.get(i).getQuestion_no());

                                }

                                Intent intent = new Intent(Questions.this, Topic_List.class);

                                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                overridePendingTransition(1, 0);

                                intent.putExtra("status", "2");
                                intent.putExtra("subject", subject);
                                intent.putExtra("chapter", chapter);
                                intent.putExtra("position", position);

                                startActivity(intent);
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

                stat = true;

                break;

            default:

                stat = super.onOptionsItemSelected(item);

                break;
        }

        return stat;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The timer is cancelled whenever the screen is hidden. onRestart creates a new one from
        // the saved remaining time, called by onResume when the screen was not stopped.
        timer.cancel();
        paused = true;

    }

    /**
     * In the normal lifecycle, onPause has already cancelled the timer by this point. `paused`
     * stays true until the system's onRestart clears it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();

    }


    /**
     * super.onBackPressed is never called, so back only leaves the screen through the dialog's
     * Yes.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(Questions.this)
                .setMessage("Are you sure you want to exit test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Stops the countdown before navigating, as in the home-button path.
                        timer.cancel();

                        dialog.dismiss();

                        // Clears every stored answer for the topic before returning to Topic_List.
                        for (int i = 0; i < question.size(); i++) {

                            db.reset_mcqs(subject, chapter, topic, question.get(i).getQuestion_no());

                        }

                        Intent intent = new Intent(Questions.this, Topic_List.class);

                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        overridePendingTransition(1, 0);

                        intent.putExtra("status", "2");
                        intent.putExtra("subject", subject);
                        intent.putExtra("chapter", chapter);
                        intent.putExtra("position", position);

                        startActivity(intent);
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
}
