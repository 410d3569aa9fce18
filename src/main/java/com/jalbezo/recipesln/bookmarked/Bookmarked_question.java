/*
 * Shows one bookmarked multiple-choice question and lets the user delete it, share it or open
 * settings. The question is looked up in DBHelper by the "question_id" extra. onCreate reads that
 * extra, binds the views, then calls get_questions, which loads the record into question_model and
 * fills the text and image views. The delete and share handlers later read that same
 * question_model. Delete, the Up button and Back each start Bookmarked_mcq_list, so they lead back
 * to the bookmark list; the bottom navigation listener handles settings and share.
 */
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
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
import com.jalbezo.recipesln.settings.Settings;
import com.jalbezo.recipesln.viewpager.Bookmarked_questions_Fragment;
import com.jalbezo.recipesln.viewpager.MyPagerAdapter;

import java.util.ArrayList;
import java.util.Random;

public class Bookmarked_question extends AppCompatActivity {
    RecyclerView rv_options;
    RecyclerView.Adapter options_adapter;
    RecyclerView.LayoutManager options_layoutmgr;
    ImageView next,prev;
    TextView questions;
    TextView opt1,opt2,opt3,opt4;
    TextView ques,qno,answer;
    TextView explaination;
    ImageView img,ans_img;
    Button save;
    TextView txt_name,txt_delete;
    Intent intent;
    String subject,chapter,topic;

    /**
     * The fields below are kept for the pager flow; "question" holds the question on screen.
     */
    ArrayList<String> options=new ArrayList<>();
    ArrayList<Question_model> question=new ArrayList<>();
    ArrayList<Question_model> quest=new ArrayList<>();
    int q_no=0;
    int size=0;
    boolean ans_stat=false;
    /**
     * Starts as an empty model and is replaced in get_questions by the loaded record; the share
     * and delete handlers read whatever it holds when they are tapped.
     */
    Question_model question_model = new Question_model();

    MyPagerAdapter pagerAdapter;
    ViewPager viewPager;

    DBHelper db;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Question key taken from the launching intent; get_questions uses it for the database lookup
     * and the settings branch passes it on.
     */
    String id="";
    BottomNavigationView navigation;

    /**
     * Handles the bottom bar. Returning true shows the tapped item as selected. The first item's
     * icon is reset to the bookmark drawable on every tap, before the switch runs.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener OnNavigationItemSelectedListener=new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);
            switch (item.getItemId()){
                case R.id.settings:
                    // Passes the STAT marker, the subject, chapter and topic fields as they stand,
                    // and the current question id.
                    Intent intent=new Intent(Bookmarked_question.this, Settings.class);
                    intent.putExtra("STAT","7");
                    intent.putExtra("subject",subject);
                    intent.putExtra("chapter",chapter);
                    intent.putExtra("topic",topic);
                    intent.putExtra("question_id",id);
                    startActivity(intent);
                    break;
                case R.id.share:
                    try {


                        // A question with an image writes the bitmap to the media store before
                        // sharing, so it needs write permission; without it the request is made and
                        // nothing is shared on this tap. Text alone is shared without it.
                        if (question_model.getImage() == null || ActivityCompat.checkSelfPermission(Bookmarked_question.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            if (question_model.getImage() != null) {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("*/*");
                                share.putExtra(Intent.EXTRA_SUBJECT, "Kids Cooking Recipes");
                                // Body text: the question with its HTML tags removed by
                                // Html.fromHtml, then the four options as stored, numbered 1 to 4,
                                // and the answer, each on its own line.
                                String str = Html.fromHtml(question_model.getQuestion()).toString() + "\n1. " + question_model.getOpt1() + "\n2. " + question_model.getOpt2() + "\n3. " + question_model.getOpt3() + "\n4. " + question_model.getOpt4() + "\nAnswer: " + question_model.getAnswer();
                                share.putExtra(Intent.EXTRA_TEXT, str);
                                // The stored bytes are decoded to a bitmap and inserted into the
                                // media store, which returns a content URI string; nextInt(1000)
                                // gives a title suffix from 0 to 999.
                                Bitmap icon = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
                                bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "title" + new Random().nextInt(1000), "Question Image");
                                // insertImage returns null if the insert fails; Uri.parse(null)
                                // then throws, and the catch below tells the user.
                                Uri bitmapUri = Uri.parse(bitmapPath);
                                share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                                startActivity(Intent.createChooser(share, "choose one"));
                            } else {
                                // Without an image the same text goes out as text/plain, so no
                                // storage permission is involved.
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.putExtra(Intent.EXTRA_SUBJECT, "Kids Cooking Recipes");
                                String str = Html.fromHtml(question_model.getQuestion()).toString() + "\n1. " + question_model.getOpt1() + "\n2. " + question_model.getOpt2() + "\n3. " + question_model.getOpt3() + "\n4. " + question_model.getOpt4() + "\nAnswer: " + question_model.getAnswer();
                                share.putExtra(Intent.EXTRA_TEXT, str);
                                startActivity(Intent.createChooser(share, "choose one"));
                            }
                        } else {
                            // code to ask for permission
                            ActivityCompat.requestPermissions(Bookmarked_question.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    }catch (Exception ex){
                        // Any exception in either share path ends here with a short toast, so the
                        // screen stays open.
                        ex.printStackTrace();
                        Toast.makeText(Bookmarked_question.this, "Unable to share", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            return true;
        }
    };
    /**
     * Content URI string of the last image inserted for sharing; it is null when the insert fails.
     */
    String bitmapPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same preferences file name that Change_Font and Change_Theme write to.
        preferences=getSharedPreferences("com.jalbezo.recipesln",MODE_PRIVATE);
        editor=preferences.edit();

        Utils.changeTheme(Bookmarked_question.this);
        setContentView(R.layout.activity_bookmarked_question);
        db=new DBHelper(this);
        // Must be read before get_questions runs below, since the lookup uses it.
        id=getIntent().getStringExtra("question_id");
        Log.e("intentss",subject+" "+chapter);

        save=findViewById(R.id.save);
        ques=(TextView)findViewById(R.id.ques);
        questions=(TextView)findViewById(R.id.quest);
        opt1=(TextView)findViewById(R.id.opt1);
        opt2=(TextView) findViewById(R.id.opt2);
        opt3=(TextView)findViewById(R.id.opt3);
        opt4=(TextView)findViewById(R.id.opt4);
        answer=(TextView)findViewById(R.id.answer);
        ans_img=(ImageView)findViewById(R.id.ans_img);
        img=(ImageView)findViewById(R.id.img);
        txt_name=(TextView)findViewById(R.id.name);
        txt_delete=(TextView)findViewById(R.id.delete);
        explaination=findViewById(R.id.tv_explaination);
        // The toolbar's own text view gets a fixed heading for this screen.
        txt_name.setText("Bookmarked Question");

        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // question holds the one record that get_questions added, so its size is normally
                // 1 when this runs.
                if(question.size()==0){
                    Toast.makeText(Bookmarked_question.this, "No questions available to delete!", Toast.LENGTH_SHORT).show();
                }else {
                    // Removes the heading and the stored question, as the list's delete does,
                    // then shows the bookmark list again.
                    db.delete_mcqbookmarked__list(question_model.getQuestion_no());
                    Toast.makeText(Bookmarked_question.this, "Question Deleted Successfully", Toast.LENGTH_SHORT).show();
                    question.remove(question_model);
                    // The list is started without a transition animation and this screen is
                    // finished, so Back from the list does not return to the deleted question.
                    Intent intent = new Intent(Bookmarked_question.this, Bookmarked_mcq_list.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
        });



        // Runs after every view above is bound, because it writes straight into them.
        get_questions();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow shown here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        navigation=(BottomNavigationView) findViewById(R.id.bottom_nav);
        navigation.setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener);
    }

    /**
     * Loads the record for id and puts it on screen. The question, options, answer and explanation
     * are HTML strings rendered with Html.fromHtml.
     */
    private void get_questions(){
        question_model=db.get_BookmarkedQuestions(id);
        question.add(question_model);
        questions.setText(Html.fromHtml(question_model.getQuestion()));
        opt1.setText(Html.fromHtml(question_model.getOpt1()));
        opt2.setText(Html.fromHtml(question_model.getOpt2()));
        opt3.setText(Html.fromHtml(question_model.getOpt3()));
        opt4.setText(Html.fromHtml(question_model.getOpt4()));
        // Concatenating with "Answer: " turns the Spanned into plain text, so the tags are removed
        // but any styling is not kept.
        answer.setText("Answer: "+Html.fromHtml(question_model.getAnswer()));
        // The explanation is set only when present; otherwise the view keeps the text it was given
        // by the layout.
        if(question_model.getExplanation()!=null) {
            explaination.setText(Html.fromHtml(question_model.getExplanation()));
        }
        // Each image view is hidden with GONE when its byte array is null, so it takes no space.
        // Otherwise it is made visible with the decoded bitmap; the answer image below follows the
        // same rule.
        if(question_model.getImage()==null){
            img.setVisibility(View.GONE);
        }else {
            Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
            img.setVisibility(View.VISIBLE);
            img.setImageBitmap(bitmap);
        }
        if(question_model.getAns_img()==null){
            ans_img.setVisibility(View.GONE);
        }else{
            Bitmap bitmap=BitmapFactory.decodeByteArray(question_model.getAns_img(),0,question_model.getAns_img().length);
            ans_img.setVisibility(View.VISIBLE);
            ans_img.setImageBitmap(bitmap);
        }
    }
    private void addingFragmentsTOpagerAdapter(){
        for(int i=0;i<question.size();i++){
            pagerAdapter.addFragments(new Bookmarked_questions_Fragment(get_Question(i)));
        }
    }

    private Question_model get_Question(int q_no) {
        question_model=new Question_model();
        question_model.setQuestion_no(question.get(q_no).getQuestion_no());
        question_model.setQuestion(question.get(q_no).getQuestion());
        question_model.setOpt1(question.get(q_no).getOpt1());
        question_model.setOpt2(question.get(q_no).getOpt2());
        question_model.setOpt3(question.get(q_no).getOpt3());
        question_model.setOpt4(question.get(q_no).getOpt4());
        question_model.setImage(question.get(q_no).getImage());
        question_model.setAnswer(question.get(q_no).getAnswer());
        question_model.setAns_img(question.get(q_no).getAns_img());
        return question_model;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the theme helper again each time the screen returns to the foreground, as
        // Change_Font does.
        Utils.changeTheme(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if the correct item was clicked
        switch (item.getItemId()) {
            // Up starts the list in a new task and sets DRAWER_STAT to close for that screen.
            case android.R.id.home:
                Intent intent = new Intent(Bookmarked_question.this, Bookmarked_mcq_list.class);
                // CLEAR_TASK with NEW_TASK clears the earlier screens, this one included.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("DRAWER_STAT","close");
                overridePendingTransition(1,0);
                startActivity(intent);
                return true;
        }
        // Otherwise, use the core event handling
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; as with Up, the list is started in a new, cleared
        // task, with the drawer closed.
        Intent intent = new Intent(this, Bookmarked_mcq_list.class);
        intent.putExtra("DRAWER_STAT", "close");
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        overridePendingTransition(1,0);
        startActivity(intent);
    }
}
