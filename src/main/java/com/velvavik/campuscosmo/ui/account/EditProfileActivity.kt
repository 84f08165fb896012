package com.velvavik.campuscosmo.ui.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import java.util.Calendar
import java.util.Date

class EditProfileActivity: AppCompatActivity() {

    lateinit var profileRepo: ProfileRepo
    private val viewModel: AccountActivityModel by viewModels()


    private val imageManager = ImageManager(this)
    var updatedProfile: Profile? = null
    var updatedImageURI: Uri? = null
    //allows us to log errors
    val tag = "EditProfileActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        //load the toolbar
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        //enable the back option button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //set the screen title
        title = getString(R.string.title_edit_account)

        //this code is used to generate spingers for the user input
        //first get current year
        val cal = Calendar.getInstance()
        val currentYear = cal[Calendar.YEAR]
        //make a list of the next 6 years
        var yearAdapterList: MutableList<Int> = mutableListOf()
        // Position i holds currentYear + i, giving six choices (e.g. 2024 to 2029); the profile
        // observer adds a stored year outside them.
        for(i in 0..5){
            yearAdapterList.add(currentYear + i)
        }
        //turn this list into an adapter
        val yearAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,yearAdapterList)
        findViewById<Spinner>(R.id.YOGSelector).adapter = yearAdapter


        profileRepo = ProfileRepo(application)

        //fill the form with the current profile values
        val updateProfileInfoObserver = Observer<Profile> { profile->
            if(profile == null) {
                Log.d(tag, "profile is null")
            }
            else {
                // Save edits this same object in place, so every field not on the form keeps its
                // loaded value.
                updatedProfile = profile
                // The photo button is wired only once a profile has loaded, because the upload
                // path needs its document ID.
                findViewById<Button>(R.id.editProfilePhoto).setOnClickListener { selectImageInAlbum() }
                findViewById<TextInputEditText>(R.id.editFirstName).setText(profile?.name)
                findViewById<TextInputEditText>(R.id.editLastName).setText(profile?.lastName)
                findViewById<TextInputEditText>(R.id.editRelationshipStatus).setText(profile?.relationshipStatus)
                findViewById<TextInputEditText>(R.id.editDescription).setText(profile?.description)
                if(profile?.gradClass == -1 || profile?.gradClass == null){
                    //we can do this because we'll always have at least 1 undergrad year
                    findViewById<Spinner>(R.id.YOGSelector).setSelection(0)
                }
                else{
                    // A stored year outside the choices (e.g. one that has passed) is added in order,
                    // so it shows and a save keeps it. A grad class of 2026 in 2024 selects position 2.
                    if (profile.gradClass !in yearAdapterList) yearAdapter.insert(profile.gradClass,
                        if (profile.gradClass!! < currentYear) 0 else yearAdapterList.size)
                    findViewById<Spinner>(R.id.YOGSelector).setSelection(yearAdapterList.indexOf(profile.gradClass!!))
                }
                findViewById<TextInputEditText>(R.id.editMajor).setText(profile?.major)
                findViewById<TextInputEditText>(R.id.editFrom).setText(profile.from)
                findViewById<TextInputEditText>(R.id.editInstagram).setText(profile.instagram)
                findViewById<TextInputEditText>(R.id.editSnapchat).setText(profile.snapchat)
            }

        }
        // Tied to this activity's lifecycle; each new profile value refills the form and replaces
        // any unsaved edits.
        viewModel.profile.observe(this, updateProfileInfoObserver)


    }

    //allows us to go back by clicking the back button
    override fun onBackPressed() {
        // The result is always OK, whether or not the profile was saved.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    //this is for the save menu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        Log.d("", "CREATING USER OPTIONS MENU")
        menuInflater.inflate(R.menu.save_menu, menu)
        return true
    }

    //if we click save then we save the profile
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d("onOptionsItemSelected","onOptionsItemSelected ${item.title}")
        when (item.itemId){
            R.id.save_save -> {
                performSaveActions()
            }
            else -> {//default is that we exited without saving
                // Besides save, every other item, including the toolbar's up arrow, leaves without
                // saving.
                onBackPressed()
            }
        }
        return true
    }

    internal fun selectImageInAlbum() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_SELECT_IMAGE_IN_ALBUM)
        }
    }

    fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes end up here, and only the returned URI is kept until save; a
        // cancelled pick leaves the earlier choice in place.
        if (resultCode == RESULT_OK && data != null) {
            updatedImageURI = data.data
        }

    }

    /**
     * The image upload is only started here, and the image flags and photo date are set straight
     * away rather than when the upload finishes.
     */
    private fun performSaveActions(){
        // update the image
        if (updatedImageURI != null) {
            updateProfileImage()
            updatedProfile?.hasImage = true
            updatedProfile?.lastUpdatedPhoto = Date()
        }
        updatedProfile?.name = findViewById<TextInputEditText>(R.id.editFirstName).text.toString()
        updatedProfile?.lastName = findViewById<TextInputEditText>(R.id.editLastName).text.toString()
        updatedProfile?.description = findViewById<TextInputEditText>(R.id.editDescription).text.toString()
        // The selected item is the year value itself, not its spinner position.
        updatedProfile?.gradClass = findViewById<Spinner>(R.id.YOGSelector).selectedItem as Int?
        updatedProfile?.major = findViewById<TextInputEditText>(R.id.editMajor).text.toString()
        updatedProfile?.from = findViewById<TextInputEditText>(R.id.editFrom).text.toString()
        updatedProfile?.relationshipStatus = findViewById<TextInputEditText>(R.id.editRelationshipStatus).text.toString()
        updatedProfile?.instagram = findViewById<TextInputEditText>(R.id.editInstagram).text.toString()
        updatedProfile?.snapchat = findViewById<TextInputEditText>(R.id.editSnapchat).text.toString()
        //ensure there is no blank strings
        updatedProfile?.privacySettings?.let { settings ->
            settings.reportedByIDs = settings.reportedByIDs.filter { it != "" }
        }
        //update last updated
        updatedProfile?.lastUpdated = Date()
        // If no profile has arrived from the view model yet, nothing is written, but the screen
        // still closes below.
        updatedProfile?.let {
            profileRepo.updateProfile(it)
        }
        onBackPressed()

    }

    //uploads the selected image as the profile image
    private fun updateProfileImage(){
        //get the firebase instance
        val storage = FirebaseStorage.getInstance()

        val storageRef = storage.reference
        // One image per profile at <schoolID>/profiles/<documentID>, so a new upload replaces the
        // old file.
        val imagePostRef = storageRef.child(returnSchoolIDFromUserEmail())
            .child("profiles")
            .child(updatedProfile!!.documentID)

        Log.d(tag, imagePostRef.path)
        updatedImageURI?.let { imagePostRef.putFile(it) } //replace the existing image

    }


    companion object {
        /**
         * Only used to launch the pickers; the result handler does not tell them apart.
         */
        private const val REQUEST_TAKE_PHOTO = 0
        private const val REQUEST_SELECT_IMAGE_IN_ALBUM = 1
    }




}
