package com.jalbezo.recipesln.change_theme;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.jalbezo.recipesln.R;

/**
 * Picks the activity theme from three values in the "com.jalbezo.recipesln" preferences:
 * NIGHT_MODE, FONT_SIZE and FONT_COLOR.
 */
public class Utils {
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;


    /**
     * Must run before setContentView, because a theme set after the views are inflated does not
     * restyle them.
     */
    public static void changeTheme(Activity activity) {
        // Fields are static and reassigned on each call, so the last caller's preferences and
        // editor are the ones kept.
        preferences = activity.getSharedPreferences("com.jalbezo.recipesln", Activity.MODE_PRIVATE);


        editor = preferences.edit();
        Log.e("night_mode", String.valueOf(preferences.getBoolean("NIGHT_MODE", false))+" "+preferences.getString("FONT_COLOR", "violet")+" "+preferences.getString("FONT_SIZE","medium"));

        // In night mode only the size matters; FONT_COLOR is ignored and nothing is written back.
        if (preferences.getBoolean("NIGHT_MODE", false)) {                       //night themes
            if (preferences.getString("FONT_SIZE", "medium").equals("small")) {
                activity.setTheme(R.style.small_night_theme);
            }
            else if (preferences.getString("FONT_SIZE", "medium").equals("medium")) {
                activity.setTheme(R.style.medium_night_theme);
            }
            else if(preferences.getString("FONT_SIZE", "medium").equals("large")){
                activity.setTheme(R.style.large_night_theme);
            }

            else{
                // Any size other than small, medium or large falls back to the medium night theme.
                activity.setTheme(R.style.medium_night_theme);
            }


        } else {
            //day themes

            if (preferences.getString("FONT_COLOR", "teal").equals("") && preferences.getString("FONT_SIZE","medium").equals("")) {
                //if neither color nor size is selected in settings, it shows medium teal by default
                activity.setTheme(R.style.teal_medium_theme);
                // Writing the defaults back means the next call takes the normal branch instead of
                // this repair branch.
                editor.putString("FONT_SIZE","medium");
                editor.putString("FONT_COLOR", "teal");
                editor.apply();

            } else if (preferences.getString("FONT_COLOR", "teal").equals("")) {
                //if no color is selected in settings, it shows medium teal by default
                activity.setTheme(R.style.teal_medium_theme);

                // Only the color is repaired here; an empty size with a set color is handled by
                // the next branch.
                editor.putString("FONT_COLOR", "teal");
                editor.apply();
            }

            //if size is empty, the selected color is shown with medium size
            else if (preferences.getString("FONT_SIZE", "medium").equals("")) {
                //if theme color is selected as violet
                if (preferences.getString("FONT_COLOR", "teal").equals("violet")) {
                    activity.setTheme(R.style.violet_medium_theme);
                }

                //if theme color is selected as ambar
                 else if (preferences.getString("FONT_COLOR", "teal").equals("ambar")) {
                    activity.setTheme(R.style.ambar_medium_theme);
                }

                //if theme color is selected as vermillion
                 else if (preferences.getString("FONT_COLOR", "teal").equals("vermilion")) {
                    activity.setTheme(R.style.vermilion_medium_theme);
                }

                 //if theme color is selected as green
                if (preferences.getString("FONT_COLOR", "teal").equals("green")) {
                    activity.setTheme(R.style.greeen_medium_theme);
                }  //if theme color is selected as teal
                else if (preferences.getString("FONT_COLOR", "teal").equals("teal")) {
                    activity.setTheme(R.style.teal_medium_theme);
                }  //if theme color is selected as magenta
                else if (preferences.getString("FONT_COLOR", "teal").equals("magenta")) {
                    activity.setTheme(R.style.magenta_medium_theme);
                }

                // Stores the size the theme was shown with, so a later call reads "medium" rather
                // than an empty string.
                editor.putString("FONT_SIZE", "medium");
                editor.apply();

            } else {
                //font size is small and font color is violet
                if (preferences.getString("FONT_SIZE", "medium").equals("small") && preferences.getString("FONT_COLOR", "teal").equals("violet")) {
                    activity.setTheme(R.style.violet_small_theme);
                }

                //font size is small and font color is ambar
                 else if (preferences.getString("FONT_SIZE", "medium").equals("small") && preferences.getString("FONT_COLOR", "teal").equals("ambar")) {
                    activity.setTheme(R.style.ambar_small_theme);
                }

                //font size is small and font color is vermillion
                else if (preferences.getString("FONT_SIZE", "medium").equals("small") && preferences.getString("FONT_COLOR", "teal").equals("vermilion")) {
                    // This branch uses the style spelled "vermillion" while the medium and large
                    // branches use "vermilion".
                    activity.setTheme(R.style.vermillion_small_theme);
                }

                //font size is small and font color is green
               if (preferences.getString("FONT_SIZE", "medium").equals("small") && preferences.getString("FONT_COLOR", "teal").equals("green")) {
                    activity.setTheme(R.style.greeen_small_theme);
                }

                //font size is small and font color is teal
                else if (preferences.getString("FONT_SIZE", "medium").equals("small") && preferences.getString("FONT_COLOR", "teal").equals("teal")) {
                    activity.setTheme(R.style.teal_small_theme);
                }

                //font size is small and font color is magenta
                else if (preferences.getString("FONT_SIZE", "medium").equals("small") && preferences.getString("FONT_COLOR", "teal").equals("magenta")) {
                    activity.setTheme(R.style.magenta_small_theme);
                }

                //font size is medium and font color is violet
               if (preferences.getString("FONT_SIZE", "medium").equals("medium") && preferences.getString("FONT_COLOR", "teal").equals("violet")) {
                    activity.setTheme(R.style.violet_medium_theme);
                }

                //font size is medium and font color is ambar
                else if (preferences.getString("FONT_SIZE", "medium").equals("medium") && preferences.getString("FONT_COLOR", "teal").equals("ambar")) {
                    activity.setTheme(R.style.ambar_medium_theme);
                }

                //font size is medium and font color is vermillion
                else if (preferences.getString("FONT_SIZE", "medium").equals("medium") && preferences.getString("FONT_COLOR", "teal").equals("vermilion")) {
                    activity.setTheme(R.style.vermilion_medium_theme);
                }

                 //font size is medium and font color is green
                if (preferences.getString("FONT_SIZE", "medium").equals("medium") && preferences.getString("FONT_COLOR", "teal").equals("green")) {
                    activity.setTheme(R.style.greeen_medium_theme);
                }

                //font size is medium and font color is teal
                else if (preferences.getString("FONT_SIZE", "medium").equals("medium") && preferences.getString("FONT_COLOR", "teal").equals("teal")) {
                    activity.setTheme(R.style.teal_medium_theme);
                }

                //font size is medium and font color is magenta
                else if (preferences.getString("FONT_SIZE", "medium").equals("medium") && preferences.getString("FONT_COLOR", "teal").equals("magenta")) {
                    activity.setTheme(R.style.magenta_medium_theme);
                }

                //font size is large and font color is violet
                if (preferences.getString("FONT_SIZE", "medium").equals("large") && preferences.getString("FONT_COLOR", "teal").equals("violet")) {
                    activity.setTheme(R.style.violet_large_theme);
                }

                //font size is large and font color is ambar
                else if (preferences.getString("FONT_SIZE", "medium").equals("large") && preferences.getString("FONT_COLOR", "teal").equals("ambar")) {
                    activity.setTheme(R.style.ambar_large_theme);
                }

                   //font size is large and font color is vermillion
                else if (preferences.getString("FONT_SIZE", "medium").equals("large") && preferences.getString("FONT_COLOR", "teal").equals("vermilion")) {
                    activity.setTheme(R.style.vermilion_large_theme);
                }


                 //font size is large and font color is green
                if (preferences.getString("FONT_SIZE", "medium").equals("large") && preferences.getString("FONT_COLOR", "teal").equals("green")) {
                    activity.setTheme(R.style.greeen_large_theme);
                }

                //font size is large and font color is teal
                else if (preferences.getString("FONT_SIZE", "medium").equals("large") && preferences.getString("FONT_COLOR", "teal").equals("teal")) {
                    activity.setTheme(R.style.teal_large_theme);
                }

                //font size is large and font color is magenta
                else if (preferences.getString("FONT_SIZE", "medium").equals("large") && preferences.getString("FONT_COLOR", "teal").equals("magenta")) {
                    activity.setTheme(R.style.magenta_large_theme);
                }


            }

        }
    }
}
