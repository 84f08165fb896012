package com.velvavik.campuscosmo.ui.chats

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.velvavik.campuscosmo.db.chats.Chat
import com.velvavik.campuscosmo.db.chats.ChatRepo

class ChatsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Held by the ViewModel, so the chats LiveData outlives fragment view recreation.
     */
    private val chatsRepo = ChatRepo(application)
    //live list of the chats the current user is in
    var chats: LiveData<List<Chat>> = chatsRepo.allChatsUserIn
}
