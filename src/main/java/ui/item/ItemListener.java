/*
 * Callback for an item being selected or removed, each identified by an int.
 */
package ui.item;

public interface ItemListener {
    void onItemSelected(int i);

    void onItemRemoved(int i);
}
