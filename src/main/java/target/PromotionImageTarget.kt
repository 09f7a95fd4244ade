package target

import coil3.Image
import coil3.target.Target
import coil3.toBitmap
import notification.NotificationHelper

/**
 * Posts a promotion once its picture has loaded; if it fails, the notification goes out without
 * it (NotificationHelper.showPromotionNotification).
 */
class PromotionImageTarget(
    private val helper: NotificationHelper,
    private val notifyId: String,
    private val title: String,
    private val body: String,
    private val url: String,
) : Target {
    override fun onSuccess(result: Image) = helper.showPromotionNotification(notifyId, title, body, url, result.toBitmap())

    override fun onError(error: Image?) = helper.showPromotionNotification(notifyId, title, body, url, error?.toBitmap())
}
