/*
 * Holds a fixed placeholder string in LiveData. It is exposed read-only through text, while the
 * mutable backing field stays private.
 */
package com.velvavik.campuscosmo.ui.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ExploreViewModel : ViewModel() {
    private val _text = MutableLiveData<String>().apply { value = "This is explore Fragment" }
    val text: LiveData<String> = _text
}
