// Stand-in: the chat SDK's message sending states (not in the tree, not served).
package com.sendbird.android.message

enum class SendingStatus(val value: String) {
    NONE("none"), PENDING("pending"), FAILED("failed"), SUCCEEDED("succeeded"), CANCELED("canceled"), SCHEDULED("scheduled");

    companion object {
        @JvmStatic fun from(value: String?): SendingStatus = values().firstOrNull { it.value == value } ?: NONE
    }
}
