/*
 * Holds the display strings for the group sort choices as compile-time constants.
 */
package com.velvavik.campuscosmo.db.groups

object SortParameters {
    const val relevance: String = "Relevance"
    const val memberCount: String = "Member Count"
    const val creationDate: String = "Creation Date"
    const val alphabetical: String = "Alphabetical"
}
