package app.player

import android.media.MediaPlayer
import android.view.View

/** The file manager's audio player (dialog_zfile_audio_play): one MediaPlayer; its play button (ClickRouter 22) plays and pauses. */
class PlayerHelper(@JvmField val player: MediaPlayer) {
    companion object {
        /** Pauses a playing file, else plays it; the button shows playing as selected. */
        @JvmStatic
        fun handleClick(helper: PlayerHelper, view: View) {
            if (helper.player.isPlaying) helper.player.pause() else helper.player.start()
            view.isSelected = helper.player.isPlaying
        }

        /** A finished file goes back to its start, so that play begins it again (CompletionListener). */
        @JvmStatic
        fun onPlayCompletion(helper: PlayerHelper, mediaPlayer: MediaPlayer) = mediaPlayer.seekTo(0)
    }
}
