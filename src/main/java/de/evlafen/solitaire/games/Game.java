package de.evlafen.solitaire.games;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.TextView;

/**
 * The game being played. The base game has no additional statistics.
 */
public class Game
{
    private final SharedPreferences savedData;

    public Game(SharedPreferences savedData)
    {
        this.savedData = savedData;
    }

    /**
     * @return whether the points are counted in dollars
     */
    public boolean isPointsInDollarMode()
    {
        // This key is outside GENERAL_STATISTICS, so deleting the scores keeps the mode.
        return savedData.getBoolean("points_in_dollar_mode", false);
    }

    /**
     * Fills the row of the game's additional statistics
     *
     * @return whether the game has additional statistics
     */
    public boolean setAdditionalStatisticsData(Resources res, TextView title, TextView value)
    {
        // With false the statistics screen leaves the additional row GONE.
        return false;
    }

    /**
     * Deletes the game's additional statistics
     */
    public void deleteAdditionalStatistics()
    {
    }
}
