package de.evlafen.solitaire.ui.statistics;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.astuetz.PagerSlidingTabStrip;

import de.solitaire.klondike.freecell.spider.R;
import de.evlafen.solitaire.SolitaireApp;
import de.evlafen.solitaire.classes.BaseActivity;
import de.evlafen.solitaire.dialogs.DeleteScoresDialog;

/**
 * Shows scores and statistics of previous games. Shows high scores and recent scores, has a menu
 * entry to delete all scores and shows general statistics like the number of won games.
 *
 * @see BaseActivity
 */
public class StatisticsActivity extends BaseActivity
{
    /**
     * Used to report a change whether the win percentage is hidden or not
     *
     * @see GeneralStatisticsFragment
     */
    public interface OnHiddenChangeListener {
        /**
         * A true value means the win-percentage card should be gone.
         */
        void onHiddenChanged(boolean hidden);
    }

    /**
     * This holds only the latest registration. A recreated GeneralStatisticsFragment replaces the
     * previous one.
     */
    private OnHiddenChangeListener listener;

    /**
     * Sets the {@link OnHiddenChangeListener}
     *
     * @param listener the listener to notify
     */
    public void setListener(OnHiddenChangeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Delete all high scores and reset general statistics
     */
    public void resetStatistics()
    {
        // This clears stored scores, the in-memory record list and the current game's own extra
        // statistics.
        SolitaireApp.scores.deleteScores();
        SolitaireApp.recordList.clear();
        SolitaireApp.currentGame.deleteAdditionalStatistics();

        SolitaireApp.showToast(getString(R.string.statistics_button_deleted_all_entries), this);

        // Finishing and restarting with the same intent rebuilds all three tabs from the cleared
        // data.
        finish();
        startActivity(getIntent());
    }

    /* (non-Javadoc)
     * @see BaseActivity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_statistics);

        ActionBar actionBar = getSupportActionBar();

        if(actionBar!=null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        tabStrip.setAllCaps(false);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);

        pager.setAdapter(new StatisticsPagerAdapter(getSupportFragmentManager(),this));

        tabStrip.setViewPager(pager);
    }

    /* (non-Javadoc)
     * @see BaseActivity#onCreateOptionsMenu(Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_statistics, menu);
        // The index depends on the item order in menu_statistics, where the second item is the
        // hide toggle. Its checkmark mirrors the stored flag.
        menu.getItem(1).setChecked(SolitaireApp.prefs.isWinPercentageHidden());
        return true;
    }

    /**
     * Various conditional actions depending on which menu item has been selected
     *
     * @see BaseActivity#onOptionsItemSelected(MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId()) {
            case R.id.item_delete:
                new DeleteScoresDialog().show(getSupportFragmentManager(), "high_score_delete"); break;
            case R.id.item_hide:
                // The stored flag is flipped first, then the checkmark is updated, and then the
                // general tab is told so it can update the card.
                boolean hidden = !SolitaireApp.prefs.isWinPercentageHidden();
                SolitaireApp.prefs.setWinPercentageHidden(hidden);
                item.setChecked(hidden);
                listener.onHiddenChanged(hidden);
                break;
            case android.R.id.home:
                finish(); break;
        }
        // This returns true for every item, including ones not handled above.
        return true;
    }

}
