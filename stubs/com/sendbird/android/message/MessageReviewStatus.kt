// Stand-in: the chat SDK's message review states (not in the tree, not served).
package com.sendbird.android.message

enum class MessageReviewStatus(val value: String) { IN_REVIEW("InReview"), APPROVED("Approved") }
