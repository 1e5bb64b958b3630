package de.evlafen.solitaire;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import de.evlafen.solitaire.classes.Prefs;
import de.evlafen.solitaire.classes.RecordList;
import de.evlafen.solitaire.classes.Scores;
import de.evlafen.solitaire.games.Game;

/**
 * The application: creates the stored data and the game that all screens read.
 */
public class SolitaireApp extends Application
{
    /**
     * Set in onCreate, which runs before any activity, and read by every screen.
     */
    public static Prefs prefs;
    public static Scores scores;
    public static Game currentGame;
    public static RecordList recordList;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // All four objects share these default preferences, so a key written through one is seen
        // by the others.
        SharedPreferences savedData = PreferenceManager.getDefaultSharedPreferences(this);

        prefs = new Prefs(savedData);
        scores = new Scores(savedData);
        currentGame = new Game(savedData);
        // Starts empty on every launch.
        recordList = new RecordList();
    }

    /**
     * Shows a short toast
     *
     * @param text the text to show
     * @param context the context to show it in
     */
    public static void showToast(String text, Context context)
    {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
