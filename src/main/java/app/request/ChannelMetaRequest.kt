/*
 * Builds the form request that reads a channel's meta data or meta counters. The integer type
 * fixed at construction picks both the endpoint and the query parameters. The constructor resolves
 * the URL once from the open or group flag and the encoded channel URL. The overridden getters
 * then report fixed transport settings to the FormRequest caller. The keys collection is sent as
 * the only form field.
 */
package app.request

import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.internal.network.commands.api.ChatApi
import app.network.client.FormRequest

class ChannelMetaRequest : FormRequest {

    // 1 requests channel meta data, any other value requests channel meta counters
    private val type: Int
    /**
     * Fully formatted endpoint, resolved once in the constructor and returned unchanged by getUrl
     * for every type.
     */
    private val url: String
    /**
     * Holds the caller's list itself rather than a copy, so changes made to a mutable list
     * afterwards show up in getFormFields.
     */
    private val keys: Collection<String>

    constructor(isOpenChannel: Boolean, channelUrl: String, keys: List<String>, type: Int) {
        this.type = type
        // Type 1 picks the metadata path and every other value, 0 included, picks the metacounter
        // path; the channel URL is URL-encoded before formatting.
        url = when (type) {
            1 -> if (isOpenChannel) {
                String.format(
                        ChatApi.OPENCHANNELS_CHANNELURL_METADATA.publicUrl(),
                        JsonUtils.urlEncode(channelUrl)
                )
            } else {
                String.format(
                        ChatApi.GROUPCHANNELS_CHANNELURL_METADATA.publicUrl(),
                        JsonUtils.urlEncode(channelUrl)
                )
            }
            else -> if (isOpenChannel) {
                // Example: type 0 with isOpenChannel true lands here and gives the open channel
                // meta counter URL; type 7 would land here too.
                String.format(
                        ChatApi.OPENCHANNELS_CHANNELURL_METACOUNTER.publicUrl(),
                        JsonUtils.urlEncode(channelUrl)
                )
            } else {
                String.format(
                        ChatApi.GROUPCHANNELS_CHANNELURL_METACOUNTER.publicUrl(),
                        JsonUtils.urlEncode(channelUrl)
                )
            }
        }
        this.keys = keys
    }

    override fun isRetryable(): Boolean {
        return when (type) {
            0 -> true
            else -> true
        }
    }

    override fun isSecure(): Boolean {
        return when (type) {
            0 -> false
            else -> false
        }
    }

    override fun getHeaders(): Map<String, String> {
        return when (type) {
            0 -> mapOf()
            else -> mapOf()
        }
    }

    override fun getMethod(): String? {
        return when (type) {
            0 -> null
            else -> null
        }
    }

    override fun isAuthRequired(): Boolean {
        return when (type) {
            0 -> true
            else -> true
        }
    }

    /**
     * Both branches build a fresh map with one entry that maps keys to the stored collection, so
     * metadata and meta counter requests send keys the same way.
     */
    override fun getFormFields(): Map<String, Any> {
        when (type) {
            0 -> {
                val params = HashMap<String, Any>()
                params["keys"] = keys
                return params
            }
            else -> {
                val params = HashMap<String, Any>()
                params["keys"] = keys
                return params
            }
        }
    }

    override fun getHttpType(): OkHttpType {
        return when (type) {
            0 -> OkHttpType.DEFAULT
            else -> OkHttpType.DEFAULT
        }
    }

    /**
     * Only type 0 sends no query parameters. Any other value adds include_ts=true, including 1 for
     * metadata and values such as 2 that also select the meta counter URL. So meta counter
     * requests built with type 0 and type 2 differ only here.
     */
    override fun getParams(): Map<String, String>? {
        return when (type) {
            0 -> null
            else -> {
                val params = HashMap<String, String>()
                params["include_ts"] = "true"
                params
            }
        }
    }

    override fun getUrl(): String {
        return when (type) {
            0 -> url
            else -> url
        }
    }

    override fun getContentType(): String? {
        return when (type) {
            0 -> null
            else -> null
        }
    }

    override fun isCompressed(): Boolean {
        return when (type) {
            0 -> true
            else -> true
        }
    }

    override fun isCancelable(): Boolean {
        return when (type) {
            0 -> true
            else -> true
        }
    }

    /**
     * Caching is off for every type, while isCompressed and isCancelable are on.
     */
    override fun isCacheEnabled(): Boolean {
        return when (type) {
            0 -> false
            else -> false
        }
    }
}
