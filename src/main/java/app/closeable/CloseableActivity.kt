package app.closeable

import androidx.appcompat.app.AppCompatActivity

/** A screen whose close button only finishes it (ViewClickListener 25). */
open class CloseableActivity : AppCompatActivity()
