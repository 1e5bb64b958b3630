/*
 * Reads the app's general statistics and the win-percentage setting from one SharedPreferences
 * object, returning 0 or false for any key never written. The counter keys are package-visible and
 * grouped in GENERAL_STATISTICS so that Scores.deleteScores can remove them all at once. The
 * win-percentage flag is stored under a key outside that group, so deleting scores keeps it.
 */
package de.evlafen.solitaire.classes;

import android.content.SharedPreferences;

/**
 * The general statistics and settings, kept in the app's default SharedPreferences.
 */
public class Prefs
{
    static final String WON_GAMES = "won_games";
    static final String PLAYED_GAMES = "played_games";
    static final String HINTS_SHOWN = "hints_shown";
    static final String UNDO_MOVEMENTS = "undo_movements";
    static final String TOTAL_TIME_PLAYED = "total_time_played";
    static final String TOTAL_POINTS_EARNED = "total_points_earned";

    /** The general statistics, which deleting the scores resets */
    static final String[] GENERAL_STATISTICS = {WON_GAMES, PLAYED_GAMES, HINTS_SHOWN, UNDO_MOVEMENTS,
            TOTAL_TIME_PLAYED, TOTAL_POINTS_EARNED};

    private final SharedPreferences savedData;

    public Prefs(SharedPreferences savedData)
    {
        this.savedData = savedData;
    }

    public int getWonGames()
    {
        return savedData.getInt(WON_GAMES, 0);
    }

    public int getPlayedGames()
    {
        return savedData.getInt(PLAYED_GAMES, 0);
    }

    public int getHintsShown()
    {
        return savedData.getInt(HINTS_SHOWN, 0);
    }

    public int getUndoMovements()
    {
        return savedData.getInt(UNDO_MOVEMENTS, 0);
    }

    /**
     * @return the total time played in seconds
     */
    public long getTotalTimePlayed()
    {
        return savedData.getLong(TOTAL_TIME_PLAYED, 0);
    }

    public long getTotalPointsEarned()
    {
        return savedData.getLong(TOTAL_POINTS_EARNED, 0);
    }

    public boolean isWinPercentageHidden()
    {
        return savedData.getBoolean("win_percentage_hidden", false);
    }

    public void setWinPercentageHidden(boolean hidden)
    {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following isWinPercentageHidden already returns the new value.
        savedData.edit().putBoolean("win_percentage_hidden", hidden).apply();
    }
}
