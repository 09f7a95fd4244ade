package com.mimeza.fromm.fan.push

/**
 * A parsed push: Default, Promotion, Chat, Channel, BffExpire, or DuplicateLogin (another device
 * logged in with this account).
 */
sealed interface PushMessage

data object DuplicateLogin : PushMessage
