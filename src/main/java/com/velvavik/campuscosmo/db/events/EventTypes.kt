/*
 * Four string constants naming event types, each equal to its constant's name.
 */
package com.velvavik.campuscosmo.db.events

object EventTypes {
    const val privateEvent = "privateEvent"
    const val publicEvent = "publicEvent"
    const val clubMeet = "clubMeet"
    const val classMeet = "classMeet"
}
