package common.lib.core.util

import android.view.View

/**
 * Shows or hides a view: setVisible keeps its room when hidden, setGone gives it up.
 */
object ViewVisibility {

    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setGone(view: View?, gone: Boolean) {
        view?.visibility = if (gone) View.GONE else View.VISIBLE
    }
}
