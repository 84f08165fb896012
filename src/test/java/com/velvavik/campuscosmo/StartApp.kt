/*
 * Runs the app from its launcher entry under Robolectric and reports where it ends up. The loop
 * builds each activity from the intent the previous one started and drains the main looper so
 * posted work runs. It stops when an activity starts nothing or ten have been built. The last
 * activity built is the one reported, read for texts and drawn into the PNG.
 */
package com.velvavik.campuscosmo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not a test: Robolectric stands in for the device. Launches the
 * manifest's MAIN/LAUNCHER activity, brings up each activity it starts in turn, prints the one
 * that shows with its visible texts, and writes a PNG of its window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // With no launcher activity this is null, the loop never runs and the activity!! below
        // throws.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        val chain = mutableListOf<String>()
        // The cap of ten stops endless redirects; the tenth activity is then reported even if it
        // started another.
        while (intent != null && chain.size < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            chain += type.simpleName
            // This pops the next intent the activity started, or null, which ends the chain.
            intent = shadowOf(activity).nextStartedActivity
        }
        val shown = activity!!
        println("started: " + chain.joinToString(" -> "))
        println("showing: ${shown.javaClass.name}")
        val root = shown.window.decorView
        texts(root).forEach { println("  text: $it") }
        // The qualifiers are 360x640 dp at xhdpi (2x), so the bitmap is 720x1280 px; a window with
        // zero size makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    /**
     * Walks the visible tree depth first in child order. A hidden view drops its whole subtree. A
     * TextView gives its text, or else its hint in brackets (an empty field with hint "Email"
     * gives "[Email]"), or else nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" })
        else -> emptyList()
    }
}
