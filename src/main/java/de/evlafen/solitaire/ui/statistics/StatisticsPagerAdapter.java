/*
 * Supplies the three statistics tabs to the ViewPager, pairing each title with a fragment by
 * position: general statistics, high scores and recent scores.
 */
package de.evlafen.solitaire.ui.statistics;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import de.solitaire.klondike.freecell.spider.R;

public class StatisticsPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Title order must match the cases in getItem, and the array's length sets the tab count.
     */
    private final String[] titles;
    StatisticsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        titles = new String[] {
                context.getString(R.string.settings_other), // tab1 title
                context.getString(R.string.statistics_high_scores), // tab2 title
                context.getString(R.string.statistics_recent_scores) // tab3 title
        };
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet;
        // positions outside 0 to 2 return null.
        switch (position) {
            case 0: return new GeneralStatisticsFragment();
            case 1: return new HighScoresFragment();
            case 2: return new RecentScoresFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
