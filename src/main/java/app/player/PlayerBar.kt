package app.player

import android.view.View

/** The audio dialog's play bar: its button (ClickRouter 23) hands on to the player. */
class PlayerBar(@JvmField val helper: PlayerHelper) {
    companion object {
        @JvmStatic
        fun handleClick(bar: PlayerBar, view: View) = PlayerHelper.handleClick(bar.helper, view)
    }
}
