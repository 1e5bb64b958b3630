/*
 * Builds the high-scores tab. It checks the current game's dollar mode to pick a points suffix,
 * then turns each of the first ten high-score slots with a nonzero points value into a table row
 * of points, play time, date and clock time. Values come from SolitaireApp.scores by slot index
 * and criterion: 0 for points, 1 for seconds played and 2 for a timestamp.
 */
package de.evlafen.solitaire.ui.statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.solitaire.klondike.freecell.spider.R;
import de.evlafen.solitaire.SolitaireApp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class HighScoresFragment extends Fragment
{
    /**
     * Appended after the points with a space, so outside dollar mode a score reads like "1200 "
     * and in dollar mode like "1200 $".
     */
    private String currencySuffix;
    private void updateCurrencySuffix()
    {
        currencySuffix = SolitaireApp.currentGame.isPointsInDollarMode() ? "$" : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_statistics_tab2, container, false);

        // If the current game is missing, the lookup throws, the activity is closed and the empty
        // layout is returned before any table row is built.
        try {
            updateCurrencySuffix();
        }
        catch(NullPointerException e) {
            getActivity().finish();
            return rootView;
        }

		// View-Elemente aus den Layout-Ressourcen auslesen
        TableLayout scoresTable = rootView.findViewById(R.id.statisticsTableHighScores);
        TextView scoresEmpty = rootView.findViewById(R.id.statisticsTextNoEntries);
        // The "no entries" text is hidden only when the first slot has a nonzero score; later
        // slots are not checked for this.
        if(SolitaireApp.scores.getHighScoreValue(0,0)!=0)
            scoresEmpty.setVisibility(View.GONE);


        for(int i = 0; i < 10; ++i) {
            if(SolitaireApp.scores.getHighScoreValue(i, 0) != 0) { // Ist fuer diesen HighScore die Punktzahl nicht Null?
                TableRow row = (TableRow)LayoutInflater.from(getContext()).inflate(R.layout.statistics_scores_row, null);
                ((TextView)row.findViewById(R.id.row_cell_1)).setText(String.format(Locale.getDefault(), "%s %s", SolitaireApp.scores.getHighScoreValue(i, 0), currencySuffix)); // Criteria 0: Punkte
                // Seconds become hh:mm:ss, e.g. 3725 gives 01:02:05; criterion 2 is handed to
                // DateFormat as a number, which reads it as milliseconds since the epoch for both
                // the date and the HH:mm cell.
                long secondsPlayed = SolitaireApp.scores.getHighScoreValue(i, 1);
                ((TextView)row.findViewById(R.id.row_cell_2)).setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", secondsPlayed/3600, (secondsPlayed%3600)/60, secondsPlayed%60)); // Criteria 1: Spielzeit in Sekunden
                ((TextView)row.findViewById(R.id.row_cell_3)).setText(DateFormat.getDateInstance(DateFormat.SHORT).format(SolitaireApp.scores.getHighScoreValue(i, 2))); // Criteria 2: Datum
                ((TextView)row.findViewById(R.id.row_cell_4)).setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(SolitaireApp.scores.getHighScoreValue(i, 2))); // Criteria 2: Zeit
                scoresTable.addView(row);
            }
        }

        return rootView;
    }

}
