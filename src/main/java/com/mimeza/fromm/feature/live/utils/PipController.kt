package com.mimeza.fromm.feature.live.utils

import android.app.Activity
import android.app.PictureInPictureParams
import android.util.Rational
import android.view.View
import java.lang.ref.WeakReference
import pip.PipListenerHolder

/** The activity that may go picture-in-picture, and the listeners that follow it. */
object PipController {
    var activityReference: WeakReference<Activity>? = null
    var eventComponent: PipListenerHolder? = null
    var registeredTarget: Any? = null

    val registeredActivity: Activity?
        get() = activityReference?.get()

    /** Registering the same activity again keeps its listeners; another activity replaces it. */
    fun registerActivity(activity: Activity) {
        if (registeredActivity === activity) return
        activityReference = WeakReference(activity)
        eventComponent = PipListenerHolder()
        registeredTarget = null
    }

    /** The picture-in-picture window's shape, which [apply] gives it. */
    var aspectRatio: Rational? = null

    /** [activity] goes picture-in-picture with [view] (the video) as its target. */
    fun enter(activity: Activity, view: View) {
        registeredTarget = view
        activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    /** The window takes [aspectRatio]. */
    fun apply() {
        registeredActivity?.setPictureInPictureParams(PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build())
    }
}
