/*
 * Opens AdActivity with an Ad passed in the "Ad" extra and checks what a viewer and the creator
 * can do there. Another user's view and link tap are recorded in interestedUsers and
 * usersWithActions, and reporting shows a toast. The creator's own view is not recorded, and the
 * creator can delete the ad through a confirm dialog. One test signs the creator back in and reads
 * the counts in MyAdsActivity. Another checks that a link stored without a scheme opens as http.
 */
package com.velvavik.campuscosmo.ui.account.ads

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.ui.MainFixtures.main
import com.velvavik.campuscosmo.ui.account.Account
import com.velvavik.campuscosmo.ui.account.day
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Delete an ad, view an ad
@RunWith(RobolectricTestRunner::class)
class AdActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * The extra key is "Ad" with a capital A; a different key would leave the activity without its
     * ad. settle runs after setup, so the asserts see the loaded screen.
     */
    private fun open(ad: Ad) = Robolectric.buildActivity(AdActivity::class.java,
        Intent(TestSupport.app, AdActivity::class.java).putExtra("Ad", ad)).setup().get().also { settle() }

    /**
     * The menu item opens an AlertDialog, and the positive button confirms it; settle then lets
     * the report or delete finish.
     */
    private fun AdActivity.answerYes(menuItem: Int) {
        shadowOf(this).clickMenuItem(menuItem)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    @Test
    fun viewingAndFollowingTheLinkAreCountedForOthers() {
        val ann = Account()
        val ad = ann.seedAd("Pizza", brief = "Cheap slices", description = "All week", link = "https://pizza.example")
        // The Account created last is the one whose uid gets recorded below, so the activity runs
        // as bob and ann is only the creator.
        val bob = Account("bob", ann.school).uid
        val activity = open(ad)
        assertEquals("Pizza", activity.findViewById<TextView>(R.id.detailAdName).text)
        assertEquals("Cheap slices", activity.findViewById<TextView>(R.id.detailAdBrief).text)
        activity.findViewById<TextView>(R.id.detailAdLink).performClick()
        assertEquals("https://pizza.example", shadowOf(activity).nextStartedActivity.dataString)
        // Only bob is listed; the creator ann does not appear, though she made the ad.
        assertEquals(listOf(bob), ann.storedAd(ad.documentID)["interestedUsers"])
        assertEquals(listOf(bob), ann.storedAd(ad.documentID)["usersWithActions"])
        activity.answerYes(R.id.report_report)
        assertEquals("Ad was reported", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun creatorIsNotCountedAndCanDeleteTheAd() {
        val ann = Account()
        val ad = ann.seedAd("Pizza")
        val activity = open(ad)
        activity.answerYes(R.id.editDelete_delete)

        assertEquals("Ad was deleted", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // Deleting keeps the document and sets its status to "deleted".
        assertEquals("deleted", ann.storedAd(ad.documentID)["status"])
        // interestedUsers is empty because the creator's own view is not counted.
        assertEquals(emptyList<String>(), ann.storedAd(ad.documentID)["interestedUsers"])
    }

    // Another user's view and link tap reach the creator's My Ads at the creator's next launch
    @Test
    fun clicksReachTheCreatorAtTheNextLaunch() {
        val ann = Account()
        val ad = ann.seedAd("Pizza", brief = "Cheap slices", link = "https://pizza.example", lastUpdated = day(-1))
        Account("bob", ann.school)
        open(ad).findViewById<TextView>(R.id.detailAdLink).performClick()

        // Ann signs back in and MainActivity is launched before My Ads; the test expects the
        // clicks to reach her only by this launch.
        TestSupport.signIn("ann", ann.school)
        main()
        val myAds = Robolectric.buildActivity(MyAdsActivity::class.java).setup().get()
        settle()
        val row = myAds.findViewById<RecyclerView>(R.id.my_ads_recyclerview).findViewHolderForAdapterPosition(0) as AdViewHolder
        // One click gives the singular wording "1 person".
        assertEquals("1 person clicked this ad", row.adClicks.text)
        assertEquals("1 person clicked the link in your ad", row.linkClicks.text)
    }

    // An ad link stored without a scheme opens as http
    @Test
    fun aLinkWithoutASchemeOpensAsHttp() {
        val ad = Account().seedAd("Pizza", link = "pizza.example")
        val activity = open(ad)
        activity.findViewById<TextView>(R.id.detailAdLink).performClick()
        assertEquals("http://pizza.example", shadowOf(activity).nextStartedActivity.dataString)
    }
}
