/*
 * Read-only description of a list item: its index, title and a count.
 */
package ui.item;

public interface ItemInfo {
    int getIndex();

    String getTitle();

    int getCount();
}
