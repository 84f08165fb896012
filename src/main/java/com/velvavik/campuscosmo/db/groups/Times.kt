/*
 * Holds the display strings for meeting repeat frequencies as compile-time constants, covering
 * repeats every one to four weeks and a chosen week of each month.
 */
package com.velvavik.campuscosmo.db.groups

object Times {
    const val weekly: String = "Every Week"
    const val biweekly: String = "Every 2 Weeks"
    const val threeWeeks: String = "Every 3 Weeks"
    const val fourWeeks: String = "Every Month"
    const val firstMonthly: String = "1st week of each month"
    const val secondMonthly: String = "2nd week of each month"
    const val thirdMonthly: String = "3rd week of each month"
    const val fourthMonthly: String = "4th week of each month"
    const val lastMonthly: String = "Last week of each month"
}
