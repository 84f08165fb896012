/*
 * Sells three in-app coin bundles through the Play Billing library and credits the user's profile
 * when a purchase completes. onCreate builds a BillingClient around a purchase listener, wires
 * three cards to launch the billing flow, then starts the connection. A successful setup triggers
 * querySkuDetails, which fills skuResult, the state the card handlers read. Completed purchases
 * add coins through ProfileRepo and are then consumed in handlePurchase on a background coroutine.
 */
package com.velvavik.campuscosmo.ui.account.ads

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.consumePurchase

import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.profile.ProfileRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetCosmoCoinsActivity : AppCompatActivity()
{
    /**
     * Null until querySkuDetails gets an OK response with a list; the card click handlers refuse
     * to start a purchase while it stays null.
     */
    private var skuResult: SkuDetailsResult? = null
    /**
     * Built in onCreate before any handler can run; it is lateinit, so reading it earlier throws.
     */
    private lateinit var billingClient: BillingClient
    val tag = "GetCosmoCoinsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_cosmo_coins)
        title = "Get CosmoCoins"

        /** Google Play Billing  */
        /** Initialize PurchasesUpdatedListener */
        val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->


            Log.d(tag, "PurchasesUpdatedListener triggered")

            // Runs after each billing flow ends; only an OK result with a purchase list is acted
            // on, and any other response code or a null list is ignored here.
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    if (purchases == null) {

                    } else {
                        for (purchase in purchases) {
                            // Pending or unspecified purchases are skipped, so coins are credited
                            // only once the state is PURCHASED.
                            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                                continue
                            }
                            val profileRepo = ProfileRepo(this@GetCosmoCoinsActivity)
                            // The first product id picks the amount: for example a purchase of
                            // 15_cosmocoins adds 15 coins, and an id outside the three adds none.
                            if (purchase.products[0] == "5_cosmocoins") {
                                profileRepo.addCoinsToProfile(5)
                            } else if (purchase.products[0] == "15_cosmocoins") {
                                profileRepo.addCoinsToProfile(15)
                            } else if (purchase.products[0] == "50_cosmocoins") {
                                profileRepo.addCoinsToProfile(50)
                            }
                            Toast.makeText(
                                applicationContext,
                                "Success! Item was purchased.", Toast.LENGTH_SHORT
                            ).show()
                            // Consuming runs off the listener's thread and happens after the coins
                            // are added; consumption is what lets the same bundle be bought again.
                            GlobalScope.launch {
                                handlePurchase(purchase)
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }

        /** Call setListener to register a listener. */
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()

        // Each card buys one entry of the list stored by querySkuDetails, which is sorted by price
        // text, so this card takes index 0, the next card 1 and the last 2.
        findViewById<CardView>(R.id.purchase1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Guards against clicks before the product query has finished or when it failed.
                if (skuResult == null || skuResult!!.skuDetailsList == null) {
                    Toast.makeText(this@GetCosmoCoinsActivity, "There was an error making this purchase. Please contact us at support@mail.example.", Toast.LENGTH_LONG).show()
                    return
                }
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuResult!!.skuDetailsList!!.get(0))
                    .build()
                // Opens the billing screen; the outcome arrives later in the purchase listener,
                // not in this return value.
                val responseCode = billingClient.launchBillingFlow(this@GetCosmoCoinsActivity, flowParams).responseCode
            }
        })

        findViewById<CardView>(R.id.purchase2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (skuResult == null || skuResult!!.skuDetailsList == null) {
                    Toast.makeText(this@GetCosmoCoinsActivity, "There was an error making this purchase. Please contact us at support@mail.example.", Toast.LENGTH_LONG).show()
                    return
                }
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuResult!!.skuDetailsList!!.get(1))
                    .build()
                val responseCode = billingClient.launchBillingFlow(this@GetCosmoCoinsActivity, flowParams).responseCode
            }
        })

        findViewById<CardView>(R.id.purchase3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (skuResult == null || skuResult!!.skuDetailsList == null) {
                    Toast.makeText(this@GetCosmoCoinsActivity, "There was an error making this purchase. Please contact us at support@mail.example.", Toast.LENGTH_LONG).show()
                    return
                }
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuResult!!.skuDetailsList!!.get(2))
                    .build()
                val responseCode = billingClient.launchBillingFlow(this@GetCosmoCoinsActivity, flowParams).responseCode
            }
        })

        /** Build BillingClientStateListener  */
        billingClient.startConnection(object : BillingClientStateListener {
            // Product details are fetched only after a successful setup, because the client has to
            // be connected before it can be queried.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(tag, "onBillingSetupFinished")
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Log.d(tag, "onBillingSetupFinished BillingResponseCode.OK")
                    querySkuDetails()
                }
            }

            // Shows a message only; skuResult keeps whatever it held, and no reconnection is tried
            // here.
            override fun onBillingServiceDisconnected() {
                Toast.makeText(applicationContext,
                    "There is a problem with purchases, please try again later", Toast.LENGTH_LONG).show()
            }
        })

        // Set action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    /**
     * Returns RESULT_OK with an empty intent, so the calling screen receives a result however the
     * user leaves.
     */
    override fun onBackPressed() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Routes the action bar Up arrow through onBackPressed so it also sets the result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    /**
     * Asks for details of the three coin products as one-time in-app items; the callback may run
     * after this method returns.
     */
    fun querySkuDetails() {
        val skuList = ArrayList<String>()
        skuList.add("5_cosmocoins")
        skuList.add("15_cosmocoins")
        skuList.add("50_cosmocoins")
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build()
        Log.d(tag, params.toString())

        billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                Log.d(tag, "Debug Message: " + billingResult.debugMessage?.toString())
                Log.d(tag, billingResult.responseCode.toString())
                Log.d(tag, "billingClient.querySkuDetailsAsync(params)")
                // A null list or any non-OK code leaves skuResult untouched, so earlier details,
                // if any, stay in use.
                if (skuDetailsList != null) {
                    Log.d(tag, "billingClient.querySkuDetailsAsync(params) != null")
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        Log.d(tag, "billingClient.querySkuDetailsAsync(params) OK")
                        // Sorting by the price field fixes which card maps to which product,
                        // rather than the order the library returns them in.
                        skuResult = SkuDetailsResult(billingResult, skuDetailsList.sortedBy { it.price })
                        for (skuD in skuDetailsList) {
                            Log.d(tag, skuD.title)
                        }
                    }
                }
            }
        })
    }

    /**
     * Marks the purchase as consumed by its token, waiting on the IO dispatcher; it must be called
     * from a coroutine, as the listener does through GlobalScope.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build()

        val result = withContext(Dispatchers.IO) {
            billingClient.consumePurchase(consumeParams)
        }
    }

}
