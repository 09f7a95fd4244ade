/*
 * Pairs one list of items with an opcode and applies that list to whichever target the opcode
 * selects: an MVI screen state in reduce, a Clearable in e, or a listener in invoke. Each entry
 * point casts its argument to the type its opcode expects, so the caller must pair the opcode with
 * a matching target and an item list of the right element type, or a ClassCastException follows.
 * The reduce branches build their result with copy or a constructor rather than assigning fields
 * of the incoming state. Several opcodes repeat the same update for different screens, and the
 * emoticon branches depend on an event recorded by an earlier opcode.
 */
package androidx.media3.exoplayer

import androidx.compose.foundation.gestures.a0_2
import callback.Consumer
import app.chat.model.ChatMessage3
import chatmodel.EmoticonPackInfo
import app.chat.model.TranslatedMessage
import com.google.android.exoplayer2.p0_2
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.EmoticonPack
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomState
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.ImageUploadState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.UpdateBatchTranslatedMessages
import com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneState
import com.mimeza.fromm.feature.fan.home.screen.home.HomeSortComparator
import com.mimeza.fromm.feature.fan.home.screen.phone.HomePhoneState
import com.mimeza.fromm.feature.fan.home.screen.phone.SelectPhoneCountry
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.CountrySelectState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneState
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.EmoticonSettingsState
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.live.screen.setup.LiveSetupState
import com.mimeza.fromm.feature.searcharti.screen.SearchArtiState
import com.sendbird.android.internal.caching.a_2
import emoticon.EmoticonEvent
import emoticon.EmoticonsLoaded
import emoticonpack.EmoticonPackItem
import encoding.StateReducer
import app.friends.ChatEvent
import app.message.Clearable
import app.message.MessageDao2
import analytics.MetricsSession
import analytics.TimelineWindow
import app.model.PhoneCountry
import player.PlayerListener

/**
 * Applies [items] to a state, a cache handle or a listener; [opcode] selects which update is done.
 */
class x_2(
    val opcode: Int,
    val items: List<*>,
) : StateReducer, Consumer, Reducer, a_2 {

    /**
     * Fixes the opcode at 29 and keeps only the list; no branch matches 29, so every entry point
     * sends it to its else case.
     */
    constructor(timelineWindow: TimelineWindow, items: List<*>) : this(29, items)

    // The same list serves every update, so its element type is only known at the use site.
    @Suppress("UNCHECKED_CAST")
    private fun <T> typedItems(): List<T> = items as List<T>

    /**
     * Opcodes 2 to 25 each expect one screen-state type; any other value, including 0, 1, 27 and
     * 29, reaches the final branch and must be a SearchArtiState.
     */
    override fun reduce(state: MviState): MviState {
        return when (opcode) {
            2 -> {
                val s = state as ChatRoomState
                // Merges the incoming messages into the current ones for the room's channel URL,
                // with true as the flag where the reply draft in opcode 9 passes false.
                s.copy(messages = ChatEvent.mergeMessages(s.channel.url, true, s.messages, typedItems()))
            }
            3 -> {
                val s = state as ChatRoomState
                // New messages go after the existing ones, so any trimming removes the oldest from
                // the front: 1990 existing plus 30 new gives 2020, and the first 20 are dropped.
                val merged = s.latestMessages + typedItems<ChatMessage3>()
                s.copy(
                    // Keeps at most the last 2000 entries.
                    latestMessages = if (merged.size > 2000) merged.drop(merged.size - 2000) else merged,
                )
            }
            4 -> {
                val s = state as ChatRoomState
                val packs = typedItems<EmoticonPackInfo>()
                // The first pack's id becomes the event; an empty list records EmoticonsLoaded
                // instead, which opcode 7 later checks.
                val event = packs.firstOrNull()?.let { EmoticonEvent(it.id) } ?: EmoticonsLoaded
                s.copy(
                    buffer = s.buffer.copy(
                        processedEmoticonEvent = event,
                        pendingEmoticonPacks = packs,
                    ),
                )
            }
            // Replaces the message list wholesale and discards every pending message.
            5 -> {
                val s = state as ChatRoomState
                s.copy(
                    pendingMessages = emptyList(),
                    messages = typedItems(),
                )
            }
            6 -> {
                val s = state as ChatRoomState
                // If two updates share an id, associateBy keeps the last one.
                val updatedMap = typedItems<ChatMessage3>().associateBy { it.id() }
                // Each message is swapped for the update with the same id or kept as it is, so
                // order and size never change and updates with no match are ignored.
                val newPending = s.pendingMessages.map { updatedMap[it.id()] ?: it }
                val newMessages = s.messages.map { updatedMap[it.id()] ?: it }
                // latestMessages is patched only when hasAnyMessages is true; otherwise it is
                // carried over unchanged.
                val newLatestMessages = if (s.hasAnyMessages) {
                    s.latestMessages.map { updatedMap[it.id()] ?: it }
                } else {
                    s.latestMessages
                }
                s.copy(
                    pendingMessages = newPending,
                    messages = newMessages,
                    latestMessages = newLatestMessages,
                )
            }
            7 -> {
                val s = state as ChatRoomState
                // preloadedEmoticons always takes the new list, but processedEmoticons takes it
                // only when the recorded event is EmoticonsLoaded, which opcode 4 sets on an empty
                // pack list.
                val isEmoticonsLoaded = s.buffer.processedEmoticonEvent == EmoticonsLoaded
                s.copy(
                    buffer = s.buffer.copy(
                        processedEmoticons = if (isEmoticonsLoaded) typedItems() else s.buffer.processedEmoticons,
                        preloadedEmoticons = typedItems(),
                    ),
                )
            }
            // Same id-based replacement as opcode 6, except that latestMessages is left as it was.
            8 -> {
                val s = state as ChatRoomState
                val updatedMap = typedItems<ChatMessage3>().associateBy { it.id() }
                s.copy(
                    pendingMessages = s.pendingMessages.map { updatedMap[it.id()] ?: it },
                    messages = s.messages.map { updatedMap[it.id()] ?: it },
                )
            }
            9 -> {
                val s = state as ArtiReplyState
                s.copy(
                    draft = s.draft.copy(
                        draftMessages = ChatEvent.mergeMessages(
                            s.artiChat.url,
                            false,
                            s.draft.draftMessages,
                            typedItems(),
                        ),
                    ),
                )
            }
            // Mirrors opcode 4 for the reply screen's buffer.
            10 -> {
                val s = state as ArtiReplyState
                val packs = typedItems<EmoticonPackInfo>()
                val event = packs.firstOrNull()?.let { EmoticonEvent(it.id) } ?: EmoticonsLoaded
                s.copy(
                    buffer = s.buffer.copy(
                        processedEmoticonEvent = event,
                        pendingEmoticonPacks = packs,
                    ),
                )
            }
            // Mirrors opcode 7 and depends on the event recorded by opcode 10.
            11 -> {
                val s = state as ArtiReplyState
                val isEmoticonsLoaded = s.buffer.processedEmoticonEvent == EmoticonsLoaded
                s.copy(
                    buffer = s.buffer.copy(
                        processedEmoticons = if (isEmoticonsLoaded) typedItems() else s.buffer.processedEmoticons,
                        preloadedEmoticons = typedItems(),
                    ),
                )
            }
            12 -> {
                // The pending and upload lists both receive the same item list.
                val s = state as ImageUploadState
                s.copy(pendingItems = typedItems(), uploadItems = typedItems())
            }
            13 -> {
                val s = state as FanChatRoomState
                val latestMessage = s.messages.firstOrNull()?.createdAt()
                // Incoming messages created strictly after the first current message go to latest;
                // equal or earlier ones go to older. With a reference of 10:00, an incoming 11:00
                // lands in latest and 09:00 in older.
                val split = typedItems<ChatMessage3>().partition { it.createdAt().compareTo(latestMessage) > 0 }
                val latest = split.first
                val older = split.second

                // Older messages are joined with the current list and re-sorted by ascending epoch
                // milliseconds; with none, the current list is reused as is.
                val updatedMessages = if (older.isEmpty()) {
                    s.messages
                } else {
                    (older + s.messages).sortedBy { it.createdAt().time }
                }

                // Only the newer messages go through mergeMessages, on top of the possibly
                // re-sorted list.
                s.copy(
                    messages = ChatEvent.mergeMessages(s.channel.url, true, updatedMessages, latest),
                )
            }
            // Same as opcode 5 for the fan room.
            14 -> {
                val s = state as FanChatRoomState
                s.copy(
                    pendingMessages = emptyList(),
                    messages = typedItems(),
                )
            }
            15 -> {
                val s = state as FanChatRoomState
                // Translations are keyed by message id, and the same helper applies them to both
                // the message list and the pending list.
                val updateMessages = typedItems<TranslatedMessage>().associateBy { it.messageId }
                val updatedMessages = UpdateBatchTranslatedMessages.translateMessages(updateMessages, s.messages)
                s.copy(
                    pendingMessages = UpdateBatchTranslatedMessages.translateMessages(updateMessages, s.pendingMessages),
                    messages = updatedMessages,
                )
            }
            // Same id-based replacement as opcode 8.
            16 -> {
                val s = state as FanChatRoomState
                val updatedMap = typedItems<ChatMessage3>().associateBy { it.id() }

                val newPending = s.pendingMessages.map { updatedMap[it.id()] ?: it }
                val newMessages = s.messages.map { updatedMap[it.id()] ?: it }

                s.copy(
                    pendingMessages = newPending,
                    messages = newMessages,
                )
            }
            // Unlike opcode 18, this replaces processedEmoticons without checking the recorded
            // event and leaves preloadedEmoticons alone.
            17 -> {
                val s = state as FanChatRoomState
                s.copy(
                    buffer = s.buffer.copy(processedEmoticons = typedItems()),
                )
            }
            // Same rule as opcode 7, for the fan room buffer.
            18 -> {
                val s = state as FanChatRoomState
                val isEmoticonsLoaded = s.buffer.processedEmoticonEvent == EmoticonsLoaded
                s.copy(
                    buffer = s.buffer.copy(
                        processedEmoticons = if (isEmoticonsLoaded) typedItems() else s.buffer.processedEmoticons,
                        preloadedEmoticons = typedItems(),
                    ),
                )
            }
            19 -> {
                val s = state as PhoneState
                // Moves the selected country to the front of a copy of the list: for [A, B, C]
                // with B selected, the result is [B, A, C]. The match uses equals, so the selected
                // country must be among the items.
                val newList = typedItems<PhoneCountry>().toMutableList().let { availableCountries ->
                    val selectedIndex = availableCountries.indexOfFirst { it == s.selectedCountry }
                    val country = availableCountries[selectedIndex]
                    availableCountries.removeAt(selectedIndex)
                    availableCountries.add(0, country)
                    availableCountries.toMutableList()
                }
                s.copy(
                    availableCountries = newList,
                )
            }
            20 -> {
                val s = state as HomePhoneState
                val countries = typedItems<PhoneCountry>()
                // The edited code and number choose the selected country; with no match,
                // PhoneCountry.KOREA is used.
                val selectedCountry = countries.find {
                    it.phoneCountryCode == s.editedPhoneCountryCode
                            && it.phoneCountryCodeNumber == s.editedPhoneCountryCodeNumber
                } ?: PhoneCountry.KOREA
                val countryKorea = countries.find { it.phoneCountryCode == "KR" }
                // The list is sorted with the comparator built from 3, and then the entry whose
                // code is KR, if present, is moved to index 0.
                val sortedCountries = countries.sortedWith(HomeSortComparator(3)).toMutableList()
                    .apply {
                        if (countryKorea != null) {
                            remove(countryKorea)
                            add(0, countryKorea)
                        }
                    }
                // If the selected country is not in the sorted list, as when the KOREA fallback is
                // not among the items, indexOf returns -1 and maxOf lifts it to 0.
                s.copy(
                    selectPhoneCountry = SelectPhoneCountry(
                        show = true,
                        selectedCountry = selectedCountry,
                        countryList = sortedCountries,
                        selectedCountryIndex = selectedCountry.let { selected ->
                            maxOf(0, sortedCountries.indexOf(selected))
                        },
                    ),
                )
            }
            // Same steps as opcode 20, but with the comparator built from 6 and the result stored
            // in selectCountryState.
            21 -> {
                val s = state as EditPhoneState
                val countries = typedItems<PhoneCountry>()
                val selectedCountry = countries.find {
                    it.phoneCountryCode == s.editedPhoneCountryCode
                            && it.phoneCountryCodeNumber == s.editedPhoneCountryCodeNumber
                } ?: PhoneCountry.KOREA
                val countryKorea = countries.find { it.phoneCountryCode == "KR" }
                val sortedCountries = countries.sortedWith(HomeSortComparator(6)).toMutableList()
                    .apply {
                        if (countryKorea != null) {
                            remove(countryKorea)
                            add(0, countryKorea)
                        }
                    }
                s.copy(
                    selectCountryState = CountrySelectState(
                        show = true,
                        selectedCountry = selectedCountry,
                        countryList = sortedCountries,
                        selectedCountryIndex = selectedCountry.let { selected ->
                            maxOf(0, sortedCountries.indexOf(selected))
                        },
                    ),
                )
            }
            22 -> {
                val s = state as EmoticonSettingsState
                val packs = typedItems<EmoticonPackItem>()
                // hasPurchasedEmoticonPacks is true when at least one pack has a common or group
                // purchase type; an empty list gives false.
                s.copy(
                    emoticonPacks = packs,
                    hasPurchasedEmoticonPacks = if (packs.isNotEmpty()) {
                        packs.any {
                            val emoticonPack = it.emoticonPack
                            emoticonPack.type == EmoticonPack.Type.PURCHASE_COMMON ||
                                    emoticonPack.type == EmoticonPack.Type.PURCHASE_GROUP
                        }
                    } else {
                        false
                    },
                )
            }
            23 -> {
                val s = state as BrowserState
                // Marks the page as loading while the page state is rebuilt from the current one,
                // with the item list passed among its arguments.
                s.copy(
                    pageState = a0_2.j(s.pageState, null, null, 0, 0, null, null, typedItems(), null, null, 447),
                    isLoading = true,
                )
            }
            // Opcodes 24 and 25 fill two different LiveSetupState lists.
            24 -> (state as LiveSetupState).copy(participants = typedItems())
            25 -> (state as LiveSetupState).copy(allArtis = typedItems())
            else -> {
                // The cast only checks the type: the result is a new SearchArtiState built from
                // the items and false, so no other field of the old state carries over.
                state as SearchArtiState
                SearchArtiState(typedItems(), false)
            }
        }
    }

    /**
     * Opcode 27 passes the items to s on a channel object; every other opcode treats the input as
     * a MessageDao2 and returns whatever process returns.
     */
    override fun e(input: Clearable): Any? = when (opcode) {
        27 -> {
            val channel = input as com.sendbird.android.internal.channel.a_2
            channel.s(typedItems())
        }
        else -> {
            val s = input as MessageDao2
            s.process(typedItems())
        }
    }

    /**
     * Returns nothing; opcodes 0 and 1 both pass the item list to onCues, on a PlayerListener and
     * on p0_2 respectively.
     */
    override fun invoke(p1: Any?) {
        when (opcode) {
            0 -> (p1 as PlayerListener).onCues(typedItems())
            1 -> (p1 as p0_2).onCues(typedItems())
            // The callback does nothing; only the listener itself is checked.
            else -> (p1 as MetricsSession).javaClass
        }
    }
}
