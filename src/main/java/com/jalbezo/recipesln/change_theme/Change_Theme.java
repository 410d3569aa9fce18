/*
 * Lets the user choose one of six colours and stores it under FONT_COLOR in the shared app
 * preferences. It works like Change_Font: a radio listener keeps color in step with the checked
 * button. When the screen opens, the saved value is checked, teal when none is stored. Save writes
 * color and starts MainActivity with DRAWER_STAT set to close.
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

public class Change_Theme extends AppCompatActivity {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RadioGroup size_grp;
    RadioButton magenta,violet,teal,ambar,vermilion,green;
    Button save;
    /**
     * One of "violet", "ambar", "teal", "magenta", "vermilion" or "green" after a button is
     * checked; empty before that.
     */
    String color="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences=getSharedPreferences("com.jalbezo.recipesln",MODE_PRIVATE);
        editor=preferences.edit();

        Utils.changeTheme(Change_Theme.this);
        setContentView(R.layout.activity_change__theme);

        magenta=(RadioButton) findViewById(R.id.magenta);
        violet=(RadioButton) findViewById(R.id.violet);
        teal=(RadioButton) findViewById(R.id.teal);
        ambar=(RadioButton) findViewById(R.id.ambar);
        // No cast is needed here, because this findViewById is generic and infers RadioButton from
        // the field type.
        vermilion=findViewById(R.id.vermilion);
        green=findViewById(R.id.green);

        // The listener is attached before the saved choice is checked below, so that check also
        // sets "color" and saving without a change keeps the saved colour.
        size_grp=(RadioGroup) findViewById(R.id.size_grp);
        save=(Button) findViewById(R.id.save);
        
        // The strings must match the ones compared below when loading, including the spelling
        // "ambar".
        size_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i==R.id.violet){
                    color="violet";
                }else if(i==R.id.ambar){
                    color="ambar";
                }else if(i==R.id.teal){
                    color="teal";
                }else if(i==R.id.magenta){
                    color="magenta";
                }else if(i==R.id.vermilion){
                    color="vermilion";
                }else if(i==R.id.green){
                    color="green";
                }
            }
        });

        // FONT_COLOR is read again in each branch, with teal as the default. A first run therefore
        // checks teal and the listener sets color to "teal". Example: stored "green" fails the
        // first five comparisons and checks green. A string that matches none of the six checks no
        // button and leaves color empty.
        if(preferences.getString("FONT_COLOR","teal").equals("magenta")){
            magenta.setChecked(true);
        }else if(preferences.getString("FONT_COLOR","teal").equals("violet")){
            violet.setChecked(true);
        }else if(preferences.getString("FONT_COLOR","teal").equals("teal")){
            teal.setChecked(true);
        }else if(preferences.getString("FONT_COLOR","teal").equals("ambar")){
            ambar.setChecked(true);
        }else if(preferences.getString("FONT_COLOR","teal").equals("vermilion")){
            vermilion.setChecked(true);
        }else if(preferences.getString("FONT_COLOR","teal").equals("green")){
            green.setChecked(true);
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The put comes after the remove and its apply, so the value left stored is color.
                editor.remove("FONT_COLOR");
                editor.apply();
                editor.putString("FONT_COLOR",color);
                editor.apply();
                // This screen is not finished, so it stays beneath MainActivity on the back stack.
                Intent intent=new Intent(Change_Theme.this, MainActivity.class);
                intent.putExtra("DRAWER_STAT","close");
                startActivity(intent);
            }
        });



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Change Theme");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if the correct item was clicked
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the screen without writing anything, so an unsaved selection is lost.
                finish();
                return true;
        }
        // Otherwise, use the core event handling
        return super.onOptionsItemSelected(item);
    }
}
