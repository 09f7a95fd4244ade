/*
 * Namespace class whose only member is FriendType, the three kinds a friend can be.
 */
package com.mimeza.fromm.fan.model

class Friend {
    enum class FriendType {
        BEST,
        GENERAL,
        RESERVED
    }
}
