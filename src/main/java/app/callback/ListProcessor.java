package app.callback;

import java.util.List;

/**
 * Turns one list of items into another list of the same type.
 */
public interface ListProcessor<T> {
    List<T> process(List<T> items);
}
