/*
 * Holds the string values stored in a chat's type field for class, club and private group chats.
 */
package com.velvavik.campuscosmo.db.chats

object ChatTypes {
    const val classChat = "classMeet"
    const val clubChat = "clubMeet"
    const val privateGroup = "privateGroup"
}
