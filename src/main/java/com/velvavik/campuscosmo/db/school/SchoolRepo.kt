package com.velvavik.campuscosmo.db.school

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.velvavik.campuscosmo.db.CampusCosmoDatabase
import com.velvavik.campuscosmo.db.profile.db
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SchoolRepo(val context: Context
) {
    private var schoolDao = CampusCosmoDatabase.getInstance(context).schoolDao()
    private val tag = "SchoolRepo"

    // adds new school to database
    private fun addSchoolInLocalDatabase(school: School) {
        schoolDao.insertSchool(school)
    }

    // updates school in database
    private fun updateSchoolInLocalDatabase(school: School) {
        schoolDao.updateSchool(school)
    }


    // adds new school to firestore and to database
    fun createSchool(): School {
        val schoolID = returnSchoolIDFromUserEmail()
        val school = School(schoolID)
        // The Firestore write is not awaited; the local insert below runs whatever its outcome.
        db.collection("schools").document(schoolID).set(school)
        // Runs on the calling thread, so createSchool must not be called on the main thread.
        addSchoolInLocalDatabase(school)
        return school
    }

    // returns all schools in database
    fun getAllSchools(): LiveData<List<School>> {
        return schoolDao.loadAll()
    }

    // returns signed in users school
    fun getLiveSchool(): LiveData<School> {
        return schoolDao.loadLiveSchool(returnSchoolIDFromUserEmail())
    }

    // returns signed in users school
    fun getSchool(): School? {
        return schoolDao.loadSchool(returnSchoolIDFromUserEmail())
    }


    // downloads signed in users school from firestore and stores it on device
    fun downloadUpdatedSchool() {

        // get school from firestore
        val docRef = db.collection("schools").document(returnSchoolIDFromUserEmail())
        // Completion listeners run on the main thread, so the Room insert is moved into a
        // coroutine.
        docRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result
                // toObject returns null when the document does not exist, and then nothing is
                // stored.
                val school: School? = document?.toObject(School::class.java)
                Log.d(tag, "Got school from firestore")
                Log.d(tag, "School exists from firestore")
                // add school data to device
                GlobalScope.launch {
                    if (school != null) {
                        addSchoolInLocalDatabase(school)
                    }
                }
            } else {
                Log.d(tag, "did not get school from firestore")
            }
        }
    }


    // updates school data in firestore and in database
    fun updateSchool(school: School) {
        // The document key comes from the signed-in user's email, not from school.id.
        db.collection("schools").document(returnSchoolIDFromUserEmail()).set(school)
        // Runs without waiting for the Firestore write, so the device copy is updated even if that
        // write fails.
        GlobalScope.launch {
            updateSchoolInLocalDatabase(school)
        }
    }

}
