/*
 * Runs one of three jobs, chosen by which companion factory built the task: it reads user
 * properties from a connection's service and hands them to a callback as a Bundle, reads them into
 * an AtomicReference and wakes a waiting thread, or builds and posts a system notification from a
 * message object. All three share the same constructor slots, and run casts those loosely typed
 * slots back to each branch's own types, so a factory's argument types must match the casts in its
 * branch. Both property jobs log failures through the runtime's logger and flush the connection
 * only after a successful read. The notification job builds a click intent, may download an image,
 * and picks a channel, icon, title and accent colour. It then posts the notification and reports a
 * received event.
 */
package app.tasks2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import app.dispatch2.NotificationTaskContext
import com.ixvotor.NotificationClickedActivity
import com.ixvotor.a_2
import com.ixvotor.l_2
import com.ixvotor.n_2
import com.google.android.gms.internal.measurement.zzcu
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Collections
import java.util.Random
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/**
 * The constructor is private, so tasks come only from the companion factories. Each factory sets
 * taskType to 0, 1 or 2, and the other slots hold that job's objects as Any.
 */
class NotificationTask private constructor(
    private val taskType: Int,
    private val target: Any?,
    private val param: Parcelable?,
    private val flag: Boolean,
    private val projectId: String?,
    private val deviceId: String?,
    private val payload: Any?,
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // The payload and target casts must match what the task-0 factory stored; a
                // mismatch throws here, before the try block.
                val callback = payload as zzcu
                val connection = target as MeasurementConnection

                // This starts as an empty bundle so the finally block always has something to
                // deliver, even after the early return or a RemoteException.
                var outBundle = Bundle()
                try {
                    val service = connection.sendMessageUseCase2
                    val app = connection.loadMessagesUseCase as MeasurementRuntime
                    // The early return below still runs the finally block, so the callback
                    // receives the empty bundle.
                    if (service == null) {
                        val logger = app.logger
                        MeasurementRuntime.checkLoggerInitialized(logger)
                        logger.printer.warn(projectId, "Failed to get user properties; not connected to service", deviceId)
                        return
                    }
                    val userAttributes = service.getUserProperties(projectId, deviceId, flag, param as EventParcel)
                    val bundle = Bundle()
                    if (userAttributes != null) {
                        // Each attribute is stored under one type only, checked in the order
                        // string, long, double. An attribute with string "x" and long 5 is stored
                        // as the string "x". One with all three values null is left out.
                        for (attr in userAttributes) {
                            val key = attr.name
                            val stringVal = attr.stringValue
                            if (stringVal != null) {
                                bundle.putString(key, stringVal)
                                continue
                            }
                            val longVal = attr.longValue
                            if (longVal != null) {
                                bundle.putLong(key, longVal)
                                continue
                            }
                            val doubleVal = attr.doubleValue
                            if (doubleVal != null) {
                                bundle.putDouble(key, doubleVal)
                            }
                        }
                    }
                    // The loaded bundle replaces the empty one only after every attribute
                    // converts, so an exception part-way leaves the callback with the empty
                    // bundle.
                    outBundle = bundle
                    connection.flush()
                } catch (e: RemoteException) {
                    val logger = (connection.loadMessagesUseCase as MeasurementRuntime).logger
                    MeasurementRuntime.checkLoggerInitialized(logger)
                    logger.printer.warn(projectId, "Failed to get user properties; remote exception", e)
                } finally {
                    // The callback always gets a bundle; it stays empty unless the properties were loaded.
                    val job = (connection.loadMessagesUseCase as MeasurementRuntime).participantJob
                    MeasurementRuntime.checkJobInitialized(job)
                    // This fires on every path through the try, whether it succeeded, returned
                    // early or caught a RemoteException.
                    job.onUserPropertiesLoaded(callback, outBundle)
                }
            }
            1 -> {
                val lock = payload as AtomicReference<Any?>
                // Any thread waiting on the same AtomicReference must hold this monitor to wait.
                // Calling notify inside the synchronized block satisfies the rule that the caller
                // of notify must own the monitor.
                synchronized(lock) {
                    try {
                        val connection = target as MeasurementConnection
                        val service = connection.sendMessageUseCase2
                        if (service != null) {
                            if (TextUtils.isEmpty(null)) {
                                lock.set(service.getUserProperties(projectId, deviceId, flag, param as EventParcel))
                            } else {
                                lock.set(service.getUserPropertiesLegacy(null, projectId, deviceId, flag))
                            }
                            connection.flush()
                        } else {
                            val logger = (connection.loadMessagesUseCase as MeasurementRuntime).logger
                            MeasurementRuntime.checkLoggerInitialized(logger)
                            logger.printer.error(
                                "(legacy) Failed to get user properties; not connected to service",
                                null, projectId, deviceId
                            )
                            // Storing an empty list when there is no service gives the waiter a
                            // result to read.
                            lock.set(Collections.EMPTY_LIST)
                        }
                    } catch (e: RemoteException) {
                        // The payload cast here is the same object as lock, so the catch path
                        // writes to the reference the waiter watches.
                        val logger = ((target as MeasurementConnection).loadMessagesUseCase as MeasurementRuntime).logger
                        MeasurementRuntime.checkLoggerInitialized(logger)
                        logger.printer.error(
                            "(legacy) Failed to get user properties; remote exception",
                            null, projectId, e
                        )
                        (payload as AtomicReference<Any?>).set(Collections.EMPTY_LIST)
                    } finally {
                        (lock as Object).notify()
                    }
                }
            }
            else -> {
                val category = payload as String?
                val notification = param as n_2
                val data = notification.s
                val imageUrl = notification.f
                val notificationId = notification.a
                val body = notification.b
                val taskContext = target as NotificationTaskContext
                val app = taskContext.context as Context

                try {
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the click
                    // activity at the top of the stack. The extra is keyed by the message class's
                    // simple name.
                    val intent = Intent(app, NotificationClickedActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                         Intent.FLAG_ACTIVITY_SINGLE_TOP
                    ).apply {
                        putExtra(n_2::class.java.simpleName, taskContext.notification as n_2)
                    }
                    // A random request code keeps this PendingIntent from matching an earlier one
                    // with the same intent. FLAG_IMMUTABLE stops other apps from changing the
                    // intent.
                    val pendingIntent = PendingIntent.getActivity(app, Random().nextInt(543254), intent, PendingIntent.FLAG_IMMUTABLE)

                    val applicationInfo = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                    val smallIcon = applicationInfo.icon
                    var largeBitmap: Bitmap? = null

                    // A failed download only leaves largeBitmap null, which sends the builder to
                    // the text-only style below. The connection is closed in every case.
                    if (imageUrl != null) {
                        var connection: URLConnection? = null
                        try {
                            connection = URL(imageUrl).openConnection() as HttpURLConnection
                            connection.doInput = true
                            connection.connect()
                            largeBitmap = connection.getInputStream().use { BitmapFactory.decodeStream(it) }
                        } catch (e: Exception) {
                            a_2.m(e)
                            largeBitmap = null
                        } finally {
                            (connection as? HttpURLConnection)?.disconnect()
                        }
                    }

                    // optString returns an empty string when the key is missing, so the check
                    // below treats missing and empty the same way. Fallback order: the payload
                    // key, then the manifest meta-data value, then a fixed default id.
                    var notificationChannelId: String? = (data.value as JSONObject?)?.optString("ixvotor_notification_channel_id")
                    if (notificationChannelId == null || notificationChannelId.contentEquals("")) {
                        notificationChannelId = try {
                            val packageManager = app.packageManager
                            val packageName = app.packageName
                            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                                ?.getString("ixvotor_default_channel_id")
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                        if (notificationChannelId == null) {
                            notificationChannelId = "com.ixvotor.default_notification_channel_id"
                        }
                    }

                    val builder = k0.r_2(app, notificationChannelId)

                    var iconRes = 0
                    try {
                        l_2.a
                        val resources = app.resources
                        // getIdentifier returns 0 when no drawable has that name, and the check
                        // below then falls back to a platform icon.
                        iconRes = resources.getIdentifier("ic_stat_ixvotor_default", "drawable", app.packageName)
                    } catch (e: Exception) {
                        a_2.m(e)
                    }
                    if (iconRes == 0) iconRes = android.R.drawable.ic_menu_info_details

                    builder.y.icon = iconRes
                    builder.f = k0.r_2.b(body)

                    val title = notification.d
                    // When the message has no title, the app's label is used.
                    val finalTitle = title ?: app.applicationInfo.loadLabel(app.packageManager).toString()
                    builder.e = k0.r_2.b(finalTitle)

                    builder.e(16, true)
                    builder.g = pendingIntent
                    builder.j = 2
                    builder.u = 1

                    try {
                        // A colour string that Color.parseColor rejects throws here and is caught,
                        // so the notification keeps the builder's default colour.
                        val accentColor = a_2.i(app.applicationContext, "ixvotor_notification_accent_color")
                        if (accentColor != null) {
                            builder.t = Color.parseColor(accentColor)
                        }
                    } catch (e: Exception) {
                        a_2.m(e)
                    }

                    // With a downloaded bitmap, the image is set on the builder and wrapped in a
                    // style object together with the body. Without one, the style carries only the
                    // body text.
                    if (largeBitmap != null) {
                        builder.f(largeBitmap)
                        val style = k0.o_2().apply {
                            e = IconCompat(1).apply { b = largeBitmap }
                            f = null
                            g = true
                            c = k0.r_2.b(body)
                            d = true
                        }
                        builder.g(style)
                    } else {
                        val style = k0.p_2().apply {
                            e = k0.r_2.b(body)
                        }
                        builder.g(style)
                    }

                    val builtNotification: Notification = builder.a()
                    builtNotification.defaults = builtNotification.defaults or 7

                    val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val idStr: String? = (data.value as JSONObject?)?.optString("ixvotor_notification_id")
                    // The payload id wins when present; otherwise the message's own id is hashed.
                    // For example, idStr "7" hashes to 55, so the id is 55. The same string always
                    // gives the same id, so posting it again replaces the earlier notification.
                    val id = if (idStr != null && !idStr.contentEquals("")) Math.abs(idStr.hashCode()) else Math.abs(notificationId.hashCode())
                    notificationManager.notify(id, builtNotification)

                    // The same report is sent in both cases; only the event label differs, chosen
                    // by the foreground flag from the third factory.
                    if (flag) {
                        a_2.c(projectId, deviceId, notificationId, "FOREGROUND_RECEIVED", category)
                    } else {
                        a_2.c(projectId, deviceId, notificationId, "BACKGROUND_RECEIVED", category)
                    }
                } catch (e: Exception) {
                    a_2.m(e)
                }
            }
        }
    }

    companion object {
        /**
         * This builds the task-0 job: the callback receives a Bundle of properties, which is empty
         * on failure.
         */
        operator fun invoke(
            connection: MeasurementConnection,
            projectId: String,
            deviceId: String,
            parcel: EventParcel,
            flag: Boolean,
            callback: zzcu
        ): NotificationTask = NotificationTask(
            taskType = 0,
            target = connection, param = parcel, flag = flag,
            projectId = projectId, deviceId = deviceId, payload = callback
        )

        /**
         * This builds the task-1 job: the caller passes the AtomicReference and waits on it to get
         * the property list, which is empty on failure.
         */
        operator fun invoke(
            connection: MeasurementConnection,
            atomicRef: AtomicReference<*>,
            projectId: String,
            deviceId: String,
            parcel: EventParcel,
            flag: Boolean
        ): NotificationTask = NotificationTask(
            taskType = 1,
            target = connection, param = parcel, flag = flag,
            projectId = projectId, deviceId = deviceId, payload = atomicRef
        )

        /**
         * This builds the notification job; foreground goes into flag and picks the reported event
         * label.
         */
        operator fun invoke(
            taskContext: NotificationTaskContext,
            data: n_2,
            foreground: Boolean,
            projectId: String,
            deviceId: String,
            category: String
        ): NotificationTask = NotificationTask(
            taskType = 2,
            target = taskContext, param = data, flag = foreground,
            projectId = projectId, deviceId = deviceId, payload = category
        )
    }
}
