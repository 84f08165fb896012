/*
 * Shows one event in detail and lets the user act on it. The event passed in the intent under
 * "event" gives a document ID, and a live query on that ID refills all the views each time the
 * stored event changes. Inside each refresh, a second live query fetches the creator's profile for
 * the "created by" button, and click listeners are set for the creator, the attendee list, the
 * link and the calendar toggle. The options menu offers edit and delete to the event's creator and
 * report to anyone else. Leaving through back or up sets RESULT_OK.
 */
package com.velvavik.campuscosmo.ui.explore.events.event

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.EventRepo
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.ui.explore.people.profile.PeopleListActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.ProfileActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EventActivity : AppCompatActivity() {

    /**
     * Log tag for the messages written when a live query delivers null.
     */
    val tag = "EventActivity"
    /**
     * Set in onCreate before any use; it serves both the live query and the calendar and delete
     * calls.
     */
    lateinit var eventRepo: EventRepo
    /**
     * The copy taken from the intent, which the updates never replace. The menu, delete, edit and
     * the calendar repository calls use this snapshot, while the views show the latest stored
     * version.
     */
    lateinit var event: Event

    /**
     * The "event" extra is required, and the !! throws a NullPointerException if it is missing.
     * The observer is registered with this activity as lifecycle owner, so LiveData sends it
     * values only while the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event)
        // Built before the live query below, which reads it.
        eventRepo = EventRepo(this)

        // Removes the title from the action bar
        title = ""

        // Getting the event passed to this activity
        event = intent.getParcelableExtra<Event>("event")!!

        // Creating an observer, so that whenever the this document is changed in this activity, it will reupdate
        val updatedEvent = Observer<Event?> {
            // A null value leaves the views as the previous update left them; it is only logged.
            if (it == null) {
                Log.d(tag, "updatedEvent is null")
            } else {
                // Setting the event name
                findViewById<TextView>(R.id.detailEventName).text = it.name

                // Get the formatted date
                findViewById<TextView>(R.id.detailEventTime).text = returnDateText(it)

                // Setting the event description
                findViewById<TextView>(R.id.detailEventDescription).text = it.description

                // Check to see if the event was hosted by your school
                if (it.creatorID == "") {
                    // An empty creator ID takes this branch, so no profile is looked up and this
                    // branch sets no click listener.
                    findViewById<MaterialButton>(R.id.detailEventCreatedByButton).text =
                        "Created by your school"
                } else {
                    // Get the creator's display name
                    val profile = Observer<Profile?> { creatorProfile ->
                        if (creatorProfile == null) {
                            // The button keeps its previous text when the creator's profile is
                            // null.
                            Log.d(tag, "profile is null")
                        } else {
                            // This text can arrive after the rest of the views are filled, since
                            // the profile comes from a separate query.
                            findViewById<MaterialButton>(R.id.detailEventCreatedByButton).text =
                                "Created by ${creatorProfile.returnProfileDisplayName()}"

                            // Tapping opens ProfileActivity with the fetched profile object as the
                            // "profile" extra.
                            findViewById<MaterialButton>(R.id.detailEventCreatedByButton).setOnClickListener(object: View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (it.creatorID != "") {
                                        val intent = Intent(
                                            this@EventActivity,
                                            ProfileActivity::class.java
                                        )
                                        intent.putExtra("profile", creatorProfile)
                                        startActivity(intent)
                                    }
                                }
                            })
                        }
                    }
                    // Each event update builds a new ProfileRepo on the application context and
                    // observes a new query with the activity lifecycle.
                    ProfileRepo(application).returnProfileFromID(it.creatorID).observe(this@EventActivity, profile)
                }

                // Set the number of people attending the event
                if (it.attendeeIDs.size == 1) {
                    // Only a count of exactly one takes the singular: 1 gives "1 Attendee", while
                    // 0 gives "0 Attendees" and 3 gives "3 Attendees".
                    findViewById<MaterialButton>(R.id.detailEventAttendeesButton).text =
                        "${it.attendeeIDs.size} Attendee"
                } else {
                    findViewById<MaterialButton>(R.id.detailEventAttendeesButton).text =
                        "${it.attendeeIDs.size} Attendees"
                }
                // The attendee IDs are copied into an ArrayList because putStringArrayListExtra
                // takes ArrayList<String>. The list is the one from the update in which this
                // listener was set.
                findViewById<MaterialButton>(R.id.detailEventAttendeesButton).setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(this@EventActivity, PeopleListActivity::class.java)
                        val personIDs = arrayListOf<String>()
                        personIDs.addAll(it.attendeeIDs)
                        intent.putStringArrayListExtra("profileList", personIDs)
                        startActivity(intent)
                    }
                })

                // Setting the event image and appropriate color
                findViewById<ImageView>(R.id.detailEventImageView).setColorFilter(
                    ContextCompat.getColor(this@EventActivity, R.color.purple_500)
                )
                // The purple tint above applies to every category. Any category outside these four
                // clears the image.
                if (it.category == "Educational") {
                    findViewById<ImageView>(R.id.detailEventImageView).setImageResource(R.drawable.ic_round_educational_24)
                } else if (it.category == "Other") {
                    findViewById<ImageView>(R.id.detailEventImageView).setImageResource(R.drawable.ic_round_other_24)
                } else if (it.category == "Social") {
                    findViewById<ImageView>(R.id.detailEventImageView).setImageResource(R.drawable.ic_round_social_24)
                } else if (it.category == "Sports") {
                    findViewById<ImageView>(R.id.detailEventImageView).setImageResource(R.drawable.ic_round_sports_24)
                } else {
                    findViewById<ImageView>(R.id.detailEventImageView).setImageDrawable(null)
                }

                // Sets the text for the add to calendar button
                if (event.type == "publicEvent") {
                    // The label follows membership of the current user in the latest attendee
                    // list. For example, with attendees ["a", "b"] and current user "b", it reads
                    // "Remove from Calendar".
                    if (it.attendeeIDs.contains(currentUserID)) {
                        findViewById<Button>(R.id.eventAddToCalendarButton).text =
                            "Remove from Calendar"
                    } else {
                        findViewById<Button>(R.id.eventAddToCalendarButton).text =
                            "Add to Calendar"
                    }
                } else {
                    // INVISIBLE hides the button but keeps its space in the layout. The click
                    // listener below is still attached.
                    findViewById<Button>(R.id.eventAddToCalendarButton).text = ""
                    findViewById<Button>(R.id.eventAddToCalendarButton).visibility =
                        View.INVISIBLE
                }

                // A null or empty link does not hide the view; the view is collapsed to zero
                // height instead.
                if (it.link != null && it.link != "") {
                    findViewById<TextView>(R.id.detailEventLink).text = it.link
                    // Undoes the zero height an earlier update without a link left.
                    findViewById<TextView>(R.id.detailEventLink).maxLines = Int.MAX_VALUE
                    findViewById<TextView>(R.id.detailEventLink)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // A link typed without a scheme, such as "www.example.com", opens as
                                // http; one that no app handles only shows a toast.
                                val link = if (Uri.parse(it.link).scheme == null) "http://${it.link}" else it.link
                                // ACTION_VIEW lets the system pick the handler. startActivity
                                // throws ActivityNotFoundException when no activity matches.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    Toast.makeText(this@EventActivity, "No app can open this link", Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                } else {
                    findViewById<TextView>(R.id.detailEventLink).height = 0
                }

                // Setting on click listener for add to calendar button
                findViewById<Button>(R.id.eventAddToCalendarButton).setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Which call is made depends on the latest attendee list. The coroutine
                        // runs in GlobalScope, so it is not tied to this activity's lifecycle. The
                        // new label appears only when the stored event changes and the observer
                        // fires again.
                        if (it.attendeeIDs.contains(currentUserID)) {
                            GlobalScope.launch { eventRepo.removePublicEventFromCalendar(event) }
                        } else {
                            GlobalScope.launch { eventRepo.addPublicEventToCalendar(event) }
                        }
                    }
                })
            }
        }
        // Updating the changes to the event
        eventRepo.returnEventFromID(event.documentID).observe(this, updatedEvent)

        // Initializing the toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    //display the menu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // If the current user created the event
        if (event.creatorID == currentUserID) {
            // The check uses the creator ID from the intent's event.
            menuInflater.inflate(R.menu.edit_delete_menu, menu)
        } else {
            menuInflater.inflate(R.menu.report_menu, menu)
        }
        // Returning true shows the inflated menu.
        return true
    }

    //handle the menu selection
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens a dialog to delete the event
            R.id.editDelete_delete -> MaterialAlertDialogBuilder(this)
                .setTitle("Delete Event")
                .setMessage("Would you like to delete this event?")
                .setPositiveButton("Yes",
                    object : DialogInterface.OnClickListener {
                        // The toast appears before the delete call. A type other than
                        // "publicEvent" or "privateEvent" deletes nothing, but the screen still
                        // closes.
                        override fun onClick(di: DialogInterface, i: Int) {
                            Toast.makeText(this@EventActivity, "Event was deleted", Toast.LENGTH_SHORT).show()
                            if (event.type == "publicEvent") {
                                eventRepo.deletePublicEvent(event)
                            } else if (event.type == "privateEvent") {
                                eventRepo.deletePrivateEvent(event)
                            }
                            // Closes the screen as soon as the delete call returns, setting
                            // RESULT_OK on the way out.
                            onBackPressed()
                        }
                    }
                )
                .setNegativeButton("No",
                    object : DialogInterface.OnClickListener {
                        // The dialog dismisses itself, so "No" needs no action.
                        override fun onClick(di: DialogInterface, i: Int) {
                        }
                    }
                )
                .show()
            // Takes you to the edit event page
            R.id.editDelete_edit -> {
                // "eventIsPublic" is true for every type except "privateEvent", so an unknown type
                // also opens as public.
                val intent = Intent(this@EventActivity, EditEventActivity::class.java)
                intent.putExtra("event", event)
                intent.putExtra("eventIsPublic", event.type != "privateEvent")
                startActivity(intent)
            }
            // Opens a dialog to report the event
            R.id.report_report -> MaterialAlertDialogBuilder(this)
                .setTitle("Report Event")
                .setMessage("Would you like to report this event?")
                .setPositiveButton("Yes",
                    object : DialogInterface.OnClickListener {
                        // Confirming only shows a toast; no repository call is made here.
                        override fun onClick(di: DialogInterface, i: Int) {
                            Toast.makeText(this@EventActivity, "Event was reported", Toast.LENGTH_SHORT).show()
                        }
                    }
                )
                .setNegativeButton("No",
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                        }
                    }
                )
                .show()
            // Goes back to the previous screen
            else -> onBackPressed()
        }
        // True is returned for every item, including those that fall into the back branch.
        return true
    }

    /**
     * Every back exit returns RESULT_OK with an empty intent, so the caller gets no data.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so it sets the same result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Builds the time line in one of three shapes. SimpleDateFormat and Calendar use the device's
     * default locale and time zone.
     */
    private fun returnDateText(event: Event): String {
        // Weekday, month and day without a year, such as "Tue, Mar 5".
        val startDateFormat = SimpleDateFormat("E, MMM d")
        val displayedStartDateStr: String = startDateFormat.format(event.startTimeDate)

        // The 12-hour time with AM or PM, such as "3:00 PM". This formatter is reused for the end
        // time.
        val startTimeFormat = SimpleDateFormat("h:mm a")
        val startTimeStr = startTimeFormat.format(event.startTimeDate)
        val endTimeStr = startTimeFormat.format(event.endTimeDate)

        // A two-digit year, month and day string such as "24.03.05" tells whether start and end
        // fall on different calendar days; year first, these strings compare in date order.
        val simpleDateFormat = SimpleDateFormat("yy.MM.dd")
        val simpleStartDateString = simpleDateFormat.format(event.startTimeDate)
        val simpleEndDateString = simpleDateFormat.format(event.endTimeDate)

        // A calendar copy is moved one day past the start, in the same format as the end date
        // string it is compared with.
        val c = Calendar.getInstance()
        c.time = event.startTimeDate
        // Calendar.DATE rolls over months and years, so a start on the last day of a month gives
        // the first of the next month.
        c.add(Calendar.DATE, 1)
        val startDateTomorrow = simpleDateFormat.format(c.time)

        // The end day uses the same format as the start day, for the multi-day form.
        val endDate = SimpleDateFormat("E, MMM d").format(event.endTimeDate)

        // Equal Date objects have the same millisecond value, which gives "Tue, Mar 5 from 3:00
        // PM". A start at 10:00 PM and an end at 1:00 AM the next day passes the second test,
        // because the start plus one day is not after the end day. That gives "Tue, Mar 5 from
        // 10:00 PM - Wed, Mar 6, 1:00 AM". A same-day event, or one whose end day comes before its
        // start day, falls to the last branch, such as "Tue, Mar 5 from 3:00 PM - 5:00 PM".
        return if (event.startTimeDate == event.endTimeDate) {
            "$displayedStartDateStr from $startTimeStr"
        } else if (simpleStartDateString != simpleEndDateString && startDateTomorrow.compareTo(
                simpleEndDateString
            ) <= 0
        ) {
            "$displayedStartDateStr from $startTimeStr - $endDate, $endTimeStr"
        } else {
            "$displayedStartDateStr from $startTimeStr - $endTimeStr"
        }
    }
}
