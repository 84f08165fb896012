/*
 * String constants that name the kinds of ads, such as club or event.
 */
package com.velvavik.campuscosmo.db.ads

object AdTypes {
    const val club = "club"
    const val event = "event"
    const val custom = "custom"
    const val myClass = "class"
}
