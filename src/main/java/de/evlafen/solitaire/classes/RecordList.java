package de.evlafen.solitaire.classes;

import java.util.ArrayList;

/**
 * The recorded moves of the current game, filled by the game.
 */
public class RecordList
{
    /**
     * clear empties this list and keeps the same instance.
     */
    private final ArrayList<Object> entries = new ArrayList<>();

    /**
     * Deletes all recorded moves
     */
    public void clear()
    {
        entries.clear();
    }
}
