/*
 * Dispatches one of many single-argument callbacks chosen by a, covering navigation animation,
 * database helpers, result mapping, MQTT failure handling and cookie storage. Most branches
 * delegate straight to another call or return a constant without using the argument. Three local
 * functions carry the real logic: walking a destination hierarchy, turning an MviResult into a
 * Boolean, and building a cookie string from an Authorized result into AppUtils fields.
 */
package androidx.navigation.compose

import androidx.datastore.core.CorruptionException
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.mimeza.fromm.core.architecture.mvi.MviEmpty
import com.mimeza.fromm.core.architecture.mvi.MviOther
import com.mimeza.fromm.core.architecture.mvi.MviResult
import com.mimeza.fromm.core.architecture.mvi.MviValue
import com.mimeza.fromm.core.platform.web.JsCallBuilder
import com.mimeza.fromm.core.platform.web.WebSingletonHolder
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttService
import com.mimeza.fromm.data.datasource.mqtt.transport.MqttTransport
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.fan.ui.splash.Authorized
import h2.NavBackStackEntry
import org.eclipse.paho.client.mqttv3.IMqttToken
import app.support.AppUtils

class s_2(val a: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        fun sizeTransform(p: Any?): Any? {
            val scope = p as androidx.compose.animation.i
            // The initial entry's destination must be a ComposeNavigator.Destination, or this cast
            // throws.
            val destination = (scope.a() as NavBackStackEntry).b as ComposeNavigator.Destination
            // The hierarchy is walked, but no size transform is produced
            for (element in AppUtils.hierarchy(destination)) {
            }
            return null
        }

        fun toFlag(p: Any?): Any? {
            val result = p as MviResult<*>
            // The flag starts false, so MviOther and an MviValue holding null both yield false.
            var blocked = false
            when (result) {
                is MviEmpty -> {
                    blocked = true
                }
                is MviValue<*> -> {
                    val value = result.value
                    // A Boolean value passes through unchanged and any other non-null value counts
                    // as true; for example, MviValue(false) gives false and MviValue("x") gives
                    // true.
                    if (value is Boolean) {
                        blocked = value
                    } else if (value != null) {
                        blocked = true
                    }
                }
                is MviOther -> {
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return blocked
        }

        fun storeCookie(p: Any?): Any? {
            val result = p as Authorized
            when (result) {
                !is Authorized -> throw NoWhenBranchMatchedException()
                else -> {
                }
            }
            val resource = result.resource
            val policy = resource.policy
            val signature = resource.signature
            val keyPairId = resource.publicKey
            // Parts are joined with semicolons and no spaces: policy p, signature s and key pair
            // id k give "CloudFront-Policy=p;CloudFront-Signature=s;CloudFront-Key-Pair-Id=k".
            val cookie = "CloudFront-Policy=" + policy + ";" + "CloudFront-Signature=" + signature + ";" + "CloudFront-Key-Pair-Id=" + keyPairId
            // The full cookie and each part go into shared static fields of AppUtils, so later
            // readers see the values from the most recent Authorized result.
            AppUtils.pathDefault = cookie
            AppUtils.nameDefault = policy
            AppUtils.tagDefault = signature
            AppUtils.keyDefault = keyPairId
            return Unit
        }

        return when (a) {
            // Variants 0 and 2 ignore p and build their result from the same call with 700,
            // differing only in whether t_2.a or t_2.b receives it.
            0 -> androidx.compose.animation.t_2.a(androidx.compose.animation.core.b_2.t(700, 0, null, 6), 2)
            1 -> sizeTransform(p)
            2 -> androidx.compose.animation.t_2.b(androidx.compose.animation.core.b_2.t(700, 0, null, 6), 2)
            3 -> (p as NavBackStackEntry).f
            4 -> RoomRawQuery.a(p as s2.d_2)
            5 -> TransactorKt.a(p as s2.d_2)
            6 -> TriggerBasedInvalidationTracker.c(p as s2.d_2)
            7 -> Unit
            8 -> p
            9 -> FirebaseSessionsComponent.MainModule.Companion.c(p as CorruptionException)
            10 -> true
            11 -> toFlag(p)
            // Variants 7 and 12 through 22 ignore the argument and return Unit; 8 returns the
            // argument unchanged and 10 always returns true.
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> JsCallBuilder.toJsLiteral(p)
            24 -> ChatMqttService.DefaultImpls.ignoreFailure(p as Throwable)
            25 -> MqttTransport.DefaultImpls.onFailure(p as Throwable)
            26 -> PahoMqttTransport.onToken(p as IMqttToken)
            27 -> PahoMqttTransport.onFailure(p as Throwable)
            28 -> storeCookie(p)
            else -> {
                // Any a above 28 ignores p and returns the d_2 built from g_2.a.
                val span = androidx.compose.foundation.lazy.grid.g_2.a(androidx.compose.foundation.lazy.grid.v_2.b)
                androidx.compose.foundation.lazy.grid.d_2(span)
            }
        }
    }
}
