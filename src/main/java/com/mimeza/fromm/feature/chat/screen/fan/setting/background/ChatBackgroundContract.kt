package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect

/** What the background screen sends to ChatBackgroundViewModel. */
interface ChatBackgroundAction : MviAction

/** The screen opens on a fan's chat room (by its host room id): its current background is loaded. */
data class InitializeBackground(val hostChatRoomId: String) : ChatBackgroundAction

/** A picture picked from the gallery becomes the background. */
data class ApplyBackgroundImage(val imagePath: String) : ChatBackgroundAction

/** The gallery is opened (by the screen). */
data object OpenGallery : ChatBackgroundAction

/** Back to the theme's default background. */
data object BackgroundResetRequested : ChatBackgroundAction

/** The screen is closed (by the screen). */
data object BackgroundSettingCloseRequested : ChatBackgroundAction

/** Loading the background failed. */
data object BackgroundLoadFailedEffect : MviEffect

/** Storing the background failed. */
data object BackgroundApplyFailedEffect : MviEffect
