/*
 * Turns one function object into 29 unrelated behaviours, chosen by an integer code fixed at
 * construction. Each branch casts the two captured values and the single call argument to the
 * types it expects. The branches cover navigation and UI event forwarding, live-stream surface
 * setup, preference writes and Room SQL for stored MQTT messages and pings. Because every cast is
 * unchecked, a wrong pairing of code and captured values fails with ClassCastException only when
 * invoke runs. The object holds no mutable state, so calls are independent of each other, and
 * codes outside 0 to 28 return Unit.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.SurfaceView
import androidx.compose.animation.core.D_2
import androidx.compose.material3.T_2
import androidx.compose.ui.platform.K0_2
import androidx.compose.ui.platform.g0_2
import androidx.lifecycle.LifecycleOwner
import androidx.room.util.SQLiteConnectionUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import com.ixvotor.p_2
import com.ixvotor.webview.IxvoTorInAppWebViewActivity
import com.mimeza.fromm.core.platform.media.MediaFiles
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.fan.ui.scheme.SchemeProcessActivity
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomViewModel
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnMentionOnboardingPageChanged
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.BackgroundImageSelected
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundViewModel
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.RestartVerification
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.StartVerification
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailViewModel
import com.mimeza.fromm.feature.fan.home.screen.home.HomeViewModel
import com.mimeza.fromm.feature.fan.home.screen.home.OpenStore
import com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye.BffGoodbyeNavigation
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.OnBffGoodbyeResult
import com.mimeza.fromm.feature.live.component.ChatViewSize
import com.mimeza.fromm.feature.live.screen.playback.ChangeChatViewSize
import com.mimeza.fromm.feature.live.screen.playback.PlaybackActions
import com.mimeza.fromm.feature.live.screen.playback.ReactionHolder
import com.mimeza.fromm.feature.live.utils.StreamController
import com.mimeza.fromm.feature.live.utils.rootencoder.RootEncoderStreamer
import com.mimeza.fromm.feature.live.utils.rootencoder.SurfaceCallback
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxNavigation
import com.mimeza.fromm.feature.mediabox.screen.box.NavigateBack
import com.mimeza.fromm.feature.mediabox.screen.box.OpenAudioSlider
import com.mimeza.fromm.feature.mediabox.screen.box.OpenImageSlider
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ConfirmEffect
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderEvent
import com.mimeza.fromm.feature.mediabox.screen.imageslider.OpenVideoPlayer
import datastore.PreferencesStore
import gridcontent.PagingGridItemLambda
import h2.B_2
import h2.v_2
import h2.y_2
import info.mqtt.android.service.QoS
import info.mqtt.android.service.room.entity.MqMessageEntity
import info.mqtt.android.service.room.entity.PingEntity
import navroutes.NavRouteLambda
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import playback.ListenerRegistry
import stream.StreamSettings
import java.lang.ref.WeakReference

// One callable shared by many call sites; kind selects which body runs on the two captured values.
class ConfigStore(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {

    /**
     * Fixes code 4 and stores the owner as first and the controller as second, which reverses the
     * parameter order; branch 4 reads them in that swapped layout.
     */
    constructor(navController: y_2, owner: LifecycleOwner) : this(4, owner, navController)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel = first as ArtiProfileViewModel
                val navController = second as y_2
                val nav = arg as BffGoodbyeNavigation
                // A null payload skips the view-model event, but e() on the controller still runs
                // below, so the navigation step happens either way.
                val payload = nav.payload
                if (payload != null) {
                    viewModel.onEvent(OnBffGoodbyeResult(payload))
                }
                navController.e()
                Unit
            }
            1 -> {
                val onConfirm = first as () -> Any?
                val onOpenVideo = second as (Any?) -> Any?
                when (val nav = arg as ImageSliderEvent) {
                    ConfirmEffect -> onConfirm()
                    is OpenVideoPlayer -> onOpenVideo(nav.item)
                }
                Unit
            }
            2 -> {
                val onBack = first as () -> Any?
                val navController = second as y_2
                when (val nav = arg as MediaBoxNavigation) {
                    NavigateBack -> onBack()
                    is OpenAudioSlider -> y_2.c(navController, "audio-slider?baseTime=" + nav.baseTime)
                    is OpenImageSlider -> y_2.c(navController, "image-slider?baseTime=" + nav.baseTime)
                }
                Unit
            }
            // Ignores the argument and returns a new D_2 built from code 9 and both captured
            // values.
            3 -> D_2(9, first, second)
            4 -> {
                val navController = second as y_2
                val owner = first as LifecycleOwner
                val impl = navController.b
                val observer = impl.r
                // Move the lifecycle observer from the previous owner to the new one.
                if (owner != impl.n) {
                    val previousOwner = impl.n
                    previousOwner?.lifecycle?.b(observer)
                    impl.n = owner
                    owner.lifecycle.a(observer)
                }
                // Returns a new value after the check, whether or not the owner changed.
                androidx.navigation.compose.y_2()
            }
            5 -> {
                val launcher = first as com.ixvotor.j
                val context = second as Context
                val message = arg as Z3.a_2
                val intent = Intent(context, IxvoTorInAppWebViewActivity::class.java)
                // NEW_TASK lets a non-Activity context start the activity. SINGLE_TOP together
                // with CLEAR_TOP reuses an existing instance at the top of the task instead of
                // stacking another one.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The activity receives message.a under "id" and message.b under "html_string".
                intent.putExtra("id", message.a)
                intent.putExtra("html_string", message.b)
                context.startActivity(intent)
                val listener = launcher.b
                // The listener is optional. When it is set, b() runs on its b only after
                // startActivity has been issued.
                if (listener != null) {
                    (listener.b as p_2).b()
                }
                null
            }
            6 -> {
                val onError = first as (Any?, Any?) -> Any?
                onError(second as String, arg as Throwable)
                Unit
            }
            // Delegates to the transport's static helper and returns whatever that helper returns.
            7 -> PahoMqttTransport.handleToken(
                first as PahoMqttTransport,
                second as () -> Unit,
                arg as IMqttToken
            )
            8 -> {
                val schemeActivity = first as SchemeProcessActivity
                val uri = second as Uri
                // True opens the URI as a string through openScheme with the fixed value 1, and
                // false hands the Uri to handleUri. Either way the activity finishes afterwards,
                // so it never stays on screen.
                if (arg as Boolean) {
                    SchemeProcessActivity.openScheme(schemeActivity, uri.toString(), 1)
                } else {
                    schemeActivity.handleUri(uri)
                }
                schemeActivity.finish()
                Unit
            }
            9 -> {
                val onDone = first as () -> Any?
                val keyboard = second as K0_2?
                onDone()
                if (keyboard != null) {
                    (keyboard as g0_2).a()
                }
                Unit
            }
            10 -> {
                val state = first as T_2
                val viewModel = second as ArtiChatRoomViewModel
                val page = arg as Int
                // Page changes reach the view model only while state.c() is true; otherwise they
                // are dropped.
                if (state.c()) {
                    viewModel.onEvent(OnMentionOnboardingPageChanged(page))
                }
                Unit
            }
            11 -> {
                val context = first as Context
                val viewModel = second as ChatBackgroundViewModel
                val uri = arg as Uri?
                val activity = context as? Activity
                if (activity != null && uri != null) {
                    val path = MediaFiles.resolvePath(context, uri)
                    val resolved = path ?: MediaFiles.resolvePathWithActivity(activity, uri)
                    viewModel.onEvent(BackgroundImageSelected(resolved))
                }
                Unit
            }
            12 -> {
                val direction = first as Direction
                val viewModel = second as VerifyEmailViewModel
                // Dispatch depends on enum position: 0 does nothing, 1 starts verification and 2
                // restarts it. Reordering Direction changes this mapping, and adding a fourth
                // constant throws NoWhenBranchMatchedException until a branch is added here.
                when (direction.ordinal) {
                    0 -> {}
                    1 -> viewModel.onEvent(StartVerification)
                    2 -> viewModel.onEvent(RestartVerification)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            13 -> {
                val viewModel = first as HomeViewModel
                val navController = second as y_2
                val route = arg as String
                // Only the exact route "store" becomes an OpenStore event. Every other string
                // navigates through impl.l, with options from NavRouteLambda built with code 6.
                if (route == "store") {
                    viewModel.onEvent(OpenStore)
                } else {
                    val optionsBuilder = NavRouteLambda(navController, 6)
                    val impl = navController.b
                    impl.l(route, Q2.d_2.R(optionsBuilder))
                }
                Unit
            }
            14 -> {
                val keyboard = first as K0_2?
                val onSelect = second as (Any?) -> Any?
                val index = arg as Int
                // This is branch 9 in reverse order: a() runs on the optional K0_2 before the
                // index reaches the callback.
                if (keyboard != null) {
                    (keyboard as g0_2).a()
                }
                onSelect(index)
                Unit
            }
            15 -> {
                val openUrl = first as (Any?, Any?) -> Any?
                openUrl(second as Context, arg as String)
                Unit
            }
            16 -> {
                val context = first as Context
                val controller = second as StreamController
                val activity = context as? Activity
                // The streamer is released only when the context is an Activity that is finishing,
                // so an Activity being recreated keeps its stream. The cast throws if the
                // controller is some other StreamController.
                if (activity != null && activity.isFinishing) {
                    (controller as RootEncoderStreamer).release()
                }
                Unit
            }
            17 -> {
                val registry = first as ListenerRegistry
                // A new holder wraps the captured actions and is added to the registry. The
                // returned D_2 captures both the registry and that exact holder instance.
                val holder = ReactionHolder(second as PlaybackActions)
                registry.listeners.add(holder)
                D_2(12, registry, holder)
            }
            18 -> {
                val actions = first as PlaybackActions
                val onChanged = second as () -> Any?
                val size = arg as ChatViewSize
                // The size-change event is dispatched before the change callback runs.
                actions.onEvent(ChangeChatViewSize(size))
                onChanged()
                Unit
            }
            19 -> {
                val streamer = first as RootEncoderStreamer
                val settings = second as StreamSettings
                val context = arg as Context
                // Each call creates a new SurfaceView. The streamer keeps only a weak reference to
                // it, so the returned view must be held elsewhere to stay alive. The surface
                // callback gets the streamer, context, settings and view.
                val view = SurfaceView(context)
                streamer.surfaceViewRef = WeakReference(view)
                view.holder.addCallback(SurfaceCallback(streamer, context, settings, view))
                view
            }
            20 -> {
                val items = first as androidx.paging.compose.b_2<*>
                val scope = arg as androidx.compose.foundation.lazy.grid.s_2
                // The item count comes from items.c() at the time of the call, and each grid
                // cell's content is a PagingGridItemLambda built with code 1, the items and the
                // second captured value.
                val count = items.c()
                val content = PagingGridItemLambda(1, items, second)
                androidx.compose.foundation.lazy.grid.s_2.b(
                    scope, count, null,
                    androidx.compose.runtime.internal.a_2(content, true, -1887365755), 14
                )
                Unit
            }
            21 -> {
                val handlerContext = first as de.c_2
                // Removes the specific callback object held as second from the handler context's
                // c.
                handlerContext.c.removeCallbacks(second as com.google.firebase.firestore.z_2)
                Unit
            }
            22 -> {
                val destination = first as h2.u_2
                val impl = (second as y_2).b
                val builder = arg as B_2
                val anim = builder.a
                // Both anim fields are reset to 0 before any decision, even for destinations that
                // are not v_2.
                anim.b = 0
                anim.c = 0
                // Only v_2 destinations are checked; any other kind leaves builder.d and builder.e
                // unchanged.
                if (destination is v_2) {
                    val iterator = M5.d_2.A(destination).iterator()
                    // Pop up to the start destination unless the target graph already holds the current destination.
                    while (true) {
                        if (!iterator.hasNext()) {
                            // This is reached only when no candidate matched the current
                            // destination. It sets d from the b.c of the node selected out of
                            // impl.g(), and sets e to true.
                            builder.d = (kotlin.sequences.a_2.Z(
                                kotlin.sequences.a_2.W(impl.g(), h2.s_2(1))
                            ) as h2.u_2).b.c
                            builder.e = true
                            return Unit
                        }
                        val candidate = iterator.next() as h2.u_2
                        val current = impl.f()
                        // A match breaks out of the loop with builder.d and builder.e unchanged.
                        if (candidate == current?.c) break
                    }
                }
                Unit
            }
            23 -> {
                val mutex = first as kotlinx.coroutines.sync.a_2
                val waiter = second as he.c_2
                mutex.unlock(waiter.b)
                Unit
            }
            24 -> {
                val store = first as PreferencesStore
                val value = second as String
                val prefs = arg as androidx.datastore.preferences.core.b_2
                // The value is written under VALUE_KEY before afterUpdate runs, so the hook
                // receives preferences that already hold the new value. The branch returns null.
                prefs.e(PreferencesStore.VALUE_KEY, value)
                store.afterUpdate(prefs, value)
                null
            }
            25 -> {
                val clientHandle = first as String
                val dao = second as info.mqtt.android.service.room.d_2
                val connection = arg as SQLiteConnection
                // Ascending timestamp order returns the oldest stored message first.
                val statement = connection.prepare(
                    "SELECT * FROM MQMessageEntity WHERE clientHandle = ? ORDER BY timestamp ASC"
                )
                try {
                    statement.bindText(1, clientHandle)
                    // Every column index is resolved once, before stepping through rows, and a
                    // missing column throws instead of yielding -1.
                    val messageIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageId")
                    val clientHandleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clientHandle")
                    val topicIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "topic")
                    val mqttMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mqttMessage")
                    val qosIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "qos")
                    val retainedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "retained")
                    val duplicateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duplicate")
                    val timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp")
                    val list = ArrayList<MqMessageEntity>()
                    while (statement.step()) {
                        val messageId = statement.getText(messageIdIndex)
                        val handle = statement.getText(clientHandleIndex)
                        val topic = statement.getText(topicIndex)
                        val payloadText = statement.getText(mqttMessageIndex)
                        // The payload is stored as text and rebuilt as UTF-8 bytes for the
                        // MqttMessage.
                        val message = MqttMessage(payloadText.toByteArray(Charsets.UTF_8))
                        // QoS is stored as its ordinal, so a stored 1 maps to QoS.values()[1], and
                        // a number outside the enum's range throws ArrayIndexOutOfBoundsException.
                        val qos = QoS.values()[statement.getLong(qosIndex).toInt()]
                        // Flags are stored as integers: 0 becomes false and any other value
                        // becomes true.
                        val retained = statement.getLong(retainedIndex).toInt() != 0
                        val duplicate = statement.getLong(duplicateIndex).toInt() != 0
                        val timestamp = statement.getLong(timestampIndex)
                        list.add(MqMessageEntity(messageId, handle, topic, message, qos, retained, duplicate, timestamp))
                    }
                    // An empty result yields an empty list. The finally block closes the statement
                    // on both return and exception.
                    return list
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val dao = first as info.mqtt.android.service.room.d_2
                val entity = second as MqMessageEntity
                val connection = arg as SQLiteConnection
                // Inserts through dao.b and returns the result of insertAndReturnId.
                dao.b.insertAndReturnId(connection, entity)
            }
            27 -> {
                val clientHandle = first as String
                val messageId = second as String
                val connection = arg as SQLiteConnection
                val statement = connection.prepare(
                    "DELETE FROM MqMessageEntity WHERE clientHandle = ? AND messageId = ?"
                )
                try {
                    statement.bindText(1, clientHandle)
                    statement.bindText(2, messageId)
                    // A single step runs the DELETE. The count that follows reflects that
                    // statement, so it is 0 when no row matched both the handle and the id.
                    statement.step()
                    return SQLiteConnectionUtil.getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            28 -> {
                val dao = first as info.mqtt.android.service.room.h_2
                val entity = second as PingEntity
                val connection = arg as SQLiteConnection
                // Mirrors branch 26 for PingEntity rows, using the h_2 DAO's b adapter.
                dao.b.insertAndReturnId(connection, entity)
            }
            else -> Unit
        }
    }
}
