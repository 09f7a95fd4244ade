/*
 * Defines the closed set of picker failures; each is a singleton exception whose message matches
 * its own name.
 */
package com.mimeza.fromm.core.android.utils.media

class MediaPicker {
    sealed class Fail(message: String): Exception(message) {
        data object PermissionDenied : Fail("PermissionDenied")
        data object NotSupportedFormat : Fail("NotSupportedFormat")
        data object ExceedVideoRunningTime : Fail("ExceedVideoRunningTime")
    }
}
