/*
 * Holds the artist profile screen's contract: one immutable state, the actions the screen sends,
 * reducers that each replace a few fields by copy, and two effect families. ArtiProfileEffect
 * covers one-off UI work on the profile page; ArtiProfileNavigation covers moves the nav graph
 * performs. Image URLs are derived in the state, so a locked, non-favorite stranger never exposes
 * the regular pictures. Several names repeat across action families, for example Refresh in
 * ProfileAction and in ProfileLoadRequest. Qualify them when matching.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.launch

import app.friends.Arti
import app.friends.ChatRoomDetail
import app.friends.NotFriend
import billing.PurchaseTicket
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/** The artist profile: the fan's relation to the artist, ticket, free slots and what is on screen. */
data class ArtiProfileState(
    val arti: ChatRoomDetail,
    val ticket: PurchaseTicket?,
    val emptySlotCount: Int,
    val nickname: String,
    val fromChat: Boolean,
    val isLoading: Boolean,
    val dialog: ProfileDialog?,
    val isAddSheetVisible: Boolean,
    val detail: NicknameDetail,
    val addedArtiName: String?,
    val failure: String?,
    val snackbar: String?,
    val isNotificationOn: Boolean,
) : MviState {
    /**
     * True only for a count of 1 or more; 0 or a negative count gives false.
     */
    val emptySlot: Boolean get() = emptySlotCount > 0

    /** A non-favorite artist the fan is not friends with shows only its representative pictures. */
    val isImageLocked: Boolean get() = arti.let { it is NotFriend && !it.isFavorite }
    /**
     * When locked, the representative picture is used instead of the profile picture; a null URL
     * becomes an empty string.
     */
    val profileImageUrl: String get() = (if (isImageLocked) arti.arti.representativeProfileUrl else arti.arti.profileUrl).orEmpty()
    /**
     * When locked, the default background is used instead; null likewise becomes empty.
     */
    val backgroundImageUrl: String get() = (if (isImageLocked) arti.arti.defaultBackgroundUrl else arti.arti.backgroundUrl).orEmpty()

    companion object {
        // The starting state: no ticket, no slots, no dialog or sheet, an empty nickname
        // selection, and notifications on.
        val Initial = ArtiProfileState(
            arti = NotFriend(Arti.EMPTY, false, null, null), ticket = null, emptySlotCount = 0, nickname = "",
            fromChat = false, isLoading = false, dialog = null, isAddSheetVisible = false,
            detail = NicknameDetail("", 0, 0), addedArtiName = null, failure = null, snackbar = null,
            isNotificationOn = true,
        )
    }
}

/** The room nickname typed in the add sheet, with its selection. */
data class NicknameDetail(val text: String, val start: Int, val end: Int)

/**
 * ERROR is the only kind given a message, by ShowError; the others use an empty message.
 */
enum class ProfileDialogKind { BFF_ONLY, PAUSED_SUBSCRIPTION, UNFRIEND, UNFRIEND_RESTRICTED, ERROR }

/** A dialog over the profile; a notice dialog carries its links. */
data class ProfileDialog(
    val kind: ProfileDialogKind,
    val message: String = "",
    val isExternal: Boolean = false,
    val externalUrl: String = "",
    val localizedUrl: String = "",
    val defaultUrl: String = "",
)

/**
 * ProfileAction.Refresh is a different object from ProfileLoadRequest.Refresh below.
 */
sealed interface ProfileAction : MviAction {
    /** The fan picked [friendId] to stay friends with after a best-friend goodbye: add it as a normal friend. */
    data class AddFriend(val friendId: String) : ProfileAction
    data object Refresh : ProfileAction
}

/**
 * The profile page's own taps and dialog answers, plus Load to fetch the artist.
 */
sealed interface ProfileLaunchAction : ProfileAction {
    /**
     * Asks for the artist starId; isFromDeepLink marks entry from a link.
     */
    data class Load(val starId: String, val isFromDeepLink: Boolean) : ProfileLaunchAction
    data object ClickProfileImage : ProfileLaunchAction
    data object ClickNotice : ProfileLaunchAction
    data object ClickFavorite : ProfileLaunchAction
    data object ClickAddFriend : ProfileLaunchAction
    data object ClickBack : ProfileLaunchAction
    data object ClickCopyLink : ProfileLaunchAction
    data object ClickBackgroundImage : ProfileLaunchAction
    data object ClickNotification : ProfileLaunchAction
    data object ClickNotificationMenu : ProfileLaunchAction
    data object ClickBffGuide : ProfileLaunchAction
    data object ConfirmBffOnly : ProfileLaunchAction
    data object DismissBffOnly : ProfileLaunchAction
    data object ConfirmPausedSubscription : ProfileLaunchAction
    data object DismissPausedSubscription : ProfileLaunchAction
    data object DismissEmptySlot : ProfileLaunchAction
    data object DismissAddFriend : ProfileLaunchAction
    data object ConfirmAddFriend : ProfileLaunchAction
}

/**
 * The choices in the profile's more sheet.
 */
sealed interface ProfileMoreAction : ProfileAction {
    data object ClickUserProfile : ProfileMoreAction
    data object Unfriend : ProfileMoreAction
    data object Block : ProfileMoreAction
    data object Dismiss : ProfileMoreAction
}

/** The add sheet: submit ([Refresh]), close, type the nickname, clear it. */
sealed interface ProfileLoadRequest : ProfileAction {
    /**
     * The add sheet's submit, matched separately from ProfileAction.Refresh.
     */
    data object Refresh : ProfileLoadRequest
    data object Cancel : ProfileLoadRequest
    /**
     * Has the same shape as UpdateDetail: text with its selection.
     */
    data class Detail(val text: String, val start: Int, val end: Int) : ProfileLoadRequest
    data object Reset : ProfileLoadRequest
}

/**
 * Shows or hides the snackbar message.
 */
sealed interface ProfileSnackbarAction : ProfileAction {
    data object Hide : ProfileSnackbarAction
    data class Show(val message: String) : ProfileSnackbarAction
}

/** A reducer over [ArtiProfileState]. */
sealed class ArtiProfileReducer(private val next: (ArtiProfileState) -> ArtiProfileState) : Reducer {
    /**
     * The cast assumes every state passed in is an ArtiProfileState; any other type throws.
     */
    override fun reduce(state: MviState): MviState = next(state as ArtiProfileState)
}

data object ShowLoading : ArtiProfileReducer({ it.copy(isLoading = true) })
data object HideLoading : ArtiProfileReducer({ it.copy(isLoading = false) })
/**
 * Unlike HideLoading, this also closes the add sheet.
 */
data object CancelLoading : ArtiProfileReducer({ it.copy(isLoading = false, isAddSheetVisible = false) })
/**
 * Sets the failure text and leaves the sheet and dialog as they are.
 */
data class ShowFailure(val message: String) : ArtiProfileReducer({ it.copy(failure = message) })
/**
 * The message is stored as addedArtiName, and the add sheet closes.
 */
data class ShowSuccess(val message: String) : ArtiProfileReducer({ it.copy(addedArtiName = message, isAddSheetVisible = false) })
/**
 * Only the message reaches the ERROR dialog; the code stays on the reducer object and is not
 * written to state.
 */
data class ShowError(val code: String, val message: String) :
    ArtiProfileReducer({ it.copy(dialog = ProfileDialog(ProfileDialogKind.ERROR, message), isAddSheetVisible = false) })
data class UpdateDetail(val text: String, val start: Int, val end: Int) :
    ArtiProfileReducer({ it.copy(detail = NicknameDetail(text, start, end)) })
/**
 * FavoriteAdded and FavoriteRemoved both just replace the relation with the NotFriend they carry.
 */
data class FavoriteAdded(val notFriend: NotFriend) : ArtiProfileReducer({ it.copy(arti = notFriend) })
data class FavoriteRemoved(val notFriend: NotFriend) : ArtiProfileReducer({ it.copy(arti = notFriend) })
data object ShowBffOnlyDialog : ArtiProfileReducer({ it.copy(dialog = ProfileDialog(ProfileDialogKind.BFF_ONLY)) })
data object ShowPausedSubscriptionDialog : ArtiProfileReducer({ it.copy(dialog = ProfileDialog(ProfileDialogKind.PAUSED_SUBSCRIPTION)) })
data object ShowUnfriendDialog : ArtiProfileReducer({ it.copy(dialog = ProfileDialog(ProfileDialogKind.UNFRIEND)) })
data object ShowUnfriendRestrictedDialog : ArtiProfileReducer({ it.copy(dialog = ProfileDialog(ProfileDialogKind.UNFRIEND_RESTRICTED)) })
/**
 * Also closes the add sheet, so one dismissal clears both.
 */
data object HideDialog : ArtiProfileReducer({ it.copy(dialog = null, isAddSheetVisible = false) })
data object HideSnackbar : ArtiProfileReducer({ it.copy(snackbar = null) })
data class ShowSnackbar(val message: String) : ArtiProfileReducer({ it.copy(snackbar = message) })

/** The profile is loaded; the nickname field starts with the fan's own nickname. */
data class ProfileLoaded(
    val emptySlotCount: Int,
    val artiInfo: Arti,
    val arti: ChatRoomDetail,
    val ticket: PurchaseTicket?,
    val nickname: String,
    val fromChat: Boolean,
) : ArtiProfileReducer({
    // artiInfo is not written to state, and isLoading is left untouched. The cursor goes to the
    // nickname's end: "abcd" gives NicknameDetail("abcd", 4, 4).
    it.copy(arti = arti, emptySlotCount = emptySlotCount, ticket = ticket, nickname = nickname, fromChat = fromChat,
        detail = NicknameDetail(nickname, nickname.length, nickname.length))
})

/** The artist to add is reloaded: the add sheet opens. */
data class FriendDetailLoaded(val notFriend: NotFriend, val slotCount: Int) :
    ArtiProfileReducer({ it.copy(arti = notFriend, emptySlotCount = slotCount, isAddSheetVisible = true) })

/** What the profile screen does once: show, copy or open something. */
sealed interface ArtiProfileEffect : MviEffect
/**
 * locked mirrors isImageLocked, so the viewer can tell a representative picture from the real one.
 */
data class ShowProfileImage(val url: String, val locked: Boolean) : ArtiProfileEffect
data class ShowBackgroundImage(val url: String, val locked: Boolean) : ArtiProfileEffect
data class OpenUrl(val url: String) : ArtiProfileEffect
data class OpenWebView(val url: String) : ArtiProfileEffect
/**
 * ShowSubscriptionOffer and NavigateToSubscription are separate effects: one offers, the other
 * goes straight there.
 */
data object UseEmptySlot : ArtiProfileEffect
data object ShowSubscriptionOffer : ArtiProfileEffect
data object NavigateToSubscription : ArtiProfileEffect
data class NavigateToArtiRoom(val starId: String) : ArtiProfileEffect
data object NavigateBack : ArtiProfileEffect
data class CopyToClipboard(val text: String) : ArtiProfileEffect
data object ShowCopiedToast : ArtiProfileEffect
/**
 * Carries the current notification flag for the settings to open with.
 */
data class OpenNotificationSetting(val isOn: Boolean) : ArtiProfileEffect
data object CloseMoreSheet : ArtiProfileEffect
data object ShowBlockConfirm : ArtiProfileEffect

/** Where the profile graph goes next (ArtiProfileNavGraph handles each). */
sealed interface ArtiProfileNavigation : MviEffect
/**
 * addFriendSuccess tells the caller whether a friend was added before closing.
 */
data class CloseEffect(val addFriendSuccess: Boolean) : ArtiProfileNavigation
data object BackEffect : ArtiProfileNavigation
data object AutoRenewalSettingEffect : ArtiProfileNavigation
data object BestFriendGoodbyeEffect : ArtiProfileNavigation
data class ShareEffect(val content: String) : ArtiProfileNavigation
/**
 * Opens the image with its background; the next effect opens one without it, both with a download
 * flag.
 */
data class OpenImageEffect(val url: String, val downloadable: Boolean) : ArtiProfileNavigation
data class OpenImageWithoutBackgroundEffect(val url: String, val downloadable: Boolean) : ArtiProfileNavigation
data class OpenInAppWebEffect(val url: String) : ArtiProfileNavigation
/**
 * Opens the chat room by its id.
 */
data class OpenChatEffect(val chatRoomId: String) : ArtiProfileNavigation
data object OpenTicketEffect : ArtiProfileNavigation
data object OpenFriendDetailEffect : ArtiProfileNavigation
