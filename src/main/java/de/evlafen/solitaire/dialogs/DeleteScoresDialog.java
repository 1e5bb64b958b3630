/*
 * Builds the confirmation dialog for deleting all scores. The OK button hands the work to the
 * hosting activity's resetStatistics, while Cancel has no listener and only closes the dialog.
 */
package de.evlafen.solitaire.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import de.evlafen.solitaire.ui.statistics.StatisticsActivity;
import de.solitaire.klondike.freecell.spider.R;

/**
 * Asks whether to delete all scores, and deletes them when confirmed.
 */
public class DeleteScoresDialog extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // getActivity is cast to StatisticsActivity, so this dialog must be shown from that
        // activity or OK throws a ClassCastException.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.statistics_delete_all_entries)
                .setPositiveButton(android.R.string.ok, (dialog, id) -> ((StatisticsActivity) getActivity()).resetStatistics())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
