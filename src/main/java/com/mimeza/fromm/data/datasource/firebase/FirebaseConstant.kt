/*
 * Compile-time names for Firestore databases, collections and fields, plus query limits and
 * user-type values, shared by the Firebase data sources so their paths and keys match.
 */
package com.mimeza.fromm.data.datasource.firebase

object FirebaseConstant {
    // Database Names
    const val DB_CHAT = "chat"
    /**
     * LiveFirestoreService passes this name to Firebase.firestore to open a named database rather
     * than the default one.
     */
    const val DB_LIVE_TEST = "live"

    // Collection Names
    const val COLLECTION_CHAT = "chat"
    const val COLLECTION_MESSAGES = "messages"
    const val COLLECTION_LIVE_LOGS = "logs"
    const val COLLECTION_LIVE_META = "meta"
    const val COLLECTION_USERS = "users"

    // Field Names
    const val FIELD_HOST_CHAT_ROOM_ID = "hostChatRoomId"
    /**
     * writeLog stores the device's current Date under this key when the caller leaves it out.
     */
    const val FIELD_CREATED_AT = "createdAt"
    const val FIELD_DELETED_AT = "deletedAt"
    const val FIELD_EXIST_REPLY_AT = "existReplyAt"
    const val FIELD_UPDATED_AT = "updatedAt"
    const val FIELD_REPORTED_AT = "reportedAt"
    const val FIELD_MENTIONED_MESSAGE = "mentionedMessage"
    const val FIELD_USER_ID = "userId"
    const val FIELD_USER_TYPE = "userType"
    const val FIELD_LAST_JOINED_AT = "lastJoinedAt"

    // Firestore Query Constants
    const val DEFAULT_FETCH_LIMIT = 100L
    const val ID_CHUNK_SIZE = 7

    // User Types
    const val USER_TYPE_BOT = "bot"
    const val USER_TYPE_STAR = "star"
}
