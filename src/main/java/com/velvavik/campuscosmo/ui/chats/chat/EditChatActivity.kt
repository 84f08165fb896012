/*
 * Lets the user view and edit one chat: rename it, pick a new picture, leave it, add members and
 * open a member's profile. onCreate takes the chat from the "chat" extra, observes that chat
 * through ChatRepo, and on each emission observes the members' profiles to refill the member list.
 * Results from the image picker and from AddPeopleActivity come back through onActivityResult.
 * updatedImageURI holds the picked image until performSaveActions uploads it and writes any name
 * change; it runs for any menu item other than chats_add. onBackPressed sets RESULT_OK before
 * finishing.
 */
package com.velvavik.campuscosmo.ui.chats.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.chats.ChatRepo
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.explore.people.PeopleRecyclerViewAdapter
import com.velvavik.campuscosmo.ui.explore.people.profile.ProfileActivity
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditChatActivity : AppCompatActivity(),
    PeopleRecyclerViewAdapter.PeopleRecyclerViewClickListener {

    /**
     * Replaced by every non-null chat emission and changed in place by performSaveActions before
     * it is written back through ChatRepo.
     */
    lateinit var updatedChat: Chat
    /**
     * Set only by an album-pick result; a non-null value tells performSaveActions to upload a new
     * chat image.
     */
    var updatedImageURI: Uri? = null
    lateinit var chatRepo: ChatRepo
    val tag: String = "EditChatActivity"
    lateinit var profileRepo: ProfileRepo
    /**
     * The profiles LiveData now being observed, kept so its observers can be removed when a new
     * member list arrives.
     */
    private var memberProfiles: LiveData<List<Profile>>? = null

    companion object {
        /**
         * These codes tell results apart in onActivityResult; only the album code stores an image
         * URI.
         */
        private const val REQUEST_TAKE_PHOTO = 0
        private const val REQUEST_SELECT_IMAGE_IN_ALBUM = 1
        const val ADD_PEOPLE_REQUEST_CODE = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_chat)
        chatRepo = ChatRepo(this)
        profileRepo = ProfileRepo(this)

        // The !! throws if the activity is started without a "chat" extra.
        updatedChat = intent.getParcelableExtra("chat")!!

        title = "Chat Info"

        val chatName = findViewById<TextInputEditText>(R.id.editChatName)
        chatName.setText(updatedChat.name)

        // Only private groups with more than two members can change the photo or leave. A
        // two-member privateGroup, or any other type, takes the else branch: the photo label
        // becomes a heading, and the name field and leave button are hidden.
        if (updatedChat.userIDs.size > 2 && updatedChat.type == "privateGroup") {
            findViewById<TextView>(R.id.editChatPhoto).setOnClickListener {
                selectImageInAlbum()
            }

            findViewById<TextView>(R.id.leaveChat).setOnClickListener {
                // The button is hidden after leaving so it cannot be tapped twice; the activity
                // stays open.
                chatRepo.leaveChat(updatedChat)
                findViewById<TextView>(R.id.leaveChat).visibility =
                    View.INVISIBLE
                Toast.makeText(this, "You left the chat", Toast.LENGTH_SHORT)
                    .show()
            }


        } else {
            findViewById<TextView>(R.id.editChatPhoto).text = "Chat Members:"
            findViewById<TextView>(R.id.leaveChat).visibility =
                View.INVISIBLE
            findViewById<TextInputEditText>(R.id.editChatName).visibility =
                View.INVISIBLE
            findViewById<TextInputLayout>(R.id.chatNameLayout).visibility =
                View.INVISIBLE
        }

        // refresh the member list whenever the chat changes
        val chatObserver = Observer<Chat?> { chat ->
            if (chat == null) {
                Log.d(tag, "updatedMessages is null")
            } else {
                updatedChat = chat
                val profilesObserver = Observer<List<Profile>> { profiles ->
                    if (profiles == null) {
                        Log.d(tag, "profiles is null")
                    } else {
                        // The layout manager and adapter are rebuilt on every profiles emission
                        // rather than updated.
                        findViewById<RecyclerView>(R.id.editChat_people_recyclerview).layoutManager =
                            LinearLayoutManager(this)
                        // list every member except the current user
                        findViewById<RecyclerView>(R.id.editChat_people_recyclerview).adapter =
                            PeopleRecyclerViewAdapter(
                                profiles.filter { it.documentID != currentUserID },
                                null,
                                false,
                                this,
                                this
                            )
                    }
                }
                // Each chat emission observes the current members' profiles in place of the last
                // members', so an old list cannot overwrite the adapter.
                memberProfiles?.removeObservers(this)
                memberProfiles = profileRepo.returnProfilesFromIDs(chat.userIDs)
                memberProfiles!!.observe(this, profilesObserver)
            }
        }
        // Observes by the passed chat's documentID, so later changes such as added members reach
        // updatedChat and the member list.
        chatRepo.returnChatFromID(updatedChat.documentID).observe(this, chatObserver)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun selectImageInAlbum() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }
        // The intent starts only if some app can handle it; otherwise the tap does nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_SELECT_IMAGE_IN_ALBUM)
        }
    }

    fun takePhoto() {
        // A camera result comes back with REQUEST_TAKE_PHOTO, which onActivityResult does not
        // store as the chat image.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // An album pick is kept for performSaveActions to upload. Any OK result with data is also
        // handled as a member-selection result; without a "selectedProfileIDs" extra the list is
        // empty and nobody is added.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_SELECT_IMAGE_IN_ALBUM) {
                updatedImageURI = data.data
            }

            // get array list of profile results
            val selectedProfiles: ArrayList<String> = data.getStringArrayListExtra(
                "selectedProfileIDs"
            ) ?: ArrayList()

            // add each result profile to the chat
            for (user in selectedProfiles) {
                // Each selected ID is added in its own call, using updatedChat as it stands when
                // the result arrives.
                chatRepo.addUserToChat(updatedChat, user)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.chats_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item other than chats_add saves and closes the screen.
        if (item.itemId != R.id.chats_add) {
            performSaveActions()
        } else {

            // take you to add people to chat view
            val repo = ProfileRepo(this)
            val intent = Intent(
                this,
                AddPeopleActivity::class.java
            )

            // The profile lookups run on GlobalScope's default dispatcher. The activity is started
            // on Dispatchers.Main.immediate because it must run on the main thread.
            GlobalScope.launch {
                val fullCurrentUserProfile = repo.returnUserProfile()

                // don't show anyone who is already in the chat as an option to add to the chat
                // don't show anyone who isn't in the same school
                val otherProfiles =
                    repo.returnAllInstantProfiles().filter { it.school == fullCurrentUserProfile.school }
                val validProfiles = mutableListOf<Profile>()
                otherProfiles.forEach {
                    // Example: same-school profiles A, B and C with chat userIDs [A, me] leave B
                    // and C. The current user is already a member, so they drop out here too.
                    if (!updatedChat.userIDs.contains(it.documentID)) {
                        validProfiles.add(it)
                    }
                }
                val validProfileDocIDs = validProfiles.map { it.documentID }
                launch(Dispatchers.Main.immediate) {
                    intent.putExtra(
                        "profileList",
                        validProfileDocIDs as Serializable
                    )
                    startActivityForResult(
                        intent,
                        ADD_PEOPLE_REQUEST_CODE
                    )
                }
            }
        }
        return true
    }

    // update the chat function
    private fun performSaveActions() {
        // The upload is started and not waited for, so updateChatPhoto writes the hasImage and
        // lastUpdatedImage metadata while the upload is still in progress.
        if (updatedImageURI != null) {
            updatedChat.hasImage = true
            updatedChat.lastUpdatedImage = Date()
            updateChatImage()
            // update image metadata
            chatRepo.updateChatPhoto(updatedChat)
        }

        // Runs only when the field differs from the stored name. Example: a stored name of null
        // and an empty field differ, but the inner check returns without saving. A stored "Study"
        // and an empty field save the name as "".
        if (updatedChat.name != findViewById<TextInputEditText>(
                R.id.editChatName
            ).text.toString()
        ) {
            if (updatedChat.name == null || updatedChat.name == "") {
                if (findViewById<TextInputEditText>(
                        R.id.editChatName
                    ).text.toString() == ""
                ) {
                    onBackPressed()
                    return
                }
            }
            updatedChat.name = findViewById<TextInputEditText>(
                R.id.editChatName
            ).text.toString()
            // lastUpdated is stamped only when a name is actually written.
            updatedChat.lastUpdated = Date()
            chatRepo.updateChatName(updatedChat)
        }

        // Every path through the save ends here, returning RESULT_OK to the caller.
        onBackPressed()
    }

    private fun updateChatImage() {
        val storage = FirebaseStorage.getInstance()
        val storageReference = storage.reference
        // The storage path is <school ID>/chats/<chat documentID>, so each new image replaces the
        // chat's previous one at the same path.
        val chatImageRef =
            storageReference.child(returnSchoolIDFromUserEmail()).child("chats")
                .child(updatedChat.documentID)
        if (updatedImageURI != null) {
            chatImageRef.putFile(updatedImageURI!!)
        }

    }

    override fun onBackPressed() {
        // The result intent carries no extras, so the caller gets only RESULT_OK, whether or not
        // anything was saved.
        val intent = Intent()
        // send an OK result back to the caller
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through onBackPressed so it returns the same OK result.
        onBackPressed()
        return true
    }

    override fun listItemClicked(profile: Profile) {
        // Tapping a member row in the member list opens that member's profile.
        showProfileDetail(profile)
    }

    private fun showProfileDetail(profile: Profile) {
        // create an intent to go to detail view
        val intent = Intent(
            this,
            ProfileActivity::class.java
        ).apply {
            // The whole Profile object is sent under "profile" for ProfileActivity to read.
            putExtra(
                "profile",
                profile
            )
        }
        startActivity(intent)
    }
}
