package com.mimeza.fromm.fan.ui.chat

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import kotlinx.coroutines.flow.MutableStateFlow

/** The activity component's shared service (the older chat's downloads). */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface SharedEntryPoint {
    fun getSharedService(): SharedService
}

/** The uri of the media the fan last downloaded from a chat. */
class SharedService {
    private val savedMedia = MutableStateFlow<String?>(null)

    fun setSavedMedia(uri: String) {
        savedMedia.value = uri
    }
}
