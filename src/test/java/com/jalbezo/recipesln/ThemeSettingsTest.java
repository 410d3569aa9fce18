/*
 * Tests the settings screen and the theme and font screens against three SharedPreferences keys,
 * FONT_COLOR, FONT_SIZE and NIGHT_MODE. Values are written straight into the preferences with
 * saved() before a screen starts, so the test controls what the screen reads on creation. The
 * screens' choices are then read back from the preferences. Save in Settings restarts Settings
 * with the STAT extra; Save in Change_Theme and Change_Font starts MainActivity with the drawer
 * closed.
 */
package com.jalbezo.recipesln;

import static com.jalbezo.recipesln.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jalbezo.recipesln.change_theme.Change_Font;
import com.jalbezo.recipesln.change_theme.Change_Theme;
import com.jalbezo.recipesln.settings.Settings;
import com.jalbezo.recipesln.subject_chapters.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The settings screen, the theme and font screens, and how every screen applies the choice. */
@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsTest {

    private static Settings settings() {
        db();
        return start(Settings.class, new Intent(context(), Settings.class).putExtra("STAT", "5"));
    }

    private static void saved(String color, String size, boolean night) {
        // commit() writes at once, so a screen started on the next line already sees these values.
        prefs().edit().putString("FONT_COLOR", color).putString("FONT_SIZE", size).putBoolean("NIGHT_MODE", night).commit();
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Presses Save and opens the Settings screen it starts again. */
    private static Settings save(Settings settings) {
        tap(settings, R.id.save);
        // A Save that changed something starts Settings again. The test opens that new screen so
        // the next change is compared with the values just saved.
        Intent again = started(settings, Settings.class);
        assertEquals("5", again.getStringExtra("STAT"));
        return start(Settings.class, again);
    }

    private static void assertSaved(String color, String size, boolean night) {
        assertEquals(color, prefs().getString("FONT_COLOR", null));
        assertEquals(size, prefs().getString("FONT_SIZE", null));
        // Using !night as the default makes a missing NIGHT_MODE key fail the check instead of
        // passing by chance.
        assertEquals(night, prefs().getBoolean("NIGHT_MODE", !night));
    }

    private static int toolbarColor(Activity screen) {
        // The toolbar background must be a plain ColorDrawable, otherwise the cast throws.
        return ((ColorDrawable) screen.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    private static int color(int id) {
        return ContextCompat.getColor(context(), id);
    }

    private static float textSize(String size) {
        // Each call saves teal, the given size and night off, then starts a new Settings screen,
        // so two calls compare two separately built screens.
        saved("teal", size, false);
        return ((TextView) settings().findViewById(R.id.font)).getTextSize();
    }

    private static void assertSavedAndHome(Activity screen, String key, String value) {
        tap(screen, R.id.save);
        assertEquals(value, prefs().getString(key, null));
        assertEquals("close", started(screen, MainActivity.class).getStringExtra("DRAWER_STAT"));
    }

    @Test
    public void theSettingsHeadersShowTheirChoicesAndSaveStoresEachChoice() {
        Settings settings = settings();
        View colors = settings.findViewById(R.id.color_grp);
        View sizes = settings.findViewById(R.id.size_grp);
        assertEquals(View.GONE, colors.getVisibility());
        assertEquals(View.GONE, sizes.getVisibility());
        tap(settings, R.id.color);
        assertEquals(View.VISIBLE, colors.getVisibility());
        tap(settings, R.id.font);
        assertEquals(View.VISIBLE, sizes.getVisibility());
        tap(settings, R.id.color);
        assertEquals(View.GONE, colors.getVisibility());

        tap(settings, R.id.violet);
        settings = save(settings);
        assertEquals("violet", prefs().getString("FONT_COLOR", null));
        tap(settings, R.id.large);
        settings = save(settings);
        assertEquals("large", prefs().getString("FONT_SIZE", null));
        tap(settings, R.id.night);
        settings = save(settings);
        assertSaved("violet", "large", true);
        // Night mode saved earlier stays true when only size and colour change: the result is
        // green, small, true.
        tap(settings, R.id.small);
        tap(settings, R.id.green);
        save(settings);
        assertSaved("green", "small", true);
    }

    @Test
    public void savingWithoutAChangeStartsNothing() {
        Settings settings = settings();
        tap(settings, R.id.save);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void nightModeSavedWithOneOtherChangeKeepsTheSavedOther() {
        saved("violet", "medium", false);
        Settings settings = settings();
        tap(settings, R.id.night);
        tap(settings, R.id.large);
        save(settings);
        assertSaved("violet", "large", true);

        saved("violet", "small", true);
        settings = settings();
        tap(settings, R.id.night);
        tap(settings, R.id.magenta);
        save(settings);
        assertSaved("magenta", "small", false);
    }

    @Test
    public void changeThemeAndChangeFontStoreTheChoiceAndGoHome() {
        db();
        Change_Theme theme = start(Change_Theme.class);
        tap(theme, R.id.violet);
        assertSavedAndHome(theme, "FONT_COLOR", "violet");

        Change_Font font = start(Change_Font.class);
        tap(font, R.id.large);
        assertSavedAndHome(font, "FONT_SIZE", "large");
    }

    @Test
    public void savingThemeOrFontWithoutAChangeKeepsTheSavedValue() {
        db();
        // Pressing Save without tapping a choice still starts MainActivity and writes back the
        // saved magenta and small.
        saved("magenta", "small", false);
        assertSavedAndHome(start(Change_Theme.class), "FONT_COLOR", "magenta");
        assertSavedAndHome(start(Change_Font.class), "FONT_SIZE", "small");
    }

    @Test
    public void screensShowTheSavedColourSizeAndNightMode() {
        saved("violet", "medium", false);
        assertEquals(color(R.color.violet), toolbarColor(settings()));
        assertTrue(textSize("large") > textSize("small"));

        // With night mode on, the toolbar is black even though violet is saved.
        saved("violet", "medium", true);
        assertEquals(color(R.color.black), toolbarColor(settings()));
    }

    @Test
    public void emptyThemeChoicesAreRepairedToTheDefaults() {
        // Opening Settings with empty strings saved writes teal and medium back into the
        // preferences. An empty size alone is reset to medium while the saved magenta is kept.
        saved("", "", false);
        assertEquals(color(R.color.teal), toolbarColor(settings()));
        assertSaved("teal", "medium", false);

        saved("magenta", "", false);
        assertEquals(color(R.color.magenta), toolbarColor(settings()));
        assertSaved("magenta", "medium", false);
    }

    @Test
    public void upAndBackFinishTheSettingsScreen() {
        // Back and Up each start MainActivity and finish Settings.
        Settings settings = settings();
        settings.onBackPressed();
        started(settings, MainActivity.class);
        assertTrue(settings.isFinishing());

        settings = settings();
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        started(settings, MainActivity.class);
        assertTrue(settings.isFinishing());
    }
}
