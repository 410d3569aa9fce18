/*
 * Shows one multiple-choice question of an extra-study quiz page, stores the chosen option in the
 * database and colours the options to show right and wrong. A tap on an option locks all four and
 * stores the attempt and selection through DBHelper. set_answer then either paints the tapped
 * option green or hands off to show_answer, which finds the correct option by matching its text to
 * the answer. On a later visit to the same page the stored attempt is redrawn the same way. The
 * page whose question number equals last_quest also offers submit, which totals stored results for
 * the topic, saves a result row, cancels the host activity's timer and opens the result screen.
 * The bottom bar bookmarks, shares or opens settings for the current question.
 */
package com.jalbezo.recipesln.viewpager;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.jalbezo.recipesln.extra_study.Extra_Mcqs;
import com.jalbezo.recipesln.extra_study_result.ExtraStudyResultActivity;
import com.jalbezo.recipesln.mcqs.Question_model;
import com.jalbezo.recipesln.settings.Settings;

import java.util.ArrayList;
import java.util.Random;

public class Extra_Questions_Fragment extends Fragment {

    /**
     * View references bound in onViewCreated; opt1 to opt4 show the options with the numbered
     * prefix that set_answer compares against.
     */
    TextView qno,ques, questions, opt1, opt2, opt3, opt4, answer,txt_timer,explaination;
    ImageView img, ans_img, next, prev;
    /**
     * The question this page shows, replaced by the constructor argument; its attempt, selection
     * and result fields are updated in memory as the user answers, alongside the database writes.
     */
    Question_model question_model = new Question_model();
    String next_topicid = "";
    Button save, submit;

    DBHelper db;
    ArrayList<Question_model> questionlist;
    /**
     * True once the question has an answer, whether from a tap or restored from the database; the
     * answer-and-explanation button checks it.
     */
    boolean ans_stat = false;
    CountDownTimer timer;
    BottomNavigationView navigation;
    long elapsedtime = 0;
    /**
     * size is the number of questions in the set: it is the denominator of the page label and the
     * bound of the scoring loop on submit.
     */
    int index = 0, size = 0;
    /**
     * Countdown owned by the host activity, fetched in onActivityCreated and cancelled when the
     * user confirms the score.
     */
    CountDownTimer timers;
    String position="";
    /**
     * Question number of the final page; only the page whose question matches it shows the submit
     * button.
     */
    String last_quest="";
    String bitmapPath;
    /**
     * Opened in onViewCreated; the TOPIC_LIST and ELAPSED_TIME values are read from it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * subject, chapter and topic select the stored question ids scored on submit, and topic also
     * goes into the result model and the Settings extras; pos is the numerator of the page label.
     */
    String topic="",subject="",chapter="",pos="";
    ArrayList<String> extra_topics;
    /**
     * Passed unchanged to both the result screen and Settings.
     */
    String from="";
    /**
     * Totals filled in by the submit dialog and copied into the saved result model.
     */
    int score=0,incorrect_ans=0;

    /**
     * Public no-argument constructor the framework needs to re-create a fragment; an instance
     * built this way keeps only the field defaults: an empty Question_model, empty strings, size
     * zero and null lists.
     */
    public Extra_Questions_Fragment() {
    }

    /**
     * This constructor carries all state in fields, which the empty constructor leaves unset, so
     * the instance is retained across configuration changes such as rotation instead of being
     * recreated through it; the lint warning is suppressed for that reason.
     */
    @SuppressLint("ValidFragment")
    public Extra_Questions_Fragment(Question_model list_item, int size, String last_quest,String topic,String subject,String chapter,String pos,
                                    ArrayList<Question_model> questionlist,ArrayList<String> extra_topics,String from) {
        setRetainInstance(true);
        this.question_model = list_item;
        this.size = size;
        this.last_quest = last_quest;
        this.subject = subject;
        this.chapter = chapter;
        this.topic = topic;
        this.pos = pos;
        // questionlist is forwarded as an extra when Settings opens from the bottom bar.
        this.questionlist = questionlist;
        this.extra_topics = extra_topics;
        this.from = from;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; all view lookups and listeners are set up
        // later in onViewCreated.
        View view = inflater.inflate(R.layout.question_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this fragment works only inside Extra_Mcqs; the timer is kept so the
        // submit flow can cancel it.
        timers = ((Extra_Mcqs) getActivity()).get_timer();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh DBHelper for this view; every attempt, selection and result read or written on
        // this page goes through it, keyed by the question number.
        db = new DBHelper(getContext());
        save = (Button) view.findViewById(R.id.save);
        submit = (Button) view.findViewById(R.id.submit);
        questions = (TextView) view.findViewById(R.id.quest);
        opt1 = (TextView) view.findViewById(R.id.opt1);
        opt2 = (TextView) view.findViewById(R.id.opt2);
        opt3 = (TextView) view.findViewById(R.id.opt3);
        opt4 = (TextView) view.findViewById(R.id.opt4);
        answer = (TextView) view.findViewById(R.id.answer);
        ans_img = (ImageView) view.findViewById(R.id.ans_img);
        img = (ImageView) view.findViewById(R.id.img);
        // The timer text is looked up in the activity's layout, not in this fragment's own view.
        txt_timer = (TextView)getActivity().findViewById(R.id.timer);
        ques = (TextView)view.findViewById(R.id.ques);
        explaination = (TextView)view.findViewById(R.id.tv_explaination);
        navigation = (BottomNavigationView) view.findViewById(R.id.bottom_nav);
        // The listener field is initialised when the instance is constructed, so it is already
        // non-null when it is attached here.
        navigation.setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener);
        // Mode 0 is private access.
        preferences = getActivity().getSharedPreferences("com.jalbezo.recipesln", 0);
        editor = preferences.edit();

        // Page label, e.g. pos "3" and size 10 give "3/10".
        ques.setText(pos+"/"+size);

        // Must run before the option listeners and the restore block, because set_answer compares
        // against the option text written here.
        get_Question();

        // A return of 1 marks an existing bookmark, so the first bottom-bar item shows the filled
        // icon from the start.
        if(db.check_bookmarked_question(question_model.getQuestion_no())==1)
        {
            navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
        }


        // The four option listeners share one order: lock every option so the choice cannot
        // change, persist the attempt and selection before updating the in-memory model, then read
        // the selection back from the database for set_answer. They differ only in the option key
        // and the number prefix they pass.
        opt1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);

                db.set_extraquestion_attempt(question_model.getQuestion_no());
                db.set_extraoption("opt1", question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt1");
                set_answer(opt1, "1. ", db.get_extraoption(question_model.getQuestion_no()));
            }
        });
        opt2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);

                db.set_extraquestion_attempt(question_model.getQuestion_no());
                db.set_extraoption("opt2", question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt2");
                set_answer(opt2, "2. ", db.get_extraoption(question_model.getQuestion_no()));
            }
        });
        opt3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);

                db.set_extraquestion_attempt(question_model.getQuestion_no());
                db.set_extraoption("opt3", question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt3");
                set_answer(opt3, "3. ", db.get_extraoption(question_model.getQuestion_no()));
            }
        });
        opt4.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                ans_stat = true;
                opt1.setEnabled(false);
                opt2.setEnabled(false);
                opt3.setEnabled(false);
                opt4.setEnabled(false);

                db.set_extraquestion_attempt(question_model.getQuestion_no());
                db.set_extraoption("opt4", question_model.getQuestion_no());
                question_model.setAttempt("1");
                question_model.setSel_option("opt4");
                set_answer(opt4, "4. ", db.get_extraoption(question_model.getQuestion_no()));
            }
        });

        // A question already attempted in an earlier visit is redrawn from the stored selection,
        // so revisiting a page shows the same colouring without a new tap, with the options locked
        // as after a tap and the answer viewable; the attempt value is compared to "1" only after
        // the null check because unattempted questions return null.
        if (db.get_extraquestion_attempt(question_model.getQuestion_no()) != null && db.get_extraquestion_attempt(question_model.getQuestion_no()).equals("1")) {
            reset_extraoptions();
            show_answer(db.get_extraoption(question_model.getQuestion_no()));
            ans_stat = true;
            opt1.setEnabled(false);
            opt2.setEnabled(false);
            opt3.setEnabled(false);
            opt4.setEnabled(false);
        }

        // With a null question number, both buttons keep their layout state. On the last page
        // submit appears and save keeps its layout text; every other page hides submit and
        // relabels save.
        if(question_model.getQuestion_no()!=null) {
            if (question_model.getQuestion_no().equals(last_quest)) {
                submit.setVisibility(View.VISIBLE);
            } else {
                submit.setVisibility(View.GONE);
                save.setText("ANSWER & EXPLAINATION");
            }
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ans_stat", String.valueOf(ans_stat));
                Log.e("elapsed_time", String.valueOf(elapsedtime));

                // Answer and explanation stay hidden until the question is answered, by a tap or as
                // restored from the database.
                if (ans_stat) {
                    answer.setVisibility(View.VISIBLE);
                    // Html.fromHtml turns the answer's markup into styled text. The explanation is
                    // set only when present, so a null leaves the view's existing text in place.
                    answer.setText("Answer:  "+Html.fromHtml(question_model.getAnswer()));
                    if(question_model.getExplanation()!=null)
                    {
                        explaination.setText(Html.fromHtml(question_model.getExplanation()));
                    }
                    if (question_model.getAns_img() == null) {
                        ans_img.setVisibility(View.GONE);
                    } else {
                        ans_img.setVisibility(View.VISIBLE);
                        // The answer image is stored as encoded bytes and is decoded again on each
                        // press.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getAns_img(), 0, question_model.getAns_img().length);
                        ans_img.setImageBitmap(bitmap);
                    }
                } else {
                    // Not answered yet: a dismiss-only dialog tells the user to choose first, and
                    // nothing else is shown.
                    new AlertDialog.Builder(getContext()).setMessage("You need to select answer before viewing answer").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This confirmation cannot be cancelled by back or an outside tap; only Yes scores
                // the test, and No just closes it.
                new AlertDialog.Builder(getContext()).setMessage("Are you sure want to finish test?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The score loop walks the first size ids returned for this subject,
                        // chapter and topic, so that array must hold at least size entries or
                        // indexing fails; a null result counts as incorrect, while a stored value
                        // other than "1" counts toward neither total. Both totals start again on
                        // every submit.
                        score = 0;
                        incorrect_ans = 0;
                        String[] ids = db.get_extraquestion_no(subject, chapter, topic);
                        for (int i = 0; i < size; i++) {
                            if (db.get_extraresult(ids[i]) != null) {
                                if (db.get_extraresult(ids[i]).equals("1")) {
                                    score++;
                                }
                            } else {
                                incorrect_ans++;
                            }
                        }
                        // The score dialog is cancelable, and only its Ok button ends the test.
                        // Dismissing it any other way leaves the user on this page with the timer
                        // still running.
                        new AlertDialog.Builder(getContext()).setMessage("Your Score is: " + score).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Stops the activity-wide countdown before the result screen
                                // opens.
                                timers.cancel();

                                // Builds the row saved as this topic's result from the totals
                                // computed above.
                                ExtraStudyResultModel resultModel = new ExtraStudyResultModel();
                                resultModel.setTopic_name(topic);
                                resultModel.setCorrect_ans(score);
                                resultModel.setIncorrect_ans(incorrect_ans);
                                resultModel.setTotal_answer(score);

                                // The insert's return value is only logged; the flow continues
                                // whatever it is.
                                Log.i("extra_study_Result_long", String.valueOf(db.insert_extra_study_result(resultModel)));

                                ArrayList<String> extra_topic =new ArrayList<>();
                                // Topics come from the comma-separated TOPIC_LIST preference. When
                                // it is missing, the default "" splits into one empty token, so
                                // the list holds a single empty entry.
                                String[] tokens = preferences.getString("TOPIC_LIST","").split(",");
                                for(int i=0;i<tokens.length;i++)
                                {
                                    Log.e("tokens_here",tokens[i]);
                                    extra_topic.add(tokens[i]);
                                }

                                // Opens the result screen and finishes the host activity, so back
                                // does not return to the finished quiz.
                                Intent i = new Intent(getContext(), ExtraStudyResultActivity.class);
                                i.putExtra("topic_list",extra_topic);
                                i.putExtra("from",from);
                                startActivity(i);
                                getActivity().finish();
                            }
                        }).setCancelable(true).show();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
            }
        });
    }

    /**
     * Sets the tint of all four options to transparent so a restored page starts uncoloured before
     * show_answer repaints it.
     */
    @SuppressLint({"ResourceType", "NewApi"})
    private void reset_extraoptions() {
        opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.transparent)));
        opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.transparent)));
        opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.transparent)));
        opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.transparent)));
    }

    /**
     * Light red marks an option that was neither correct nor chosen; a wrong choice gets the
     * stronger red in show_answer.
     */
    @SuppressLint("NewApi")
    private void set_wrong(TextView btn) {
        btn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.light_red)));
    }

    /**
     * Green marks the correct option, both for a correct tap and when show_answer reveals it.
     */
    @SuppressLint("NewApi")
    private void set_right(TextView btn) {
        btn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green)));
    }

    /**
     * Decides correctness by text: the tapped view's text must equal the prefix plus the raw
     * answer. For example, prefix "2. " and answer "Salt" match a view reading "2. Salt". On a
     * match the result is stored and the option named by option turns green with the other three
     * light red; any key other than opt1 to opt3 falls through to opt4. With no match, show_answer
     * repaints from the stored selection.
     */
    @SuppressLint("NewApi")
    private void set_answer(TextView txt, String no, String option) {
        Log.e("correct", option+" "+no+question_model.getAnswer()+" "+question_model.getSel_option());

        if (txt.getText().toString().equals(no+question_model.getAnswer())) {
            // Only a correct answer writes a result through set_extraresult. A wrong one writes
            // none, and the submit loop counts a missing result as incorrect.
            db.set_extraresult(question_model.getQuestion_no());
            question_model.setResult(1);
            Log.e("correct_res", String.valueOf(question_model.getResult()));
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
        } else {
            Log.e("correctans", question_model.getAnswer()+" "+question_model.getAnswer());
            show_answer(db.get_extraoption(question_model.getQuestion_no()));
        }
    }

    /**
     * Finds the correct option by comparing the answer with each option's raw text, opt1 first,
     * and paints it green. When the stored selection differs, it is painted red and the two
     * remaining options light red; when it is the correct option, bulk_wrong paints the other
     * three light red. For example, an answer equal to opt3's text with opt1 stored gives opt3
     * green, opt1 red, and opt2 and opt4 light red. If the answer equals no option's text, nothing
     * is painted. The stored selection is read from the database again for each test.
     */
    @SuppressLint("NewApi")
    private void show_answer(String option) {
        if (question_model.getAnswer().equals(question_model.getOpt1())) {
            set_right(opt1);
            if (db.get_extraoption(question_model.getQuestion_no()).equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            } else if (db.get_extraoption(question_model.getQuestion_no()).equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            } else if (db.get_extraoption(question_model.getQuestion_no()).equals("opt4")) {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            } else {
                bulk_wrong(db.get_extraoption(question_model.getQuestion_no()));
            }
        } else if (question_model.getAnswer().equals(question_model.getOpt2())) {
            set_right(opt2);
            if (db.get_extraoption(question_model.getQuestion_no()).equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt4);
                set_wrong(opt3);
            } else if (db.get_extraoption(question_model.getQuestion_no()).equals("opt4")) {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            } else if (db.get_extraoption(question_model.getQuestion_no()).equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            } else {
                bulk_wrong(db.get_extraoption(question_model.getQuestion_no()));
            }

        } else if (question_model.getAnswer().equals(question_model.getOpt3())) {
            set_right(opt3);
            if (db.get_extraoption(question_model.getQuestion_no()).equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt4);
            } else if (db.get_extraoption(question_model.getQuestion_no()).equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt4);
            } else if (db.get_extraoption(question_model.getQuestion_no()).equals("opt4")) {
                opt4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            } else {
                bulk_wrong(db.get_extraoption(question_model.getQuestion_no()));
            }

        } else if (question_model.getAnswer().equals(question_model.getOpt4())) {
            set_right(opt4);
            if (db.get_extraoption(question_model.getQuestion_no()).equals("opt1")) {
                opt1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt2);
                set_wrong(opt3);
            } else if (db.get_extraoption(question_model.getQuestion_no()).equals("opt2")) {
                opt2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt3);
            } else if (db.get_extraoption(question_model.getQuestion_no()).equals("opt3")) {
                opt3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                set_wrong(opt1);
                set_wrong(opt2);
            } else {
                bulk_wrong(db.get_extraoption(question_model.getQuestion_no()));
            }
        }
    }

    /**
     * Paints every option except the given one light red; any key other than opt1, opt2 or opt3 is
     * treated as opt4.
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

    /**
     * Renders the question and the numbered options through Html.fromHtml, so markup shows as
     * styled text; the "1. " to "4. " prefixes written here are what set_answer matches on. The
     * question image is shown only when its bytes are present.
     */
    private void get_Question() {
        questions.setText(Html.fromHtml(question_model.getQuestion()));
        opt1.setText("1. " + Html.fromHtml(question_model.getOpt1()));
        opt2.setText("2. " + Html.fromHtml(question_model.getOpt2()));
        opt3.setText("3. " + Html.fromHtml(question_model.getOpt3()));
        opt4.setText("4. " + Html.fromHtml(question_model.getOpt4()));
        if (question_model.getImage()== null) {

            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Bitmap bm = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
            img.setImageBitmap(bm);

        }
    }

    /**
     * Bottom-bar handler; it returns true for every item, which shows the tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener OnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.bookmark:
                    // Copy of the current question for the bookmark table; its selected option is
                    // set to the correct answer, not to the user's choice.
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
                    // A header row is added only for a question not yet bookmarked, but the
                    // question-row insert below runs either way, and its result decides the
                    // message shown.
                    if(db.check_bookmarked_question(question_model.getQuestion_no())==1)
                    {
                        Toast.makeText(getActivity(),"Question already bookmarked!",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        db.insert_mcqbookmark_header(question_model.getQuestion(),question_model.getQuestion_no(),"question");
                    }

                    long result = db.insert_bookmark_question(model, question_model.getQuestion_no());
                    // A result of 1 or more means a new row and switches the icon to filled; -1 is
                    // reported as already bookmarked; any other value shows no message.
                    if (result >= 1) {
                        Toast.makeText(getContext(), "Question Bookmarked", Toast.LENGTH_SHORT).show();
                        navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
                    }
                    else if(result==-1)
                    {
                        Toast.makeText(getContext(),"Question Already Bookmarked",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.share:
                    try{

                        // Sharing is gated on storage write permission because an attached image
                        // is first saved to the media store to obtain a shareable URI; without
                        // permission the request is made and nothing is shared on this tap. Text
                        // alone is shared without it.
                        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED || question_model.getImage() == null) {

                            if( question_model . getImage() != null){
                                Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                                // A wildcard type because this share carries both text and an
                                // image stream.
                                intent.setType("*/*");
                                intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                // Only the question text passes through Html.fromHtml; the options
                                // and answer are added as stored.
                                String shareBody= Html.fromHtml(question_model.getQuestion()).toString()+"\n1. "+question_model.getOpt1()+"\n2. "+question_model.getOpt2()+"" +
                                        "\n3. "+question_model.getOpt3()+"\n4. "+question_model.getOpt4()+"\nAnswer: "+question_model.getAnswer();
                                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);

                                // The bitmap is written to the device media store under a title
                                // with a random suffix from 0 to 999, and the returned content URI
                                // string is attached as the stream.
                                bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "title"+new Random().nextInt(1000), "Question Image");
                                Uri bitmapUri = Uri.parse(bitmapPath);
                                intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                                startActivity(Intent.createChooser(intent, "choose one"));
                            } else{

                                Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareBody= Html.fromHtml(question_model.getQuestion()).toString()+"\n1. "+question_model.getOpt1()+"\n2. "+question_model.getOpt2()+"" +
                                        "\n3. "+question_model.getOpt3()+"\n4. "+question_model.getOpt4()+"\nAnswer: "+question_model.getAnswer();
                                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                                startActivity(Intent.createChooser(intent, "choose one"));
                            }
                        }
                        else {

                            final int REQUEST_CODE_ASK_PERMISSIONS = 1;
                            // The request goes through the activity, so its result arrives at the
                            // activity's permission callback, and the user has to tap share again
                            // after granting.
                            ActivityCompat.requestPermissions(getActivity(),new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_ASK_PERMISSIONS);

                        }
                    }catch (Exception e){

                        // Any exception thrown while building or starting either share ends in a
                        // short toast rather than propagating out of the listener.
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Unable to share", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.settings:
                    // Opens Settings with STAT "3" and the current question list, topic and
                    // origin. The elapsed time comes from the ELAPSED_TIME preference, or 0 when
                    // it is absent, not from this fragment's elapsedtime field.
                    Intent intent = new Intent(getContext(),Settings.class);
                    intent.putExtra("STAT","3");
                    intent.putExtra("question_list",questionlist);
                    intent.putExtra("topic",topic);
                    intent.putExtra("elapsed_time",preferences.getLong("ELAPSED_TIME",0));
                    intent.putExtra("from",from);
                    startActivity(intent);
                    break;

            }
            return true;
        }
    };
}
