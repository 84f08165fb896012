/*
 * Tests EditProfileActivity: it fills its form from the stored profile, and the save menu item
 * writes the form back to the profile document and finishes the screen. The first test also picks
 * a photo and compares the bytes stored under the school's profiles path with it. The second
 * checks that a graduation year before the current one survives a load and a save.
 */
package com.velvavik.campuscosmo.ui.account

import android.widget.Spinner
import com.google.android.material.textfield.TextInputEditText
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.TestSupport.pickPhoto
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.settle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

// Edit my profile
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun savesTheFormAndUploadsThePhoto() {
        val account = Account()
        // snapchat is stored but never edited, so the later check shows that a save keeps values
        // the user left alone.
        account.update(mapOf("name" to "Ann", "snapchat" to "annsnap"))
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        settle()
        val first = activity.findViewById<TextInputEditText>(R.id.editFirstName)
        assertEquals("Ann", first.text.toString())
        first.setText("Anna")
        activity.findViewById<TextInputEditText>(R.id.editMajor).setText("Physics")
        // pickPhoto returns the chosen image's bytes, which are later compared with the uploaded
        // file.
        val photo = pickPhoto(activity, R.id.editProfilePhoto)

        shadowOf(activity).clickMenuItem(R.id.save_save)
        settle()

        assertTrue(activity.isFinishing)
        val stored = account.stored()
        assertEquals("Anna", stored["name"])
        assertEquals("Physics", stored["major"])
        assertEquals("annsnap", stored["snapchat"])
        // gradClass was never set, yet the save stores the current year; Firestore returns whole
        // numbers as Long, hence toLong.
        assertEquals(Calendar.getInstance()[Calendar.YEAR].toLong(), stored["gradClass"])
        assertEquals(true, stored["hasImage"])
        // The photo is stored at the school id, then "profiles", then the uid, and hasImage is set
        // to true.
        assertArrayEquals(photo, storedFile(account.school, "profiles", account.uid))
    }

    // a graduation year that has passed shows in the form and a save keeps it
    @Test
    fun aPastGraduationYearIsShownAndKept() {
        val account = Account()
        // The year is set one below the current year, so it lies before the range of future
        // graduation years.
        val past = Calendar.getInstance()[Calendar.YEAR] - 1
        account.update(mapOf("gradClass" to past))
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        settle()
        // The spinner's selected item is compared with an Int, so it must hold the past year
        // itself, not a nearby or default entry.
        assertEquals(past, activity.findViewById<Spinner>(R.id.YOGSelector).selectedItem)
        shadowOf(activity).clickMenuItem(R.id.save_save)
        settle()
        assertEquals(past.toLong(), account.stored()["gradClass"])
    }
}
