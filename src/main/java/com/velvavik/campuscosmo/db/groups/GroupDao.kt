/*
 * Declares group data operations: LiveData queries that keep updating, a direct single load, and
 * insert, update and delete.
 */
package com.velvavik.campuscosmo.db.groups

import androidx.lifecycle.LiveData

interface GroupDao {
    fun loadAll(): LiveData<List<Group>>

    fun loadLiveGroup(groupID: String): LiveData<Group?>

    fun loadGroup(groupID: String): Group

    fun loadGroupsUserIn(userID: String): LiveData<Group>

    fun insertGroup(group: Group): Long

    fun updateGroup(group: Group)

    fun deleteGroup(group: Group)

}
