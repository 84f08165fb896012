/*
 * Creates and edits ads through EditAdActivity and checks coin charges, validation toasts and
 * showing times. open passes an optional Ad under "ad", and null means a new ad. pickDate clicks a
 * date button and confirms the DatePickerDialog. save picks the save item from the menu that
 * matches the mode. Across the tests the charge is one coin per calendar day, counted inclusive of
 * both ends. An edit charges only the days it adds.
 */
package com.velvavik.campuscosmo.ui.account.ads

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.ui.account.Account
import com.velvavik.campuscosmo.ui.account.day
import com.velvavik.campuscosmo.TestSupport.pickPhoto
import com.velvavik.campuscosmo.ui.account.storedFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Date

// Create / edit an ad
@RunWith(RobolectricTestRunner::class)
class EditAdActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    private fun open(ad: Ad? = null) = Robolectric.buildActivity(EditAdActivity::class.java,
        Intent(TestSupport.app, EditAdActivity::class.java).putExtra("ad", ad)).setup().get().also { settle() }

    private fun EditAdActivity.pickDate(button: Int, day: Calendar) {
        findViewById<View>(button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1)
    }

    private fun EditAdActivity.save() {
        // A new ad has a plain save menu, while an existing ad has a save-and-delete menu.
        // Clicking the id from the other menu would not save.
        shadowOf(this).clickMenuItem(if (originalAd == null) R.id.save_save else R.id.saveDelete_save)
        settle()
    }

    @Test
    fun createdAdCostsOneCoinADayAndUploadsItsPhoto() {
        val account = Account()
        // Five coins to start. Days 1 to 3 inclusive cost 3, which leaves the 2 asserted below.
        account.update(mapOf("coins" to 5))
        val activity = open()
        activity.findViewById<TextInputEditText>(R.id.editAdName).setText("Pizza")
        activity.findViewById<TextInputEditText>(R.id.editAdHeadline).setText("Cheap slices")
        activity.pickDate(R.id.editAdStartDayButton, day(1))
        activity.pickDate(R.id.editAdEndDayButton, day(3))
        val photo = pickPhoto(activity, R.id.editAdPhoto)
        activity.save()

        assertTrue(activity.isFinishing)
        assertEquals(2, account.coins())
        val ad = account.ads.get().result.documents.single().toObject(Ad::class.java)!!
        assertEquals(listOf("Pizza", "Cheap slices", "active", account.uid, true),
            listOf(ad.name, ad.brief, ad.status, ad.creatorID, ad.hasImage))
        // The picked photo's bytes are stored under the school's "ads" folder, named by the new
        // ad's documentID.
        assertArrayEquals(photo, storedFile(account.school, "ads", ad.documentID))
        val myAds = Robolectric.buildActivity(MyAdsActivity::class.java).setup().get().also { settle() }
        // My Ads shows the balance after the charge.
        assertEquals("You have 2 CosmoCoins", myAds.findViewById<TextView>(R.id.getMoreCosmoCoinsName).text)
    }

    @Test
    fun refusesNoNameEndBeforeStartAndTooFewCoins() {
        val account = Account()
        account.update(mapOf("coins" to 2))
        val activity = open()
        activity.save()
        assertEquals("Please enter the ad name", ShadowToast.getTextOfLatestToast())
        activity.findViewById<TextInputEditText>(R.id.editAdName).setText("Pizza")
        activity.pickDate(R.id.editAdStartDayButton, day(3))
        activity.pickDate(R.id.editAdEndDayButton, day(1))
        activity.save()
        assertEquals("Please make the end date greater than the start date", ShadowToast.getTextOfLatestToast())
        activity.pickDate(R.id.editAdEndDayButton, day(5))
        activity.save()
        assertEquals("You do not have enough coins", ShadowToast.getTextOfLatestToast())

        // A refused save keeps the screen open, charges nothing and stores no ad.
        assertFalse(activity.isFinishing)
        assertEquals(2, account.coins())
        assertTrue(account.ads.get().result.documents.isEmpty())
    }

    @Test
    fun editingChargesOnlyTheAddedDays() {
        val account = Account()
        account.update(mapOf("coins" to 5))
        // The seeded ad runs from midnight of day 1 to 23:59 of day 2, so 2 days are already paid.
        // Moving the end to day 4 adds days 3 and 4, and 5 − 2 = 3 coins remain.
        val start = day(1).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val ad = account.seedAd("Pizza", start = start, end = day(2).apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) })
        val activity = open(ad)
        activity.pickDate(R.id.editAdEndDayButton, day(4))
        activity.save()

        assertEquals(3, account.coins())
        val end = Calendar.getInstance().apply { time = account.storedAd(ad.documentID)["endShowing"] as Date }
        // Only the day of the year is compared, because the activity sets the time within the end
        // day itself.
        assertEquals(day(4)[Calendar.DAY_OF_YEAR], end[Calendar.DAY_OF_YEAR])
    }

    // An ad costs one coin for each calendar day it shows, from the start day's first minute to
    // the end day's last
    @Test
    fun anAdShowsOnEachPaidDayFromStartToEnd() {
        val account = Account()
        account.update(mapOf("coins" to 10))
        // Null dates leave the activity's defaults in place. The ad is found again by its name
        // among all of the account's ads.
        fun create(name: String, start: Calendar?, end: Calendar?): Ad {
            val activity = open()
            activity.findViewById<TextInputEditText>(R.id.editAdName).setText(name)
            start?.let { activity.pickDate(R.id.editAdStartDayButton, it) }
            end?.let { activity.pickDate(R.id.editAdEndDayButton, it) }
            activity.save()
            assertTrue(activity.isFinishing)
            return account.ads.get().result.documents.map { it.toObject(Ad::class.java)!! }.single { it.name == name }
        }
        fun at(day: Calendar, hour: Int, minute: Int) = (day.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }.time
        // Both bounds are inclusive.
        fun Ad.showsAt(time: Date) = startShowing <= time && time <= endShowing

        // With no dates picked, the ad shows now and costs 1 coin: 10 − 1 = 9.
        assertTrue(create("Today", null, null).showsAt(Date()))
        assertEquals(9, account.coins())
        // Days 1 to 3 cost 3: 9 − 3 = 6.
        val threeDays = create("Three days", day(1), day(3))
        assertEquals(6, account.coins())
        // 00:01 on the first day and 23:58 on the last show that the window spans whole days.
        assertTrue(listOf(at(day(1), 0, 1), at(day(2), 12, 0), at(day(3), 23, 58)).all { threeDays.showsAt(it) })
        // A start and end on the same day cost 1: 6 − 1 = 5.
        assertTrue(create("One day", day(2), day(2)).showsAt(at(day(2), 12, 0)))
        assertEquals(5, account.coins())
    }
}
