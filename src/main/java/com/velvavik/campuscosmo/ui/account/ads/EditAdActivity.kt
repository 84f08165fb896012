package com.velvavik.campuscosmo.ui.account.ads

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.ads.AdRepo
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.getCurrentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditAdActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    val tag = "EditAdActivity"
    var didClickStartDateButton: Boolean = true                                                                            // which date button opened the date picker dialog
    var originalAd: Ad? = null
    lateinit var updatedAd: Ad
    var updatedImageURI: Uri? = null
    lateinit var adRepo: AdRepo
    var userProfile: Profile? = null

    lateinit var profileRepo: ProfileRepo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_ad)
        adRepo = AdRepo(this)
        profileRepo = ProfileRepo(this)

        // get the ad data, if we are editing
        val ad = intent.getParcelableExtra<Ad>("ad")
        originalAd = ad

        // updatedAd and userProfile are assigned only inside this background coroutine, so saving,
        // deleting and picking dates do nothing until it has finished.
        GlobalScope.launch { // launch a new coroutine in background and continue

            // get the user's profile
            userProfile = profileRepo.returnUserProfile()

            // assign UUID
            val documentID = UUID.randomUUID().toString()

            // assign default end time
            val rightNow = Calendar.getInstance()
            rightNow.time = Date()
            rightNow.set(Calendar.HOUR_OF_DAY, 23)
            rightNow.set(Calendar.MINUTE, 59)
            rightNow.set(Calendar.SECOND, 0)
            val defaultEndTime = rightNow.time


            // When editing, updatedAd is a copy of the ad read from the intent, so originalAd keeps
            // the paid-for dates that calculateCoinsToRemove compares with. A new ad gets the same
            // fresh UUID in its first two fields and defaults to running from now until 23:59:00
            // today.
            updatedAd = ad?.copy() ?: Ad(
                // if editing ad, use original; else, create a new ad
                documentID,
                documentID,
                "",
                "active",
                "custom",
                Date(),
                defaultEndTime,
                Date(),
                Date(),
                false,
                null,
                "",
                Date(),
                getCurrentUserID(),
                arrayListOf(),
                arrayListOf(),
                arrayListOf(),
                ""
            )
        }


        // set the title and fill in the fields when editing
        title = if (ad == null) "Create Ad" else "Edit Ad"
        if (ad != null) {
            // Fill out the data from original ad
            findViewById<TextInputEditText>(R.id.editAdName).setText(ad.name)
            findViewById<TextInputEditText>(R.id.editAdDescription).setText(ad.description)
            findViewById<TextInputEditText>(R.id.editAdHeadline).setText(ad.brief)
            findViewById<TextInputEditText>(R.id.editAdLink).setText(ad.link)

            // update dates
            findViewById<TextView>(R.id.editAdStartDayText).text =
                returnDateText(ad.startShowing)
            findViewById<TextView>(R.id.editAdEndDayText).text =
                returnDateText(ad.endShowing)


        } else {
            // Both labels start on today to match the new ad's default start and end days.
            findViewById<TextView>(R.id.editAdStartDayText).text = returnDateText(Date())
            findViewById<TextView>(R.id.editAdEndDayText).text = returnDateText(Date())
        }

        findViewById<MaterialButton>(R.id.editAdStartDayButton).setOnClickListener {
            didClickStartDateButton = true
            // A new ad always opens the picker on today. An edited ad opens it on the stored date.
            val cal = if (ad?.startShowing == null) {
                Calendar.getInstance()
            } else {
                Calendar.getInstance()
                    .apply {
                        time = ad.startShowing
                    }
            }
            DatePickerDialog(
                this, this,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        findViewById<MaterialButton>(R.id.editAdEndDayButton).setOnClickListener {
            didClickStartDateButton = false

            val cal = if (ad?.endShowing == null) {
                Calendar.getInstance()
            } else {
                Calendar.getInstance()
                    .apply {
                        time = ad.endShowing
                    }
            }
            DatePickerDialog(
                this, this,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // change ad photo
        findViewById<Button>(R.id.editAdPhoto).setOnClickListener {
            selectImageInAlbum()
        }

        // enables navigating back
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }


    // create the button options in the menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Delete is offered only when an existing ad was passed in.
        if (originalAd != null) {
            menuInflater.inflate(R.menu.save_delete_menu, menu)
        } else {
            menuInflater.inflate(R.menu.save_menu, menu)
        }
        return true
    }

    // navigate back or save, depending on selection
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home && (userProfile == null || !::updatedAd.isInitialized)) return true
        when (item.itemId) {
            R.id.saveDelete_save -> performSaveActions()
            R.id.save_save -> performSaveActions()
            R.id.saveDelete_delete -> {
                // delete
                MaterialAlertDialogBuilder(this)
                    .setTitle("Delete Ad")
                    .setMessage("Would you like to delete this ad? You will lose all CosmoCoins used for this ad.")
                    .setPositiveButton("Yes") { dialog, which ->
                        adRepo.deleteAd(updatedAd)
                        onBackPressed()
                    }
                    .setNegativeButton("No") { dialog, which ->
                    }
                    .show()
            }
            else -> {
                onBackPressed()
            }
        }
        return true
    }

    private fun performSaveActions() {
        // This value is computed before any field is changed, and it is recomputed below for the
        // actual credit. Only the dates feed it, so both results match.
        val coinsToRemove = calculateCoinsToRemove()

        // verify all are filled
        if (findViewById<TextInputEditText>(R.id.editAdName).text.toString() == "") {
            Toast.makeText(
                this@EditAdActivity,
                "Please enter the ad name",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // verify end is after start
        if (updatedAd.startShowing.compareTo(updatedAd.endShowing) > 0) {
            Toast.makeText(
                this@EditAdActivity,
                "Please make the end date greater than the start date",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // verify you have enough coins
        if (abs(coinsToRemove) > userProfile!!.coins) {
            Toast.makeText(
                this@EditAdActivity,
                "You do not have enough coins",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // upload the new image first, if one was chosen
        if (updatedImageURI != null) {
            // putFile only starts the upload. The ad is saved without waiting for it to finish.
            updateAdImage()
            updatedAd.hasImage = true
            updatedAd.lastUpdatedPhoto = Date()
        }

        updatedAd.name =
            findViewById<TextInputEditText>(R.id.editAdName).text.toString()
        updatedAd.description =
            findViewById<TextInputEditText>(R.id.editAdDescription).text.toString()
        updatedAd.brief =
            findViewById<TextInputEditText>(R.id.editAdHeadline).text.toString()
        updatedAd.link =
            findViewById<TextInputEditText>(R.id.editAdLink).text.toString()

        // collect the non-empty reporter IDs (the result is not used further)
        val updatedReportedByIDs: List<String?> =
            updatedAd.reportedByIDs.filter { !it.isNullOrEmpty() }

        updatedAd.lastUpdated=Date()

        // update the ad
        adRepo.createAd(updatedAd)

        // remove coins (it may be adding coins back if the ad was shortened)
        profileRepo.addCoinsToProfile(calculateCoinsToRemove())
        Log.d(tag, "Coins to add: ${(calculateCoinsToRemove())}")

        // navigate back if no issue with ad
        onBackPressed()
    }

    private fun calculateCoinsToRemove(): Int {
        // how much coins we need
        val coinsNeedsAllDays =
            getDatesBetweenUsingJava7(updatedAd.startShowing, updatedAd.endShowing)

        // remove old coins (in case they are editting)
        if (originalAd == null) {
            // A new ad pays one coin for every entry in its range.
            return -coinsNeedsAllDays!!.count()
        } else {
            val datesOriginal =
                getDatesBetweenUsingJava7(originalAd!!.startShowing, originalAd!!.endShowing)
            val datesUpdated =
                getDatesBetweenUsingJava7(updatedAd.startShowing, updatedAd.endShowing)

            // get today (so we do not accidentally credit user for past days)
            val rightNow = Calendar.getInstance()
            rightNow.time = Date()
            rightNow.set(Calendar.HOUR_OF_DAY, 0)
            rightNow.set(Calendar.MINUTE, 0)
            rightNow.set(Calendar.SECOND, 0)
            val today = rightNow.time

            // count only updated days that were not already paid for
            var coinNeeds = datesUpdated!!.count()
            // contains() uses Date equality to the millisecond, so a day counts as already paid
            // only if the two lists share the exact same time of day.
            datesUpdated.forEach {
                if (datesOriginal!!.contains(it)) {
                    coinNeeds--
                }
            }

            // credit back original days that were dropped from the updated dates
            datesOriginal!!.forEach {
                // if original does not have in new list and is not past day
                if (!datesUpdated.contains(it) && it > today) {
                    coinNeeds--
                }
            }
            // A negative result means coins are charged and a positive one means coins are
            // refunded.
            return -coinNeeds

        }


    }

    private fun getDatesBetweenUsingJava7(startDate: Date, endDate: Date?): List<Date>? {
        val datesInRange: MutableList<Date> = ArrayList()
        // This returns one entry per calendar day the ad shows, and each entry keeps startDate's
        // time of day. Stepping runs while it is not after endDate (a day's 23:59). For example, a
        // start of today 10:00 and an end of today 23:59 yields today 10:00, one entry. It is
        // empty when start is after end, and it throws if endDate is null.
        val calendar = GregorianCalendar()
        calendar.time = startDate
        val endCalendar = GregorianCalendar()
        endCalendar.time = endDate!!
        while (!calendar.after(endCalendar)) {
            val result = calendar.time
            datesInRange.add(result)
            calendar.add(Calendar.DATE, 1)
        }
        return datesInRange
    }


    /**
     * RESULT_OK is sent on every exit, including leaving without saving or after a delete.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun returnDateText(date: Date): String {
        // This uses the default locale: a short weekday, a short month and the day, with no year.
        return SimpleDateFormat("E, MMM d").format(date)
    }

    // when date is picked from the date dialog
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (!::updatedAd.isInitialized) return
        val cal = Calendar.getInstance()

        // update start or end date
        if (didClickStartDateButton) {

            // update the actual date
            cal.time = updatedAd.startShowing
            // Start is stored at 00:00:00 and end at 23:59:00 of the picked day, so the ad shows
            // on both. They are compared at save and counted from start's time of day.
            cal.set(year, month, dayOfMonth, 0, 0, 0)
            val newDate = cal.time
            updatedAd.startShowing = newDate

            // update the text
            findViewById<TextView>(R.id.editAdStartDayText).text =
                returnDateText(cal.time)
        } else {
            // update the actual date
            cal.time = updatedAd.endShowing
            cal.set(year, month, dayOfMonth, 23, 59, 0)
            val newDate = cal.time
            updatedAd.endShowing = newDate

            // update the text
            findViewById<TextView>(R.id.editAdEndDayText).text =
                returnDateText(cal.time)
        }
    }

    // CAMERA

    private fun selectImageInAlbum() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)       // TODO iterate through many if allow multiple
        intent.type = "image/*"
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_SELECT_IMAGE_IN_ALBUM)
        }
    }

    fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked photo's URI is kept until save, which uploads it.
        if (resultCode == RESULT_OK && data != null) {
            updatedImageURI = data.data
        }
    }

    private fun updateAdImage() {
        val storage = FirebaseStorage.getInstance()                                                     // Create a storage reference from our app
        val storageRef = storage.reference
        // The image path is school ID, then "ads", then documentID. Each ad has one image path, so
        // a later upload overwrites the earlier file.
        val adImageRef = storageRef.child(returnSchoolIDFromUserEmail())
            .child("ads")
            .child(updatedAd.documentID)

        Log.d(tag, adImageRef.path)

        updatedImageURI?.let { adImageRef.putFile(it) }                                             // creates task which uploads image
    }

    companion object {
        /**
         * The distinct codes let activity results be told apart.
         */
        private const val REQUEST_TAKE_PHOTO = 0
        private const val REQUEST_SELECT_IMAGE_IN_ALBUM = 1
        private const val EDIT_MEETING_TIME = 2
    }


}
