package com.mimeza.fromm.core.model.common

/** The onboarding hints a chat room shows once each. */
enum class OnboardingType { EMOTICON, IMAGE_DRAWER, MENTION_REPLY, REPLY_MESSAGE, WRITE_MESSAGE_IN_LIVECHAT }
