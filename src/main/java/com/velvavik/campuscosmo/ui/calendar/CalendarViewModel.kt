/*
 * Holds a fixed placeholder text for a calendar screen as LiveData.
 */
package com.velvavik.campuscosmo.ui.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CalendarViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is calendar Fragment"
    }
    /**
     * Only the read-only type leaves the class.
     */
    val text: LiveData<String> = _text
}
