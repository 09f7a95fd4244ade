// Stand-in: the chat SDK's product/platform/version triple for its user agent (not in the tree).
// Its text form is product/platform/version, as the user agent query expects.
package sdk

import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct

data class SdkInfo(val product: SendbirdProduct, val platform: SendbirdPlatform, val version: String) {
    override fun toString(): String = "${product.value}/${platform.value}/$version"
}
