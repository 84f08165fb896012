package com.velvavik.campuscosmo.ui.account.ads

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.ads.AdRepo
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID

/**
 * Lists the current user's active ads and their coin count. Tapping an ad opens it in
 * EditAdActivity through listItemClicked.
 */
class MyAdsActivity : AppCompatActivity(), AdRecyclerViewAdapter.AdRecyclerViewClickListener {

    /*-----Variables-----*/
    private val imageManager = ImageManager(this)
    /**
     * Set in onCreate before any observer is registered. Reading it earlier throws.
     */
    lateinit var adRepo: AdRepo

    val tag = "MyAdsActivity"
    var myAds: MutableList<Ad> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_ads)

        adRepo = AdRepo(this)

        // Set title
        title = "My Ads"

        /*-----My Ads-----*/

        // Called whenever the current user's ads change; shows only the active ones
        val updateAdList = Observer<List<Ad>> { updatedAdList ->
            if (updatedAdList == null) {
                Log.d(tag, "updatedAd is null")
            } else {
                // Only ads whose status is exactly "active" are kept. Each update replaces the
                // list rather than merging into it.
                myAds = updatedAdList.filter { it.status == "active" }.toMutableList()
                // A fresh adapter is built on every update because myAds now points to a new list,
                // and an older adapter would keep showing the previous one. Inside the lambda,
                // this is the activity.
                findViewById<RecyclerView>(R.id.my_ads_recyclerview).adapter = AdRecyclerViewAdapter(myAds, this, this)
                findViewById<RecyclerView>(R.id.my_ads_recyclerview).layoutManager = LinearLayoutManager(this)
            }
        }
        // Observe the current user's ads
        adRepo.returnUserAds().observe(this, updateAdList)


        /*-----Get More CosmoCoins-----*/

        // Called whenever the current user's profile changes; shows the coin count
        val updateProfile = Observer<Profile> { updatedProfile ->
            if (updatedProfile == null) {
                Log.d(tag, "profile is null")
            } else {
                // The singular form is used only for exactly 1, so 0 reads "0 CosmoCoins".
                if (updatedProfile.coins == 1) {
                    findViewById<TextView>(R.id.getMoreCosmoCoinsName).text = "You have ${updatedProfile.coins} CosmoCoin"
                } else {
                    findViewById<TextView>(R.id.getMoreCosmoCoinsName).text = "You have ${updatedProfile.coins} CosmoCoins"
                }
            }
        }
        // Observe the current user's profile
        ProfileRepo(this).returnProfileFromID(currentUserID).observe(this, updateProfile)

        // Take seller to GetCosmoCoinsActivity if they tap on linear layout
        findViewById<LinearLayout>(R.id.getMoreCosmoCoinsLayout).setOnClickListener {
            val intent = Intent(this, GetCosmoCoinsActivity::class.java)
            startActivity(intent)
        }

        // Add back button function
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    // Add + button to go to EditAdActivity in order to create a new ad
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Reuses the chats menu; its chats_add item acts as the + button for a new ad.
        menuInflater.inflate(R.menu.chats_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, including the home arrow, goes back through onBackPressed so the result
        // is still set.
        if (item.itemId == R.id.chats_add) {
            startActivity(Intent(this, EditAdActivity::class.java))
        } else {
            onBackPressed()
        }
        return true
    }

    // Report RESULT_OK to the caller when going back
    override fun onBackPressed() {
        // The caller always receives RESULT_OK with an empty intent, whether the user leaves by
        // back or by the up arrow.
        val intent = Intent()
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    // Back arrow in the action bar behaves like the back button
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Passes the tapped ad under "ad" for editing, whereas the + button starts EditAdActivity
     * without it. Ad must be Parcelable or Serializable for putExtra to accept it.
     */
    override fun listItemClicked(ad: Ad) {
        val intent = Intent(this, EditAdActivity::class.java)
        intent.putExtra("ad", ad)
        startActivity(intent)
    }
}
