/*
 * Calls each repository's write methods with the signed-in user that screens would have and checks
 * the result on both sides. Firestore documents under schools/{s} are read through remote(); Room
 * rows are read through the DAOs. setUp makes a fresh school with two profiled users and leaves
 * "ann" signed in. Tests switch the signed-in user with signIn, because the repositories act for
 * the current user. Most checks sit in eventually because Room writes happen on background
 * coroutines.
 */
package com.velvavik.campuscosmo.db

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.velvavik.campuscosmo.TestSupport
import com.velvavik.campuscosmo.TestSupport.app
import com.velvavik.campuscosmo.TestSupport.newSchool
import com.velvavik.campuscosmo.TestSupport.settle
import com.velvavik.campuscosmo.TestSupport.signIn
import com.velvavik.campuscosmo.TestSupport.signUp
import com.velvavik.campuscosmo.db.ads.Ad
import com.velvavik.campuscosmo.db.ads.AdRepo
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.chats.ChatRepo
import com.velvavik.campuscosmo.db.classes.ClassRepo
import com.velvavik.campuscosmo.db.classes.MyClass
import com.velvavik.campuscosmo.db.events.Event
import com.velvavik.campuscosmo.db.events.EventRepo
import com.velvavik.campuscosmo.db.groups.Group
import com.velvavik.campuscosmo.db.groups.GroupRepo
import com.velvavik.campuscosmo.db.groups.MeetingInstance
import com.velvavik.campuscosmo.db.groups.SpecificMeet
import com.velvavik.campuscosmo.db.messages.Message
import com.velvavik.campuscosmo.db.messages.MessageRepo
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

// Each repository's write paths, called as the screens call them, land in the Firestore stand-in
// and in Room.
@RunWith(RobolectricTestRunner::class)
class RepoWritePathsTest {
    /**
     * Set in setUp; each test gets a new school, so documents from other tests never show up in
     * queries.
     */
    private lateinit var s: String
    private lateinit var bob: String
    private lateinit var me: String
    /**
     * A getter, so after reset each read gets the singleton made on this test's application.
     */
    private val db get() = CampusCosmoDatabase.getInstance(app)
    /**
     * The root document of this test's school, which remote() starts from.
     */
    private val school get() = FirebaseFirestore.getInstance().collection("schools").document(s)

    // Two users of one school, each with a profile made as sign-up makes it; "ann" stays signed in.
    @Before
    fun setUp() {
        // Bob is signed up and profiled first, then ann, so ann is the one left signed in.
        TestSupport.reset()
        s = newSchool()
        bob = signUp("bob", s)
        ProfileRepo(app).createProfile()
        settle()
        me = signUp("ann", s)
        ProfileRepo(app).createProfile()
        settle()
    }

    // The fields of schools/{s}/a/b/c/d..., null when there is no document.
    private fun remote(vararg path: String): Map<String, Any?>? =
        path.toList().chunked(2).fold(school) { d: DocumentReference, (c, id) -> d.collection(c).document(id) }.get().result!!.data

    /**
     * The meet id becomes the calendar entry's document id, which is why the tests read
     * calendarEvents/gm and calendarEvents/cm.
     */
    private fun meeting(meetID: String) = MeetingInstance().apply { id = "mi"; specificMeets = mutableListOf(SpecificMeet(meetID, Date())) }

    /**
     * Covers profile creation, the per-school sign-up count, a profile edit and coins, each
     * checked remotely and in Room.
     */
    @Test
    fun profileCreateSchoolCountsUpdateAndCoins() {
        val repo = ProfileRepo(app)
        eventually {
            assertEquals("ann@$s.edu", remote("users", me)!!["email"])
            // The profile's school must match the test school, the domain of the signed-in email.
            assertEquals(s, runBlocking { repo.returnUserProfile() }.school)
        }
        // The first sign-up of a school creates schools/{s}; a later one counts itself in.
        repo.performOnCreateProfileActions()
        settle()
        // The first call creates the school document with a count of 1.
        assertEquals(1L, school.get().result!!.data!!["androidCount"])
        repo.performOnCreateProfileActions()
        settle()
        // The second call increments the count; reading it as Number accepts either a Long or a
        // Double.
        assertEquals(2.0, (school.get().result!!.data!!["androidCount"] as Number).toDouble(), 0.0)

        val profile = runBlocking { repo.returnUserProfile() }
        profile.name = "Ann"
        repo.updateProfile(profile)
        eventually { assertEquals("Ann", runBlocking { repo.returnUserProfile() }.name) }
        assertEquals("Ann", remote("users", me)!!["name"])
        repo.addCoinsToProfile(5)
        eventually {
            // Adding 5 to a fresh profile must give 5, both in Room and on the server.
            assertEquals(5, runBlocking { repo.returnUserProfile() }.coins)
            assertEquals(5.0, (remote("users", me)!!["coins"] as Number).toDouble(), 0.0)
        }
    }

    @Test
    fun eventCreateAttendLeaveAndDelete() {
        // The creator is ann and she is the only attendee, so joins below append after her.
        val e = Event("e", "e", Date(), Date(), "Party", "active", false, "", "", "Social", "", null, Date(), Date(),
            "publicEvent", me, mutableListOf(me), mapOf(), mutableListOf())
        // Creating a public event writes the school copy, the creator's calendar copy and the Room
        // row.
        EventRepo(app).createPublicEvent(e)
        eventually {
            assertEquals("Party", remote("events", "e")!!["name"])
            assertEquals("Party", remote("users", me, "calendarEvents", "e")!!["name"])
            assertEquals("Party", db.eventDao().loadEvent("e")!!.name)
        }

        // Now acting as bob, so the join below uses his id and his calendar.
        signIn("bob", s)
        EventRepo(app).addPublicEventToCalendar(db.eventDao().loadEvent("e")!!)
        eventually {
            assertEquals(listOf(me, bob), remote("events", "e")!!["attendeeIDs"])
            assertEquals(listOf(me, bob), remote("users", bob, "calendarEvents", "e")!!["attendeeIDs"])
            // Bob's calendar copy carries only his own notification entry.
            assertEquals(setOf(bob), (remote("users", bob, "calendarEvents", "e")!!["users"] as Map<*, *>).keys)
            assertEquals(listOf(me, bob), db.eventDao().loadEvent("e")!!.attendeeIDs)
        }
        EventRepo(app).removePublicEventFromCalendar(db.eventDao().loadEvent("e")!!)
        eventually {
            assertEquals(listOf(me), remote("events", "e")!!["attendeeIDs"])
            assertEquals(listOf(me), db.eventDao().loadEvent("e")!!.attendeeIDs)
        }

        signIn("ann", s)
        val repo = EventRepo(app)
        // Deleting marks status "deleted"; the document and row stay, as the reads below require.
        repo.deletePublicEvent(db.eventDao().loadEvent("e")!!)
        // copy() reuses the event with a new id and the private type.
        repo.createPrivateEvent(e.copy(documentID = "p", id = "p", type = "privateEvent"))
        eventually {
            assertEquals("deleted", remote("events", "e")!!["status"])
            assertEquals("deleted", db.eventDao().loadEvent("e")!!.status)
            assertEquals("privateEvent", remote("users", me, "calendarEvents", "p")!!["type"])
            assertEquals("active", db.eventDao().loadEvent("p")!!.status)
        }
        repo.deletePrivateEvent(db.eventDao().loadEvent("p")!!)
        eventually {
            assertEquals("deleted", remote("users", me, "calendarEvents", "p")!!["status"])
            assertEquals("deleted", db.eventDao().loadEvent("p")!!.status)
        }
    }

    /**
     * Covers the club lifecycle: create, join, leave, promote a leader, delete. Each step must
     * reach the club document, its chat, members' calendars and Room.
     */
    @Test
    fun groupCreateJoinLeaveLeaderAndDelete() {
        // The club chat is made on the server side; here it is put in place by hand.
        school.collection("chats").document("chat_g").set(Chat().apply { documentID = "chat_g"; userIDs = mutableListOf(me) })
        val g = Group("g", "g", Date(), Date(), Date(), "Chess", "active", false, "", "", "", mutableListOf(meeting("gm")),
            null, me, null, mutableListOf(me), mutableListOf(me), mutableListOf(), true)
        // updateGroup is also the create path: it writes the club, renames its chat and adds the
        // creator's meeting to her calendar.
        GroupRepo(app).updateGroup(g)
        eventually {
            assertEquals("Chess", remote("clubs", "g")!!["name"])
            assertEquals("Chess", remote("chats", "chat_g")!!["name"])
            assertEquals("clubMeet", remote("users", me, "calendarEvents", "gm")!!["type"])
            assertEquals("Chess", db.groupDao().loadGroup("g").name)
        }

        signIn("bob", s)
        // Bob's groups, as the DAO's member query and the repository's list give them
        val bobsGroup = db.groupDao().loadGroupsUserIn(bob).apply { observeForever { } }
        val bobsGroups = GroupRepo(app).getAllGroupsUserIn().apply { observeForever { } }
        GroupRepo(app).joinGroup(db.groupDao().loadGroup("g"))
        eventually {
            assertEquals(listOf(me, bob), remote("clubs", "g")!!["memberIDs"])
            assertEquals(listOf(me, bob), remote("chats", "chat_g")!!["userIDs"])
            assertEquals("active", remote("users", bob, "calendarEvents", "gm")!!["status"])
            assertEquals(listOf(me, bob), db.groupDao().loadGroup("g").memberIDs)
            // Joining posts a notice as the chat's last message, naming the user by email.
            assertEquals("bob@$s.edu joined the group.", remote("chats", "chat_g")!!["lastMessage"])
            assertEquals("g", bobsGroup.value?.documentID)
            assertEquals(listOf("g"), bobsGroups.value?.map { it.documentID })
        }
        GroupRepo(app).leaveGroup(db.groupDao().loadGroup("g"))
        eventually {
            assertEquals(listOf(me), remote("clubs", "g")!!["memberIDs"])
            assertEquals(listOf(me), remote("chats", "chat_g")!!["userIDs"])
            assertEquals("deleted", remote("users", bob, "calendarEvents", "gm")!!["status"])
            assertEquals(listOf(me), db.groupDao().loadGroup("g").memberIDs)
            // After leaving, bob's list is empty rather than null.
            assertEquals(emptyList<Group>(), bobsGroups.value)
        }

        signIn("ann", s)
        // Run as ann, the club's creator and leader; bob is appended after her.
        GroupRepo(app).addUserAsLeader(db.groupDao().loadGroup("g"), bob)
        eventually {
            assertEquals(listOf(me, bob), remote("clubs", "g")!!["leaderIDs"])
            assertEquals(listOf(me, bob), db.groupDao().loadGroup("g").leaderIDs)
        }
        GroupRepo(app).deleteGroup(db.groupDao().loadGroup("g"))
        eventually {
            assertEquals("deleted", remote("clubs", "g")!!["status"])
            // Deleting the club also marks its meeting in the creator's calendar as deleted.
            assertEquals("deleted", remote("users", me, "calendarEvents", "gm")!!["status"])
            assertEquals("deleted", db.groupDao().loadGroup("g").status)
        }
    }

    /**
     * Follows the club test for classes, and also checks that a member's settings carry into his
     * calendar entry.
     */
    @Test
    fun classCreateJoinLeaveAndDelete() {
        // The class chat is placed by hand, as in the club test.
        school.collection("chats").document("chat_c").set(Chat().apply { documentID = "chat_c"; userIDs = mutableListOf(me) })
        val c = MyClass("c", "c", Date(), Date(), Date(), "Bio", "active", "BIO 101", false, "", "", "", mutableListOf(meeting("cm")),
            null, me, null, mutableListOf(me), mutableListOf(), 3f, "Dr. Lee", "Sciences", "Biology")
        // updateClass writes the class and puts its meeting into the creator's calendar as a class
        // meeting.
        ClassRepo(app).updateClass(c)
        eventually {
            assertEquals("Bio", remote("classes", "c")!!["name"])
            // A class meeting is a "classMeet" on the calendar (CalendarFragment opens no group for it).
            assertEquals("classMeet", remote("users", me, "calendarEvents", "cm")!!["type"])
            assertEquals("Bio", db.classDao().loadClass("c").name)
        }

        signIn("bob", s)
        // Bob has turned class notifications off in Settings (club ones stay on)
        db.profileDao().updateProfile(runBlocking { db.profileDao().loadProfile(bob)!! }.apply { notificationSettings.classes = false })
        val bobsClass = db.classDao().loadClassUserIn(bob).apply { observeForever { } }
        val bobsClasses = ClassRepo(app).getAllClassesUserIn().apply { observeForever { } }
        ClassRepo(app).joinClass(db.classDao().loadClass("c"))
        eventually {
            assertEquals(listOf(me, bob), remote("classes", "c")!!["memberIDs"])
            assertEquals(listOf(me, bob), remote("chats", "chat_c")!!["userIDs"])
            assertEquals("active", remote("users", bob, "calendarEvents", "cm")!!["status"])
            // Bob's notification flag in his calendar entry follows his class setting, so it must
            // be false.
            assertEquals(false, ((remote("users", bob, "calendarEvents", "cm")!!["users"] as Map<*, *>)[bob] as Map<*, *>)["shouldNotify"])
            assertEquals(listOf(me, bob), db.classDao().loadClass("c").memberIDs)
            assertEquals("c", bobsClass.value?.documentID)
            assertEquals(listOf("c"), bobsClasses.value?.map { it.documentID })
        }
        ClassRepo(app).leaveClass(db.classDao().loadClass("c"))
        eventually {
            assertEquals(listOf(me), remote("classes", "c")!!["memberIDs"])
            // Leaving marks bob's meeting entry deleted rather than removing it.
            assertEquals("deleted", remote("users", bob, "calendarEvents", "cm")!!["status"])
            assertEquals(listOf(me), db.classDao().loadClass("c").memberIDs)
            assertEquals(emptyList<MyClass>(), bobsClasses.value)
        }

        signIn("ann", s)
        ClassRepo(app).deleteClass(db.classDao().loadClass("c"))
        eventually {
            assertEquals("deleted", remote("classes", "c")!!["status"])
            assertEquals("deleted", remote("users", me, "calendarEvents", "cm")!!["status"])
            assertEquals("deleted", db.classDao().loadClass("c").status)
        }
    }

    /**
     * Covers a chat from creation through a message, a rename and an added user to the creator
     * leaving.
     */
    @Test
    fun chatCreateRenameMessageAddAndLeave() {
        // carl's profile is made while he is signed in; ann is then signed back in to act.
        val carl = signUp("carl", s)
        ProfileRepo(app).createProfile()
        settle()
        signIn("ann", s)
        val repo = ChatRepo(app)
        // As MainActivity: the live chat sync brings chats with me into Room.
        repo.downloadAllUpdatedChats()
        repo.createChat(mutableListOf(bob))
        lateinit var chat: Chat
        eventually {
            // The school is fresh and only this chat includes bob, so single() finds it.
            val id = school.collection("chats").whereArrayContains("userIDs", bob).get().result!!.documents.single().id
            // The given users come first and the creator is appended after them.
            assertEquals(listOf(bob, me), remote("chats", id)!!["userIDs"])
            chat = db.chatDao().loadChat(id)!!
            assertEquals(listOf(bob, me), chat.userIDs)
        }

        MessageRepo(app).sendMessage(Message("m", "m", Date(), null, "hi", "message", me, chat.documentID))
        eventually {
            assertEquals("hi", remote("chats", chat.documentID, "messages", "m")!!["message"])
            assertEquals("hi", db.messageDao().loadMessage("m")!!.message)
            // Sending a message also sets the chat's last message in Room.
            assertEquals("hi", db.chatDao().loadChat(chat.id)!!.lastMessage)
        }
        chat.name = "Pals"
        repo.updateChatName(chat)
        eventually {
            assertEquals("Pals", db.chatDao().loadChat(chat.id)!!.name)
            // A rename posts a notice naming the user by email and the new name.
            assertEquals("ann@$s.edu changed the chat name to Pals.", db.chatDao().loadChat(chat.id)!!.lastMessage)
        }

        repo.addUserToChat(db.chatDao().loadChat(chat.id)!!, carl)
        eventually { assertEquals(listOf(bob, me, carl), db.chatDao().loadChat(chat.id)!!.userIDs) }
        repo.leaveChat(db.chatDao().loadChat(chat.id)!!)
        eventually {
            assertEquals(listOf(bob, carl), remote("chats", chat.documentID)!!["userIDs"])
            // Ann is gone from the server list; the Room row stays but no longer lists her.
            assertFalse(me in db.chatDao().loadChat(chat.id)!!.userIDs)
        }
    }

    // The chats list: the chats I am in, not one I left (leaveChat keeps it in Room without me).
    @Test
    fun chatsUserInAreAllTheChatsWithMe() {
        // Rows go straight into Room; "left" does not include ann, the signed-in user.
        for ((id, users) in listOf("a" to listOf(me, bob), "b" to listOf(bob, me), "left" to listOf(bob)))
            db.chatDao().insertChat(Chat().apply { documentID = id; this.id = id; userIDs = users.toMutableList() })
        var ids = listOf<String>()
        ChatRepo(app).allChatsUserIn.observeForever { chats -> ids = chats.map { it.id } }
        // Compared as sets, since the order of the chats is not part of the check.
        eventually { assertEquals(setOf("a", "b"), ids.toSet()) }
    }

    @Test
    fun adCreateClickAndDelete() {
        // Named arguments fill the remaining Ad fields with their defaults.
        AdRepo(app).createAd(Ad("a", "a", "Sale", "active", "custom", creatorID = me))
        eventually {
            assertEquals("Sale", remote("ads", "a")!!["name"])
            assertEquals("Sale", db.adDao().loadAd("a")!!.name)
        }

        signIn("bob", s)
        val ad = db.adDao().loadAd("a")!!
        AdRepo(app).incrementUsersClickedAd(ad)
        AdRepo(app).incrementUsersClickedLink(ad)
        // Checked with no eventually or settle, so both writes must already be on the server when
        // the calls return.
        assertEquals(listOf(bob), remote("ads", "a")!!["interestedUsers"])
        assertEquals(listOf(bob), remote("ads", "a")!!["usersWithActions"])

        signIn("ann", s)
        // Ann, the creator, deletes it; like the others this is a status change, not a removal.
        AdRepo(app).deleteAd(db.adDao().loadAd("a")!!)
        eventually {
            assertEquals("deleted", remote("ads", "a")!!["status"])
            assertEquals("deleted", db.adDao().loadAd("a")!!.status)
        }
    }
}
