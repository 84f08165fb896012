/*
 * Binds a list of chat messages to RecyclerView rows, laying each row out differently for text
 * messages, photo messages and "data" entries, and for the current user versus other senders.
 * onBindViewHolder hides unwanted views by shrinking them to zero size, asks returnTimeString
 * whether a timestamp belongs above the row, and starts GlobalScope coroutines that load the
 * sender's profile. Those coroutines call setImage, which uses a thumbnail cached in internal
 * storage when one exists. Otherwise, if the profile has an image, downloadThumbImage fetches it
 * from Firebase Storage, caches it and records the download time in shared preferences. Every view
 * change from background work is posted back to the main dispatcher.
 */
package com.velvavik.campuscosmo.ui.chats.chat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.messages.Message
import com.velvavik.campuscosmo.db.profile.Profile
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.ImageActivity
import com.velvavik.campuscosmo.ui.explore.people.profile.CircleDrawable
import com.velvavik.campuscosmo.ui.explore.people.profile.ProfileActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Rows are read from messages by adapter position. The context builds each ProfileRepo, opens the
 * image and profile activities and reaches the shared preferences that hold thumbnail download
 * times.
 */
class MessageRecyclerViewAdapter (val messages: List<Message>, private val context: Context) : RecyclerView.Adapter<MessageViewHolder>(){

    val tag = "MessageRVAdapter"

    /**
     * Caches avatar thumbnails in internal storage under the key "thumb_" plus the profile
     * document ID.
     */
    private val imageManager = ImageManager(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflatedView = inflater.inflate(R.layout.message_view_holder, parent, false)
        return MessageViewHolder(inflatedView)
    }

    interface ChatRecyclerViewClickListener{
        fun listItemClicked(chat: Chat)
    }
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {

        // Binding sets sizes, padding, alignment, colour and listeners without ever restoring
        // them, so a reused holder would keep another message's layout. Rows are therefore never
        // recycled.
        holder.setIsRecyclable(false)
        val message = messages.get(position)

        if (message.type == "message"){

            // The name is only fetched for other senders, because the current user's own rows
            // collapse the name view further down.
            if (message.creatorID != currentUserID) {
                GlobalScope.launch {
                    val profileRepo = ProfileRepo(context)
                    val profile = profileRepo.returnInstantProfileFromID(message.creatorID)

                    // View properties must be changed on the main thread. Main.immediate runs the
                    // block at once when the caller is already there.
                    launch(Dispatchers.Main.immediate){
                        holder.name.text = profile.returnProfileDisplayName()
                    }
                }
            }



            // A null result means this row shows no timestamp.
            val dateTimeString = returnTimeString(message,position)

            // The timestamp appears in the sender's column: dateTime for others and
            // currentUserDateTime for the current user. The other view is collapsed, and both are
            // collapsed when the result is null.
            if (message.creatorID != currentUserID){
                if (dateTimeString != null){
                    holder.dateTime.text = dateTimeString
                    holder.currentUserDateTime.width = 0
                    holder.currentUserDateTime.height = 0
                }
                else{
                    holder.dateTime.width = 0
                    holder.dateTime.height = 0

                    holder.currentUserDateTime.width = 0
                    holder.currentUserDateTime.height = 0
                }
            }
            else{
                if (dateTimeString != null){
                    holder.currentUserDateTime.text = dateTimeString
                    holder.dateTime.width = 0
                    holder.dateTime.height = 0

                }
                else{
                    holder.currentUserDateTime.width = 0
                    holder.currentUserDateTime.height = 0

                    holder.dateTime.width = 0
                    holder.dateTime.height = 0

                }
            }

            holder.message.text = message.message

            if (message.creatorID != currentUserID) {
                holder.itemView.setPadding(0, 0, 100, 0);
                // Consecutive messages from the same sender show the name and avatar only once.
                // For example, if rows 3 and 4 both come from one sender, row 4 collapses its name
                // and avatar height but keeps the avatar width, so its text stays aligned with row
                // 3.
                if (position>0 && messages.get(position-1).creatorID == message.creatorID){
                    holder.name.width = 0
                    holder.name.height = 0
                    holder.imageView.layoutParams.height = 0
                }
            }
            else if (message.creatorID == currentUserID){
                // Left padding of 100 pushes the current user's rows to the right. Their avatar
                // and name collapse, and the text aligns to the end.
                holder.itemView.setPadding(100, 0, 0, 0);
                holder.imageView.layoutParams.width = 0
                holder.imageView.layoutParams.height = 0
                holder.name.width = 0
                holder.name.height = 0
                holder.message.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                holder.verticalMessageAlignment.gravity = Gravity.END
            }
        }
        else if (message.type == "photo"){

            // Unlike text messages, photo rows fetch the sender's name even for the current user.
            // The layout steps below then collapse that name for the current user's rows.
            GlobalScope.launch {
                val profileRepo = ProfileRepo(context)
                val profile = profileRepo.returnInstantProfileFromID(message.creatorID)

                launch(Dispatchers.Main.immediate){
                    holder.name.text = profile.returnProfileDisplayName()
                }
            }



            val dateTimeString = returnTimeString(message,position)

            if (message.creatorID != currentUserID){
                if (dateTimeString != null){
                    holder.dateTime.text = dateTimeString
                    holder.currentUserDateTime.width = 0
                    holder.currentUserDateTime.height = 0
                }
                else{
                    holder.dateTime.width = 0
                    holder.dateTime.height = 0

                    holder.currentUserDateTime.width = 0
                    holder.currentUserDateTime.height = 0
                }
            }
            else{
                if (dateTimeString != null){
                    holder.currentUserDateTime.text = dateTimeString
                    holder.dateTime.width = 0
                    holder.dateTime.height = 0

                }
                else{
                    holder.currentUserDateTime.width = 0
                    holder.currentUserDateTime.height = 0

                    holder.dateTime.width = 0
                    holder.dateTime.height = 0

                }
            }

            // For photos, message.message holds the image ID that the click handler passes on, so
            // the displayed text is replaced with a fixed label two steps later.
            holder.message.text = message.message

            if (message.creatorID != currentUserID) {
                holder.itemView.setPadding(0, 0, 100, 0);
                if (position>0 && messages.get(position-1).creatorID == message.creatorID){
                    holder.name.width = 0
                    holder.name.height = 0
                    holder.imageView.layoutParams.height = 0
                }
            }
            else if (message.creatorID == currentUserID){
                holder.itemView.setPadding(100, 0, 0, 0);
                holder.imageView.layoutParams.width = 0
                holder.imageView.layoutParams.height = 0
                holder.name.width = 0
                holder.name.height = 0
                holder.message.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                holder.verticalMessageAlignment.gravity = Gravity.END
            }

            holder.message.text = "Click to View Photo"
            holder.message.setTextColor(Color.YELLOW)

            // Opens ImageActivity with the chat ID and image ID. The non-null assertion throws if
            // the message has no chatID.
            holder.message.setOnClickListener {
                val intent = Intent(context,ImageActivity::class.java)
                intent.putExtra("chatIDKey",message.chatID!!)
                intent.putExtra("imageIDKey",message.message)
                context.startActivity(intent)
            }
        }
        else if (message.type == "data"){
            // A "data" row drops the avatar, name and message. It makes the message container
            // invisible, so the container still takes up space, and shows the message text in the
            // currentUserDateTime view.
            holder.itemView.setPadding(0, 0, 0, 0);
            holder.imageView.layoutParams.width = 0
            holder.imageView.layoutParams.height = 0
            holder.name.width = 0
            holder.name.height = 0
            holder.messageTextViewHolder.visibility = View.INVISIBLE
            holder.dateTime.width = 0
            holder.dateTime.height = 0
            holder.message.width = 0
            holder.message.height = 0
            holder.currentUserDateTime.text = message.message
        }

        // The avatar is loaded for every message type, including data rows and rows whose avatar
        // was already shrunk to zero.
        GlobalScope.launch {
            val profileRepo = ProfileRepo(context)
            val profile = profileRepo.returnInstantProfileFromID(message.creatorID)
            // A download may call back after this coroutine has ended, so the UI work gets its own.
            setImage(profile){ bitmap: Bitmap? ->
                GlobalScope.launch(Dispatchers.Main.immediate){
                    if (bitmap != null){
                        holder.imageView.setImageBitmap(bitmap)
                    }
                    else{
                        holder.imageView.setImageDrawable(CircleDrawable(Color.MAGENTA,Color.MAGENTA, 75F,profile.returnProfileDisplayName()))
                    }
                        holder.imageView.setOnClickListener {
                        val intent = Intent(context,ProfileActivity::class.java)
                        intent.putExtra("profile",profile)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    // A timestamp is shown for the first message and after a gap of more than an hour.
    private fun returnTimeString(message: Message,position: Int) : String?{

        val calendarMessage = Calendar.getInstance()
        calendarMessage.time = message.sent
        // Moves the threshold back one hour so the previous message's time can be compared with
        // it. For example, with a message sent at 3:30 the threshold is 2:30. A previous message
        // at 2:00 is earlier, so a time is shown. A previous message at 2:30 or at 2:45 is not
        // earlier, so the result is null.
        calendarMessage.add(Calendar.HOUR_OF_DAY,-1)

        if ((position>0 && messages.get(position-1).sent < calendarMessage.time) || position == 0){

            // Checks for the same calendar day by comparing formatted date strings. Today's
            // messages show only the time, and older ones show the date, a comma, then the time.
            if (returnDate(Date()) == returnDate(message.sent)){
                return  returnTime(message.sent)
            }
            return  returnDate(message.sent) + ", " + returnTime(message.sent)
        }
        else
            return null
    }

    /**
     * Passes a cached thumbnail to the callback whenever one exists, whatever the stored dates
     * say. Without a cached image, a download is attempted only when no download time is recorded
     * or the recorded time is not after the profile's lastUpdatedPhoto. Otherwise the callback
     * gets the missing cached image, which is null.
     */
    private fun setImage(profile: Profile,callback: (Bitmap?) -> Unit) {
        Log.d(tag,"setImage")

        val profileImage: Bitmap? = imageManager.getImageFromInternalStorage("thumb_" + profile.documentID)
        val lastUpdatedDate = getLastUpdatedProfileThumbDate(profile.documentID)

        // A profile without an image gets null here, and the caller then draws a magenta
        // CircleDrawable from the display name.
        if (profileImage == null && (lastUpdatedDate == null || lastUpdatedDate <= profile.lastUpdatedPhoto)){
            if (profile.hasImage) {
                downloadThumbImage(profile.documentID) { bitmap: Bitmap? ->
                    Log.d(tag,"downloaded Image")
                    callback(bitmap)
                }
            }
            else{
                callback(null)
            }
        }
        else{
            callback(profileImage)
        }
    }
    /**
     * Downloads from the path made of the school ID, then "profiles", then the profile ID followed
     * by "_200x200". A failed task or an empty result sends null to the callback.
     */
    private fun downloadThumbImage(profileID : String,callback: (Bitmap?) -> Unit){
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference.child(returnSchoolIDFromUserEmail()).child("profiles").child(profileID + "_200x200")

        Log.d(tag,storageRef.path)
        val ONE_MEGABYTE: Long = 1024 * 1024
        // getBytes fails for files larger than the one-megabyte limit. Without an executor
        // argument, the completion listener runs on the main thread.
        storageRef.getBytes(ONE_MEGABYTE).addOnCompleteListener {  imageData: Task<ByteArray> ->
            if (imageData.isSuccessful && imageData.result != null) {
                val bitmap: Bitmap = BitmapFactory.decodeByteArray(imageData.result!!, 0, imageData.result!!.size)

                val profileIDKey = "thumb_" + profileID
                imageManager.saveToInternalStorage(bitmap,profileIDKey)
                // Records when the download happened so that later setImage calls can compare it
                // with the profile's lastUpdatedPhoto.
                setLastUpdatedProfileThumbDate(profileID)
                callback(bitmap)
            }
            else{
                callback(null)
            }
        }
    }
    private fun getLastUpdatedProfileThumbDate(profileID: String) : Date?{

        // The preference key is "lastUpdated1_thumb_" plus the profile ID. A missing key returns
        // null, which setImage treats as never downloaded.
        val dateString = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE).getString("lastUpdated1_thumb_" + profileID,null)

        if (dateString != null) {
            return getDateFromString(dateString)
        }
        return null
    }
    /**
     * Any parse error is logged and turned into null, so a corrupt stored value also counts as
     * never downloaded.
     */
    private fun getDateFromString(dateStr: String): Date? {
        var mDate: Date? = null
        try {
            val mDf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",Locale.ENGLISH)
            mDate = mDf.parse(dateStr)

            Log.e("mDate", mDate.toString())
        } catch (ex: Exception) {
            Log.e("mDate", ex.toString())
        }
        return mDate
    }
    private fun setLastUpdatedProfileThumbDate(profileID: String) {

        val date = Date()
        // Uses the same pattern and locale as getDateFromString, so the stored string parses back
        // into a Date.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        val lastUpdated = sdf.format(date)

        context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE).edit().putString("lastUpdated1_thumb_" + profileID,lastUpdated).apply()
    }
    /**
     * Uses the default locale, for example "3:05 PM".
     */
    private fun returnTime(date: Date) : String{
        val sdf = SimpleDateFormat("h:mm a")
        return sdf.format(date)
    }
    /**
     * Used both for display and for the same-day check in returnTimeString.
     */
    private fun returnDate(date: Date) : String{
        val sdf = SimpleDateFormat("MM/dd/yy")
        return sdf.format(date)
    }
}
