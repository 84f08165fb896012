/*
 * Exposes the user profile as live data from the profile repository, surviving configuration
 * changes so AccountActivity observes one lasting source.
 */
package com.velvavik.campuscosmo.ui.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo

class AccountActivityModel(application: Application): AndroidViewModel(application) {
    private val profileRepo = ProfileRepo(application)
    var profile: LiveData<Profile> = profileRepo.getLiveUserProfile()
}
