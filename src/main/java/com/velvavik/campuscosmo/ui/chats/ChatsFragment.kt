/*
 * Shows the chats the current user belongs to, newest first, and starts new chats. A LiveData list
 * from the view model feeds setChats, which filters and orders the chats and rebuilds the list's
 * adapter on every update. Tapping a row reaches listItemClicked and opens that chat. The menu's
 * add item gathers profiles from the same school and opens the people picker, and onActivityResult
 * turns the returned IDs into a new chat through chatRepo.
 */
package com.velvavik.campuscosmo.ui.chats

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.chats.ChatRepo
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.ui.chats.chat.AddPeopleActivity
import com.velvavik.campuscosmo.ui.chats.chat.ChatActivity
import com.velvavik.campuscosmo.ui.chats.chat.EditChatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatsFragment : Fragment(), ChatRecyclerViewAdapter.ChatRecyclerViewClickListener {

    /**
     * Scoped to this fragment, so its chats LiveData lives as long as the fragment does.
     */
    private val viewModel: ChatsViewModel by viewModels()
    /**
     * Set in onCreateView, and onActivityResult relies on that having run first.
     */
    lateinit var chatRepo: ChatRepo
    /**
     * Latest unfiltered list from the database, which setChats filters and orders.
     */
    private var chats = listOf<Chat>()

    companion object {
        const val INTENT_CHAT_KEY = "chat"
        const val INTENT_CHAT_ID_KEY = "chatID"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        lateinit var recyclerView: RecyclerView

        chatRepo = ChatRepo(requireContext())

        // Runs only after the view exists, because LiveData delivers to a started owner, so
        // requireView() finds the list. Each update sets a fresh layout manager and adapter.
        val observer = Observer<List<Chat>> { chatsFromDB ->
            if (chatsFromDB == null) {
                Log.d(tag, "chats is null")
            } else {
                chats = chatsFromDB
                recyclerView = requireView().findViewById(R.id.chats_recyclerview)
                recyclerView.layoutManager = LinearLayoutManager(context)
                setChats()
            }
        }
        viewModel.chats.observe(viewLifecycleOwner, observer)

        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_chats, container, false)
    }

    //options menu to create a new chat
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.chats_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for any item, so every menu selection counts as handled.
        when (item.itemId) {
            //if the person clicks the create chat icon then it is going to open the
            //add people activity
            R.id.chats_add -> {
                val profileRepo = ProfileRepo(requireContext())

                val addPeopleIntent = Intent(context, AddPeopleActivity::class.java)
                // Profile lookups run off the main thread. The intent is filled and started back
                // on Main, because startActivityForResult must run there. The fragment's scope
                // cancels both once the fragment is destroyed, e.g. on rotation.
                lifecycleScope.launch(Dispatchers.Default) {
                    // The profiles offered for picking share the user's school and never include
                    // the user.
                    val userProfile = profileRepo.returnUserProfile()
                    val profiles = profileRepo.returnAllInstantProfiles()
                        .filter { it.school == userProfile.school } //filter so they are only from your school
                        .filter { it.documentID != currentUserID} //filter out yourself
                    launch(Dispatchers.Main.immediate) {
                        // Only document IDs travel to the picker, as a String list under
                        // "profileList".
                        val list = arrayListOf<String>()
                        for (p in profiles) {
                            list.add(p.documentID)
                        }
                        addPeopleIntent.putExtra("profileList", list)
                        startActivityForResult(addPeopleIntent, EditChatActivity.ADD_PEOPLE_REQUEST_CODE)
                    }
                }
            }
        }
        return true
    }

    //when coming back from add people
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //if receiving result from addpeopleactivity
        if (resultCode == Activity.RESULT_OK && data != null) {
            val users = data.getStringArrayListExtra("selectedProfileIDs")
            if (users == null)
                return
            // An empty selection, or a missing "selectedProfileIDs" extra, creates no chat.
            if (users.size >= 1)
                chatRepo.createChat(users)
        }
    }

    private fun setChats() {
        // Sorts oldest first by lastUpdated, keeps chats whose userIDs contain the current user,
        // then reverses the list. For example, updates at 1, 3 and 2 end up in the order 3, 2, 1.
        val sortedChats = chats.sortedBy { it.lastUpdated }
        val listOfChatUserIsIn = arrayListOf<Chat>()
        for (chat in sortedChats) {
            if (chat.userIDs.contains(currentUserID))
                listOfChatUserIsIn.add(chat)
        }
        val listWithMostRecentChatFirst = listOfChatUserIsIn.reversed()
        // The adapter is replaced only when the layout still holds the list view.
        if (requireView().findViewById<RecyclerView>(R.id.chats_recyclerview) != null) {
            val chatRV = requireView().findViewById<RecyclerView>(R.id.chats_recyclerview)
            chatRV.adapter = ChatRecyclerViewAdapter(
                listWithMostRecentChatFirst,
                this,
                requireContext()
            )
        }
    }

    /**
     * Called by ChatRecyclerViewAdapter when a row is tapped.
     */
    override fun listItemClicked(chat: Chat) {
        showChatDetail(chat)
    }

    private fun showChatDetail(chat: Chat) {
        val chatDetailIntent = Intent(context, ChatActivity::class.java)
        // The whole Chat object goes as the extra, so Chat must be Parcelable or Serializable for
        // putExtra to accept it.
        chatDetailIntent.putExtra(INTENT_CHAT_KEY, chat)
        startActivity(chatDetailIntent)
    }
}
