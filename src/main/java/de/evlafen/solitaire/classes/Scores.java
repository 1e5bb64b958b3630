package de.evlafen.solitaire.classes;

import android.content.SharedPreferences;

/**
 * The 10 high scores (index 0 the best) and the scores of the 10 recent games (index 0 the newest),
 * kept in the app's default SharedPreferences. Criteria 0 is the points, 1 the play time in
 * seconds, 2 the date in ms; 0 where nothing is stored.
 */
public class Scores
{
    private final SharedPreferences savedData;

    public Scores(SharedPreferences savedData)
    {
        this.savedData = savedData;
    }

    public long getHighScoreValue(int index, int criteria)
    {
        // The key is "high_score_<index>_<criteria>"; for example, index 0 with criteria 1 reads
        // "high_score_0_1".
        return savedData.getLong("high_score_" + index + "_" + criteria, 0);
    }

    public long getRecentScoreValue(int index, int criteria)
    {
        return savedData.getLong("recent_score_" + index + "_" + criteria, 0);
    }

    /**
     * Deletes all high and recent scores and resets the general statistics
     */
    public void deleteScores()
    {
        SharedPreferences.Editor editor = savedData.edit();

        // Covers the 10 entries and 3 criteria of both lists.
        for (int i = 0; i < 10; i++) {
            for (int criteria = 0; criteria < 3; criteria++) {
                editor.remove("high_score_" + i + "_" + criteria);
                editor.remove("recent_score_" + i + "_" + criteria);
            }
        }

        // Only the statistics keys are removed; settings such as the win percentage visibility
        // stay.
        for (String key : Prefs.GENERAL_STATISTICS) {
            editor.remove(key);
        }

        // All removals go out in one apply.
        editor.apply();
    }
}
