/*
 * Shows one note from a Notes_Model, with an optional image, in the notes_fragment layout, and
 * offers bookmark, settings and share actions in a bottom navigation bar. Each constructor stores
 * the model along with values tied to where the fragment was opened, and came_from decides which
 * of those values the settings action forwards. onCreateView opens the DBHelper that onViewCreated
 * and the bookmark action later query. onViewCreated then finds the views, shows the filled
 * bookmark icon if the note already counts as bookmarked, and calls show_note to render it.
 * Bookmarking takes a header from the note's first bold text and writes both the header and a copy
 * of the note to the database.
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
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.notes.Notes_Model;
import com.jalbezo.recipesln.settings.Settings;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class Notes_Fragment extends Fragment {

    /**
     * The blank default is kept only when the fragment is built through the no-argument
     * constructor.
     */
    Notes_Model notes_model = new Notes_Model();
    TextView note;
    TextView title;
    ImageView img;
    View view_divider;
    String last_note = "";
    String next_topic = "";
    /**
     * Forwarded unchanged to Settings on the "note" path, together with next_topicid and index.
     */
    String position = "";
    String next_topicid = "";
    int index = 0;
    /**
     * Must be "note", "extra" or "bookmark" for the settings action to add extras. The empty
     * default, kept by the no-argument constructor, matches none of them but still starts Settings
     * without throwing.
     */
    String came_from = "";
    String from = "";
    /**
     * Set only by the third constructor. The "extra" settings path hands this list and notes to
     * Settings, and both stay null otherwise.
     */
    ArrayList<String> extra_topics;
    DBHelper db;
    ArrayList<Notes_Model> notes;
    BottomNavigationView navigation;
    ViewPager viewPager;

    public Notes_Fragment() {
    }

    /**
     * As with the question fragment, state lives only in fields, which the empty constructor
     * leaves unset, so each of these constructors has the instance retained across configuration
     * changes such as rotation instead of being recreated through it.
     */
    @SuppressLint("ValidFragment")
    public Notes_Fragment(Notes_Model notes_model, String came_from) {
        setRetainInstance(true);
        this.notes_model = notes_model;
        this.came_from = came_from;
    }

    /**
     * Stores the values that the "note" path of the settings action forwards. last_note is also
     * written to the log.
     */
    @SuppressLint("ValidFragment")
    public Notes_Fragment(Notes_Model notes_model, String last_note, String next_topic, String position,
                          String nexttopicid, int index, String came_from) {
        setRetainInstance(true);
        this.notes_model = notes_model;
        this.last_note = last_note;
        this.next_topic = next_topic;
        this.position = position;
        this.next_topicid = nexttopicid;
        this.index = index;
        this.came_from = came_from;
    }

    /**
     * Used for the "extra" and similar paths. Both lists and the from value are kept so the
     * settings action can pass them on.
     */
    @SuppressLint("ValidFragment")
    public Notes_Fragment(Notes_Model show_note, ArrayList<Notes_Model> notes, ArrayList<String> extra_topics, String came_from, String from) {
        setRetainInstance(true);
        this.notes_model = show_note;
        this.notes = notes;
        this.extra_topics = extra_topics;
        this.came_from = came_from;
        this.from = from;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The DBHelper is created here, before onViewCreated, which queries it straight away for
        // the bookmark state.
        db = new DBHelper(getContext());

        return inflater.inflate(R.layout.notes_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        title = (TextView) view.findViewById(R.id.title);
        note = (TextView) view.findViewById(R.id.note);
        img = (ImageView) view.findViewById(R.id.img);
        view_divider = view.findViewById(R.id.view_1);


        navigation = (BottomNavigationView) view.findViewById(R.id.bottom_nav);
        navigation.setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener);

        // A result of 1 counts as already bookmarked, the same test the bookmark action applies.
        // Menu item 0 is then given the filled bookmark icon.
        if (db.check_bookmarked_note(notes_model.getNumber()) == 1) {

            navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);

        }


        Log.e("last_topic", notes_model.getNumber() + " " + last_note);
        // Runs after the view lookups above, because show_note writes into img, view_divider and
        // note.
        show_note();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener OnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        @SuppressLint("NewApi")
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Unchecks the first three items before handling the tap, so no item stays
            // highlighted. The menu must hold at least three items, or getItem throws.
            navigation.getMenu().getItem(0).setChecked(false);
            navigation.getMenu().getItem(1).setChecked(false);
            navigation.getMenu().getItem(2).setChecked(false);
            switch (item.getItemId()) {
                case R.id.bookmark:

                    // Builds a separate Notes_Model carrying the note's fields, and this copy is
                    // what gets stored as the bookmark.
                    Notes_Model model = new Notes_Model();
                    model.setNote(notes_model.getNote());
                    model.setAttempt(notes_model.getAttempt());
                    model.setImage(notes_model.getImage());
                    model.setSubject(notes_model.getSubject());
                    model.setChapter(notes_model.getChapter());
                    model.setTopic(notes_model.getTopic());
                    model.setNumber(notes_model.getNumber());

                    String note_str = notes_model.getNote();

                    // the first bold element of the note serves as its bookmark header, or the
                    // whole note text when the note has no <b> element
                    Document doc = Jsoup.parse(note_str);
                    // Example: "<p><b>Pancakes</b> Mix flour</p>" gives the header "Pancakes". The
                    // same note without <b> would give "Pancakes Mix flour".
                    Element head = doc.select("b").first();
                    if (head == null) {
                        head = doc.body();
                    }
                    Log.e("note_head", head.text() + " " + notes_model.getNumber());


                    // Checked again at tap time, so a second tap after a successful bookmark shows
                    // a toast instead of inserting again.
                    if (db.check_bookmarked_note(notes_model.getNumber()) == 1) {

                        Toast.makeText(getActivity(), "Note already bookmarked", Toast.LENGTH_SHORT).show();

                    } else {

                        Log.e("note_model_number", notes_model.getNumber());
                        // The header is written first and its result is not checked; only the
                        // status of the note insert decides which toast appears.
                        db.insert_bookmark_header(head.text(), notes_model.getNumber(), "note");
                        long status = db.insert_note_bookmark(model);
                        // A status of 1 or more is taken as success and -1 as already bookmarked.
                        // A status of 0 matches neither branch and shows nothing.
                        if (status >= 1) {
                            Toast.makeText(getContext(), "Note Bookmarked", Toast.LENGTH_SHORT).show();


                            navigation.getMenu().getItem(0).setIcon(R.drawable.ic_bookmark_black_24dp);

                        } else if (status == -1) {
                            Toast.makeText(getContext(), "Note Already Bookmarked", Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;

                case R.id.settings:
                    Log.e("pos_chap_inddex", notes_model.getSubject() + " " + notes_model.getChapter() + " " + index);
                    Intent intent = new Intent(getContext(), Settings.class);

                    // A came_from value outside the three compared here starts Settings with no
                    // extras at all.
                    if (came_from.equals("note")) {

                        intent.putExtra("STAT", "1");
                        intent.putExtra("subject", notes_model.getSubject());
                        intent.putExtra("chapter", notes_model.getChapter());
                        intent.putExtra("topic", notes_model.getTopic());
                        intent.putExtra("position", position);
                        intent.putExtra("next_topicid", next_topicid);
                        intent.putExtra("index", index);
                        intent.putExtra("from", "1");

                    } else if (came_from.equals("extra")) {
                        intent.putExtra("STAT", "4");
                        // An ArrayList goes through the Serializable overload of putExtra, so
                        // every Notes_Model in it must be serializable for the intent to be sent.
                        intent.putExtra("notes_list", notes);
                        intent.putExtra("topic_list", extra_topics);
                        intent.putExtra("from", from);

                    } else if (came_from.equals("bookmark")) {
                        intent.putExtra("STAT", "6");
                        intent.putExtra("subject", notes_model.getSubject());
                        intent.putExtra("chapter", notes_model.getChapter());
                        intent.putExtra("topic", notes_model.getTopic());

                    }

                    startActivity(intent);
                    break;

                case R.id.share:
                    try {
                        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // Text alone is shared without storage write access.
                        if (permissionCheck == 0 || notes_model.getImage() == null) {
                            if (notes_model.getImage() != null) {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("*/*");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = Html.fromHtml(notes_model.getNote()).toString();
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(notes_model.getImage(), 0,
                                        notes_model.getImage().length);
                                // Every share uses the fixed title "title", unlike the random
                                // suffix in the question fragment.
                                String bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                        bitmap, "title", "Question Image");

                                Uri bitmapUri = Uri.parse(bitmapPath);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } else {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = Html.fromHtml(notes_model.getNote()).toString();
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            }
                        } else {
                            // Reached only when the note has an image and write permission is
                            // missing. It requests the permission with code 1 and shares nothing
                            // on this tap.
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }
                    } catch (Exception e) {
                        // Any failure is shown only as a toast, and the exception itself is
                        // discarded.
                        Toast.makeText(getContext(), "Unable to share", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            return true;
        }
    };


    /**
     * Renders the optional image with its divider, then the note text. It relies on onViewCreated
     * having assigned all three views.
     */
    private void show_note() {

        if (notes_model.getImage() == null) {
            img.setVisibility(View.GONE);
            // The divider is hidden and shown together with the image.
            view_divider.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
            Bitmap bm = BitmapFactory.decodeByteArray(notes_model.getImage(), 0, notes_model.getImage().length);
            img.setImageBitmap(bm);
        }
        note.setText("");
        // The Spanned result is set directly, so the note keeps its HTML styling such as bold
        // text.
        note.setText(Html.fromHtml(notes_model.getNote().toString()));

        Log.e("last_topic", notes_model.getNumber() + " " + last_note + " " + notes_model.getTopic());


    }
}
