/*
 * Drives MainActivity through Robolectric in three ways: the sign-up, confirm and sign-in path
 * that ends on the calendar tab, the notification channels made at start-up, and the launch
 * counter kept in the activity's preferences. Each next activity is built from the intent the
 * previous one started, read with shadowOf(...).nextStartedActivity. The MainFixtures helpers
 * start MainActivity, find the fragment the nav host shows, and read the class of the next started
 * activity.
 */
package com.velvavik.campuscosmo.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.ui.MainFixtures.main
import com.velvavik.campuscosmo.ui.MainFixtures.shown
import com.velvavik.campuscosmo.ui.MainFixtures.startedClass
import com.velvavik.campuscosmo.TestSupport.newUser
import com.velvavik.campuscosmo.ui.account.ads.GetCosmoCoinsActivity
import com.velvavik.campuscosmo.ui.authentication.SignInActivity
import com.velvavik.campuscosmo.ui.authentication.SignUpActivity
import com.velvavik.campuscosmo.ui.calendar.CalendarFragment
import com.velvavik.campuscosmo.ui.chats.ChatsFragment
import com.velvavik.campuscosmo.ui.dining.DiningFragment
import com.velvavik.campuscosmo.ui.explore.ExploreFragment
import com.velvavik.campuscosmo.ui.laundry.LaundryFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

// The main screen
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    // A new user signs up with a school address, confirms it, signs in and lands on the calendar;
    // each of the five tabs shows its fragment
    @Test
    fun aNewUserLandsOnTheCalendarAndTheFiveTabsSwitch() {
        // The address is built from a fresh school id, so each run uses a school no other test has
        // touched.
        val email = "ann@${newSchool()}.edu"
        // fill puts the email into the email field and the shared test password into every other
        // listed field, including the confirmation.
        fun fill(activity: Activity, vararg fields: Int) = fields.forEach {
            activity.findViewById<EditText>(it).setText(if (it == R.id.editTextTextEmailAddress) email else TestSupport.PASSWORD)
        }
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        fill(signUp, R.id.editTextTextEmailAddress, R.id.editTextTextPassword, R.id.editTextTextPassword_Confirm)
        signUp.findViewById<View>(R.id.sign_up).performClick()
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Building SignInActivity from the intent sign-up started keeps whatever extras that
        // intent carries.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, shadowOf(signUp).nextStartedActivity).setup().get()
        fill(signIn, R.id.editTextTextEmailAddress, R.id.editTextTextPassword)
        signIn.findViewById<View>(R.id.sign_in).performClick()
        settle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
        settle()
        assertEquals(CalendarFragment::class.java, shown(main).javaClass)
        assertEquals("Calendar", main.supportActionBar!!.title.toString())

        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(listOf("Calendar", "Explore", "Chats", "Dining", "Laundry"),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        // The list ends with the calendar, so the loop also checks returning to the starting tab;
        // each entry differs from the one shown before it.
        val tabs = listOf(R.id.navigation_explore to ExploreFragment::class.java, R.id.navigation_chats to ChatsFragment::class.java,
            R.id.navigation_dining to DiningFragment::class.java, R.id.navigation_laundry to LaundryFragment::class.java,
            R.id.navigation_calendar to CalendarFragment::class.java)
        for ((id, fragment) in tabs) {
            // Clicking the item's view goes through the same path as a user's tap, and
            // selectedItemId is then checked to match.
            nav.findViewById<View>(id).performClick()
            settle()
            assertEquals(fragment, shown(main).javaClass)
            assertEquals(id, nav.selectedItemId)
        }
    }

    // The start-up registers the "chats" and "calendar" notification channels
    @Test
    fun startUpCreatesTheNotificationChannels() {
        newUser("ann", newSchool())
        val manager = main().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for ((id, name) in listOf("chats" to "Chats", "calendar" to "Calendar")) {
            val channel = manager.getNotificationChannel(id)
            assertEquals(name, channel.name)
            // Both channels must exist with high importance; getNotificationChannel returns null
            // for an unknown id, so a missing channel fails with an exception.
            assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        }
    }

    // Launches are counted; the coin shop opens on launches 2 and 12, and the review flow is
    // requested from the Play review library (which finds no Play Store here and shows nothing) on 3 and 13
    @Test
    fun launchCountOpensTheCoinShopOnLaunchTwoAndAsksForAReviewOnLaunchThree() {
        newUser("ann", newSchool())
        val coins = GetCosmoCoinsActivity::class.java.name
        fun launch(): Triple<Int, String?, Boolean> {
            // The log is cleared before each launch so the review check sees only that launch's
            // messages.
            ShadowLog.clear()
            val main = main()
            // Each launch yields its stored count, the class of any activity it started and
            // whether a review was requested; the count reads 0 if never written.
            return Triple(main.getPreferences(Context.MODE_PRIVATE).getInt("launchCount", 0), startedClass(main),
                ShadowLog.getLogs().any { "requestInAppReview" in it.msg })
        }
        assertEquals(listOf(Triple(1, null, false), Triple(2, coins, false), Triple(3, null, true)), (1..3).map { launch() })
        // commit writes the count synchronously, so the next launch reads 10 and stores 11; the
        // shop then opens on 12 and the review is requested on 13.
        main().getPreferences(Context.MODE_PRIVATE).edit().putInt("launchCount", 10).commit()
        assertEquals(listOf(Triple(11, null, false), Triple(12, coins, false), Triple(13, null, true)), (1..3).map { launch() })
    }
}
