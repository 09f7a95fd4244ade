/*
 * Exercises the image picker's content provider through the application's ContentResolver under
 * Robolectric. Files written under the cache and files directories are reached by URIs whose first
 * path segment names a root. The provider is then queried for name and size, asked for a type, and
 * used to delete. A URI whose root is not declared is refused.
 */
package com.esafirm.imagepicker.helper

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

// The provider is declared in the manifest with the roots of res/xml/image_picker_provider_paths.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagePickerFileProviderTest {
    /**
     * The tests write into this context's cacheDir and filesDir and read the same files back
     * through the provider's URIs.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val base = "content://com.mimeza.fromm.fan.imagepicker.provider"

    @Test
    fun aFileUnderTheCacheRootIsServedWithItsNameAndSize() {
        // The unrecognised extension is what makes the type fall back to application/octet-stream
        // below.
        File(context.cacheDir, "pic.unknownext").writeBytes(ByteArray(5))
        val uri = Uri.parse("$base/image_picker_cache/pic.unknownext")
        context.contentResolver.query(uri, null, null, null, null)!!.use { c ->
            c.moveToFirst()
            // With no projection, the name is the file's own name and the size is its length in
            // bytes.
            assertEquals("pic.unknownext", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(5L, c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
        assertEquals("application/octet-stream", context.contentResolver.getType(uri))
    }

    @Test
    fun theDisplayNameParameterReplacesTheFileName() {
        File(context.filesDir, "a.bin").writeBytes(ByteArray(1))
        // The displayName query parameter is not part of the path, yet it replaces the name the
        // cursor reports.
        val uri = Uri.parse("$base/image_picker_files/a.bin?displayName=photo")
        // Two columns are asked for but the cursor holds one, so "_data" is dropped and only the
        // display name is served.
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, "_data"), null, null, null)!!.use { c ->
            assertEquals(1, c.columnCount)
            c.moveToFirst()
            assertEquals("photo", c.getString(0))
        }
    }

    @Test
    fun deleteRemovesTheFile() {
        val file = File(context.cacheDir, "gone.bin").apply { writeBytes(ByteArray(1)) }
        // The count returned is 1 and the file is gone from disk, not only from the provider's
        // view.
        assertEquals(1, context.contentResolver.delete(Uri.parse("$base/image_picker_cache/gone.bin"), null, null))
        assertFalse(file.exists())
    }

    @Test(expected = IllegalArgumentException::class)
    fun aRootNotDeclaredIsRefused() {
        // A first segment that names no declared root makes the query throw
        // IllegalArgumentException.
        context.contentResolver.query(Uri.parse("$base/other/x.bin"), null, null, null, null)
    }
}
