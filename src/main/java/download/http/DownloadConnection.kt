/*
 * Opens a download connection with the caller's headers, an optional If-Match etag, a byte Range
 * and a default User-Agent. It then follows HTTP redirects itself until it gets a response that is
 * not a redirect. The first request's properties are saved in requestHeaderFields before
 * connecting and replayed on each hop. The locations it followed reach redirectLocationList only
 * when the chain succeeds. Two value holders sit beside it: ClassHeaderInfo and ResolverArgs,
 * which insists on a non-null port and prints its fields by name.
 */
package download.http

import android.text.TextUtils
import com.google.common.base.j
import com.google.firebase.concurrent.i
import config.DownloadProperties
import headers.ParcelableHeaders
import media.MediaState
import metadata.MetadataVersion
import proxy.ProxyLookup
import resolver.ConfigParser
import resolver.SchedulerService
import resolver.TaskExecutor
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.ArrayList
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader

class ClassHeaderInfo(
    val kind: KotlinClassHeader.Kind,
    val version: MetadataVersion?,
    val data: Array<String>?,
    val strings: Array<String>?,
    val extraData: Array<String>?,
    val extraString: String?,
    val extraInt: Int
) {
    /**
     * Only kind and version appear in the text form; the arrays, extraString and extraInt are left
     * out.
     */
    override fun toString() = "$kind version=$version"
}

class DownloadConnection(
    val range: com.liulishuo.filedownloader.download.a_2,
    val taskId: Int,
    val url: String,
    val etag: String?,
    val requestHeader: ParcelableHeaders?
) {
    /**
     * Set just before connect() from the first connection's request properties, and replayed
     * unchanged on every redirect hop.
     */
    var requestHeaderFields: Map<String, List<String>?>? = null
    /**
     * Points at a new empty list once the first connect() returns. The list is filled only when
     * the chain ends in a non-redirect, so a failed redirect leaves it empty.
     */
    var redirectLocationList: List<String>? = null

    // Follows redirects itself, replaying the original request headers on each hop.
    @Throws(IOException::class, IllegalAccessException::class)
    fun execute(): MediaState {
        val factory = com.liulishuo.filedownloader.download.b_2.a
        var finalConnection = factory.create(url)
        val connection = finalConnection.connection as URLConnection
        if (requestHeader != null) {
            val headers = requestHeader.headers
            if (headers != null) {
                for ((key, values) in headers) {
                    if (values != null) {
                        for (value in values) {
                            connection.addRequestProperty(key, value)
                        }
                    }
                }
            }
        }
        // A non-empty etag asks the server to serve the resource only if it still matches that
        // tag.
        if (!TextUtils.isEmpty(etag)) {
            connection.addRequestProperty("If-Match", etag)
        }
        val rangeStart = range.b
        val rangeEnd = range.c
        // The Range header, and the optional switch to HEAD, apply only when range.e is false.
        if (!range.e) {
            if (range.f && DownloadProperties.instance.useHeadRequest && connection is HttpURLConnection) {
                connection.requestMethod = "HEAD"
            }
            // An end of -1 leaves the range open. For example, start 100 gives "bytes=100-", and
            // start 0 with end 499 gives "bytes=0-499".
            val rangeValue = if (rangeEnd == -1L) {
                "bytes=$rangeStart-"
            } else {
                "bytes=$rangeStart-$rangeEnd"
            }
            connection.addRequestProperty("Range", rangeValue)
        }
        // The default agent is added only when the caller's headers have no entry under the exact
        // key "User-Agent".
        if (requestHeader == null || requestHeader.headers["User-Agent"] == null) {
            connection.addRequestProperty("User-Agent", "FileDownloader/1.7.7")
        }
        // This is read before connect() because URLConnection will not return request properties
        // once connected. The snapshot already holds the Range, If-Match and User-Agent values
        // added above.
        requestHeaderFields = connection.requestProperties
        connection.connect()

        val redirectedUrls = ArrayList<String>()
        redirectLocationList = redirectedUrls
        val headersFields = requestHeaderFields!!
        var responseCode = finalConnection.getResponseCode()
        var location = connection.getHeaderField("Location")
        val locations = ArrayList<String>()
        var redirectCount = 0
        // The loop covers 300, 301, 302, 303, 307 and 308. Any other status, errors included, ends
        // it, and the current connection is returned.
        while (responseCode == HttpURLConnection.HTTP_MOVED_PERM
            || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
            || responseCode == HttpURLConnection.HTTP_SEE_OTHER
            || responseCode == HttpURLConnection.HTTP_MULT_CHOICE
            || responseCode == HTTP_TEMP_REDIRECT
            || responseCode == HTTP_PERM_REDIRECT
        ) {
            // A redirect without a Location header cannot be followed, so the connection is
            // released and its response headers go into the exception message.
            if (location == null) {
                val responseType = (finalConnection.connection as URLConnection).headerFields
                finalConnection.release()
                throw IllegalAccessException(
                    String.format(
                        Locale.ENGLISH,
                        "receive %d (redirect) but the location is null with response [%s]",
                        responseCode, responseType
                    )
                )
            }
            // The previous hop is released before the next one is created, so only one connection
            // is held at a time.
            finalConnection.release()
            finalConnection = factory.create(location)
            val redirectConnection = finalConnection.connection as URLConnection
            // The replayed headers come from the first request's snapshot, not from the redirect
            // response.
            for ((key, values) in headersFields) {
                if (values != null) {
                    for (value in values) {
                        redirectConnection.addRequestProperty(key, value)
                    }
                }
            }
            locations.add(location)
            // If a hop fails to connect, its connection is released before the IOException
            // propagates.
            try {
                redirectConnection.connect()
                responseCode = finalConnection.getResponseCode()
                location = redirectConnection.getHeaderField("Location")
            } catch (e: IOException) {
                finalConnection.release()
                throw e
            }
            // The count is checked before the new status is tested, so the tenth hop throws even
            // if its response is final. At most nine redirects can end in success.
            redirectCount++
            if (redirectCount >= MAX_REDIRECT_TIMES) {
                finalConnection.release()
                throw IllegalAccessException(
                    String.format(
                        Locale.ENGLISH,
                        "redirect too many times! %s",
                        locations
                    )
                )
            }
        }
        // Locations are copied only on success, in the order they were followed.
        redirectedUrls.addAll(locations)
        return finalConnection
    }

    companion object {
        /**
         * HttpURLConnection has no constants for these redirect codes.
         */
        private const val HTTP_TEMP_REDIRECT = 307
        private const val HTTP_PERM_REDIRECT = 308
        private const val MAX_REDIRECT_TIMES = 10
    }
}

class ResolverArgs(
    defaultPort: Int?,
    proxyDetector: ProxyLookup?,
    val syncContext: i?,
    val serviceConfigParser: ConfigParser?,
    val scheduledExecutorService: SchedulerService?,
    val channelLogger: io.grpc.internal.a_2?,
    val executor: TaskExecutor?
) {
    val defaultPort: Int
    val proxyDetector: ProxyLookup?

    init {
        // A null port throws NullPointerException here, so the field is never null.
        this.defaultPort = defaultPort!!
        j.i(proxyDetector, "proxyDetector not set")
        this.proxyDetector = proxyDetector
    }

    override fun toString(): String {
        val helper = j.w(this)
        helper.addField("defaultPort", defaultPort.toString())
        helper.addValue(proxyDetector, "proxyDetector")
        helper.addValue(syncContext, "syncContext")
        helper.addValue(serviceConfigParser, "serviceConfigParser")
        helper.addValue(scheduledExecutorService, "scheduledExecutorService")
        helper.addValue(channelLogger, "channelLogger")
        helper.addValue(executor, "executor")
        // overrideAuthority has no backing field and is always printed as null.
        helper.addValue(null, "overrideAuthority")
        return helper.toString()
    }
}
