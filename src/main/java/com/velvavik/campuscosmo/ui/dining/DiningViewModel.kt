/*
 * Creates a SchoolRepo from the application and exposes its live school for the dining screen.
 */
package com.velvavik.campuscosmo.ui.dining

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velvavik.campuscosmo.db.school.School
import com.velvavik.campuscosmo.db.school.SchoolRepo

//Holds the school data shown by the dining fragment
class DiningViewModel(application: Application) : AndroidViewModel(application) {

    private val schoolRepo : SchoolRepo = SchoolRepo(application)
    /**
     * Reassigning this var would leave existing observers on the old LiveData.
     */
    var school : LiveData<School> = schoolRepo.getLiveSchool()

}
