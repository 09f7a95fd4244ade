package com.mimeza.fromm.base.extensions

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment
import org.json.JSONObject

/** The older fragments' screen view: sent through the screen's view model as a page view event. */
fun CommonUiFragment<*, *>.logScreenViewEvent(screenName: String, screenClass: String) {
    getViewModel().logEvent(EventAction.VIEW_PAGE.toEventName(screenName), JSONObject().put("screen_class", screenClass))
}


/** Back to the previous screen of the fragment's navigation graph. */
fun CommonUiFragment<*, *>.navigateBack() {
    findNavController().navigateUp()
}

/** Opens [url] in the device's browser; a page no app can open is ignored. */
fun CommonUiFragment<*, *>.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
