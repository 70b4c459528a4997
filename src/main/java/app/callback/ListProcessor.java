package app.callback;

import java.util.List;

import app.callback.l_2;

/**
 * Turns one list of l_2 items into another list of l_2.
 */
public interface ListProcessor {
    List<l_2> process(List<l_2> items);
}
