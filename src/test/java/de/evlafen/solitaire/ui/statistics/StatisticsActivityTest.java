/*
 * Robolectric tests of the statistics screen. Each test writes data into the default
 * SharedPreferences, which SolitaireApp hands to Prefs, Scores and Game, before calling start() so
 * that the started activity and its pages see it. The tests then check the three pager pages, the
 * options menu and the delete dialog. The helpers page, text, rows and noEntries read the views of
 * one pager fragment, and store writes two score entries under a key prefix.
 */
package de.evlafen.solitaire.ui.statistics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.evlafen.solitaire.SolitaireApp;
import de.solitaire.klondike.freecell.spider.R;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest
{
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * getDefaultSharedPreferences returns the same object SolitaireApp passes to Prefs, Scores and
     * Game, so writes made here are what the screen reads.
     */
    private final SharedPreferences savedData = PreferenceManager.getDefaultSharedPreferences(app);

    /** Starts the manifest's launcher activity */
    private StatisticsActivity start()
    {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not the statistics screen.
        assertEquals(StatisticsActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its pager and
        // options are ready when it returns.
        return Robolectric.buildActivity(StatisticsActivity.class, launch).setup().get();
    }

    /** Shows a page of the pager and returns its view */
    private static View page(StatisticsActivity activity, int page)
    {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
        // Idling the main looper lets the pager's pending fragment transaction run, so the page
        // fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // This tag format is the one FragmentPagerAdapter gives its fragments; if the page was
        // never created, the lookup returns null and getView throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
    }

    private static String text(View parent, int id)
    {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int rows(View scores)
    {
        return ((ViewGroup) scores.findViewById(R.id.statisticsTableHighScores)).getChildCount();
    }

    private static int noEntries(View scores)
    {
        return scores.findViewById(R.id.statisticsTextNoEntries).getVisibility();
    }

    private static Menu menu(StatisticsActivity activity)
    {
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; with a null
        // anchor it is never shown.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private void store(String list)
    {
        // Entry 0 gets 500 points, 3725 s and a date; entry 1 gets 300 points and a date but no
        // time, which reads back as 0. The tests expect one row for each index.
        savedData.edit().putLong(list + "_0_0", 500).putLong(list + "_0_1", 3725).putLong(list + "_0_2", 1700000000000L)
                .putLong(list + "_1_0", 300).putLong(list + "_1_2", 1690000000000L).apply();
    }

    @Test
    public void opensWithThreeTabsAndUpArrow()
    {
        StatisticsActivity activity = start();
        // The tab views are the children of the first child of the tabs view.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        String[] titles = {"General", "High scores", "Recent scores"};
        assertEquals(3, tabs.getChildCount());
        for (int i = 0; i < 3; i++)
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText());
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

        // Pressing the home item must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void generalTabShowsStoredStatisticsWithDollars()
    {
        savedData.edit().putInt("won_games", 3).putInt("played_games", 8).putInt("hints_shown", 5)
                .putInt("undo_movements", 12).putLong("total_time_played", 3725).putLong("total_points_earned", 1250)
                .putBoolean("points_in_dollar_mode", true).apply();
        View general = page(start(), 0);

        assertEquals("Won games: 3 of 8", text(general, R.id.statisticsTextViewGamesWon));
        // 3 won of 8 played gives 3 / 8 = 0.375, shown as 37.5 %.
        assertEquals("Win percentage: 37.5 %", text(general, R.id.statisticsTextViewWinPercentage));
        // 3725 s is 1 h, 2 min and 5 s, formatted as hh:mm:ss.
        assertEquals("01:02:05", text(general, R.id.statisticsTotalTimePlayed));
        // With points_in_dollar_mode set to true, the points get a dollar suffix.
        assertEquals("1250 $", text(general, R.id.statisticsTotalPointsEarned));
        assertEquals("5", text(general, R.id.statisticsTotalHintsShown));
        assertEquals("12", text(general, R.id.statisticsTotalUndoMovements));
        // The base Game reports no additional statistics, so this row stays hidden.
        assertEquals(View.GONE, general.findViewById(R.id.statisticsAdditionalRow).getVisibility());
    }

    @Test
    public void nothingStoredShowsZeroAndNoEntries()
    {
        StatisticsActivity activity = start();

        View general = page(activity, 0);
        // With nothing stored, won and played are both 0, and the expected percentage is 0.0 %.
        assertEquals("Win percentage: 0.0 %", text(general, R.id.statisticsTextViewWinPercentage));
        assertEquals("0", text(general, R.id.statisticsTotalPointsEarned));
        // Pages 1 and 2 are the high-score and recent-score lists.
        for (int i = 1; i <= 2; i++) {
            View scores = page(activity, i);
            assertEquals(0, rows(scores));
            assertEquals(View.VISIBLE, noEntries(scores));
        }
    }

    @Test
    public void highScoresTabShowsARowForEachScore()
    {
        store("high_score");
        savedData.edit().putBoolean("points_in_dollar_mode", true).apply();
        View scores = page(start(), 1);

        assertEquals(2, rows(scores));
        assertEquals("500 $", text(scores, R.id.row_cell_1));
        assertEquals("01:02:05", text(scores, R.id.row_cell_2));
        assertEquals(View.GONE, noEntries(scores));
    }

    @Test
    public void recentScoresTabShowsTheLastGames()
    {
        store("recent_score");
        View scores = page(start(), 2);

        assertEquals(2, rows(scores));
        // Without dollar mode, the points keep a trailing space where the dollar sign would be.
        assertEquals("500 ", text(scores, R.id.row_cell_1));
        assertEquals(View.GONE, noEntries(scores));
    }

    @Test
    public void hideWinPercentageTogglesTheCardAndIsKept()
    {
        // Running true and then false checks the toggle both ways. The second activity must start
        // with the value the first one saved, because savedData is not cleared between iterations.
        for (boolean hidden : new boolean[]{true, false}) {
            StatisticsActivity activity = start();
            Menu menu = menu(activity);
            // Menu item 1 is checked exactly while the percentage is hidden.
            assertEquals(!hidden, menu.getItem(1).isChecked());

            activity.onOptionsItemSelected(menu.findItem(R.id.item_hide));
            assertEquals(hidden, menu.getItem(1).isChecked());
            assertEquals(hidden, SolitaireApp.prefs.isWinPercentageHidden());
            assertEquals(hidden ? View.GONE : View.VISIBLE, activity.findViewById(R.id.statisticsCardViewWinPercentage).getVisibility());
        }
    }

    /** Picks the delete item and presses a button of its dialog */
    private StatisticsActivity delete(int button)
    {
        store("high_score");
        store("recent_score");
        // The hidden flag is set so that the tests can show whether a delete keeps it.
        savedData.edit().putInt("played_games", 8).putInt("hints_shown", 5).putBoolean("win_percentage_hidden", true).apply();
        StatisticsActivity activity = start();

        activity.onOptionsItemSelected(menu(activity).findItem(R.id.item_delete));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the dialog's show transaction commit, so it can be found under the tag
        // high_score_delete.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("high_score_delete");
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void confirmingDeleteRemovesScoresAndResetsStatistics()
    {
        StatisticsActivity activity = delete(AlertDialog.BUTTON_POSITIVE);

        assertEquals("All scores deleted", ShadowToast.getTextOfLatestToast());
        // store had written a date for recent entry 1, so reading 0 shows that the entry was
        // removed.
        assertEquals(0, SolitaireApp.scores.getRecentScoreValue(1, 2));
        assertEquals(0, SolitaireApp.prefs.getHintsShown());
        // The hidden flag lies outside the reset statistics and must survive the delete.
        assertTrue(SolitaireApp.prefs.isWinPercentageHidden());

        assertTrue(activity.isFinishing());
        // The activity finishes and starts itself again, so a fresh start shows the emptied data.
        assertEquals(activity.getComponentName(), shadowOf(activity).getNextStartedActivity().getComponent());
        activity = start();
        assertEquals("Won games: 0 of 0", text(page(activity, 0), R.id.statisticsTextViewGamesWon));
        assertEquals(0, rows(page(activity, 1)));
    }

    @Test
    public void cancellingDeleteKeepsEverything()
    {
        StatisticsActivity activity = delete(AlertDialog.BUTTON_NEGATIVE);

        // Cancelling keeps the activity open and leaves the stored values as they were.
        assertFalse(activity.isFinishing());
        assertEquals(500, SolitaireApp.scores.getHighScoreValue(0, 0));
        assertEquals(8, SolitaireApp.prefs.getPlayedGames());
    }
}
