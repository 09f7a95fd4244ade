/*
 * Drives UploadMediaManager on a bare ComponentActivity under a plain Application and checks when
 * it opens the media picker. The fields are built in declaration order, so the permission
 * requester exists before setup, while the manager is made only after it. Each test calls
 * pickMedia, then answers whatever was started for a result through Robolectric's shadow, with
 * either a picker result or a permission answer. The picked callback's value shows what reached
 * the caller.
 */
package com.mimeza.fromm.feature.chat.screen.arti

import activity.ActivityRef
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.ComponentActivity
import callbacks.PermissionRequester
import media.UploadMediaManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.closeScreens
import java.lang.ref.WeakReference

/** The artist chat room picks the media it uploads through ArtiChatActivity's UploadMediaManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadMediaManagerTest {
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * Kept in screens so close() tears the activity down after each test.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).also { screens += it }
    private val activity = controller.get()

    // Built like ArtiChatActivity's fields: the requester registers before the activity starts.
    private val permissions = PermissionRequester(ActivityRef(WeakReference(activity)))
    private val manager: UploadMediaManager

    init {
        controller.setup()
        // The manager gets the activity twice: wrapped in a weak reference and directly.
        manager = UploadMediaManager(permissions, ActivityRef(WeakReference(activity)), activity)
    }

    @After
    fun close() = closeScreens(screens)

    @Test
    fun picksSeveralImagesForTheUploadScreen() {
        // With both media permissions granted up front, pickMedia goes straight to the picker, so
        // the next activity started for a result is the picker itself.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        var picked: List<Uri>? = null

        manager.pickMedia({ picked = it }, allowMultiple = true)

        val started = shadowOf(activity).nextStartedActivityForResult
        val first = Uri.parse("content://media/picker/0/1")
        val second = Uri.parse("content://media/picker/0/2")
        val result = Intent().apply {
            // The picker answers with several items through clipData, and the callback must list
            // them in the items' order.
            clipData = ClipData.newRawUri("", first).apply { addItem(ClipData.Item(second)) }
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)

        assertEquals(listOf(first, second), picked)
    }

    @Test
    fun deniedMediaPermissionOpensNoPicker() {
        val wanted = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        var picked: List<Uri>? = null

        manager.pickMedia({ picked = it }, allowMultiple = false)

        // Only the permission request goes out; the picker waits for the grant.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(wanted.toList(), request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.toList())
        // Answering through the request's code hands the result back to the registered requester.
        // One denied permission is enough to keep the picker shut, even with the other granted.
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, wanted, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))

        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(picked)
    }

    @Test
    fun aCancelledPermissionRequestOpensNoPicker() {
        manager.pickMedia({}, allowMultiple = false)

        // A cancelled request answers with no permissions at all.
        val request = shadowOf(activity).nextStartedActivityForResult
        // No data intent comes back, so no permission can be read as granted.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)

        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
