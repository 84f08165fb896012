/*
 * Checks how MainActivity's dining and laundry tabs turn a school's Firestore document into a
 * loaded WebView or an unavailable text. Most tests call launch, which may write the school
 * document, signs a user up in that school and starts MainActivity. The tab extension then
 * switches the bottom navigation and settles. The loaded and text helpers read the shadow
 * WebView's last URL or a TextView's text. The last test drives the activity controller itself so
 * it can recreate the activity after the laundry fragment's options menu is built.
 */
package com.velvavik.campuscosmo.ui

import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.velvavik.campuscosmo.MainActivity
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.ui.laundry.LaundryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Dining tab, laundry tab
@RunWith(RobolectricTestRunner::class)
class DiningLaundryTabsTest {

    @Before
    fun setUp() {
        TestSupport.reset()
        // An exception nothing catches ends the app on a device: here it fails the test.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
    }

    @After
    fun tearDown() = Thread.currentThread().setUncaughtExceptionHandler(null)

    /** A signed-in user whose school document holds `fields` (none: no document), on MainActivity. */
    private fun launch(fields: Map<String, Any>?): MainActivity {
        val s = newSchool()
        // With null fields no school document is written, which is the case
        // missingSchoolRowShowsBothUnavailableTexts relies on.
        if (fields != null) FirebaseFirestore.getInstance().collection("schools").document(s).set(fields)
        // The user is signed up only after the school document is written, so the data exists
        // before MainActivity starts.
        TestSupport.signUp("ann", s)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    private fun MainActivity.tab(id: Int) {
        // Setting selectedItemId goes through the navigation's selection listener, as a tap on the
        // item would.
        findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        settle()
    }

    /**
     * lastLoadedUrl stays null when the WebView was never given a URL, which the assertNull checks
     * depend on.
     */
    private fun MainActivity.loaded(webView: Int) = shadowOf(findViewById<WebView>(webView)).lastLoadedUrl

    private fun MainActivity.text(textView: Int) = findViewById<TextView>(textView).text.toString()

    @Test
    fun diningUrlAndSeveralLaundryPagesWithSelector() {
        // mapOf keeps insertion order, so "North Hall" is entry 0, the page expected first, and
        // "South Hall" is entry 1.
        val a = launch(mapOf("diningURL" to "https://dining.example/menu",
            "laundryURLs" to mapOf("North Hall" to "https://laundry.example/north", "South Hall" to "https://laundry.example/south")))
        a.tab(R.id.navigation_dining)
        assertEquals("https://dining.example/menu", a.loaded(R.id.diningWebview))
        // When a dining URL exists, the text view is expected to stay empty instead of showing the
        // unavailable message.
        assertEquals("", a.text(R.id.diningTextView))

        a.tab(R.id.navigation_laundry)
        assertEquals("https://laundry.example/north", a.loaded(R.id.laundryWebview))
        // The nav host's child manager has the shown tab as its primaryNavigationFragment, so the
        // cast gives the live laundry fragment.
        val laundry = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as LaundryFragment
        assertEquals(2, laundry.spinnerView.count)
        // Picking entry 1 must reload the WebView with the second URL, not just change the
        // spinner.
        laundry.spinnerView.setSelection(1)
        settle()
        assertEquals("https://laundry.example/south", a.loaded(R.id.laundryWebview))
    }

    @Test
    fun noDiningUrlAndSingleLaundryUrlFirst() {
        // Both a single laundryURL and a laundryURLs map are stored; the expected page is the
        // single URL, so it wins over the map's first entry.
        val a = launch(mapOf("laundryURL" to "https://laundry.example/all",
            "laundryURLs" to mapOf("North Hall" to "https://laundry.example/north")))
        a.tab(R.id.navigation_dining)
        assertEquals(a.getString(R.string.dining_unavailable), a.text(R.id.diningTextView))
        assertNull(a.loaded(R.id.diningWebview))

        a.tab(R.id.navigation_laundry)
        assertEquals("https://laundry.example/all", a.loaded(R.id.laundryWebview))
    }

    @Test
    fun missingSchoolRowShowsBothUnavailableTexts() {
        val a = launch(null)
        a.tab(R.id.navigation_dining)
        assertEquals(a.getString(R.string.dining_unavailable), a.text(R.id.diningTextView))
        a.tab(R.id.navigation_laundry)
        assertEquals(a.getString(R.string.laundry_unavailable), a.text(R.id.laundryTextView))
        assertNull(a.loaded(R.id.laundryWebview))
    }

    // Rotating the laundry tab while its selector's entries are read leaves the app running
    @Test
    fun rotatingWhileTheSelectorIsReadKeepsTheAppRunning() {
        // No assertion follows: the test passes only if no exception escapes, because setUp's
        // handler turns an uncaught one into a failure.
        val s = newSchool()
        FirebaseFirestore.getInstance().collection("schools").document(s).set(mapOf("laundryURLs" to
            mapOf("North Hall" to "https://laundry.example/north", "South Hall" to "https://laundry.example/south")))
        TestSupport.signUp("ann", s)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val a = controller.get().apply { tab(R.id.navigation_laundry) }
        val laundry = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as LaundryFragment
        // The options menu is built by hand on a fresh MenuBuilder, so the selector's entries are
        // being read when recreate runs.
        laundry.onCreateOptionsMenu(MenuBuilder(a), a.menuInflater)
        controller.recreate()
        settle()
    }
}
