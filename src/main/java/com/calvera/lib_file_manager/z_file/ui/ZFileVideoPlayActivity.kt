/*
 * Loads the intent's uri into the layout's video view once at creation, and loads nothing when
 * there is no uri; the button toggles by reading isPlaying on each press.
 */
package com.calvera.lib_file_manager.z_file.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding2.VideoPlayBinding

/** Plays the video file given as the intent's data; the button starts and pauses it. */
class ZFileVideoPlayActivity : AppCompatActivity() {
    lateinit var binding: VideoPlayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val player = binding.videoPlayer
        intent.data?.let { player.setVideoURI(it) }
        binding.videoPlayerButton.setOnClickListener {
            // The cover image is hidden on the first press and stays hidden while paused.
            binding.videoImg.visibility = View.GONE
            if (player.isPlaying) player.pause() else player.start()
        }
    }
}
