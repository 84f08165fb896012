/*
 * Shows the signed-in user's upcoming calendar events as a list, with one randomly chosen ad
 * banner above it, and sends taps to other screens. onCreateView registers two LiveData observers
 * tied to the view lifecycle. One takes ads from AdRepo, filters them and fills adLayout1. The
 * other takes calendarEvents from EventsViewModel, filters them and gives them to
 * EventRecyclerViewAdapter, which calls back listItemClicked. Ad thumbnails arrive later from
 * Firebase Storage through downloadAdThumbImage's callback, and the options menu opens the account
 * screen or the event editor.
 */
package com.velvavik.campuscosmo.ui.calendar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.ads.AdRepo
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.account.AccountActivity
import com.velvavik.campuscosmo.ui.account.ads.AdActivity
import com.velvavik.campuscosmo.ui.explore.events.EventRecyclerViewAdapter
import com.velvavik.campuscosmo.ui.explore.events.EventsViewModel
import com.velvavik.campuscosmo.ui.explore.events.event.EditEventActivity
import com.velvavik.campuscosmo.ui.explore.events.event.EventActivity
import com.velvavik.campuscosmo.ui.explore.groups.group.GroupActivity

import java.util.Date

class CalendarFragment: Fragment(), EventRecyclerViewAdapter.EventRecyclerViewClickListener {
    /**
     * Assigned at the start of onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageManager: ImageManager
    /**
     * viewModels() scopes the EventsViewModel to this fragment, so the same instance is kept
     * across configuration changes.
     */
    private val viewModel: EventsViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        imageManager = ImageManager(requireContext())

            // Observing with viewLifecycleOwner stops delivery once the fragment's view is
            // destroyed, and every new ad list runs the filtering again.
            AdRepo(requireContext()).getAllAds().observe(viewLifecycleOwner, {
                if (it != null) {
                    // Ads are kept only while active, inside their showing window and while reported
                    // by at most one user. Shuffling makes first() a random pick on each emission.
                    val ads = it.filter { ad ->
                                ad.status == "active" &&
                                ad.startShowing <= Date() &&
                                ad.endShowing >= Date() &&
                                ad.reportedByIDs.size <= 1}.shuffled()
                    // Only one ad is ever shown, so with three ads passing the filter, two are
                    // ignored until the next emission.
                    if (ads.size >= 1) {
                        //Populate ad text for ad 1
                        val ad = ads.first()
                        // Restoring wrap-content height undoes the zero height set in the empty
                        // branch, so the banner reappears when ads return.
                        requireView().findViewById<LinearLayout>(R.id.adLayout1).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        requireView().findViewById<TextView>(R.id.adName1).text = ad.name
                        requireView().findViewById<TextView>(R.id.adBrief1).text = ad.brief
                        if(ad.hasImage) {
                            // The thumbnail is looked up by the ad's document ID, and the callback
                            // runs only after the download completes.
                            downloadAdThumbImage(ad.documentID) { image ->
                                // The download may finish after the view is gone.
                                if (image != null) {
                                    view?.findViewById<ShapeableImageView>(R.id.adImage1)
                                        ?.setImageBitmap(image)
                                }
                            }
                        }
                        requireView().findViewById<LinearLayout>(R.id.adLayout1).setOnClickListener {
                            val intent = Intent(context, AdActivity::class.java)
                            // The whole ad object travels in the intent under the key "Ad" for
                            // AdActivity to read.
                            intent.putExtra("Ad", ad)
                            startActivity(intent)
                        }
                    } else {
                        // Zero height collapses the banner without removing it, which keeps the
                        // slot for later emissions.
                        requireView().findViewById<LinearLayout>(R.id.adLayout1).layoutParams.height = 0
                    }
                } else {
                    Log.d(tag,"ads is null")
                }
            })
        // Sorting by start time comes first, and the filters keep that order. An event stays only
        // if the current user attends, it has not ended, it is active and at most one user
        // reported it. For example, an attended event that ended yesterday is dropped.
        viewModel.calendarEvents.observe(viewLifecycleOwner, {
            if (it != null) {
                val events = it.sortedBy { event ->  event.startTimeDate }
                    .filter { event -> event.attendeeIDs.contains(currentUserID) }
                    .filter { event -> event.endTimeDate >= Date() }
                    .filter { event -> event.status == "active" }
                    .filter { event -> event.reportedByIDs.size <= 1}
                // Each emission builds a new adapter with this fragment as the click listener, so
                // the whole list is rebuilt.
                requireView().findViewById<RecyclerView>(R.id.event_recyclerview).adapter = EventRecyclerViewAdapter(events, this, requireContext())
                requireView().findViewById<RecyclerView>(R.id.event_recyclerview).layoutManager = LinearLayoutManager(context)
            } else {
                Log.d(tag,"events is null")
            }
        })
        val root = inflater.inflate(R.layout.fragment_calendar, container, false)
        // Without this, the system never calls onCreateOptionsMenu and the calendar menu does not
        // appear.
        setHasOptionsMenu(true)

        return root
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.calendar_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //Handle action bar menu selections
        when (item.itemId) {
            R.id.calendar_account -> {
                val intent = Intent(context, AccountActivity::class.java)
                startActivity(intent)
            }
            R.id.calendar_add -> {
                val intent = Intent(context, EditEventActivity::class.java)
                // The eventIsPublic extra set to false tells EditEventActivity that the event
                // being created is not public.
                intent.putExtra("eventIsPublic", false)
                startActivity(intent)
            }
        }

        // Every item id, whether matched or not, is reported as handled.
        return true
    }

    override fun listItemClicked(event: Event) {
        showEventDetail(event)
    }

    private fun showEventDetail(event: Event) {
        // Club meetings open the group screen, and the event's category is passed as the group ID.
        if (event.type == "clubMeet") {
            val intent = Intent(context, GroupActivity::class.java)
            intent.putExtra("groupID", event.category)
            startActivity(intent)
        } else {
            if(event.type == "classMeet") {
                // Class meetings open no detail screen
            } else {
                val intent = Intent(context, EventActivity::class.java)
                intent.putExtra("event", event)
                startActivity(intent)
            }
        }
    }

    /**
     * Fetches the ad's 200x200 thumbnail and hands it to the callback. The callback gets null if
     * the task fails or returns no bytes. It can also get null when BitmapFactory cannot decode
     * the bytes.
     */
    internal fun downloadAdThumbImage(adID: String, callback: (Bitmap?) -> Unit) {
        // Get a reference to the storage service using the default Firebase App
        var storage = FirebaseStorage.getInstance()
        // Create a storage reference from our app
        var storageRef = storage.reference
        // For adID "abc", the path is <schoolID>/ads/abc_200x200, with the school ID taken from
        // the user's email.
        val pathRef = storageRef.child(returnSchoolIDFromUserEmail()).child("ads").child("${adID}_200x200")
        Log.d(tag,pathRef.path)
        //Download the thumbnail bytes, up to one megabyte
        val ONE_MEGABYTE: Long = 1024 * 1024
        // getBytes fails the task if the stored object is larger than the given limit, and the
        // listener then passes null.
        pathRef.getBytes(ONE_MEGABYTE).addOnCompleteListener { task ->
            if (task.isSuccessful && (task.result != null)) {
                // Use the bytes to display the image
                val image = BitmapFactory.decodeByteArray(task.result, 0, task.result!!.size)
                callback(image)
            } else {
                callback(null)
            }
        }
    }
}
