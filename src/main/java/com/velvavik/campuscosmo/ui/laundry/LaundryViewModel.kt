/*
 * Holds a school repository and the live school it provides; the fragment observes the live school
 * and queries the repository directly.
 */
package com.velvavik.campuscosmo.ui.laundry

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velvavik.campuscosmo.db.school.School
import com.velvavik.campuscosmo.db.school.SchoolRepo

class LaundryViewModel(application: Application) : AndroidViewModel(application) {

    val schoolRepo = SchoolRepo(application)

    var school: LiveData<School> = this.schoolRepo.getLiveSchool()
}
