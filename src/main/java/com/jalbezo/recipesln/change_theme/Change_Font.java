/*
 * Lets the user choose a small, medium or large font size and stores the choice under FONT_SIZE in
 * the shared app preferences. A radio listener keeps the field size in step with the checked
 * button. onCreate then checks the saved value, medium when none is stored, and that check fires
 * the listener, so size starts as the stored choice. Save writes size and opens MainActivity with
 * the drawer closed.
 */
package com.jalbezo.recipesln.change_theme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.subject_chapters.MainActivity;

public class Change_Font extends AppCompatActivity {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RadioGroup size_grp;
    RadioButton small,medium,large;
    Button save;
    /**
     * Holds "small", "medium" or "large" for the last checked button; it stays empty until a
     * button is checked.
     */
    String size="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences=getSharedPreferences("com.jalbezo.recipesln",MODE_PRIVATE);
        editor=preferences.edit();

        Utils.changeTheme(Change_Font.this);
        setContentView(R.layout.activity_change__font);

        size_grp=(RadioGroup) findViewById(R.id.size_grp);
        save=(Button) findViewById(R.id.save);
        small=(RadioButton) findViewById(R.id.small);
        medium=(RadioButton) findViewById(R.id.medium);
        large=(RadioButton)findViewById(R.id.large);

        // Attached before the saved value is checked below, so that check also sets size. Example:
        // stored "large" leads to large.setChecked(true), the listener sets size to "large", and
        // Save with no change writes "large" again.
        size_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i==R.id.small){
                    size="small";
                }else if(i==R.id.medium){
                    size="medium";
                }else if(i==R.id.large){
                    size="large";
                }
            }
        });

        // A stored string other than these three checks no button, and size stays empty until the
        // user picks one.
        if(preferences.getString("FONT_SIZE","medium").equals("small")){
            small.setChecked(true);
        }else if(preferences.getString("FONT_SIZE","medium").equals("medium")){
            medium.setChecked(true);
        }else if(preferences.getString("FONT_SIZE","medium").equals("large")){
            large.setChecked(true);
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the remove and the put, each applied, FONT_SIZE ends up equal to size.
                editor.remove("FONT_SIZE");
                editor.apply();
                editor.putString("FONT_SIZE",size);
                editor.apply();
                // MainActivity is started on top and this screen is not finished, so it stays
                // below it on the back stack.
                Intent intent=new Intent(Change_Font.this, MainActivity.class);
                intent.putExtra("DRAWER_STAT","close");
                startActivity(intent);
            }
        });



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Change Font");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the theme helper again whenever the screen resumes.
        Utils.changeTheme(Change_Font.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if the correct item was clicked
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up only closes the screen, so a selection that was not saved is dropped.
                finish();
                return true;
        }
        // Otherwise, use the core event handling
        return super.onOptionsItemSelected(item);
    }

}
