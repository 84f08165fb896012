/*
 * Four string constants naming event categories, each usable at compile time.
 */
package com.velvavik.campuscosmo.db.events

object EventCategory {
    const val other = "Other"
    const val educational = "Educational"
    const val social = "Social"
    const val sports = "Sports"
}
