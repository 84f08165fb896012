/*
 * Lets the user create a new event or edit an existing one, and stores the result through
 * EventRepo. onCreate builds the working copy in updatedEvent, either from the launching intent or
 * as a new event for the current user, and fills the form from it. The date and time callbacks
 * then change that same object in place. didClickStartTimeButton tells onTimeSet which time the
 * last opened picker edits. performSaveActions checks the copy, adds the text fields and category,
 * and saves it as a public or private event; every way out sets RESULT_OK.
 */
package com.velvavik.campuscosmo.ui.explore.events.event

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.EventRepo
import com.velvavik.campuscosmo.db.events.UserNotificationSettings
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

import kotlinx.coroutines.runBlocking

/**
 * The activity is the listener for every date and time picker it opens, so all picks arrive in
 * onDateSet and onTimeSet.
 */
class EditEventActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    val tag = "EditEventActivity"

    lateinit var eventRepo: EventRepo
    lateinit var profileRepo: ProfileRepo
    /**
     * Read from the "eventIsPublic" extra, defaulting to true. It picks the title, the type string
     * of a new event and the repo call used to save.
     */
    var isPublicEvent = true
    /**
     * Set by the start or end button just before its picker opens, so onTimeSet knows which time
     * to change.
     */
    var didClickStartTimeButton = true

    /**
     * The working copy. When editing, it is the very object read from the intent, so every pick
     * changes that instance.
     */
    lateinit var updatedEvent: Event

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_event)

        eventRepo = EventRepo(this)
        profileRepo = ProfileRepo(this)
        // A missing "event" extra means a new event is being created.
        val currentEvent = intent.getParcelableExtra<Event>("event")
        isPublicEvent = intent.getBooleanExtra("eventIsPublic", true)
        updatedEvent = Event()

        // Run to its end before the screen shows, so no pick or save meets the placeholder and no
        // pick is overwritten afterwards.
        runBlocking {
            // The profile gives the creator's event notification choice, which is true when unset,
            // and their device tokens.
            val profile = profileRepo.returnUserProfile()
            val uuid = UUID.randomUUID().toString()
            // A new event starts and ends at the current moment and uses "Social", the same
            // category the spinner selects below. The creator is its only member and has the only
            // notification entry.
            updatedEvent = currentEvent ?: Event(uuid, uuid, Date(), Date(), "", "active", false, "", "", "Social", "", null, Date(), Date(), if (isPublicEvent) "publicEvent" else "privateEvent", currentUserID, mutableListOf(currentUserID), mapOf(
                currentUserID to UserNotificationSettings(profile.notificationSettings.events ?: true, profile.deviceTokens)
            ), arrayListOf())
        }

        // Chosen from two flags: for example, no current event and isPublicEvent false gives
        // "Create Private Event".
        title = if(currentEvent == null && isPublicEvent) {
            "Create Public Event"
        } else if(currentEvent == null) {
            "Create Private Event"
        } else if(isPublicEvent) {
            "Edit Public Event"
        } else {
            "Edit Private Event"
        }

        // The order of this array fixes the index of each category. The selection code below and
        // the save mapping rely on it, so all three must change together.
        val adapter: ArrayAdapter<String> = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayOf("Sports", "Educational", "Social", "Other"))
        val categorySpinner: Spinner = findViewById(R.id.editEventCategorySelector)
        categorySpinner.adapter = adapter

        if(currentEvent != null) {
            val nameEditText: TextInputEditText = findViewById(R.id.editEventName)
            nameEditText.setText(currentEvent.name)

            val descEditText: TextInputEditText = findViewById(R.id.editEventDescription)
            descEditText.setText(currentEvent.description)

            val placeEditText: TextInputEditText = findViewById(R.id.editEventPlace)
            placeEditText.setText(currentEvent.place)

            val linkEditText: TextInputEditText = findViewById(R.id.editEventLink)
            linkEditText.setText(currentEvent.link)

            val dayText: TextView = findViewById(R.id.editEventDayText)
            dayText.text = returnDateText(currentEvent.startTimeDate)

            val startTimeText: TextView = findViewById(R.id.editEventStartText)
            startTimeText.text = returnTimeText(currentEvent.startTimeDate)

            val endTimeText: TextView = findViewById(R.id.editEventEndText)
            endTimeText.text = returnTimeText(currentEvent.endTimeDate)

            // A category that matches none of the four leaves the spinner on its first item, so
            // saving writes "Sports".
            if(currentEvent.category == "Educational") {
                val categorySelector: Spinner = findViewById(R.id.editEventCategorySelector)
                categorySelector.setSelection(1)
            } else if(currentEvent.category == "Other") {
                val categorySelector: Spinner = findViewById(R.id.editEventCategorySelector)
                categorySelector.setSelection(3)
            } else if(currentEvent.category == "Social") {
                val categorySelector: Spinner = findViewById(R.id.editEventCategorySelector)
                categorySelector.setSelection(2)
            } else if(currentEvent.category == "Sports") {
                val categorySelector: Spinner = findViewById(R.id.editEventCategorySelector)
                categorySelector.setSelection(0)
            }
        } else {
            val categorySelector: Spinner = findViewById(R.id.editEventCategorySelector)
            categorySelector.setSelection(2)

            // For a new event, the labels show the current moment, which matches the placeholder
            // start and end.
            val dayText: TextView = findViewById(R.id.editEventDayText)
            dayText.text = returnDateText(Date())

            val startTimeText: TextView = findViewById(R.id.editEventStartText)
            startTimeText.text = returnTimeText(Date())

            val endTimeText: TextView = findViewById(R.id.editEventEndText)
            endTimeText.text = returnTimeText(Date())
        }

        val dayButton: MaterialButton = findViewById(R.id.editEventDayButton)
        dayButton.setOnClickListener {
            val cal = Calendar.getInstance()
            // The picker opens on the stored start of the current event. For a new event it opens
            // on today, whatever was picked before.
            if(currentEvent?.startTimeDate != null) {
                cal.time = currentEvent.startTimeDate
            }
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]
            DatePickerDialog(this, this@EditEventActivity, year, month, day).show()
        }

        val startTimeButton: MaterialButton = findViewById(R.id.editEventStartButton)
        startTimeButton.setOnClickListener {
            // Set before the dialog opens, so the later onTimeSet call changes the start time.
            didClickStartTimeButton = true
            val cal = Calendar.getInstance()
            if(currentEvent?.startTimeDate != null) {
                cal.time = currentEvent.startTimeDate
            }
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val minute = cal.get(Calendar.MINUTE)
            // False selects the 12-hour clock, which matches the "h:mm a" labels.
            TimePickerDialog(this, this@EditEventActivity, hour, minute, false).show()
        }

        val endTimeButton: MaterialButton = findViewById(R.id.editEventEndButton)
        endTimeButton.setOnClickListener {
            didClickStartTimeButton = false
            val cal = Calendar.getInstance()
            if(currentEvent?.endTimeDate != null) {
                cal.time = currentEvent.endTimeDate
            }
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val minute = cal.get(Calendar.MINUTE)
            TimePickerDialog(this, this@EditEventActivity, hour, minute, false).show()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return true
    }

    /**
     * Every item other than save, including the up arrow, leaves through onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_save -> {
                performSaveActions()
            }
            else -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * Checks run in order: the name is not empty, the start is not in the past, and the end is
     * within the bound. The first check that fails shows a toast and leaves the form open. If all
     * pass, the fields are copied in, the event is stored and the screen closes.
     */
    private fun performSaveActions() {
        val maxDate = Calendar.getInstance()
        // The upper bound is one year from now. Only the end time is checked against it; an end
        // before the start is moved a day later below, so its bound is a day earlier.
        maxDate.add(Calendar.YEAR, 1)
        // For example, with a 22:00 start and a 01:00 end on the same day, the end will become
        // 01:00 the next day. It is therefore compared with a bound one day earlier.
        if (updatedEvent.startTimeDate > updatedEvent.endTimeDate) maxDate.add(Calendar.DATE, -1)

        val nameEditText: TextInputEditText = findViewById(R.id.editEventName)
        if(nameEditText.text.toString() == "") {
            Toast.makeText(this, "Please enter the event name", Toast.LENGTH_SHORT).show()
        } else if(updatedEvent.startTimeDate < Date()) {
            Toast.makeText(this, "Please enter a future date", Toast.LENGTH_SHORT).show()
        } else if(updatedEvent.endTimeDate > maxDate.time) {
            Toast.makeText(this, "Please enter a date within the next year", Toast.LENGTH_SHORT).show()
        } else {
            val nameEditTextFinal: TextInputEditText = findViewById(R.id.editEventName)
            updatedEvent.name = nameEditTextFinal.text.toString()

            val descTextEdit: TextInputEditText = findViewById(R.id.editEventDescription)
            updatedEvent.description = descTextEdit.text.toString()

            val placeEditText: TextInputEditText = findViewById(R.id.editEventPlace)
            updatedEvent.place = placeEditText.text.toString()

            val linkEditText: TextInputEditText = findViewById(R.id.editEventLink)
            updatedEvent.link = linkEditText.text.toString()

            val categorySelector: Spinner = findViewById(R.id.editEventCategorySelector)
            // If no item is selected, the position is -1 and the category keeps its previous
            // value.
            if(categorySelector.selectedItemPosition == 0) {
                updatedEvent.category = "Sports"
            } else if(categorySelector.selectedItemPosition == 1) {
                updatedEvent.category = "Educational"
            } else if(categorySelector.selectedItemPosition == 2) {
                updatedEvent.category = "Social"
            } else if(categorySelector.selectedItemPosition == 3) {
                updatedEvent.category = "Other"
            }

            /* Fix end time*/
            if(updatedEvent.startTimeDate > updatedEvent.endTimeDate) {
                val calendar = Calendar.getInstance()
                calendar.time = updatedEvent.endTimeDate
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                updatedEvent.endTimeDate = calendar.time
            }

            // Empty entries are removed from reportedByIDs before the event is stored.
            updatedEvent.reportedByIDs = updatedEvent.reportedByIDs.filter { it.isNotEmpty() }.toMutableList()

            updatedEvent.lastUpdated = Date()
            // New and existing events use the same create call; only isPublicEvent decides which
            // one.
            if(isPublicEvent) {
                eventRepo.createPublicEvent(updatedEvent)
            } else {
                eventRepo.createPrivateEvent(updatedEvent)
            }
            // Closing after saving goes through onBackPressed, so the caller gets RESULT_OK.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The caller gets RESULT_OK with an empty intent whether or not anything was saved.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    /**
     * The up arrow leaves the same way as back, with RESULT_OK.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun returnDateText(date: Date): String {
        // Uses the device's default locale and time zone. The output is the short weekday, the
        // short month and the day without a leading zero.
        val formatter = SimpleDateFormat("E, MMM d")
        return formatter.format(date)
    }

    private fun returnTimeText(date: Date): String {
        // Gives a 12-hour time without padding plus an AM/PM marker, for example "9:05 PM".
        val formatter = SimpleDateFormat("h:mm a")
        return formatter.format(date)
    }

    /**
     * Puts the picked day on both start and end and keeps each one's time of day. The month is
     * zero-based, as it is in Calendar.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.time = updatedEvent.startTimeDate
        cal.set(year, month, dayOfMonth)
        updatedEvent.startTimeDate = cal.time
        cal.time = updatedEvent.endTimeDate
        cal.set(year, month, dayOfMonth)
        updatedEvent.endTimeDate = cal.time

        val dayText: TextView = findViewById(R.id.editEventDayText)
        // At this point cal holds the end time, which has the same day as the start.
        dayText.text = returnDateText(cal.time)

    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // A callback without a picker view is ignored.
        if (view != null) {
            val cal = Calendar.getInstance()
            if(didClickStartTimeButton == true) {
                cal.time = updatedEvent.startTimeDate
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                cal.set(Calendar.MINUTE, minute)
                // Seconds and milliseconds are cleared, so the checks at save time compare whole
                // minutes only.
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                updatedEvent.startTimeDate = cal.time

                val startTimeText: TextView = findViewById(R.id.editEventStartText)
                startTimeText.text = returnTimeText(cal.time)
            } else {
                cal.time = updatedEvent.endTimeDate
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                cal.set(Calendar.MINUTE, minute)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                updatedEvent.endTimeDate = cal.time

                val endTimeText: TextView = findViewById(R.id.editEventEndText)
                endTimeText.text = returnTimeText(cal.time)
            }
        }
    }
}
