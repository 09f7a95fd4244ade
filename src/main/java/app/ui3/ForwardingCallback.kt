/*
 * Adapts one incoming value into the form a wrapped callback expects, and the integer selector
 * given at construction chooses the conversion. Most branches cast the argument to a known type,
 * wrap it in a screen event or message object, pass it to callback and return Unit whatever
 * callback returns. Selectors 3 and 5 instead hand both the callback and the argument to a static
 * helper and return that helper's result. Several selectors share one conversion.
 */
package app.ui3

import Y.l_2

import androidx.compose.ui.text.input.x_2
import androidx.room.RoomRawQuery

import app.chat.emoticon.EmoticonItem
import app.chat.tab.EmoticonTabType

import com.mimeza.fromm.common.compose.components.list.SimpleListItem
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnMediaMenuVisibilityChangedAction
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomTabSelected
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnEmoticonClick
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnSearchQuery
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyText
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyClickTab
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyClickEmoticonItem
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.OnTogglePushEnabled
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnClickTab
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnClickItem
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnClickDownload
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnClickRecommend
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnToggleShowOnlyMyMention
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.OnTogglePushEnabled as OnTogglePushEnabledFan
import com.mimeza.fromm.feature.fan.auth.screen.email.OnEmailTextFieldTextChanged
import com.mimeza.fromm.feature.fan.auth.screen.password.OnPasswordTextFieldTextChanged
import com.mimeza.fromm.feature.fan.auth.screen.phone.OnPhoneTextFieldTextChanged
import com.mimeza.fromm.feature.fan.auth.screen.phone.OnCountrySelected
import com.mimeza.fromm.feature.fan.home.screen.home.HomeScreenEvent
import app.model.PhoneCountry

/**
 * selector never changes after construction, so one instance always takes the same branch. A value
 * of the wrong type for that branch makes the cast throw ClassCastException before callback runs.
 */
class ForwardingCallback(@JvmField val callback: Function1<Any?, Any?>, @JvmField val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (selector) {
            0 -> {
                // Unwraps the item of a SimpleListItem. Selectors 27 and 28 do the same, as does
                // any value outside 0 to 28.
                callback.invoke((obj as SimpleListItem).item)
                return Unit
            }
            1 -> {
                // Selectors 1 and 2 behave identically: the string is wrapped in a
                // SnackbarMessage.
                callback.invoke(SnackbarMessage((obj as String)))
                return Unit
            }
            2 -> {
                callback.invoke(SnackbarMessage((obj as String)))
                return Unit
            }
            // Returns whatever RoomRawQuery.b gives back for the callback and the cast argument,
            // not Unit.
            3 ->
                return RoomRawQuery.b(callback, obj as s2.d_2)
            4 -> {
                callback.invoke((obj as String))
                return Unit
            }
            // The nullable cast lets a null Throwable through, and the result of
            // PahoMqttTransport.handleError is returned as is.
            5 ->
                return PahoMqttTransport.handleError(callback, obj as Throwable?)
            6 -> {
                // Branches 6 to 8 turn a tab type, an emoticon item and search text into chat room
                // actions. Branches 13 and 14 do the same with the reply types, and 16 and 17 with
                // the fan chat room types.
                callback.invoke(ChatRoomTabSelected((obj as EmoticonTabType)));
                return Unit
            }
            7 -> {
                callback.invoke(OnEmoticonClick((obj as EmoticonItem)));
                return Unit;
            }
            8 -> {
                callback.invoke(OnSearchQuery((obj as String)));
                return Unit
            }
            9 -> {
                // Keeps the low 32 bits of the Long field a. For a = 0x1FFFFFFFF the mask gives
                // 0xFFFFFFFF and toInt() yields -1. Selector 12 repeats this conversion.
                callback.invoke(((obj as l_2).a and 0xFFFFFFFFL).toInt())
                return Unit;
            }
            10 -> {
                callback.invoke(OnMediaMenuVisibilityChangedAction((obj as Boolean)))
                return Unit
            }
            11 -> {
                callback.invoke(ReplyText((obj as String)))
                return Unit
            }
            12 -> {
                callback.invoke(((obj as l_2).a and 0xFFFFFFFFL).toInt())
                return Unit
            }
            13 -> {
                callback.invoke(ReplyClickTab((obj as EmoticonTabType)))
                return Unit;
            }
            14 -> {
                callback.invoke(ReplyClickEmoticonItem((obj as EmoticonItem)))
                return Unit;
            }
            15 -> {
                // Selector 15 uses the OnTogglePushEnabled imported from the arti settings
                // package. Selector 21 uses the fan one, imported under the alias
                // OnTogglePushEnabledFan, so the two branches are not interchangeable.
                callback.invoke(OnTogglePushEnabled((obj as Boolean)))
                return Unit
            }
            16 -> {
                callback.invoke(OnClickTab((obj as EmoticonTabType)))
                return Unit;
            }
            17 -> {
                callback.invoke(OnClickItem((obj as EmoticonItem)))
                return Unit;
            }
            18 -> {
                callback.invoke(OnClickDownload((obj as String)))
                return Unit;
            }
            19 -> {
                callback.invoke(OnClickRecommend((obj as String)))
                return Unit;
            }
            20 -> {
                callback.invoke(
                    OnToggleShowOnlyMyMention(
                        (obj as Boolean),
                    ),
                );
                return Unit
            }
            21 -> {
                callback.invoke(
                    OnTogglePushEnabledFan(
                        (obj as Boolean),
                    ),
                );
                return Unit
            }
            22 -> {
                // Branches 22 to 24 pass the x_2 value itself, not a plain String, into the auth
                // text field events.
                callback.invoke(
                    OnEmailTextFieldTextChanged(
                        (obj as x_2),
                    ),
                );
                return Unit
            }
            23 -> {
                callback.invoke(
                    OnPasswordTextFieldTextChanged(
                        (obj as x_2),
                    ),
                );
                return Unit
            }
            24 -> {
                callback.invoke(
                    OnPhoneTextFieldTextChanged(
                        (obj as x_2),
                    ),
                );
                return Unit
            }
            25 -> {
                callback.invoke(
                    OnCountrySelected((obj as PhoneCountry)),
                );
                return Unit
            }
            26 -> {
                // obj is never read here, so any argument, null included, sends the fixed
                // HomeScreenEvent.Resumed.
                callback.invoke(HomeScreenEvent.Resumed)
                return Unit
            }
            27 -> {
                callback.invoke(
                    (obj as SimpleListItem).item,
                );
                return Unit
            }
            28 -> {
                callback.invoke(
                    (obj as SimpleListItem).item,
                );
                return Unit
            }
            else -> {
                // Every selector not listed, negative ones included, ends up here and needs a
                // SimpleListItem.
                callback.invoke(
                    (obj as SimpleListItem).item,
                );
                return Unit
            }
        }
    }
}
