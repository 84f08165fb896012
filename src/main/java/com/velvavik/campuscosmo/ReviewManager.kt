/*
 * Keeps a launch count in the activity's private preferences and checks it against two fixed
 * offsets within each block of ten launches. incrementLaunchNumber must run first on a launch so
 * that both checks see the current count.
 */
package com.velvavik.campuscosmo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory
import com.velvavik.campuscosmo.ui.account.ads.GetCosmoCoinsActivity

// Counts app launches and shows the review and coin-purchase prompts on certain launches
object ReviewManager {

    private const val LAUNCHES_UNTIL_REVIEW_PROMPT = 3
    private const val LAUNCHES_UNTIL_PRO_PROMPT = 2

    fun incrementLaunchNumber(context: Context, activity: Activity){
        // getPreferences is scoped to the class of the given activity, so the count is shared only
        // among calls that pass the same activity class, here MainActivity.
        val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
        sharedPref?.let {
            val launchNumber = it.getInt("launchCount", 0)
            with(it.edit()) {
                putInt("launchCount", launchNumber + 1)
                apply()
            }
        }
    }

    fun requestReviewIfAppropriate(context: Context, activity: Activity) {
        val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
        sharedPref?.let {
            val launchNumber = it.getInt("launchCount", 0)
            // Matches launches 3, 13, 23 and so on. For example, a count of 13 gives 13 % 10 = 3,
            // which matches, while a count of 12 gives 2 and does not.
            if (launchNumber >= LAUNCHES_UNTIL_REVIEW_PROMPT && launchNumber % 10 == LAUNCHES_UNTIL_REVIEW_PROMPT) {
                showRateDialog(context, activity)
            }
        }
    }

    fun showProIfAppropriate(context: Context, activity: Activity) {
        val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
        sharedPref?.let {
            val launchNumber = it.getInt("launchCount", 0)
            // Same rule with 2, so this opens on launches 2, 12, 22 and never on the same launch
            // as the review prompt.
            if (launchNumber >= LAUNCHES_UNTIL_PRO_PROMPT && launchNumber % 10 == LAUNCHES_UNTIL_PRO_PROMPT) {
                // Navigate to the buy coins activity
                activity.startActivity(Intent(context, GetCosmoCoinsActivity::class.java))
            }
        }
    }

    private fun showRateDialog(context: Context, activity: Activity) {
        // The ReviewInfo request is asynchronous. If it fails, nothing is shown, and Play itself
        // decides whether the review dialog actually appears.
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                Log.d("ReviewManager", "ReviewInfo")
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // Nothing to do once the flow has finished.
                }
            }
        }
    }
}
