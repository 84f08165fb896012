/*
 * Lets the user create or edit one recurring meeting time for a group and hands the result back to
 * the calling screen as activity result extras. onCreate reads the group and an optional existing
 * instance from the intent, fills the time labels, weekday checkboxes and frequency spinner, and
 * attaches listeners that write every change straight into updatedInstance. Whenever the weekdays
 * or the frequency change, updateAllPossibleDates rebuilds the candidate start and end dates for
 * the next year and reloads both date spinners. Saving expands the chosen weekdays, frequency and
 * date range into individual SpecificMeet entries, checks them, and returns the instance. Deleting
 * returns only the original instance, and back or up navigation returns RESULT_OK with no extras.
 */
package com.velvavik.campuscosmo.ui.explore.groups.group

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.classes.MyClass
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.groups.SpecificMeet
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.UUID

/**
 * The activity is its own TimePickerDialog listener, so the start and end buttons share onTimeSet
 * and didClickStartTimeButton tells it which time to update.
 */
class EditMeetingTimeActivity : AppCompatActivity(), TimePickerDialog.OnTimeSetListener {
    val tag = "EditMeetingTimeActivity"
    var group: Group? = null
    var myClass: MyClass? = null
    /**
     * Holds the instance passed in under "groupInstance", or null when a new meeting time is being
     * created.
     */
    var originalInstance: MeetingInstance? = null
    /**
     * Every editor writes into this instance, and save returns it. It is non-null from onCreate
     * onward, which the many !! uses below depend on.
     */
    var updatedInstance: MeetingInstance? = null

    /**
     * Index-aligned with the items of the start-date spinner, so a spinner position maps straight
     * to a Date. updateAllPossibleDates replaces this list on each call.
     */
    var customStartDates: MutableList<Date> = ArrayList()
    /**
     * Index-aligned with the positions read by the end-date spinner listener, and rebuilt together
     * with customStartDates.
     */
    var customEndDates: MutableList<Date> = ArrayList()

    /**
     * Set by each time button just before its dialog is shown, and read in onTimeSet to decide
     * whether the picked time goes to startTime or endTime.
     */
    var didClickStartTimeButton: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_meeting_instance)

        group = intent.getParcelableExtra("group")

        originalInstance = intent.getParcelableExtra("groupInstance")
        // Starts out pointing at the passed-in instance and is replaced below by a fresh empty one
        // when nothing was passed.
        updatedInstance = originalInstance

        // A new meeting time gets a random UUID, weekly frequency, no weekdays and no specific
        // meets, and the current moment for all four date fields. Because of these values the
        // start and end date spinners preselect today at first.
        if (originalInstance == null) {

            // Generate ID
            val instanceID = UUID.randomUUID().toString()

            // Empty Instance
            updatedInstance = MeetingInstance(
                instanceID,
                Date(),
                ArrayList<SpecificMeet>(),
                ArrayList<String>(),
                "Every Week",
                Date(),
                Date(),
                Date(),
                Date()
            )
        }

        // Change Title
        title = if (originalInstance == null) "Create Meeting Time" else "Edit Meeting Time"

        // Frequency dropdown
        val frequencySelectorList = arrayOf(
            "Every Week",
            "Every 2 Weeks",
            "Every 3 Weeks",
            "Every Month",
            "1st week of each month",
            "2nd week of each month",
            "3rd week of each month",
            "4th week of each month"
        )
        // The order of this array fixes the positions used by setSelection below. The exact
        // strings are also compared against the spinner's selected text in updateAllPossibleDates
        // and returnAllSpecificMeetsForCalendar, so renaming an entry means changing every one of
        // those comparisons.
        val frequencySelectorAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, frequencySelectorList)
        findViewById<Spinner>(R.id.editInstanceRepeatSelector).adapter = frequencySelectorAdapter

        // Setup Views
        if (originalInstance != null) {
            // Only the clock part of the stored start and end times is shown. The date part is
            // kept and reused by onTimeSet.
            findViewById<TextView>(R.id.editInstanceStartText).text =
                returnTimeText(originalInstance!!.startTime)
            findViewById<TextView>(R.id.editInstanceEndText).text =
                returnTimeText(originalInstance!!.endTime)

            // The checkboxes are ticked here, before their change listeners are attached further
            // down. That way restoring the saved weekdays does not append them to daysOfWeek a
            // second time.
            if (originalInstance!!.daysOfWeek.contains("Sunday")) {
                findViewById<CheckBox>(R.id.sunday).isChecked = true
            }

            if (originalInstance!!.daysOfWeek.contains("Monday")) {
                findViewById<CheckBox>(R.id.monday).isChecked = true
            }

            if (originalInstance!!.daysOfWeek.contains("Tuesday")) {
                findViewById<CheckBox>(R.id.tuesday).isChecked = true
            }

            if (originalInstance!!.daysOfWeek.contains("Wednesday")) {
                findViewById<CheckBox>(R.id.wednesday).isChecked = true
            }

            if (originalInstance!!.daysOfWeek.contains("Thursday")) {
                findViewById<CheckBox>(R.id.thursday).isChecked = true
            }

            if (originalInstance!!.daysOfWeek.contains("Friday")) {
                findViewById<CheckBox>(R.id.friday).isChecked = true
            }

            if (originalInstance!!.daysOfWeek.contains("Saturday")) {
                findViewById<CheckBox>(R.id.saturday).isChecked = true
            }

            // Maps the stored frequency string to its spinner position. A string that matches none
            // of the eight entries leaves the spinner at position 0, "Every Week".
            if (originalInstance!!.frequencyUnit == "Every Week") {
                findViewById<Spinner>(R.id.editInstanceRepeatSelector).setSelection(0)
            }

            if (originalInstance!!.frequencyUnit == "Every 2 Weeks") {
                findViewById<Spinner>(R.id.editInstanceRepeatSelector).setSelection(1)
            }

            if (originalInstance!!.frequencyUnit == "Every 3 Weeks") {
                findViewById<Spinner>(R.id.editInstanceRepeatSelector).setSelection(2)
            }

            if (originalInstance!!.frequencyUnit == "Every Month") {
                findViewById<Spinner>(R.id.editInstanceRepeatSelector).setSelection(3)
            }

            if (originalInstance!!.frequencyUnit == "1st week of each month") {
                findViewById<Spinner>(R.id.editInstanceRepeatSelector).setSelection(4)
            }

            if (originalInstance!!.frequencyUnit == "2nd week of each month") {
                findViewById<Spinner>(R.id.editInstanceRepeatSelector).setSelection(5)
            }

            if (originalInstance!!.frequencyUnit == "3rd week of each month") {
                findViewById<Spinner>(R.id.editInstanceRepeatSelector).setSelection(6)
            }

            if (originalInstance!!.frequencyUnit == "4th week of each month") {
                findViewById<Spinner>(R.id.editInstanceRepeatSelector).setSelection(7)
            }

        } else {
            // A new instance has the current moment as both times, so both labels show the current
            // time.
            findViewById<TextView>(R.id.editInstanceStartText).text = returnTimeText(Date())
            findViewById<TextView>(R.id.editInstanceEndText).text = returnTimeText(Date())
        }

        // Start time button
        findViewById<MaterialButton>(R.id.editInstanceStartButton).setOnClickListener {
            didClickStartTimeButton = true
            // Falls back to the current clock time for the dialog's initial hour and minute only
            // when there is no start time; otherwise the dialog opens at the stored start time.
            // The last argument false asks for a 12-hour picker.
            if (updatedInstance?.startTime == null) {
                val mcurrentTime = Calendar.getInstance()
                val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                val minute = mcurrentTime.get(Calendar.MINUTE)
                val mTimePicker = TimePickerDialog(this, this, hour, minute, false)
                mTimePicker.show()
            } else {
                val mcurrentTime = Calendar.getInstance()
                mcurrentTime.time = updatedInstance!!.startTime
                val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                val minute = mcurrentTime.get(Calendar.MINUTE)
                val mTimePicker = TimePickerDialog(this, this, hour, minute, false)
                mTimePicker.show()
            }
        }

        // End time button
        findViewById<MaterialButton>(R.id.editInstanceEndButton).setOnClickListener {
            // Clearing the flag routes the picked value in onTimeSet to endTime instead of
            // startTime.
            didClickStartTimeButton = false
            if (updatedInstance?.endTime == null) {
                val mcurrentTime = Calendar.getInstance()
                val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                val minute = mcurrentTime.get(Calendar.MINUTE)
                val mTimePicker = TimePickerDialog(this, this, hour, minute, false)
                mTimePicker.show()
            } else {
                val mcurrentTime = Calendar.getInstance()
                mcurrentTime.time = updatedInstance!!.endTime
                val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                val minute = mcurrentTime.get(Calendar.MINUTE)
                val mTimePicker = TimePickerDialog(this, this, hour, minute, false)
                mTimePicker.show()
            }
        }

        // DayofWeek click
        findViewById<CheckBox>(R.id.sunday).setOnCheckedChangeListener { _, b ->
            if (b) {
                // Each checkbox adds or removes its English weekday name. These names must match
                // the strings returned by getCurrentDay, because the date builders compare the two
                // directly.
                updatedInstance!!.daysOfWeek.add("Sunday")
            } else {
                updatedInstance!!.daysOfWeek.remove("Sunday")
            }

            // Reload there long term Dates list
            updateAllPossibleDates()
        }

        findViewById<CheckBox>(R.id.monday).setOnCheckedChangeListener { _, b ->
            if (b) {
                updatedInstance!!.daysOfWeek.add("Monday")
            } else {
                updatedInstance!!.daysOfWeek.remove("Monday")
            }

            // Reload there long term Dates list
            updateAllPossibleDates()
        }

        findViewById<CheckBox>(R.id.tuesday).setOnCheckedChangeListener { _, b ->
            if (b) {
                updatedInstance!!.daysOfWeek.add("Tuesday")
            } else {
                updatedInstance!!.daysOfWeek.remove("Tuesday")
            }

            // Reload there long term Dates list
            updateAllPossibleDates()
        }

        findViewById<CheckBox>(R.id.wednesday).setOnCheckedChangeListener { _, b ->
            if (b) {
                updatedInstance!!.daysOfWeek.add("Wednesday")
            } else {
                updatedInstance!!.daysOfWeek.remove("Wednesday")
            }

            // Reload there long term Dates list
            updateAllPossibleDates()
        }

        findViewById<CheckBox>(R.id.thursday).setOnCheckedChangeListener { _, b ->
            if (b) {
                updatedInstance!!.daysOfWeek.add("Thursday")
            } else {
                updatedInstance!!.daysOfWeek.remove("Thursday")
            }

            // Reload there long term Dates list
            updateAllPossibleDates()
        }

        findViewById<CheckBox>(R.id.friday).setOnCheckedChangeListener { _, b ->
            if (b) {
                updatedInstance!!.daysOfWeek.add("Friday")
            } else {
                updatedInstance!!.daysOfWeek.remove("Friday")
            }

            // Reload there long term Dates list
            updateAllPossibleDates()
        }

        findViewById<CheckBox>(R.id.saturday).setOnCheckedChangeListener { _, b ->
            if (b) {
                updatedInstance!!.daysOfWeek.add("Saturday")
            } else {
                updatedInstance!!.daysOfWeek.remove("Saturday")
            }

            // Reload there long term Dates list
            updateAllPossibleDates()
        }

        // Repeat option click
        findViewById<Spinner>(R.id.editInstanceRepeatSelector).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Runs updateAllPossibleDates first, which is fine because that method reads the
                // frequency from the spinner itself and not from frequencyUnit. The order of these
                // two statements therefore does not affect the generated dates.
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    updateAllPossibleDates()
                    updatedInstance!!.frequencyUnit =
                        findViewById<Spinner>(R.id.editInstanceRepeatSelector).selectedItem.toString()
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                }
            }

        // Start Date Spinner
        findViewById<Spinner>(R.id.editInstanceStartDateSelector).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // position indexes customStartDates, which was rebuilt in the same
                    // updateAllPossibleDates call that installed this spinner's adapter. The two
                    // lists therefore line up item for item.
                    updatedInstance!!.startDate = customStartDates[position]
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                }
            }

        // End Date Spinner
        findViewById<Spinner>(R.id.editInstanceEndDateSelector).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Reads customEndDates at the same position the end spinner reports.
                    updatedInstance!!.endDate = customEndDates[position]
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                }
            }

        // Builds the first date lists only after all listeners are attached. The new spinner items
        // are preselected by matching updatedInstance's current startDate and endDate.
        updateAllPossibleDates()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    // Inflate Options Menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the menu that holds the save and delete actions handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.save_delete_menu, menu)
        return true
    }

    // Options Menu Selection
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than save or delete, such as the home button, is treated as back
        // navigation, which returns no instance.
        when (item.itemId) {
            R.id.saveDelete_save -> performSaveActions()
            R.id.saveDelete_delete -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Delete Meeting Time")
                    .setMessage("Would you like to delete this meeting time?")
                    .setPositiveButton("Yes") { _, _ ->

                        Toast.makeText(this, "Meeting time was deleted", Toast.LENGTH_SHORT).show()

                        // A delete result carries only "groupOriginalInstance" and no
                        // "groupInstance" extra. super.onBackPressed() is called so that this
                        // class's onBackPressed does not replace the result with an empty intent.
                        val returnIntent = Intent()
                        returnIntent.putExtra("groupOriginalInstance", originalInstance)
                        setResult(RESULT_OK, returnIntent)
                        super.onBackPressed()
                    }
                    .setNegativeButton("No") { _, _ ->
                    }
                    .show()
            }
            else -> onBackPressed()
        }

        return true
    }

    /**
     * The specific meets are generated before the checks. A rejected save therefore leaves them
     * and lastUpdated already changed on updatedInstance, but the activity stays open.
     */
    private fun performSaveActions() {
        updatedInstance!!.specificMeets = returnAllSpecificMeetsForCalendar()
        updatedInstance!!.lastUpdated = Date()

        // Compares the full Date values, time of day included. With both dates taken from the
        // spinner lists, the end date must fall on the start day or later.
        if (updatedInstance!!.startDate > updatedInstance!!.endDate) {
            Toast.makeText(this, "Make sure the end date is after the start date.", Toast.LENGTH_SHORT).show()
            return
        }

        // With no weekday selected, returnAllSpecificMeetsForCalendar would have returned an empty
        // list, so the save is refused.
        if (updatedInstance!!.daysOfWeek.size < 1) {
            Toast.makeText(this, "Please select at least one day of the week", Toast.LENGTH_SHORT).show()
            return
        }

        // The saved instance and the original one are returned together. super.onBackPressed()
        // finishes the screen while keeping this result, because the override below would reset it
        // to an empty intent.
        val returnIntent = Intent()
        returnIntent.putExtra("groupInstance", updatedInstance)
        returnIntent.putExtra("groupOriginalInstance", originalInstance)
        setResult(RESULT_OK, returnIntent)
        super.onBackPressed()
    }

    // Back Pressed
    override fun onBackPressed() {
        // Plain back navigation still reports RESULT_OK, but with no extras, so the caller can
        // tell it apart from save and delete only by the missing keys.
        val returnIntent = Intent()
        setResult(RESULT_OK, returnIntent)
        super.onBackPressed()
    }

    /**
     * Routes the action bar up arrow through onBackPressed, so it returns the same empty result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Helper method to return formatted date text
    private fun returnDateText(date: Date): String {
        // Formats weekday, short month and day of month with no year, using the default locale.
        // updateAllPossibleDates also uses this text to match stored dates against spinner items,
        // so the match ignores the year and the time of day.
        val sdf = SimpleDateFormat("E, MMM d")
        return sdf.format(date)
    }

    private fun returnTimeText(date: Date): String {
        // Formats a 12-hour clock time with an AM/PM marker in the default locale.
        val sdf = SimpleDateFormat("h:mm a")
        return sdf.format(date)
    }

    // Time Picker Logic
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // The dialog normally supplies its picker here; if it is null the picked time is dropped.
        if (view != null) {
            val calendar = Calendar.getInstance()

            if (didClickStartTimeButton) {
                // Starts from the stored start moment so that its date part is kept, and replaces
                // only the clock part. For example, a stored time of 3:15:42 PM and a picked 9:30
                // become 9:30:00.000 AM on the same day.
                calendar.time = updatedInstance?.startTime
                calendar[Calendar.HOUR_OF_DAY] = hourOfDay;
                calendar[Calendar.MINUTE] = minute;
                calendar[Calendar.SECOND] = 0;
                calendar[Calendar.MILLISECOND] = 0;
                updatedInstance?.startTime = calendar.time

                findViewById<TextView>(R.id.editInstanceStartText).text =
                    returnTimeText(calendar.time)
            } else {
                // Same as the start branch, applied to endTime. Seconds and milliseconds are
                // zeroed so that times set through the dialog compare evenly.
                calendar.time = updatedInstance?.endTime
                calendar[Calendar.HOUR_OF_DAY] = hourOfDay;
                calendar[Calendar.MINUTE] = minute;
                calendar[Calendar.SECOND] = 0;
                calendar[Calendar.MILLISECOND] = 0;
                updatedInstance?.endTime = calendar.time

                findViewById<TextView>(R.id.editInstanceEndText).text =
                    returnTimeText(calendar.time)
            }
        }
    }

    // Create possible start and end dates
    private fun updateAllPossibleDates() {
        // Fresh lists drop the dates from the previous weekday or frequency choice. The date
        // spinners' listeners index these new lists as soon as the adapters below are installed.
        customStartDates = ArrayList()
        customEndDates = ArrayList()

        val selectedFrequency =
            findViewById<Spinner>(R.id.editInstanceRepeatSelector).selectedItem.toString()

        // Each selected weekday is handled on its own, with its own counter and month tracker, and
        // its dates are merged into the shared lists.
        updatedInstance!!.daysOfWeek.forEach { day ->

            val allPossibleDays = getDatesBetweenUsingJava7(Date(), returnYearFromNow())

            var startCount = 0
            var currentMonth = ""

            // Inside forEach, return@forEach only skips to the next day, like continue, so days of
            // other weekdays are passed over without touching the counter.
            allPossibleDays.forEach {
                val currentDay = getCurrentDay(it)

                // Weekly Option
                if (selectedFrequency == "Every Week") {
                    if (currentDay == day) {
                        customStartDates.add(it)
                        customEndDates.add(it)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "Every 2 Weeks") {
                    if (currentDay == day) {
                        // startCount counts this weekday's occurrences from the start of the
                        // range, and only the even ones are kept. For a Monday that gives the 0th,
                        // 2nd and 4th Mondays, two weeks apart.
                        if (startCount % 2 == 0) {
                            customStartDates.add(it)
                            customEndDates.add(it)
                        }
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "Every 3 Weeks") {
                    if (currentDay == day) {
                        if (startCount % 3 == 0) {
                            customStartDates.add(it)
                            customEndDates.add(it)
                        }
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "Every Month") {
                    if (currentDay == day) {
                        // "Every Month" keeps every fourth occurrence, so the dates are 28 days
                        // apart rather than on the same day of each calendar month.
                        if (startCount % 4 == 0) {
                            customStartDates.add(it)
                            customEndDates.add(it)
                        }
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "1st week of each month") {
                    if (currentDay == day) {
                        // The counter restarts whenever the month name changes, at the number of
                        // earlier occurrences of this weekday in that month, so startCount == 0 is
                        // the first occurrence within each month, also in the month the range
                        // starts in.
                        if (currentMonth != String.format(Locale.getDefault(), "%tB", it)) {
                            // For example, with "1st week" and Tuesday, if the first Tuesday in
                            // range falls on the 10th, the counter is reset to 1 and nothing is
                            // kept until the next month's first Tuesday, which resets it to 0.
                            startCount = getWeekdayCountBeforeInMonth(it)
                        }
                        if (startCount == 0) {
                            customStartDates.add(it)
                            customEndDates.add(it)
                        }
                        currentMonth = String.format(Locale.getDefault(), "%tB", it)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "2nd week of each month") {
                    if (currentDay == day) {
                        if (currentMonth != String.format(Locale.getDefault(), "%tB", it)) {
                            startCount = getWeekdayCountBeforeInMonth(it)
                        }
                        // Keeps the occurrence that has exactly one earlier same weekday in its
                        // month, which falls on days 8 to 14. For example, a Tuesday on the 7th
                        // resets the counter to 0, and the Tuesday on the 14th reaches 1 and is
                        // kept.
                        if (startCount == 1) {
                            customStartDates.add(it)
                            customEndDates.add(it)
                        }
                        currentMonth = String.format(Locale.getDefault(), "%tB", it)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "3rd week of each month") {
                    if (currentDay == day) {
                        if (currentMonth != String.format(Locale.getDefault(), "%tB", it)) {
                            startCount = getWeekdayCountBeforeInMonth(it)
                        }
                        // Keeps the occurrence on days 15 to 21 of each month, the third of that
                        // weekday.
                        if (startCount == 2) {
                            customStartDates.add(it)
                            customEndDates.add(it)
                        }
                        currentMonth = String.format(Locale.getDefault(), "%tB", it)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "4th week of each month") {
                    if (currentDay == day) {
                        if (currentMonth != String.format(Locale.getDefault(), "%tB", it)) {
                            startCount = getWeekdayCountBeforeInMonth(it)
                        }
                        // Keeps the occurrence on days 22 to 28, the fourth of that weekday. A
                        // fifth occurrence on days 29 to 31 is never kept.
                        if (startCount == 3) {
                            customStartDates.add(it)
                            customEndDates.add(it)
                        }
                        currentMonth = String.format(Locale.getDefault(), "%tB", it)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                }
            }
        }

        // The per-weekday results are appended one weekday after another, so sorting puts them in
        // date order. The index order of both lists then matches the spinner items built next.
        customStartDates.sort()
        customEndDates.sort()

        val startDateList = ArrayList<String>()
        var startDateIndex = 0
        customStartDates.forEachIndexed { index, date ->
            startDateList.add(returnDateText(date))
            // Preselects the item whose text matches the stored start date, or position 0 if none
            // matches. If two items share the same text, such as today and the same day next year,
            // the later one wins.
            if (returnDateText(updatedInstance!!.startDate) == returnDateText(date)) {
                startDateIndex = index
            }
        }
        findViewById<Spinner>(R.id.editInstanceStartDateSelector).adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, startDateList)
        findViewById<Spinner>(R.id.editInstanceStartDateSelector).setSelection(startDateIndex)

        val endDateList = ArrayList<String>()
        var endDateIndex = 0
        customEndDates.forEachIndexed { index, date ->
            endDateList.add(returnDateText(date))
            // Preselects by matching endDate's text against customEndDates, in the same way as the
            // start spinner.
            if (returnDateText(updatedInstance!!.endDate) == returnDateText(date)) {
                endDateIndex = index
            }
        }
        findViewById<Spinner>(R.id.editInstanceEndDateSelector).adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, startDateList)
        findViewById<Spinner>(R.id.editInstanceEndDateSelector).setSelection(endDateIndex)
    }

    /**
     * Returns a new list each time. Each SpecificMeet gets a fresh random UUID, so saving the same
     * settings twice produces different IDs.
     */
    private fun returnAllSpecificMeetsForCalendar(): MutableList<SpecificMeet> {

        val allSpecificMeets = mutableListOf<SpecificMeet>()

        val selectedFrequency =
            findViewById<Spinner>(R.id.editInstanceRepeatSelector).selectedItem.toString()

        // This repeats the selection rules of updateAllPossibleDates(), but over the chosen start
        // and end dates. The weekly counters therefore start at startDate; the monthly ones count
        // from the 1st of each month, as the spinner lists do.
        updatedInstance!!.daysOfWeek.forEach { day ->

            val allPossibleDays =
                getDatesBetweenUsingJava7(updatedInstance!!.startDate, updatedInstance!!.endDate)

            var startCount = 0
            var currentMonth = ""

            allPossibleDays.forEach {
                val currentDay = getCurrentDay(it)

                // Weekly Option
                if (selectedFrequency == "Every Week") {
                    if (currentDay == day) {
                        // Each generated meet carries the Date from the range walk, which keeps
                        // startDate's time of day, not startTime.
                        val meeting = SpecificMeet(UUID.randomUUID().toString(), it)
                        allSpecificMeets.add(meeting)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "Every 2 Weeks") {
                    if (currentDay == day) {
                        if (startCount % 2 == 0) {
                            val meeting = SpecificMeet(UUID.randomUUID().toString(), it)
                            allSpecificMeets.add(meeting)
                        }
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "Every 3 Weeks") {
                    if (currentDay == day) {
                        if (startCount % 3 == 0) {
                            val meeting = SpecificMeet(UUID.randomUUID().toString(), it)
                            allSpecificMeets.add(meeting)
                        }
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "Every Month") {
                    if (currentDay == day) {
                        // Uses the same every-fourth-occurrence rule as the spinner lists, counted
                        // from startDate.
                        if (startCount % 4 == 0) {
                            val meeting = SpecificMeet(UUID.randomUUID().toString(), it)
                            allSpecificMeets.add(meeting)
                        }
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "1st week of each month") {
                    if (currentDay == day) {
                        if (currentMonth != String.format(Locale.getDefault(), "%tB", it)) {
                            // Resets to the weekday's position within its month, so the
                            // month-based options pick the same days they would have picked in the
                            // spinner lists.
                            startCount = getWeekdayCountBeforeInMonth(it)
                        }
                        if (startCount == 0) {
                            val meeting = SpecificMeet(UUID.randomUUID().toString(), it)
                            allSpecificMeets.add(meeting)
                        }
                        currentMonth = String.format(Locale.getDefault(), "%tB", it)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "2nd week of each month") {
                    if (currentDay == day) {
                        if (currentMonth != String.format(Locale.getDefault(), "%tB", it)) {
                            startCount = getWeekdayCountBeforeInMonth(it)
                        }
                        if (startCount == 1) {
                            val meeting = SpecificMeet(UUID.randomUUID().toString(), it)
                            allSpecificMeets.add(meeting)
                        }
                        currentMonth = String.format(Locale.getDefault(), "%tB", it)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "3rd week of each month") {
                    if (currentDay == day) {
                        if (currentMonth != String.format(Locale.getDefault(), "%tB", it)) {
                            startCount = getWeekdayCountBeforeInMonth(it)
                        }
                        if (startCount == 2) {
                            val meeting = SpecificMeet(UUID.randomUUID().toString(), it)
                            allSpecificMeets.add(meeting)
                        }
                        currentMonth = String.format(Locale.getDefault(), "%tB", it)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                } else if (selectedFrequency == "4th week of each month") {
                    if (currentDay == day) {
                        if (currentMonth != String.format(Locale.getDefault(), "%tB", it)) {
                            startCount = getWeekdayCountBeforeInMonth(it)
                        }
                        if (startCount == 3) {
                            val meeting = SpecificMeet(UUID.randomUUID().toString(), it)
                            allSpecificMeets.add(meeting)
                        }
                        currentMonth = String.format(Locale.getDefault(), "%tB", it)
                        startCount += 1
                    } else {
                        return@forEach
                    }
                }
            }
        }

        return allSpecificMeets
    }

    /**
     * Adds one calendar year to the current moment, keeping its time of day.
     */
    private fun returnYearFromNow(): Date {
        val currentDate = Date()

        val c = Calendar.getInstance()
        c.time = currentDate
        c.add(Calendar.YEAR, 1)
        return c.time
    }

    /**
     * Walks day by day from startDate and keeps every moment strictly before endDate plus one day,
     * so endDate's own day is included. For example, Monday 10:00 to Wednesday 10:00 sets the
     * bound at Thursday 10:00 and yields Monday, Tuesday and Wednesday, each at 10:00.
     */
    private fun getDatesBetweenUsingJava7(
        startDate: Date, endDate: Date
    ): List<Date> {

        val datesInRange = mutableListOf<Date>()
        val calendar = GregorianCalendar()
        calendar.time = startDate
        val endCalendar = GregorianCalendar()
        endCalendar.time = addDayToDate(endDate)

        // An endDate earlier in the day than startDate's clock time can still include its day,
        // because the bound is pushed a whole day later. If startDate is already at or past the
        // bound, the result is empty.
        while (calendar.before(endCalendar)) {
            val result = calendar.time
            datesInRange.add(result)
            calendar.add(Calendar.DATE, 1)
        }
        return datesInRange
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
     * array. The English names here are what the checkbox listeners store in daysOfWeek.
     */
    private fun getCurrentDay(date: Date): String {
        val days = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
        val calendar = Calendar.getInstance()
        calendar.time = date
        return days[calendar[Calendar.DAY_OF_WEEK] - 1]
    }

    /**
     * How many times the date's weekday occurs in its month before it: 0 in days 1-7, 1 in days
     * 8-14, and so on.
     */
    private fun getWeekdayCountBeforeInMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK_IN_MONTH is 1 for days 1 to 7, 2 for days 8 to 14, and so on, so a date on
        // the 15th gives 3 - 1 = 2.
        return calendar[Calendar.DAY_OF_WEEK_IN_MONTH] - 1
    }

    /**
     * Used only to push the range bound in getDatesBetweenUsingJava7 one day later, so that the
     * end day is included.
     */
    private fun addDayToDate(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DATE, 1)
        return calendar.time
    }
}
