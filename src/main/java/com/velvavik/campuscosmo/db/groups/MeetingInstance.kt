/*
 * Holds one meeting schedule and moves it through an Android Parcel. The schedule is made of
 * dates, times, weekdays, a frequency unit and a list of SpecificMeet entries. writeToParcel and
 * createFromParcel must handle the same fields in the same order.
 */
package com.velvavik.campuscosmo.db.groups

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MeetingInstance(
    var id: String,
    var lastUpdated: Date,
    var specificMeets: MutableList<SpecificMeet>,
    var daysOfWeek: MutableList<String>,
    var frequencyUnit: String,
    var startTime: Date,
    var endTime: Date,
    var startDate: Date,
    var endDate: Date
): Parcelable {

    /**
     * Sets every field to a default: id and frequencyUnit are empty strings, both lists are empty
     * and mutable, and each Date is the current time.
     */
    constructor(): this("", Date(), ArrayList<SpecificMeet>(),
        ArrayList<String>(), "", Date(), Date(),
        Date(), Date())

    companion object CREATOR : Parcelable.Creator<MeetingInstance> {
        override fun createFromParcel(parcel: Parcel): MeetingInstance {
            return MeetingInstance(
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                ArrayList<SpecificMeet>().also {
                    // The count written by writeToParcel tells how many SpecificMeet records
                    // follow; with 2, the loop reads two records and stops when the count reaches
                    // zero.
                    var size = parcel.readInt()
                    while (size != 0) {
                        it.add(SpecificMeet.createFromParcel(parcel))
                        size -= 1
                    }
                },
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<MeetingInstance?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes in the order createFromParcel reads: id, lastUpdated, the meet count and then the
     * meets, the days, frequencyUnit, then the four Dates. Reordering either side would misread
     * the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(lastUpdated)
        dest.writeInt(specificMeets.size)
        specificMeets.forEach { it.writeToParcel(dest, 0) }
        dest.writeStringList(daysOfWeek)
        dest.writeString(frequencyUnit)
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
    }
}
