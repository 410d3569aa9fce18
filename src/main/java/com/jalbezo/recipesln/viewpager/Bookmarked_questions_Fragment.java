/*
 * Shows one bookmarked question from the Question_model given to the constructor in the
 * question_fragment layout. onViewCreated looks up the views and then calls get_Question, which
 * fills in the question, four numbered options, answer, optional images and explanation, and hides
 * the save button. A bottom navigation listener reads the same model at tap time. Settings starts
 * the Settings activity with the model's subject, chapter and topic. Share sends the question,
 * options and answer as text, and adds the question image through the media store once storage
 * write permission is granted.
 */
package com.jalbezo.recipesln.viewpager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Html;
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
import com.jalbezo.recipesln.settings.Settings;

import java.util.Random;

public class Bookmarked_questions_Fragment extends Fragment {
    /**
     * The constructor replaces this model, but a fragment made through the empty constructor keeps
     * this blank one. Every getter read later then returns whatever a new Question_model holds.
     */
    Question_model question_model = new Question_model();
    TextView qno;
    Button save;
    TextView ques;
    TextView questions;
    TextView opt1;
    TextView opt2;
    TextView opt3;
    TextView opt4;
    TextView answer;
    TextView txt_timer;
    TextView explaination;
    ImageView ans_img;
    ImageView img;
    ImageView next;
    ImageView prev;
    DBHelper db;
    BottomNavigationView navigation;
    /**
     * Set only in the image branch of the share action, to the media store location returned for
     * the saved bitmap.
     */
    String bitmapPath;

    /**
     * Leaves the blank model in place. The framework uses a no-argument constructor when it
     * recreates a fragment itself.
     */
    public Bookmarked_questions_Fragment() {

    }

    /**
     * Holds the model only in a field, not in arguments, so the instance is retained across
     * configuration changes such as rotation instead of being recreated through the empty
     * constructor with a blank Question_model.
     */
    @SuppressLint("ValidFragment")
    public Bookmarked_questions_Fragment(Question_model question_model) {
        setRetainInstance(true);
        this.question_model = question_model;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view to
        // the container.
        return inflater.inflate(R.layout.question_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = new DBHelper(getContext());
        save = (Button) view.findViewById(R.id.save);
        questions = (TextView) view.findViewById(R.id.quest);
        opt1 = (TextView) view.findViewById(R.id.opt1);
        opt2 = (TextView) view.findViewById(R.id.opt2);
        opt3 = (TextView) view.findViewById(R.id.opt3);
        opt4 = (TextView) view.findViewById(R.id.opt4);
        answer = (TextView) view.findViewById(R.id.answer);
        ans_img = (ImageView) view.findViewById(R.id.ans_img);
        img = (ImageView) view.findViewById(R.id.img);
        explaination = (TextView) view.findViewById(R.id.tv_explaination);

        // Must follow the view lookups above, because get_Question writes into every field
        // assigned there and would dereference null otherwise.
        get_Question();


        navigation = (BottomNavigationView) view.findViewById(R.id.bottom_nav);
        // The listener reads question_model when an item is tapped, not when it is attached, so it
        // uses whatever model the fragment holds at that moment.
        navigation.setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener);
    }

    /**
     * Created with the fragment, before onViewCreated attaches it. A menu id other than settings
     * or share matches no case but still returns true.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener OnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.settings:
                    Intent intent = new Intent(getContext(), Settings.class);
                    intent.putExtra("STAT", "7");
                    intent.putExtra("subject", question_model.getSubject());
                    intent.putExtra("chapter", question_model.getChapter());
                    intent.putExtra("topic", question_model.getTopic());
                    startActivity(intent);
                    break;

                case R.id.share:
                    try {
                        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // Zero equals PackageManager.PERMISSION_GRANTED, so the image branch runs
                        // only once storage write access is granted; text alone is shared without it.
                        if (permissionCheck == 0 || question_model.getImage() == null) {
                            if (question_model.getImage() != null) {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                // The wildcard type is used because this share carries both a text
                                // extra and an image stream.
                                shareIntent.setType("*/*");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Cooking Recipes");
                                // Example: question "<b>Mix</b>", options A, B, C, D and answer
                                // "2" give "Mix\n1. A\n2. B\n3. C\n4. D\nAnswer: 2". Only the
                                // question has its HTML stripped; options and answer are
                                // concatenated as stored.
                                String shareMessage = Html.fromHtml(question_model.getQuestion()).toString() + "\n1. " +
                                        question_model.getOpt1() + "\n2. " + question_model.getOpt2() + "\n3. "
                                        + question_model.getOpt3() + "\n4. " + question_model.getOpt4() + "\nAnswer: "
                                        + question_model.getAnswer();
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                // Decodes the whole stored byte array, from offset 0 to its
                                // length, into a bitmap.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getImage(), 0,
                                        question_model.getImage().length);
                                // Saves the bitmap into the device media store under a title such
                                // as "title417". The random suffix runs from 0 to 999, so repeated
                                // shares are less likely to reuse a name. The returned content URI
                                // string is what the chosen app receives.
                                bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                        bitmap, "title" + new Random().nextInt(1000), "Question Image");

                                // insertImage can return null when the insert fails;
                                // Uri.parse(null) then throws and the catch below reports it.
                                Uri bitmapUri = Uri.parse(bitmapPath);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } else {
                                // Also reached when write permission is missing, as long as the
                                // question has no image, because text needs no storage access.
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Cooking Recipes");
                                String shareMessage = Html.fromHtml(question_model.getQuestion()).toString() + "\n1. " +
                                        question_model.getOpt1() + "\n2. " + question_model.getOpt2() + "\n3. "
                                        + question_model.getOpt3() + "\n4. " + question_model.getOpt4() + "\nAnswer: "
                                        + question_model.getAnswer();
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            }
                        } else {
                            // Reached only when an image exists and write permission is not
                            // granted. It requests the permission with request code 1, and nothing
                            // is shared on this tap.
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }
                    } catch (Exception e) {
                        // Any failure while building or starting the share is printed and
                        // reported to the user.
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Unable to share", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
            // Returning true reports the item as handled so the navigation view marks it selected.
            return true;
        }
    };

    /**
     * Copies the model into the views. It relies on onViewCreated having assigned every field it
     * touches.
     */
    private void get_Question() {
        // The save button is always hidden in this fragment, whatever the model holds.
        save.setVisibility(View.GONE);

        questions.setText(Html.fromHtml(question_model.getQuestion()));
        // Concatenating the Spanned from Html.fromHtml into a String keeps only its text. Options
        // and answer therefore lose HTML styling, while the question and explanation keep it
        // because they are set directly.
        opt1.setText("1. " + Html.fromHtml(question_model.getOpt1()));
        opt2.setText("2. " + Html.fromHtml(question_model.getOpt2()));
        opt3.setText("3. " + Html.fromHtml(question_model.getOpt3()));
        opt4.setText("4. " + Html.fromHtml(question_model.getOpt4()));
        answer.setText("Answer: " + Html.fromHtml(question_model.getAnswer()));

        // GONE rather than INVISIBLE, so a missing picture takes no layout space.
        if (question_model.getImage() == null) {
            img.setVisibility(View.GONE);
        } else {

            img.setVisibility(View.VISIBLE);

            Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getImage(), 0, question_model.getImage().length);
            img.setImageBitmap(bitmap);

        }
        if (question_model.getAns_img() == null) {
            ans_img.setVisibility(View.GONE);
        } else {
            ans_img.setVisibility(View.VISIBLE);

            Bitmap bitmap = BitmapFactory.decodeByteArray(question_model.getAns_img(), 0, question_model.getAns_img().length);
            ans_img.setImageBitmap(bitmap);
        }
        // A null explanation leaves the explanation view with whatever text it had before.
        if (question_model.getExplanation() != null) {
            explaination.setText(Html.fromHtml(question_model.getExplanation()));
        }
    }
}
