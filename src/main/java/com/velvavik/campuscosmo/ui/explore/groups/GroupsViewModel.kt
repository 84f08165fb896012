/*
 * Holds the group lists that the groups screen observes, both fetched from GroupRepo once when the
 * view model is created and kept across configuration changes.
 */
package com.velvavik.campuscosmo.ui.explore.groups

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.GroupRepo

class GroupsViewModel(application: Application) : AndroidViewModel(application) {

    private val groupsRepo: GroupRepo = GroupRepo(application)

    var groups: LiveData<List<Group>> = groupsRepo.getAllGroupsForUserSchool()
    var userGroups: LiveData<List<Group>> = groupsRepo.getAllGroupsUserIn()
}
