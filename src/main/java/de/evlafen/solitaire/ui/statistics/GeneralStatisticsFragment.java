/*
 * Fills the general statistics tab. It reads win, play, hint, undo, time and point totals from
 * SolitaireApp.prefs and the current game, formats them into text views looked up once in
 * onCreateView, and lets the game fill one extra row. After a successful fill it registers
 * updateCardVisibility with the host StatisticsActivity, so toggling the win-percentage menu item
 * shows or hides the win-percentage card; the card's starting visibility comes from the same
 * preference.
 */
package de.evlafen.solitaire.ui.statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import de.solitaire.klondike.freecell.spider.R;
import de.evlafen.solitaire.SolitaireApp;

import java.util.Locale;

public class GeneralStatisticsFragment extends Fragment
{

    private TableRow additionalRow;
    private TextView gamesWonView;
    private TextView winPercentageView;
    private TextView additionalTextView;
    private TextView additionalTextValueView;
    private TextView totalTimePlayedView;
    private TextView totalPointsEarnedView;
    private TextView totalHintsShownView;
    private TextView totalUndoMovementsView;
    private CardView winPercentageCard;

    /**
     * Writes every statistic into the views, so all view fields must already be looked up; a null
     * anywhere in the SolitaireApp chain surfaces as a NullPointerException for onCreateView to
     * handle.
     */
    private void updateViews() {
        int gamesWon = SolitaireApp.prefs.getWonGames();
        int gamesPlayed = SolitaireApp.prefs.getPlayedGames();
        int hintsShown = SolitaireApp.prefs.getHintsShown();
        int undoMovements = SolitaireApp.prefs.getUndoMovements();
        long timePlayed = SolitaireApp.prefs.getTotalTimePlayed();
        long pointsEarned = SolitaireApp.prefs.getTotalPointsEarned();

        gamesWonView.setText(String.format(Locale.getDefault(), getString(R.string.statistics_text_won_games), gamesWon, gamesPlayed));
        // The guard avoids 0/0, which in float arithmetic would give NaN; e.g. 3 won of 8 played
        // shows 37.5, and zero played shows 0.
        winPercentageView.setText(String.format(Locale.getDefault(), getString(R.string.statistics_win_percentage), gamesPlayed > 0 ? (gamesWon*100.0f / gamesPlayed) : 0.0));
        // Splits a count of seconds into hours, minutes and seconds, e.g. 3725 gives 01:02:05;
        // hours are not wrapped at 24, so 90000 shows 25:00:00.
        totalTimePlayedView.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", timePlayed/3600, (timePlayed%3600)/60, timePlayed%60));
        totalHintsShownView.setText(String.format(Locale.getDefault(), "%d", hintsShown));
        totalUndoMovementsView.setText(String.format(Locale.getDefault(), "%d", undoMovements));
        totalPointsEarnedView.setText(String.format(Locale.getDefault(), SolitaireApp.currentGame.isPointsInDollarMode() ? "%d $" : "%d", pointsEarned));

        // The game decides whether it has extra data to show; the row is made visible only when it
        // reports true, and it is never hidden here.
        if(SolitaireApp.currentGame.setAdditionalStatisticsData(getResources(), additionalTextView, additionalTextValueView))
            additionalRow.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the hidden flag from the activity's menu toggle: true removes the card from the
     * layout, false shows it, and the call does nothing when no card view is held.
     */
    private void updateCardVisibility(boolean gone) {
        if(winPercentageCard!=null)
            winPercentageCard.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_statistics_tab1, container, false);

         // View-Elemente aus den Layout-Ressourcen auslesen
        winPercentageCard = rootView.findViewById(R.id.statisticsCardViewWinPercentage);
        gamesWonView = rootView.findViewById(R.id.statisticsTextViewGamesWon);
        winPercentageView = rootView.findViewById(R.id.statisticsTextViewWinPercentage);
        additionalTextView = rootView.findViewById(R.id.statisticsAdditionalText);
        additionalTextValueView = rootView.findViewById(R.id.statisticsAdditionalTextValue);
        totalTimePlayedView = rootView.findViewById(R.id.statisticsTotalTimePlayed);
        totalPointsEarnedView = rootView.findViewById(R.id.statisticsTotalPointsEarned);
        totalHintsShownView = rootView.findViewById(R.id.statisticsTotalHintsShown);
        totalUndoMovementsView = rootView.findViewById(R.id.statisticsTotalUndoMovements);
        additionalRow = rootView.findViewById(R.id.statisticsAdditionalRow);

        // If filling fails with a NullPointerException, the host activity is closed and the bare
        // layout is returned, so the listener is not registered and the card keeps its inflated
        // visibility.
        try {
            updateViews();
        } catch(NullPointerException e) {
            getActivity().finish();
            return rootView;
        }

        ((StatisticsActivity)getActivity()).setListener(this::updateCardVisibility);
        // Applies the stored preference once at creation; later changes arrive through the
        // listener registered just above.
        winPercentageCard.setVisibility(SolitaireApp.prefs.isWinPercentageHidden() ? View.GONE : View.VISIBLE);
        return rootView;
    }

}
