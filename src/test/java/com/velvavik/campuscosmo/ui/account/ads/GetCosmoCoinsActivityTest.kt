/*
 * Clicks each of the three purchase cards in GetCosmoCoinsActivity and expects the purchase error
 * toast every time. The account's coin balance stays at 0 afterwards.
 */
package com.velvavik.campuscosmo.ui.account.ads

import android.view.View
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.ui.account.Account
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// Buy coins: the real Play Billing library, with no Play Store here, sells nothing
@RunWith(RobolectricTestRunner::class)
class GetCosmoCoinsActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun withoutPlayBillingAPurchaseShowsTheErrorAndAddsNoCoins() {
        val account = Account()
        val activity = Robolectric.buildActivity(GetCosmoCoinsActivity::class.java).setup().get()
        settle()
        for (card in listOf(R.id.purchase1, R.id.purchase2, R.id.purchase3)) {
            // Toasts are cleared before each click, so a toast left by the previous card cannot
            // pass the assert.
            ShadowToast.reset()
            activity.findViewById<View>(card).performClick()
            assertEquals("There was an error making this purchase. Please contact us at support@mail.example.",
                ShadowToast.getTextOfLatestToast())
        }
        // A fresh Account starts with 0 coins, and no click changes that.
        assertEquals(0, account.coins())
    }
}
