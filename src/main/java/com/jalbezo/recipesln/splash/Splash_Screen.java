/*
 * Shows a splash screen while the app gets its database ready, then opens MainActivity. onCreate
 * opens the shared preferences, asks DBHelper to create the database, applies the theme and
 * inflates the layout. It then colours a Wave spinner from the NIGHT_MODE and FONT_COLOR
 * preferences and posts a three-second delayed start of MainActivity. onResume applies the theme
 * again, and onDestroy cancels the delayed start.
 */
package com.jalbezo.recipesln.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Wave;
import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.change_theme.Utils;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.subject_chapters.MainActivity;

import java.io.IOException;

public class Splash_Screen extends AppCompatActivity {
    ProgressBar progressBar;
    Sprite wave;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    DBHelper db;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences= getSharedPreferences("com.jalbezo.recipesln", MODE_PRIVATE);
        editor = preferences.edit();
        // The bundled database is copied into place on the first launch.
        db = new DBHelper(this);
        try {
            db.createDataBase();
        } catch (IOException e) {
            // If the database can't be created, onCreate stops here with an unchecked exception,
            // so the screen never reaches the layout or the delayed start.
            throw new IllegalStateException("Unable to create database", e);
        }
        // The theme is set before setContentView because a theme only affects views inflated after
        // it is applied.
        Utils.changeTheme(this);
        setContentView(R.layout.activity_splash__screen);
        progressBar=(ProgressBar)findViewById(R.id.progress);
        wave = new Wave();
        Log.e("night_mode_pref",String.valueOf(preferences.getBoolean("NIGHT_MODE",false)));
        // Night mode wins over FONT_COLOR: with NIGHT_MODE true the spinner is black whatever
        // colour is stored.
        if(preferences.getBoolean("NIGHT_MODE",false))
        {
            wave.setColor(ContextCompat.getColor(this,R.color.black));
        }
        else {
            // FONT_COLOR defaults to "teal", so a first launch with no stored value gets teal; a
            // stored name outside these six leaves the Wave at its own default colour.
            if (preferences.getString("FONT_COLOR", "teal").equals("teal")) {
                wave.setColor(ContextCompat.getColor(this, R.color.teal));
            } else if (preferences.getString("FONT_COLOR", "teal").equals("magenta")) {
                wave.setColor(ContextCompat.getColor(this, R.color.magenta));
            } else if (preferences.getString("FONT_COLOR", "teal").equals("vermilion")) {
                wave.setColor(ContextCompat.getColor(this, R.color.vermillion));
            } else if (preferences.getString("FONT_COLOR", "teal").equals("violet")) {
                wave.setColor(ContextCompat.getColor(this, R.color.violet));
            } else if (preferences.getString("FONT_COLOR", "teal").equals("green")) {
                wave.setColor(ContextCompat.getColor(this, R.color.greeen));
            } else if (preferences.getString("FONT_COLOR", "teal").equals("ambar")) {
                wave.setColor(ContextCompat.getColor(this, R.color.ambar));
            }
        }
        // The ProgressBar animates the Wave sprite in place of its stock indeterminate drawable.
        progressBar.setIndeterminateDrawable(wave);
        // The splash activity is not finished here, so Back from MainActivity can return to it.
        // The delayed start is dropped in onDestroy, so leaving with Back opens nothing.
        handler = new Handler();
        // new Handler() in onCreate binds to the main looper, so the Runnable runs on the UI
        // thread after 3000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                    Intent intent = new Intent(Splash_Screen.this, MainActivity.class);
                    intent.putExtra("DRAWER_STAT","close");
                    startActivity(intent);
            }
        },3000);
    }
    @Override
    protected void onResume() {
        super.onResume();
        Utils.changeTheme(this);
    }
    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
