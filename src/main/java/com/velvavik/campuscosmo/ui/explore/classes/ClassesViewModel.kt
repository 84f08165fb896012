/*
 * Exposes two LiveData lists from ClassRepo: classes comes from getAllClassesForUserSchool and
 * userClasses from getAllClassesUserIn, both requested once when the view model is created.
 */
package com.velvavik.campuscosmo.ui.explore.classes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velvavik.campuscosmo.db.classes.ClassRepo
import com.velvavik.campuscosmo.db.classes.MyClass

class ClassesViewModel(application: Application) : AndroidViewModel(application) {

    private val classesRepo = ClassRepo(application)

    var classes: LiveData<List<MyClass>> = classesRepo.getAllClassesForUserSchool()
    var userClasses: LiveData<List<MyClass>> = classesRepo.getAllClassesUserIn()
}
