/*
 * Writes documents to Firestore under a fresh school, runs the launch downloads, then polls Room
 * until the rows match. The first test syncs twice: the second run, after server edits stamped
 * with a new lastUpdated, must replace rows and reach a live query. Other cases cover a write
 * landing mid-sync, a user with no remote profile, and the School surviving a parcel.
 */
package com.velvavik.campuscosmo.db

import android.content.Intent
import com.google.firebase.firestore.FirebaseFirestore
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.TestSupport.signUp
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.ads.AdRepo
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.chats.ChatRepo
import com.velvavik.campuscosmo.db.classes.ClassRepo
import com.velvavik.campuscosmo.db.classes.MyClass
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.EventRepo
import com.velvavik.campuscosmo.db.events.UserNotificationSettings
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.GroupRepo
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.groups.SpecificMeet
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.school.School
import com.velvavik.campuscosmo.db.school.SchoolRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

// Launch sync (MainActivity.performOnCreateActions) from the Firestore stand-in into Room
@RunWith(RobolectricTestRunner::class)
class LaunchSyncTest {

    /**
     * Tests share the JVM-wide auth state and the Room singleton, so each starts signed out with
     * the database dropped.
     */
    @Before
    fun setUp() = TestSupport.reset()

    // The downloads in the order MainActivity.performOnCreateActions runs them.
    private fun launchSync() {
        // Each call only starts its download; the settle at the end lets the queued work and
        // callbacks run.
        SchoolRepo(app).downloadUpdatedSchool()
        ProfileRepo(app).downloadAllUpdatedProfiles()
        val eventRepo = EventRepo(app)
        eventRepo.downloadAllUpdatedPublicEvents()
        eventRepo.downloadAllUpdatedPrivateEvents()
        GroupRepo(app).downloadAllUpdatedGroups()
        ClassRepo(app).downloadAllUpdatedClasses()
        ChatRepo(app).downloadAllUpdatedChats()
        AdRepo(app).downloadAllUpdatedAds()
        settle()
    }

    /**
     * An active event with two attendees and a users map holding one device token. The id is used
     * for both document and row, and the name defaults to the id.
     */
    private fun event(id: String, type: String, name: String = id) = Event().apply {
        documentID = id; this.id = id; this.type = type; this.name = name; status = "active"
        attendeeIDs = mutableListOf("u1", "u2"); users = mapOf("u1" to UserNotificationSettings(true, mutableListOf("t")))
        reportedByIDs = mutableListOf()
    }

    @Test
    fun launchSyncCopiesTheSchoolIntoRoomAndASecondSyncUpdatesRows() {
        val s = newSchool()
        val me = signUp("ann", s)
        val school = FirebaseFirestore.getInstance().collection("schools").document(s)
        // The school document comes from School(s), so its id is the school id the downloads read.
        school.set(School(s).apply { fullSchoolName = "State"; laundryURLs = mapOf("Hall" to "https://l") })
        school.collection("users").document(me).set(Profile(me, mutableListOf("tok"), "ann@$s.edu", s).apply { name = "Ann" })
        // The second profile has no device tokens; the check below expects an empty list rather
        // than null.
        school.collection("users").document("bob").set(Profile("bob", mutableListOf(), "bob@$s.edu", s))
        school.collection("events").document("pub").set(event("pub", "publicEvent"))
        val calendar = school.collection("users").document(me).collection("calendarEvents")
        calendar.document("priv").set(event("priv", "privateEvent"))
        // A public-type event inside the user's calendar collection; the sync is expected to skip
        // it.
        calendar.document("pub2").set(event("pub2", "publicEvent"))
        val meet = MeetingInstance().apply { id = "m"; daysOfWeek = mutableListOf("Monday"); specificMeets = mutableListOf(SpecificMeet("sm", Date())) }
        school.collection("clubs").document("g").set(Group().apply {
            documentID = "g"; name = "Chess"; status = "active"; memberIDs = mutableListOf(me); meetingInstances = mutableListOf(meet)
        })
        school.collection("classes").document("c").set(MyClass().apply { documentID = "c"; name = "Bio"; status = "active"; memberIDs = mutableListOf(me, "bob") })
        // An ad with an empty interestedUsers list, which must arrive in Room as size 0.
        school.collection("ads").document("a").set(Ad(documentID = "a", name = "Sale", interestedUsers = mutableListOf()))
        school.collection("chats").document("mine").set(Chat().apply {
            documentID = "mine"; userIDs = mutableListOf(me, "bob"); users = mapOf(me to UserNotificationSettings(true, mutableListOf()))
        })
        // A chat without the signed-in user, which must not be stored.
        school.collection("chats").document("theirs").set(Chat().apply { documentID = "theirs"; userIDs = mutableListOf("bob") })

        launchSync()

        val db = CampusCosmoDatabase.getInstance(app)
        // The downloads write Room from background coroutines, so the checks are retried until all
        // pass.
        eventually {
            val storedSchool = db.schoolDao().loadSchool(s)!!
            assertEquals("State", storedSchool.fullSchoolName)
            assertEquals(mapOf("Hall" to "https://l"), storedSchool.laundryURLs)
            val profiles = db.profileDao().loadAllInstant().associateBy { it.documentID }
            // Every profile of the school is stored, not only the signed-in user's.
            assertEquals(setOf(me, "bob"), profiles.keys)
            assertEquals("Ann", profiles.getValue(me).name)
            assertEquals(listOf("tok"), profiles.getValue(me).deviceTokens)
            assertEquals(emptyList<String>(), profiles.getValue("bob").deviceTokens)
            val pub = db.eventDao().loadEvent("pub")!!
            assertEquals(listOf("u1", "u2"), pub.attendeeIDs)
            assertEquals(listOf("t"), pub.users.getValue("u1").deviceTokens)
            assertEquals("privateEvent", db.eventDao().loadEvent("priv")!!.type)
            // Only the public events collection and the private calendar entry give rows here;
            // pub2 stays absent.
            assertNull(db.eventDao().loadEvent("pub2"))
            val group = db.groupDao().loadGroup("g")
            assertEquals("Chess", group.name)
            // The nested meeting list comes back whole, down to the specific meet id.
            assertEquals(listOf("sm"), group.meetingInstances.single().specificMeets.map { it.id })
            assertEquals(listOf(me, "bob"), db.classDao().loadClass("c").memberIDs)
            assertEquals(0, db.adDao().loadAd("a")!!.interestedUsers.size)
            assertEquals(listOf(me, "bob"), db.chatDao().loadChat("mine")!!.userIDs)
            assertNull(db.chatDao().loadChat("theirs"))
        }

        // Second launch after changes on the server: the rows are replaced, and the screens' live
        // queries see it.
        val publicNames = mutableListOf<String>()
        // Registered before the second sync. The list is cleared and refilled on each emission, so
        // it holds only the latest names.
        EventRepo(app).getAllPublicEventsForUserSchool().observeForever { publicNames.clear(); it.mapTo(publicNames) { e -> e.name } }
        // The changed documents carry this newer lastUpdated. The school document is replaced
        // without one yet must still update.
        val now = Date()
        school.set(School(s).apply { fullSchoolName = "State U" })
        school.collection("users").document("bob").set(Profile("bob", mutableListOf(), "bob@$s.edu", s).apply { name = "Bob"; lastUpdated = now })
        school.collection("events").document("pub").set(event("pub", "publicEvent", "Renamed").apply { lastUpdated = now })
        calendar.document("priv").set(event("priv", "privateEvent", "Moved").apply { lastUpdated = now })
        school.collection("clubs").document("g").set(Group().apply { documentID = "g"; name = "Go"; lastUpdated = now })
        school.collection("classes").document("c").set(MyClass().apply { documentID = "c"; name = "Chem"; lastUpdated = now })
        school.collection("ads").document("a").set(Ad(documentID = "a", name = "Sold", lastUpdated = now))
        // update() changes only name and lastUpdated, so the chat keeps its user list and stays
        // the user's.
        school.collection("chats").document("mine").update(mapOf("name" to "Pals", "lastUpdated" to now))

        launchSync()

        eventually {
            assertEquals("State U", db.schoolDao().loadSchool(s)!!.fullSchoolName)
            assertEquals("Bob", db.profileDao().loadAllInstant().single { it.documentID == "bob" }.name)
            // Only one public event exists, so the live query must emit exactly its new name.
            assertEquals(listOf("Renamed"), publicNames)
            assertEquals("Moved", db.eventDao().loadEvent("priv")!!.name)
            assertEquals("Go", db.groupDao().loadGroup("g").name)
            assertEquals("Chem", db.classDao().loadClass("c").name)
            assertEquals("Sold", db.adDao().loadAd("a")!!.name)
            assertEquals("Pals", db.chatDao().loadChat("mine")!!.name)
        }
    }

    // A class and an event written after a sync's query was answered, but before its answer came
    // back, are fetched by the next sync.
    @Test
    fun aChangeMadeWhileASyncRunsComesWithTheNextSync() {
        val s = newSchool()
        signUp("ann", s)
        val school = FirebaseFirestore.getInstance().collection("schools").document(s)
        // Runs the two downloads this case needs; it is called twice.
        val sync = { ClassRepo(app).downloadAllUpdatedClasses(); EventRepo(app).downloadAllUpdatedPublicEvents() }
        sync()
        school.collection("classes").document("c").set(MyClass().apply { documentID = "c"; name = "Bio"; status = "active"; lastUpdated = Date() })
        school.collection("events").document("pub").set(event("pub", "publicEvent"))
        // Writes made after the first query was answered must not be lost, so the second sync has
        // to pick them up.
        Thread.sleep(1_100) // the answer takes a second to arrive
        settle()

        sync()
        val db = CampusCosmoDatabase.getInstance(app)
        eventually {
            assertEquals("Bio", db.classDao().loadClass("c").name)
            assertEquals("pub", db.eventDao().loadEvent("pub")?.name)
        }
    }

    // A signed-in user whose profile document is not written yet: nothing is stored, nothing throws.
    @Test
    fun profileDownloadWithoutARemoteProfile() = TestSupport.withoutUncaughtExceptions {
        // signUp makes no profile document, so the download finds nothing remote.
        val me = signUp("ann", newSchool())
        ProfileRepo(app).downloadUpdatedProfile()
        settle()
        // The check is that nothing was stored for this user; other users' rows may exist.
        assertNull(CampusCosmoDatabase.getInstance(app).profileDao().loadAllInstant().firstOrNull { it.documentID == me })
    }

    // The synced school handed on in an Intent keeps its fields.
    @Test
    fun schoolKeepsItsFieldsThroughAParcel() {
        // diningAPI is set to null to check that a null field round-trips as null.
        val school = School("s").apply { fullSchoolName = "State"; laundryURLs = mapOf("Hall" to "https://l"); diningAPI = null }
        val back = TestSupport.parcelled(Intent().putExtra("school", school)).getParcelableExtra<School>("school")!!
        // Comparing all three as one list reports every differing field in a single failure.
        assertEquals(listOf("State", mapOf("Hall" to "https://l"), null), listOf(back.fullSchoolName, back.laundryURLs, back.diningAPI))
    }
}
