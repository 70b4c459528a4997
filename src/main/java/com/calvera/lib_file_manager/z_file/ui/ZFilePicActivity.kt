package com.calvera.lib_file_manager.z_file.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.click.ViewClickListener2
import app.ui.binding2.PicViewerBinding

/** Shows the picture the intent's data names; a tap on it goes back (ViewClickListener2 12). */
class ZFilePicActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PicViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.zfilePicShow.setImageURI(intent.data)
        binding.zfilePicRootLayout.setOnClickListener(ViewClickListener2(this, 12))
    }
}
