/*
 * Base for media pickers that report a picked item or a typed failure through callbacks a caller
 * sets.
 */
package com.mimeza.fromm.common.media

import oa.d_2

sealed class MediaPicker {

    var onSelected: (d_2) -> Unit = {}

    var onDenied: (Fail) -> Unit = {}

    /**
     * Each failure is a singleton object and, being an Exception, can also be thrown.
     */
    sealed class Fail(message: String) : Exception(message) {

        data object PermissionDenied : Fail("PermissionDenied")

        data object NotSupportedFormat : Fail("NotSupportedFormat")

        data object ExceedVideoRunningTime : Fail("ExceedVideoRunningTime")

    }

}
