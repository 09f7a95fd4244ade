/*
 * Maps each chat background action to view-model work. Create and image-selected actions load or
 * apply an image, ActivateAutoRenewalParam applies the default background, and the other cases
 * emit screen effects.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

internal suspend fun ChatBackgroundViewModel.runAction(action: ChatBackgroundAction) {
    when (action) {
        is OnCreateAction -> initializeBackgroundImage(action.hostChatRoomId)
        // RetrieveProfileImageParam emits ToBack here, not an image request.
        ChatBackgroundAction.RetrieveProfileImageParam -> emitEffect(ChatBackgroundEffect.ToBack)
        ChatBackgroundAction.OpenGallery -> emitEffect(ChatBackgroundEffect.SelectImageFromGallery)
        ChatBackgroundAction.OpenMediaUrl -> emitEffect(ChatBackgroundEffect.MediaUrl)
        // ActivateAutoRenewalParam calls applyDefaultBackground.
        ChatBackgroundAction.ActivateAutoRenewalParam -> applyDefaultBackground()
        is OnImageSelectedAction -> applyBackgroundImage(action.imagePath)
    }
}
