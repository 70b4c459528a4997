/*
 * Checks that ViewClickListener, built on a CaptureLayout with kind 29, runs the listener set
 * through setLeftClickListener exactly once.
 */
package app.click

import android.app.Activity
import android.view.View
import com.luck.picture.lib.camera.view.CaptureLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The kinds that stand for PictureSelector's own click handlers run them, once. */
@RunWith(RobolectricTestRunner::class)
class ViewClickListenerTest {
    @Test
    fun theCaptureLayoutsLeftButtonRunsTheLibrarysHandler() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = CaptureLayout(context)
        var clicks = 0
        layout.setLeftClickListener { clicks++ }
        // The view passed to onClick is a fresh, unrelated one, so the handler is reached through
        // the layout and not through the argument.
        ViewClickListener(layout, 29).onClick(View(context))
        assertEquals(1, clicks)
    }
}
