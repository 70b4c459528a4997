package com.calvera.lib_file_manager.z_file.ui

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.VideoView
import app.ui.filemanager.BufferingListener
import app.ui.filemanager.CompletionListener
import app.ui.filemanager.ErrorListener
import app.ui.filemanager.PreparedListener

/** The file manager's video view: plays one file path or uri; its player logs buffering and errors and rewinds at the end. */
class ZFileVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs) {
    companion object {
        /** The prepared player reports its buffering to the log. */
        @JvmStatic
        fun onPlayPrepared(player: ZFileVideoPlayer, mediaPlayer: MediaPlayer) {
            mediaPlayer.setOnBufferingUpdateListener(BufferingListener.INSTANCE)
        }

        /** A finished video goes back to its start, so that play begins it again. */
        @JvmStatic
        fun onPlayCompletion(player: ZFileVideoPlayer, mediaPlayer: MediaPlayer) {
            player.seekTo(0)
        }
    }

    init {
        setOnPreparedListener(PreparedListener(this, 0))
        setOnCompletionListener(CompletionListener(this, 0))
        setOnErrorListener(ErrorListener.INSTANCE)
    }
}
