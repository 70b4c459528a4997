/*
 * Callback that reports a page switch as the new index together with the highest index.
 */
package app.ui.page;

public interface OnPageChangedListener {
    void onPageChanged(int index, int maxIndex);
}
