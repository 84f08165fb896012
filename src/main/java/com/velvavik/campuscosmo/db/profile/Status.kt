/*
 * String markers for a record's lifecycle; removedFromCalendar stores "deletedCalendar".
 */
package com.velvavik.campuscosmo.db.profile

object Status {
    const val deleted = "deleted"
    const val inactive = "inactive"
    const val active = "active"
    const val removedFromCalendar = "deletedCalendar"

}
