/*
 * Checks MyAdsActivity's list, its coin balance and its row adapter. The first test seeds two of
 * the user's ads and one of someone else's, and expects only the user's two rows. Click counts
 * come from interestedUsers, and a row part with no text is collapsed to maxHeight 0. Taps open
 * EditAdActivity with the ad, the coin screen, or an empty editor. The second test binds one
 * holder to two ads in turn, then checks that the first ad's image load does not replace the
 * second ad's image.
 */
package com.velvavik.campuscosmo.ui.account.ads

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.ui.account.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// My ads and coin balance
@RunWith(RobolectricTestRunner::class)
class MyAdsActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun listsMyActiveAdsWithCountsAndMyCoins() {
        val account = Account()
        account.update(mapOf("coins" to 7))
        account.seedAd("Pizza", brief = "Cheap slices", interested = listOf("someone"), link = "https://pizza.example")
        account.seedAd("Books", description = "Used books")
        // This ad has another creatorID, so it must not be listed.
        account.seedAd("Theirs", brief = "Not mine", creatorID = "someone")
        val activity = Robolectric.buildActivity(MyAdsActivity::class.java).setup().get()
        settle()

        assertEquals("You have 7 CosmoCoins", activity.findViewById<TextView>(R.id.getMoreCosmoCoinsName).text)
        val list = activity.findViewById<RecyclerView>(R.id.my_ads_recyclerview)
        // Rows are keyed by their shown name. With two rows both are laid out, so every position
        // has a holder.
        val holders = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as AdViewHolder }
            .associateBy { it.name.text.toString() }
        assertEquals(setOf("Pizza", "Books"), holders.keys)
        val pizza = holders.getValue("Pizza")
        assertEquals("Cheap slices", pizza.description.text)
        assertNotEquals(0, pizza.description.maxHeight)
        // One entry in interestedUsers gives "1 person clicked this ad". No link clicks gives the
        // plural "0 people".
        assertEquals("1 person clicked this ad", pizza.adClicks.text)
        assertEquals("0 people clicked the link in your ad", pizza.linkClicks.text)
        val books = holders.getValue("Books")
        assertEquals(0, books.description.maxHeight) // no brief: its row is closed
        assertEquals("0 people clicked this ad", books.adClicks.text)
        // Books has no link, so its link-clicks line is collapsed.
        assertEquals(0, books.linkClicks.maxHeight)

        books.itemView.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditAdActivity::class.java.name, edit.component!!.className)
        // The tapped row's ad goes to the editor under the "ad" extra.
        assertEquals("Books", edit.getParcelableExtra<Ad>("ad")!!.name)
        activity.findViewById<View>(R.id.getMoreCosmoCoinsLayout).performClick()
        assertEquals(GetCosmoCoinsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(activity).clickMenuItem(R.id.chats_add)
        // The add menu item starts the editor without an ad, which is create mode.
        assertEquals(null, shadowOf(activity).nextStartedActivity.getParcelableExtra<Ad>("ad"))
    }

    // A row rebound from an ad without brief or link to one with them shows both, and keeps its
    // own image when the first ad's download ends
    @Test
    fun aRecycledRowShowsItsOwnAd() {
        val account = Account()
        // Only this in-memory copy claims an image, so binding it makes the adapter fetch one.
        val books = account.seedAd("Books").copy(hasImage = true)
        val pizza = account.seedAd("Pizza", brief = "Cheap slices", link = "https://pizza.example")
        val adapter = AdRecyclerViewAdapter(listOf(books, pizza), object : AdRecyclerViewAdapter.AdRecyclerViewClickListener {
            override fun listItemClicked(ad: Ad) {} }, TestSupport.app)
        val holder = adapter.createViewHolder(RecyclerView(TestSupport.app).apply { layoutManager = LinearLayoutManager(TestSupport.app) }, 0)
        // Books is bound and then Pizza, both before settle, so any image load begun for Books
        // finishes while the holder already shows Pizza.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        val image = holder.imageView.drawable
        settle()
        // The drawable taken before settle must be the same object after it.
        assertSame(image, holder.imageView.drawable)
        assertNotEquals(0, holder.description.maxHeight)
        assertNotEquals(0, holder.linkClicks.maxHeight)
    }
}
