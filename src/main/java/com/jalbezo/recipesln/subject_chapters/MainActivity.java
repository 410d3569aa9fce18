/*
 * Wires the toolbar to a navigation drawer through an ActionBarDrawerToggle, registers itself as
 * the drawer's item listener, and fills the subject list from DBHelper once in onCreate. The
 * drawer field, set in onCreate, is shared with the item listener and the Back handler, so both
 * rely on onCreate having run first. A drawer choice maps to one target screen, closes the drawer
 * and starts that screen; Back closes an open drawer before it lets the activity leave.
 */
package com.jalbezo.recipesln.subject_chapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.bookmarked.Bookmarked_Notes_List;
import com.jalbezo.recipesln.bookmarked.Bookmarked_mcq_list;
import com.jalbezo.recipesln.change_theme.Change_Font;
import com.jalbezo.recipesln.change_theme.Change_Theme;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.extra_study.Extra_Study_List;
import com.jalbezo.recipesln.extra_study_result.ExtraStudyResultActivity;
import com.jalbezo.recipesln.settings.Settings;

/**
 * Main screen: one row per subject, each with its chapter cards, and a drawer that opens every
 * other screen. The drawer starts closed when DRAWER_STAT is "close".
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the layout is inflated only after whatever this changes
        // is in place.
        Utils.changeTheme(this);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        // The two strings describe the open and close actions for accessibility; the toggle also
        // drives the drawer icon on the toolbar.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        // Aligns the icon with the drawer's current state, which matters when the activity is
        // recreated with the drawer open.
        toggle.syncState();
        // The constant comes first, so a missing extra gives false instead of throwing; the
        // screens that return here pass "close".
        if ("close".equals(getIntent().getStringExtra("DRAWER_STAT"))) {
            drawer.closeDrawer(GravityCompat.START);
        }
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        RecyclerView subjects = findViewById(R.id.rv_subjects);
        subjects.setLayoutManager(new LinearLayoutManager(this));
        subjects.setAdapter(new Subject_Adapter(this, new DBHelper(this).get_subjects()));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.nav_settings:
                intent = new Intent(this, Settings.class);
                // Only the settings and results entries add extras; the others start their screen
                // with a bare intent.
                intent.putExtra("STAT", "5");
                break;
            case R.id.nav_theme:
                intent = new Intent(this, Change_Theme.class);
                break;
            case R.id.nav_font:
                intent = new Intent(this, Change_Font.class);
                break;
            case R.id.nav_bookmarked_notes:
                intent = new Intent(this, Bookmarked_Notes_List.class);
                break;
            case R.id.nav_bookmarked_questions:
                intent = new Intent(this, Bookmarked_mcq_list.class);
                break;
            case R.id.nav_extra_study:
                intent = new Intent(this, Extra_Study_List.class);
                break;
            case R.id.nav_extra_results:
                intent = new Intent(this, ExtraStudyResultActivity.class);
                intent.putExtra("from", "2");
                break;
            default:
                // An unknown item starts nothing and leaves the drawer open; returning false
                // reports that the item was not handled.
                return false;
        }
        // The drawer is closed before starting the next screen, so it is shut when the user comes
        // back.
        drawer.closeDrawer(GravityCompat.START);
        startActivity(intent);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
