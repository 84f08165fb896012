/*
 * Checks where the launch activity sends a user by building it and reading the first activity it
 * started. The reset before each test signs out and drops the database, so every case starts
 * signed out.
 */
package com.velvavik.campuscosmo

import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.signUp
import com.velvavik.campuscosmo.ui.authentication.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Launch routing
@RunWith(RobolectricTestRunner::class)
class StartingActivityTest {

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Null when StartingActivity starts nothing.
     */
    private fun routedTo(): String? {
        val activity = Robolectric.buildActivity(StartingActivity::class.java).setup().get()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun signedOutUserGoesToSignUp() {
        assertEquals(SignUpActivity::class.java.name, routedTo())
    }

    @Test
    fun unverifiedUserGoesToSignUpAndVerifiedUserToMain() {
        val school = newSchool()
        // signUp leaves the new account signed in, so each routing check sees the latest user.
        signUp("ann", school, verified = false)
        assertEquals(SignUpActivity::class.java.name, routedTo())

        signUp("bob", school, verified = true)
        assertEquals(MainActivity::class.java.name, routedTo())
    }
}
