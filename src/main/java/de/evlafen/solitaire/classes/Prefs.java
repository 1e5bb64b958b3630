package de.evlafen.solitaire.classes;

import android.content.SharedPreferences;

/**
 * The general statistics and settings, kept in the app's default SharedPreferences.
 */
public class Prefs
{
    private final SharedPreferences savedData;

    public Prefs(SharedPreferences savedData)
    {
        this.savedData = savedData;
    }

    public int getWonGames()
    {
        return savedData.getInt("won_games", 0);
    }

    public int getPlayedGames()
    {
        return savedData.getInt("played_games", 0);
    }

    public int getHintsShown()
    {
        return savedData.getInt("hints_shown", 0);
    }

    public int getUndoMovements()
    {
        return savedData.getInt("undo_movements", 0);
    }

    /**
     * @return the total time played in seconds
     */
    public long getTotalTimePlayed()
    {
        return savedData.getLong("total_time_played", 0);
    }

    public long getTotalPointsEarned()
    {
        return savedData.getLong("total_points_earned", 0);
    }

    public boolean isWinPercentageHidden()
    {
        return savedData.getBoolean("win_percentage_hidden", false);
    }

    public void setWinPercentageHidden(boolean hidden)
    {
        savedData.edit().putBoolean("win_percentage_hidden", hidden).apply();
    }
}
