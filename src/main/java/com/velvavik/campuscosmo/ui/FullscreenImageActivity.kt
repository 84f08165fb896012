package com.velvavik.campuscosmo.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.velvavik.campuscosmo.R

class FullscreenImageActivity : AppCompatActivity() {
    private var isFullscreen: Boolean = false
    private lateinit var fullscreenImageView: ImageView

    private val hideHandler = Handler()
    private val hidePart2Runnable = Runnable {
        // IMMERSIVE_STICKY lets swiped-in bars hide again by themselves, and the LAYOUT flags keep
        // content laid out as if the bars were gone, so it does not jump.
        fullscreenImageView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
    private val showPart2Runnable = Runnable {
        supportActionBar?.show()
    }
    private val hideRunnable = Runnable { hide() }

    /**
     * Convenience method to toggle fullscreen mode
     */
    private fun toggle() {
        if (isFullscreen) hide() else show()
    }

    /**
     * Hide app bar
     */
    @Suppress("InlinedApi")
    private fun hide() {
        supportActionBar?.hide()
        isFullscreen = false
        // Hides the navigation UI elements.
        hideHandler.removeCallbacks(showPart2Runnable)
        // The bar change runs UI_ANIMATION_DELAY (300 ms) later, so the action bar hides first.
        // Cancelling a queued showPart2Runnable keeps it from bringing the action bar back after
        // this hide.
        hideHandler.postDelayed(hidePart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    /**
     * Show app bar
     */
    @Suppress("InlinedApi")
    private fun show() {
        // Keeps the layout flags but drops FULLSCREEN and HIDE_NAVIGATION, so the bars reappear
        // without the image reflowing.
        fullscreenImageView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        isFullscreen = true

        // Shows the navigation UI elements after a delay.
        hideHandler.removeCallbacks(hidePart2Runnable)
        // Mirror of hide(): a pending hidePart2Runnable is cancelled so it cannot undo this show,
        // then the action bar returns 300 ms later.
        hideHandler.postDelayed(showPart2Runnable, UI_ANIMATION_DELAY.toLong())
    }


    /**
     * Schedules a call to hide after a delay
     * @param delayMillis  delay time
     */
    private fun delayedHide(delayMillis: Int) {
        // Removing before posting restarts the timer, so repeated calls leave one pending hide and
        // only the latest delay counts.
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, delayMillis.toLong())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_image)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Image"

        // Starts true; the hide() scheduled from onPostCreate sets it false about 100 ms later, so
        // a tap after that calls show().
        isFullscreen = true

        // Set up the user interaction to manually show or hide the system UI.
        fullscreenImageView = findViewById(R.id.fullscreenImageView)
        fullscreenImageView.setOnClickListener { toggle() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Trigger the initial hide() shortly after the activity has been
        // created.
        delayedHide(100)
    }

    companion object {
        /**
         * Whether or not the system UI should be auto-hidden after
         * [AUTO_HIDE_DELAY_MILLIS] milliseconds.
         */
        private const val AUTO_HIDE = true

        /**
         * If [AUTO_HIDE] is set, the number of milliseconds to wait after
         * user interaction before hiding the system UI.
         */
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Delay between hiding or showing the app bar and changing the
         * status and navigation bar.
         */
        private const val UI_ANIMATION_DELAY = 300
    }

    /**
     * ACTION_DOWN restarts the 3000 ms hide timer; returning false leaves the touch unconsumed.
     */
    private val delayHideTouchListener = View.OnTouchListener { view, motionEvent ->
        if (AUTO_HIDE) {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> delayedHide(AUTO_HIDE_DELAY_MILLIS)
                MotionEvent.ACTION_UP -> view.performClick()
                else -> {
                }
            }
        }
        false
    }
}
