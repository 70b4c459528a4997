/*
 * Follows the app's screens from its launcher intent: each step builds the activity for the
 * current intent, idles the main looper for five seconds and takes the next intent it started, for
 * at most ten steps. It stops early with a message when the manifest has no launcher or a started
 * class cannot be loaded. The last screen's visible window roots, found by reflection, are printed
 * as text and drawn centred onto a white bitmap the size of its decor view. Native graphics mode
 * lets the views draw real pixels.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.time.Duration

/**
 * The README's start: the stand-in server, then the app from the manifest's launcher activity as a
 * device starts it, following the screens it opens; prints the texts of the screen it ends on and
 * saves a picture of it to target/start.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    companion object {
        /** The setting that points the app at the stand-in server; read when the Application starts. */
        @JvmStatic
        @org.junit.BeforeClass
        fun server() {
            // Port 0 lets the system pick a free port; both addresses are read back from the
            // server.
            val server = StubServer.start(0)
            System.setProperty("kinbos.api", server.baseUrl())
            System.setProperty("kinbos.api.old", server.oldBaseUrl())
            println("Stand-in server: " + server.baseUrl())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            println("The manifest declares no launcher activity yet.")
            return
        }
        var activity: Activity? = null
        var hops = 0
        // hops++ < 10 compares before adding, so hops 0 to 9 pass and at most ten screens are
        // built.
        while (intent != null && hops++ < 10) {
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val cls = runCatching { Class.forName(name) as Class<Activity> }.getOrElse {
                println("The screen $name is not in the build yet.")
                return
            }
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // Null ends the loop; the last built activity is the one shown.
            intent = shadowOf(app).nextStartedActivity
        }
        // Never null here: the loop ran at least once, since intent was non-null and hops was 0.
        val shown = activity!!
        println("Screen: " + shown.javaClass.name)
        // The key is false only for the activity's own decor, and false sorts first, so it is
        // drawn before its dialogs; with no shown window the decor alone is used.
        val roots = windows().sortedBy { it !== shown.window.decorView }.ifEmpty { listOf(shown.window.decorView) }
        roots.forEach { texts(it) }
        val decor = shown.window.decorView
        // createBitmap rejects a zero size, so an unlaid 0 by 0 decor gives a 1 by 1 picture.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEach { root ->
            canvas.save()
            // Centres each root: a 1080-wide decor and an 800-wide dialog give an offset of 140.
            canvas.translate(((decor.width - root.width) / 2).toFloat(), ((decor.height - root.height) / 2).toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val out = File("target/start.png")
        // PNG is lossless, so the quality 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: " + out.absolutePath)
    }

    /** The root views of every window shown (the activity, then its dialogs). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // mViews is the hidden list of root views added through the window manager.
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    private fun texts(view: View) {
        // A hidden view is skipped with its whole subtree.
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            // The hint only stands in for an empty EditText and is printed in brackets to tell it
            // from typed text.
            val hint = if (view is EditText && text.isEmpty()) view.hint?.toString().orEmpty() else ""
            if (text.isNotBlank()) println("  " + text.trim()) else if (hint.isNotBlank()) println("  [" + hint.trim() + "]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }
}
