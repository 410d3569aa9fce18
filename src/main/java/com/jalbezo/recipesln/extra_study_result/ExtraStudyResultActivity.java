/*
 * Lists the saved extra-study results returned by DBHelper.getExtraStudyResult in a RecyclerView
 * through ExtraStudyResultAdapter. The "from" extra decides how the screen is left. "2" simply
 * closes it. Any other value reopens Extra_Topic_List, passing back the topic list and from value
 * this screen received, since that screen reads both in onCreate.
 */
package com.jalbezo.recipesln.extra_study_result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.extra_study.Extra_Topic_List;
import com.jalbezo.recipesln.viewpager.ExtraStudyResultModel;

import java.util.ArrayList;

public class ExtraStudyResultActivity extends AppCompatActivity {

    private RecyclerView rv_extra_study_result;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<ExtraStudyResultModel> arrExtraStudyResult;
    private DBHelper db;
    /**
     * Stays empty when from is "2", because the list is only needed to reopen Extra_Topic_List.
     */
    private ArrayList<String> arrTopicList;
    private String strfrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(ExtraStudyResultActivity.this);
        setContentView(R.layout.activity_extra_study_result);

        arrTopicList = new ArrayList<>();
        strfrom = getIntent().getStringExtra("from");
        // The topic list is read only for the path that later hands it back to Extra_Topic_List.
        if (!strfrom.equals("2")) {
            arrTopicList = getIntent().getStringArrayListExtra("topic_list");
        }

        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);//attaching the toolbar
        setSupportActionBar(toolbar);//this method needs to attached the toolbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);//showing the home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//showing the back button

        db = new DBHelper(this);
        // The empty list is replaced on the next line by the one the database returns.
        arrExtraStudyResult = new ArrayList<>();
        arrExtraStudyResult = db.getExtraStudyResult();

        Log.i("extra_Study_result_len", String.valueOf(arrExtraStudyResult.size()));

        rv_extra_study_result = findViewById(R.id.rv_extra_study_result);
        layoutManager = new LinearLayoutManager(this);
        rv_extra_study_result.setLayoutManager(layoutManager);

        // The adapter keeps a reference to this same list, so its rows follow whatever this list
        // holds.
        adapter = new ExtraStudyResultAdapter(this,arrExtraStudyResult);
        rv_extra_study_result.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag = false;
        switch (item.getItemId()) {
            case android.R.id.home://to handle the back button of the toolbar
                // "2" just closes this screen and reports the item as handled.
                if (strfrom.equals("2")){
                    finish();
                    flag = true;
                    break;
                }else {
                    // Rebuilds Extra_Topic_List from the same topic list and from value, then
                    // closes this screen.
                    Intent intent = new Intent(ExtraStudyResultActivity.this,Extra_Topic_List.class);
                    intent.putExtra("topic_list",arrTopicList);
                    intent.putExtra("from",strfrom);
                    startActivity(intent);
                    ExtraStudyResultActivity.this.finish();
                }
                // no break: the result comes from the default handling
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // "2" uses the default back behaviour; other values take the same route as the toolbar up
        // button.
        if (strfrom.equals("2")){
            super.onBackPressed();
        }else {
            Intent intent = new Intent(ExtraStudyResultActivity.this,Extra_Topic_List.class);
            intent.putExtra("topic_list",arrTopicList);
            intent.putExtra("from",strfrom);
            startActivity(intent);
            ExtraStudyResultActivity.this.finish();
        }

    }
}
