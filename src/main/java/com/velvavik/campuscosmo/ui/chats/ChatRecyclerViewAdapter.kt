package com.velvavik.campuscosmo.ui.chats

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.storage.FirebaseStorage
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.ImageManager
import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.profile.ProfileRepo
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.db.profile.returnSchoolIDFromUserEmail
import com.velvavik.campuscosmo.ui.explore.people.profile.CircleDrawable

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatRecyclerViewAdapter(
    val chats: List<Chat>,
    private val clickListener: ChatRecyclerViewClickListener,
    private val context: Context
) :
    RecyclerView.Adapter<ChatViewHolder>() {

    val tag = "ChatRVAdapter"
    private val imageManager: ImageManager = ImageManager(context)

    interface ChatRecyclerViewClickListener {
        fun listItemClicked(chat: Chat)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_list_view_holder, parent, false)
        return ChatViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chat = chats[position]

        holder.name.text = chat.name
        // The late name and image results below are shown only while the holder still shows this
        // chat; a fast scroll may have rebound it to another.
        holder.itemView.tag = chat.documentID

        GlobalScope.launch {
            val name = returnChatName(chat)
            launch(Dispatchers.Main.immediate) {
                if (holder.itemView.tag == chat.documentID) holder.name.text = name
            }
        }

        holder.lastMessage.text = chat.lastMessage



        holder.date.text = returnDate(chat.lastUpdated!!)
        holder.time.text = returnTime(chat.lastUpdated!!)

        val lastReadMessageID = getLastReadMessageID(chat)
        if (lastReadMessageID == chat.lastMessage) {
            holder.notificationCircle.visibility = View.INVISIBLE
        } else {
            holder.notificationCircle.visibility = View.VISIBLE
        }

        //get thumb image
        setImage(position) {
            if (holder.itemView.tag != chat.documentID) return@setImage
            if (it != null){
                holder.imageView.setImageBitmap(it)
            } else {
                GlobalScope.launch {
                    val name = returnChatName(chat)
                    launch(Dispatchers.Main.immediate) {
                        if (holder.itemView.tag != chat.documentID) return@launch
                        if ((chat.name == null || chat.name == "") && chat.userIDs.size > 2){
                            holder.imageView.setImageDrawable(
                                CircleDrawable(
                                    Color.MAGENTA,
                                    Color.MAGENTA,
                                    75f,
                                    (chat.userIDs.size - 1).toString()
                                )
                            )
                        } else {
                            holder.imageView.setImageDrawable(
                                CircleDrawable(
                                    Color.MAGENTA,
                                    Color.MAGENTA,
                                    75f,
                                    name
                                )
                            )
                        }
                    }
                }

            }
        }

        holder.itemView.setOnClickListener {
            clickListener.listItemClicked(chats[position])
            setLastReadMessageID(chat)
            holder.notificationCircle.visibility = View.INVISIBLE
        }

    }

    override fun getItemCount(): Int {
        return chats.size
    }

    private suspend fun returnChatName(chat: Chat): String {
        if (chat.name != null && chat.name != "") {
            return chat.name!!
        } else {
            val chatName = ProfileRepo(context).returnInstantProfilesFromIDs(chat.userIDs).fold("") { acc, profile ->
                if (profile.documentID != currentUserID) acc + profile.returnProfileDisplayName() + ", " else acc
            }
            return chatName.dropLast(2)
        }
    }

    private fun setImage(index: Int, callback: (Bitmap?) -> Unit) {

        if (chats[index].type == "privateGroup") {

            val groupImage = imageManager.getImageFromInternalStorage("thumb_"+chats[index].documentID)
            val chatLastUpdatedImageTime = getLastUpdatedChatThumbDate(chats[index].documentID)

            if (groupImage == null || (chatLastUpdatedImageTime == null || chatLastUpdatedImageTime.compareTo(
                    chats[index].lastUpdatedImage
                ) <= 0)) {
                if (chats[index].hasImage){
                    downloadThumbImage(chats[index].documentID, chats[index].type, chats[index].userIDs) {
                        Log.d(tag, "downloaded Image")
                        callback(it)
                    }
                } else if (chats[index].userIDs.size == 2){
                    //check if they already have a profile image
                    val otherUserID = chats[index].userIDs.first{it != currentUserID}
                    val userProfileImage = imageManager.getImageFromInternalStorage("thumb_$otherUserID")
                    if (userProfileImage != null){
                        callback(userProfileImage)
                    } else {
                        downloadThumbImage(chats[index].documentID, chats[index].type, chats[index].userIDs) {
                            Log.d(tag, "downloaded Image")
                            callback(it)
                        }
                    }
                } else {
                    callback(null)
                }
            } else {
                callback(groupImage)
            }

        } else {

            val modifiedChatsID = chats[index].documentID.replace("chat_","")

            val groupImage = imageManager.getImageFromInternalStorage("thumb_"+modifiedChatsID)
            val chatLastUpdatedImageTime = getLastUpdatedChatThumbDate(modifiedChatsID)


            if (groupImage == null || (chatLastUpdatedImageTime == null || chatLastUpdatedImageTime.compareTo(
                    chats[index].lastUpdatedImage
                ) <= 0)) {
                if (chats[index].hasImage){
                    downloadThumbImage(modifiedChatsID, chats[index].type, chats[index].userIDs) {
                        Log.d(tag, "downloaded Image")
                        callback(it)
                    }
                } else {
                    callback(null)
                }
            } else {
                callback(groupImage)
            }

        }

    }


    private fun downloadThumbImage(groupID: String, chatType: String, userIDs: List<String>, callback: (Bitmap?) -> Unit) {
        // Create a storage reference from our app
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        var pathReference = storageRef.child(returnSchoolIDFromUserEmail()).child("chats").child("${groupID}_200x200")
        if (chatType == "classMeet"){
            pathReference = storageRef.child(returnSchoolIDFromUserEmail()).child("classes").child("${groupID}_200x200")
        } else if (chatType == "clubMeet"){
            pathReference = storageRef.child(returnSchoolIDFromUserEmail()).child("clubs").child("${groupID}_200x200")
        } else if (chatType == "privateGroup"){
            if (userIDs.size == 2){
                val otherUserID = userIDs.first{it != currentUserID}
                pathReference = storageRef.child(returnSchoolIDFromUserEmail()).child("profiles").child("${otherUserID}_200x200")
            }
        }

        Log.d(tag, pathReference.path)

        val ONE_MEGABYTE = (1024 * 1024).toLong()
        pathReference.getBytes(ONE_MEGABYTE).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val bytes = task.result
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size)
                imageManager.saveToInternalStorage(bmp, "thumb_$groupID")
                setLastUpdatedChatThumbDate(groupID)
                callback(bmp)
            } else {
                callback(null)
            }
        }
    }

    private fun getLastUpdatedChatThumbDate(chatID: String): Date? {

        // The key passed here should match the key used in writing data to SharedPreferences.
        val lastUpdatedTimes = context.getSharedPreferences(
            "last_updated_times",
            Context.MODE_PRIVATE
        )
        val thumbsUpdatedAtTime = lastUpdatedTimes.getString("lastUpdated1_thumb_$chatID", null)

        return if (thumbsUpdatedAtTime != null) {
            getDateFromString(thumbsUpdatedAtTime)
        } else {
            null
        }
    }

    private fun setLastUpdatedChatThumbDate(chatID: String){

        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        val now = sdf.format(Date())

        val lastUpdatedTimes = context.getSharedPreferences(
            "last_updated_times",
            Context.MODE_PRIVATE
        )
        val editor = lastUpdatedTimes.edit()
        editor.putString("lastUpdated1_thumb_$chatID", now)
        editor.apply()
    }

    private fun getLastReadMessageID(chat: Chat): String? {

        // The key passed here should match the key used in writing data to SharedPreferences.
        val lastUpdatedTimes = context.getSharedPreferences(
            "last_updated_times",
            Context.MODE_PRIVATE
        )
        return lastUpdatedTimes.getString("lastRead_messageID_${chat.documentID}", null)
    }

    private fun setLastReadMessageID(chat: Chat){
        val lastUpdatedTimes = context.getSharedPreferences(
            "last_updated_times",
            Context.MODE_PRIVATE
        )
        val editor = lastUpdatedTimes.edit()
        editor.putString("lastRead_messageID_${chat.documentID}", chat.lastMessage)
        editor.apply()
    }

    private fun getDateFromString(dateStr: String): Date? {
        var mDate: Date? = null
        try {
            val filteredSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            mDate = filteredSdf.parse(dateStr)
            Log.e("mDate", mDate.toString())
        } catch (e: Exception) {
            Log.e("mDate", e.toString())
        }
        return mDate
    }

    @SuppressLint("SimpleDateFormat")
    private fun returnTime(date: Date): String {
        val df: DateFormat = SimpleDateFormat("h:mm a")

        return df.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    private fun returnDate(date: Date): String {
        val df: DateFormat = SimpleDateFormat("MM/dd/yy")

        return df.format(date)
    }
}
