/*
 * Holds the full profile list for the people screen. It reads the list from ProfileRepo once, when
 * the ViewModel is created.
 */
package com.velvavik.campuscosmo.ui.explore.people

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo

class PeopleViewModel(application: Application) : AndroidViewModel(application) {
    private val profileRepo = ProfileRepo(application)
    /**
     * Observers get the repository's LiveData as returned.
     */
    var profiles: LiveData<List<Profile>> = profileRepo.getAllProfiles()
}
