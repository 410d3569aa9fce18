/*
 * Shows four reward rows that trade a stored point balance for extra study chapters costing 25,
 * 50, 85 and 135 points. When the screen is built, onCreate reads the balance and four unlock
 * flags from shared preferences and attaches click listeners. Rows already unlocked open their
 * topics straight away, and rows the balance covers ask for confirmation through
 * popupBucketUpdate, which sets the row's flag, deducts the cost and opens the topic screen. Every
 * path into the topic screen first stores the chapter name under EXTRA_CHAPTER. Back and Up both
 * return to MainActivity with DRAWER_STAT set to "close".
 */
package com.jalbezo.recipesln.extra_study;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.subject_chapters.MainActivity;

import java.util.ArrayList;

public class Extra_Study_List extends AppCompatActivity {

    /**
     * Rows and their labels are paired by number: 10 goes with the 25-point chapter, 20 with 50,
     * 30 with 85 and 40 with 135. Click listeners go on the layouts, while the drawable that marks
     * a row as available goes on its label.
     */
    LinearLayout layout10, layout20, layout30, layout40;
    TextView txt_10, txt_20, txt_30, txt_40;
    /**
     * Set once in onCreate from BUCKET_TIME, so it shows the balance as it was when the screen was
     * built.
     */
    TextView txt_bucket;
    /**
     * One preferences file holds the balance under BUCKET_TIME, the unlock flags CLICK_10 to
     * CLICK_40 and the chosen chapter under EXTRA_CHAPTER. The single editor created in onCreate
     * is reused for every write, and each write is followed by apply.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * return_stat starts true and is set false only inside a confirmed purchase. After that, every
     * later popupBucketUpdate call on this activity returns false.
     */
    boolean return_stat = true, compare = false;
    DBHelper db;
    /**
     * Reassigned on each tap with the topics of the chapter tapped, then handed to the topic
     * screen as the topic_list extra.
     */
    ArrayList<String> list_extra_topic;

    /**
     * The rows are built by checks in a fixed order: balance at least 25, at least 50, at least
     * 85, at least 135, then below 25. A View keeps only one click listener, so a later block
     * replaces what an earlier block set on the same row, and the last block that runs decides how
     * each row behaves. For example, with a balance of 60 the first two blocks run. Rows 10 and 20
     * end with the confirm-or-open listeners from the 50 block, while rows 30 and 40 respond only
     * if their flags are already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //calls for change theme
        Utils.changeTheme(this);

        setContentView(R.layout.activity_extra__study__list);

        //set action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // After setSupportActionBar the toolbar is the action bar, so the Up arrow enabled here
        // arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        layout10 = (LinearLayout) findViewById(R.id.lay10);
        layout20 = (LinearLayout) findViewById(R.id.lay20);
        layout30 = (LinearLayout) findViewById(R.id.lay30);
        layout40 = (LinearLayout) findViewById(R.id.lay40);
        txt_10 = (TextView) findViewById(R.id.txt_10);
        txt_20 = (TextView) findViewById(R.id.txt_20);
        txt_30 = (TextView) findViewById(R.id.txt_30);
        txt_40 = (TextView) findViewById(R.id.txt_40);
        txt_bucket = (TextView) findViewById(R.id.txt_bucket);

        // MODE_PRIVATE limits the file to this app. Balance, flags and chapter are all read and
        // written through this one named file in this activity.
        preferences = getSharedPreferences("com.jalbezo.recipesln", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // A missing BUCKET_TIME reads as 0, which sends a first-time user only into the below-25
        // block further down.
        txt_bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME", 0)));

        // Topic lists are queried on each tap rather than here, so the list passed on reflects the
        // database at the time of the tap.
        db = new DBHelper(this);

        Log.i("bucket_time_extra",String.valueOf(preferences.getInt("BUCKET_TIME", 0)));

        // Block for a balance of 25 or more. Row 10 is marked because the balance covers it. Rows
        // 20 to 40 are marked and get a direct-open listener only when their flags show they were
        // bought earlier; otherwise this block leaves them unmarked and without a listener.
        if (preferences.getInt("BUCKET_TIME", 0) >= 25) {
            txt_10.setBackgroundResource(R.drawable.a);
            // CLICK_20 set means row 20 was already paid for, so it opens without charging even
            // though the balance is below what it cost.
            if (preferences.getBoolean("CLICK_20", false)) {
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Direct-open path: no balance check and no deduction. It fetches the
                        // topics, stores the chapter name and starts the topic screen with the
                        // string extras status "1" and from "2".
                        list_extra_topic = db.get_extra_topics("Redeem 50 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 50 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            // Row 30 is out of reach at this balance unless it was bought earlier, so only its
            // flag can make it respond.
            if (preferences.getBoolean("CLICK_30", false)) {
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 85 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 85 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            // The same rule applies to row 40, the 135-point chapter.
            if (preferences.getBoolean("CLICK_40", false)) {
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 135 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 135 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }

            // Row 10 checks its flag when tapped, not when built, because a purchase from this
            // same screen sets CLICK_10 without rebuilding the listeners. A second tap then opens
            // the chapter directly instead of charging 25 again.
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_10", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 25 Points");
                        // Removing, applying, putting and applying again leaves the chapter name
                        // as the stored value, the same end state as the single put in the
                        // direct-open listeners.
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 25 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        // Without the flag the tap offers to spend 25 points. The second argument
                        // is both the cost deducted and the value that selects which flag is set.
                        compare = popupBucketUpdate("Redeem 25 Points", 25);
                    }
                }
            });
        }

        // Block for a balance of 50 or more. Rows 10 and 20 are marked, and the row 10 and row 20
        // listeners set here replace the ones from the 25 block.
        if (preferences.getInt("BUCKET_TIME", 0) >= 50) {
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            if (preferences.getBoolean("CLICK_10", false)) {
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 25 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 25 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            // Rows 30 and 40 cost more than this block's threshold, so they respond only when
            // already bought.
            if (preferences.getBoolean("CLICK_30", false)) {
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 85 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 85 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            // If CLICK_40 is set, row 40 is marked and opens its 135-point chapter without any
            // charge.
            if (preferences.getBoolean("CLICK_40", false)) {
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 135 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 135 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }

            // This confirm-or-open listener is the last one set on row 10 in this block, so it is
            // the one kept unless a higher block also runs.
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_10", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 25 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 25 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        compare = popupBucketUpdate("Redeem 25 Points", 25);
                    }
                }
            });

            // Row 20 becomes purchasable at this level. The popup charges 50 and sets CLICK_20 on
            // confirmation.
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_20", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 50 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 50 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        // For example, a balance of 70 passes the dialog's check, and confirming
                        // leaves 20.
                        compare = popupBucketUpdate("Redeem 50 Points", 50);
                    }
                }
            });
        }

        // Block for a balance of 85 or more. Rows 10 to 30 are marked and end with confirm-or-open
        // listeners, so only row 40 still depends on its flag.
        if (preferences.getInt("BUCKET_TIME", 0) >= 85) {
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            txt_30.setBackgroundResource(R.drawable.a);
            if (preferences.getBoolean("CLICK_10", false)) {
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 25 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 25 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            // A row bought earlier is given a direct-open listener first; the confirm-or-open
            // listener set further down in this block then replaces it and opens directly as well,
            // because the flag is set.
            if (preferences.getBoolean("CLICK_20", false)) {
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 50 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 50 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            // Row 40 costs 135, more than this block requires, so only an earlier purchase makes
            // it respond here.
            if (preferences.getBoolean("CLICK_40", false)) {
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 135 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 135 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_10", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 25 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 25 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        compare = popupBucketUpdate("Redeem 25 Points", 25);
                    }
                }
            });

            // Re-set for row 20 so that the listener kept at this balance is the one that checks
            // CLICK_20 when tapped.
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_20", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 50 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 50 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        compare = popupBucketUpdate("Redeem 50 Points", 50);
                    }
                }
            });

            // Row 85 becomes purchasable here.
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_30", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 85 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 85 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        // For example, a balance of 100 passes the dialog's check, and confirming
                        // leaves 15.
                        compare = popupBucketUpdate("Redeem 85 Points", 85);
                    }
                }
            });
        }

        // Block for a balance of 135 or more. Every row is marked, and all four layouts end with
        // confirm-or-open listeners, replacing every listener set by the earlier blocks.
        if (preferences.getInt("BUCKET_TIME", 0) >= 135) {
            txt_10.setBackgroundResource(R.drawable.a);
            txt_20.setBackgroundResource(R.drawable.a);
            txt_30.setBackgroundResource(R.drawable.a);
            txt_40.setBackgroundResource(R.drawable.a);
            if (preferences.getBoolean("CLICK_10", false)) {
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 25 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 25 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            if (preferences.getBoolean("CLICK_20", false)) {
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 50 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 50 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            if (preferences.getBoolean("CLICK_30", false)) {
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 85 Points");
                        editor.putString("EXTRA_CHAPTER", "Redeem 85 Points").apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_10", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 25 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 25 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        compare = popupBucketUpdate("Redeem 25 Points", 25);
                    }
                }
            });

            // Row 20 listener for the highest balance level; it behaves like the ones set at lower
            // levels.
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_20", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 50 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 50 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        compare = popupBucketUpdate("Redeem 50 Points", 50);
                    }
                }
            });

            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_30", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 85 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 85 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        compare = popupBucketUpdate("Redeem 85 Points", 85);
                    }
                }
            });

            // Row 40 is purchasable only in this block. With a balance of exactly 135, confirming
            // leaves 0.
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preferences.getBoolean("CLICK_40", false)) {
                        list_extra_topic = db.get_extra_topics("Redeem 135 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 135 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    } else {
                        compare = popupBucketUpdate("Redeem 135 Points", 135);
                    }
                }
            });
        }

        // Block for a balance below 25, which is exclusive with every block above, so no row can
        // be bought. Each row already bought is marked and opens directly; any other row has no
        // listener and ignores taps.
        if (preferences.getInt("BUCKET_TIME", 0) < 25) {

            if (preferences.getBoolean("CLICK_10", false)) {
                txt_10.setBackgroundResource(R.drawable.a);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 25 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 25 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            // Row 20 can still be opened here at a low balance, because its cost was paid when it
            // was bought.
            if (preferences.getBoolean("CLICK_20", false)) {
                txt_20.setBackgroundResource(R.drawable.a);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 50 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 50 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            // A row 30 bought earlier stays available after the balance has dropped below 25.
            if (preferences.getBoolean("CLICK_30", false)) {
                txt_30.setBackgroundResource(R.drawable.a);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 85 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 85 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }
            // The same holds for row 40. Its flag alone decides whether it is marked and opens.
            if (preferences.getBoolean("CLICK_40", false)) {
                txt_40.setBackgroundResource(R.drawable.a);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 135 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 135 Points");
                        editor.apply();
                        Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        next_topic.putExtra("status", "1");
                        next_topic.putExtra("topic_list", list_extra_topic);
                        next_topic.putExtra("from", "2");
                        startActivity(next_topic);
                    }
                });
            }

        }

        if ((!preferences.getBoolean("CLICK_10", false)) && (!preferences.getBoolean("CLICK_20", false))
                && (!preferences.getBoolean("CLICK_30", false)) && (!preferences.getBoolean("CLICK_40", false))) {
        }
    }

    // The dialog is asynchronous, so the returned value is read before the user answers.
    public boolean popupBucketUpdate(String extra_study, final int hours) {
        // The message names the chapter passed in, while the Yes handler acts only on hours, so
        // the two arguments have to describe the same tier.
        new AlertDialog.Builder(this).setMessage("Are you sure you want to select " + extra_study)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The rows were set up from the balance when the screen was built, which
                        // an earlier purchase may have spent since. A tier the stored balance no
                        // longer covers is neither unlocked nor paid for.
                        if (preferences.getInt("BUCKET_TIME", 0) < hours) {
                            return;
                        }
                        // hours selects the tier: 25, 50, 85 and 135 map to CLICK_10, CLICK_20,
                        // CLICK_30 and CLICK_40. Each branch sets the flag first, so the row's
                        // tap-time check opens it directly next time, then stores the chapter and
                        // starts the topic screen. Every call in this activity passes one of these
                        // four values; any other value would set no flag but would still be
                        // deducted below.
                        if (hours == 25) {
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the getBoolean checks made on later taps see
                            // the new flag straight away.
                            editor.putBoolean("CLICK_10", true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 25 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 25 Points");
                            editor.apply();
                            Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            next_topic.putExtra("status", "1");
                            next_topic.putExtra("topic_list", list_extra_topic);
                            next_topic.putExtra("from", "2");
                            // startActivity returns at once, so the deduction below still runs in
                            // this same handler before the topic screen takes over.
                            startActivity(next_topic);
                        } else if (hours == 50) {
                            editor.putBoolean("CLICK_20", true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 50 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 50 Points");
                            editor.apply();
                            Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            next_topic.putExtra("status", "1");
                            next_topic.putExtra("topic_list", list_extra_topic);
                            next_topic.putExtra("from", "2");
                            startActivity(next_topic);
                        } else if (hours == 85) {
                            // The 85-point tier unlocks row 30.
                            editor.putBoolean("CLICK_30", true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 85 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 85 Points");
                            editor.apply();
                            Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            next_topic.putExtra("status", "1");
                            next_topic.putExtra("topic_list", list_extra_topic);
                            next_topic.putExtra("from", "2");
                            startActivity(next_topic);
                        } else if (hours == 135) {
                            // The 135-point tier unlocks row 40. This is the only tier that no
                            // block below 135 offers for purchase.
                            editor.putBoolean("CLICK_40", true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 135 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 135 Points");
                            editor.apply();
                            Intent next_topic = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            next_topic.putExtra("status", "1");
                            next_topic.putExtra("topic_list", list_extra_topic);
                            next_topic.putExtra("from", "2");
                            startActivity(next_topic);
                        }
                        // The balance is re-read when Yes is pressed, not when the screen was
                        // built, and covers the cost (checked above). For example, a balance of
                        // 60 and a cost of 50 leave 10.
                        int bucket_timer = preferences.getInt("BUCKET_TIME", 0) - hours;
                        // The check at the top of this handler keeps the stored balance at zero or
                        // above.
                        editor.putInt("BUCKET_TIME", bucket_timer);
                        editor.apply();
                        // From here on, popupBucketUpdate returns false for the rest of this
                        // activity's life.
                        return_stat = false;
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // No only closes the dialog. No flag, balance or chapter value changes, and
                    // the row can be tapped again to ask once more.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        // return_stat starts true, so the first call on a fresh screen returns true whatever the
        // user later chooses.
        return return_stat;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Up navigation starts MainActivity with DRAWER_STAT set to "close" and finishes this
            // activity, so no stale copy stays on the back stack.
            case android.R.id.home:
                Intent when_back = new Intent(Extra_Study_List.this, MainActivity.class);
                when_back.putExtra("DRAWER_STAT", "close");
                startActivity(when_back);
                finish();
                return true;
            default:
                // Any other menu item gets the default handling from the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as Up. It does not call super, so the default back behaviour is
        // replaced: MainActivity opens with DRAWER_STAT "close" and this screen finishes.
        Intent when_back = new Intent(Extra_Study_List.this, MainActivity.class);
        when_back.putExtra("DRAWER_STAT", "close");
        startActivity(when_back);
        finish();
    }
}
