/*
 * Maps stored and network models to UI models, draws each chat message type as its matching
 * bubble, and supplies small Compose pieces for dialogs, bottom sheets, settings rows and an empty
 * state. Message rendering runs one way. chatMessageItem picks a bubble from the message's runtime
 * type and wires every gesture to a callback that forwards the message and an integer code to the
 * single onAction lambda. The composables share no state; what they hold lives in remember and is
 * keyed on the callback and message it wraps. The remaining top-level functions are independent
 * helpers for clock text, overflow-aware time differences, punctuation checks, serial descriptors,
 * message copies, thread start and a byte-text base class.
 */
package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import chatitem.ChatMessageActionCallback
import chatmodel.ArtiTextChatMessage
import chatmodel.BoundaryChatMessage
import app.chat.model.ChatMessage
import app.chat.model.ChatRoomDetail
import chatmodel.ContentChatMessage
import chatmodel.DateChatMessage
import chatmodel.EmoticonItem
import chatmodel.GifChatMessage
import chatmodel.HiddenChatMessage
import chatmodel.ImageChatMessage
import chatmodel.MediaGroupChatMessage
import chatmodel.MyAttachmentChatMessage
import chatmodel.MyGifChatMessage
import chatmodel.MyImageChatMessage
import chatmodel.MyMediaGroupChatMessage
import chatmodel.MyTextChatMessage
import chatmodel.ReplyTextChatMessage
import chatmodel.TimedTextChatMessage
import chatmodel.UnsupportedChatMessage
import chatmodel.VoiceChatMessage
import chatroom.ChatRoomActionCallback
import chatroom.FeedBoardSheetContent
import common.ConfirmDialog
import common.formatDateDivider
import app.ui2.UiHelpers
import dialog.DialogCheckboxContent
import sheet.FavoriteSheetContent
import app.friends.Arti
import app.typography.ThemeLocal

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.c_2
import com.mimeza.fromm.common.compose.components.bottomsheet.AppBottomSheet
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import app.chat.model.Text.UserType
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.mimeza.fromm.feature.chat.component.LocalChatThemeColors
import com.mimeza.fromm.feature.chat.component.message.ArtiOnlyMenuItem
import com.mimeza.fromm.feature.chat.component.message.ArtiTextMessageBubble
import com.mimeza.fromm.feature.chat.component.message.ContentMessageBubble
import com.mimeza.fromm.feature.chat.component.message.CopyMenuItem
import com.mimeza.fromm.feature.chat.component.message.MessagePlayState
import com.mimeza.fromm.feature.chat.component.message.MyAttachmentMessageBubble
import com.mimeza.fromm.feature.chat.component.message.MyTextMessageBubble
import com.mimeza.fromm.feature.chat.component.message.NoticeMessageBubble
import com.mimeza.fromm.feature.chat.component.message.ReadStateMapper
import com.mimeza.fromm.feature.chat.component.message.ReplyTextMessageBubble
import com.mimeza.fromm.feature.chat.component.message.ReportMenuItem
import com.mimeza.fromm.feature.chat.component.message.SecondaryMenuItem
import com.mimeza.fromm.feature.chat.component.message.SystemNoticeText
import com.mimeza.fromm.feature.chat.component.message.TimedTextMessageBubble
import com.mimeza.fromm.feature.chat.component.message.VoiceMessageBubble
import com.mimeza.fromm.feature.live.screen.playback.ChatActionCallback
import com.sendbird.android.message.e_2

import kotlin.concurrent.thread
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toTimeUnit

import kotlinx.coroutines.E_2

// Extension function to convert EmoticonItemEntity to EmoticonItem
fun EmoticonItemEntity.toEmoticonItem(): EmoticonItem {
	// Straight field-for-field copy with no value defaulted or transformed, so any field added to
	// either model has to be mirrored here by hand.
	return EmoticonItem(
		id = id,
		packId = packId,
		imageFileName = imageFileName,
		isAnimated = isAnimated,
		thumbnailFileName = thumbnailFileName,
		displayOrder = displayOrder,
	)
}

// Extension function to convert StarDataModel to Arti
fun StarDataModel.toStarModel(isChannelTest: Boolean?): Arti {
	// Nullable text fields collapse to empty strings, so the resulting Arti never holds null for
	// them. The display name comes from nameOverseas.value, while nameTranslations keeps the whole
	// map from the same field, and groupList keeps only the ids of group.
	return Arti(
		id = id,
		adminName = adminName,
		name = nameOverseas.value,
		nick = nick.orEmpty(),
		profileUrl = profileUrl.orEmpty(),
		profileUrlThumbnail = profileUrlThumbnail.orEmpty(),
		backgroundUrl = backgroundUrl.orEmpty(),
		defaultBackgroundUrl = defaultBackgroundUrl.orEmpty(),
		representativeProfileUrl = representativeProfileUrl.orEmpty(),
		storeUrl = storeUrl.orEmpty(),
		statusMessage = statusMessage.orEmpty(),
		groupList = group.map { it.id },
		keywords = keywords,
		serviceStartAt = serviceStartAt,
		addBestFriendOnly = addBestFriendOnly,
		nameTranslations = nameOverseas.toMap(),
		isChannelTest = isChannelTest,
	)
}

// Helper function to convert list of StarDataModel to ArrayList<Arti>
fun List<StarDataModel>.toStarModels(): ArrayList<Arti> {
	// Capacity is preset to the input size so the list never regrows. Every element is converted
	// with a null isChannelTest, and an empty input yields an empty ArrayList.
	val result = ArrayList<Arti>(size)
	for (item in this) {
		result.add(item.toStarModel(null))
	}
	return result
}

/**
 * Renders a chat message according to its type.
 */
@Composable
fun chatMessageItem(
	isControlEnabled: Boolean,
	userLevel: ChatUserLevel,
	chatMessage: ChatMessage,
	chatRoomDetail: ChatRoomDetail,
	showSiteCheck: Boolean,
	playingMessages: Map<String, MessagePlayState>,
	onAction: (Any) -> Unit,
) {
	// Hidden and unsupported messages render nothing. Gesture handlers are
	// ChatMessageActionCallback objects carrying onAction, the message and an integer code. They
	// are remembered with onAction and chatMessage as keys, so they are rebuilt only when one of
	// those changes. Profile taps use ChatActionCallback, keyed on onAction alone and carrying no
	// message. For isHighlighted, comparing with true makes a null flag count as false, and an
	// enabled control always hides the highlight: isHighlighted true with isControlEnabled true
	// gives false.
	when (chatMessage) {
		is VoiceChatMessage -> {
			// Play state is looked up by message id, so a message absent from playingMessages gets
			// null. Voice bubbles are the only ones with a play callback, and besides long click,
			// double click and swipe they offer just a Report menu entry.
			VoiceMessageBubble(
				playState = playingMessages[chatMessage.id],
				createdAt = chatMessage.createdAt,
				duration = chatMessage.duration,
				isHighlighted = chatMessage.isHighlighted == true && !isControlEnabled,
				menuItems = listOf(
					ReportMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 0) }),
				),
				onClickPlay = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 2) },
				onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 10) },
				onDoubleClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 19) },
				onSwipe = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 20) },
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 14) },
			)
		}
		is ImageChatMessage -> {
			// Image, GIF and media-group messages from others share this notice bubble, differing
			// only in the title resource and the callback codes; none of them shows a menu.
			NoticeMessageBubble(
				createdAt = chatMessage.createdAt,
				isHighlighted = chatMessage.isHighlighted == true && !isControlEnabled,
				title = stringResource(2131951864),
				onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 21) },
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 15) },
			)
		}
		is ContentChatMessage -> {
			// Content messages get a Report entry plus long-click and double-click handlers, but
			// no profile tap.
			ContentMessageBubble(
				text = chatMessage.text,
				createdAt = chatMessage.createdAt,
				isHighlighted = chatMessage.isHighlighted == true && !isControlEnabled,
				menuItems = listOf(
					ReportMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 22) }),
				),
				onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 23) },
				onDoubleClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 9) },
			)
		}
		is ArtiTextChatMessage -> {
			// Bot messages take the app theme's bot bubble colors and get no emoticon or action
			// menu. Every other sender type reads LocalChatThemeColors, whose ?. calls pass null
			// colors when that local holds null.
			if (chatMessage.userType == UserType.BOT) {
				ArtiTextMessageBubble(
					backgroundColor = ThemeLocal.colors.current.botBubbleBackground,
					borderColor = ThemeLocal.colors.current.textPrimary,
					senderName = chatMessage.senderName(stringResource(2131951910)),
					createdAt = chatMessage.createdAt,
					isHighlighted = chatMessage.isHighlighted == true && !isControlEnabled,
					onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 17) },
					onClickProfile = remember(onAction) { ChatActionCallback(onAction, 16) },
				)
			} else {
				ArtiTextMessageBubble(
					backgroundColor = LocalChatThemeColors.current?.backgroundColor,
					borderColor = LocalChatThemeColors.current?.borderColor,
					senderName = chatMessage.senderName(stringResource(2131951910)),
					createdAt = chatMessage.createdAt,
					isHighlighted = chatMessage.isHighlighted == true && !isControlEnabled,
					emoticon = chatMessage.emoticon,
					actionItems = buildList {
						// Copy is offered only for non-empty text and always comes before Report,
						// so an empty text leaves Report as the sole action.
						if (chatMessage.text.isNotEmpty()) {
							add(CopyMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 24) }))
						}
						add(ReportMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 25) }))
					},
					onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 26) },
					onClickProfile = remember(onAction) { ChatActionCallback(onAction, 17) },
				)
			}
		}
		is ReplyTextChatMessage -> {
			// Translation state is decided from the room's language code and auto-translate flag,
			// while the shown text, emoticon, edit flag and pin flag come from body rather than
			// the outer message. translatedText is null when body has no translations or none for
			// the room's code.
			ReplyTextMessageBubble(
				senderName = chatMessage.senderName(stringResource(2131951910)),
				createdAt = chatMessage.createdAt,
				isTranslated = chatMessage.isTranslated(chatRoomDetail.languageCode, chatRoomDetail.isAutoTranslateEnabled),
				isHighlighted = chatMessage.isHighlighted == true && !isControlEnabled,
				text = chatMessage.body.text,
				emoticon = chatMessage.emoticon,
				bodyEmoticon = chatMessage.body.emoticon,
				actionItems = buildList {
					// Copy again depends on non-empty text and is listed before the always-present
					// Report entry.
					if (chatMessage.text.isNotEmpty()) {
						add(CopyMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 27) }))
					}
					add(ReportMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 28) }))
				},
				translatedText = chatMessage.body.translations?.get(chatRoomDetail.languageCode),
				isEdited = chatMessage.body.isEdited,
				isPinned = chatMessage.body.isPinned,
				onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 1) },
				onDoubleClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 3) },
				onSwipe = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 4) },
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 6) },
			)
		}
		is TimedTextChatMessage -> {
			// Timed text messages show title and duration with a single Report entry and no
			// profile tap.
			TimedTextMessageBubble(
				title = chatMessage.title,
				duration = chatMessage.duration,
				createdAt = chatMessage.createdAt,
				isHighlighted = chatMessage.isHighlighted == true && !isControlEnabled,
				menuItems = listOf(
					ReportMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 5) }),
				),
				onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 6) },
				onDoubleClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 7) },
			)
		}
		is BoundaryChatMessage -> {
			// The notice text is chosen by the ordinal of type. Only ordinals 0 and 1 have
			// strings, and any further constant would reach the throw while rendering, so a new
			// constant needs its own branch here.
			SystemNoticeText(
				text = when (chatMessage.type.ordinal) {
					0 -> stringResource(2131951876)
					1 -> stringResource(2131951929)
					else -> throw NoWhenBranchMatchedException()
				},
			)
		}
		is DateChatMessage -> {
			// formatDateDivider receives the date together with the composition's current Context.
			SystemNoticeText(
				text = formatDateDivider(chatMessage.date, LocalContext.current),
			)
		}
		is GifChatMessage -> {
			NoticeMessageBubble(
				modifier = Modifier,
				createdAt = chatMessage.createdAt,
				isHighlighted = chatMessage.isHighlighted == true && !isControlEnabled,
				title = stringResource(2131951907),
				onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 8) },
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 7) },
			)
		}
		is MyImageChatMessage -> {
			// Own attachments show an unread count derived from readState by ReadStateMapper and
			// have no long-click or menu. Image and generic attachments pass myBubbleBackground as
			// both background and border, while media groups and GIFs leave colors to the bubble's
			// defaults.
			MyAttachmentMessageBubble(
				senderName = chatMessage.senderName,
				createdAt = chatMessage.createdAt,
				unreadCount = ReadStateMapper.toUnreadCount(chatMessage.readState),
				label = stringResource(2131951864),
				backgroundColor = ThemeLocal.colors.current.myBubbleBackground,
				borderColor = ThemeLocal.colors.current.myBubbleBackground,
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 8) },
			)
		}
		is MyAttachmentChatMessage -> {
			MyAttachmentMessageBubble(
				senderName = chatMessage.senderName,
				createdAt = chatMessage.createdAt,
				unreadCount = ReadStateMapper.toUnreadCount(chatMessage.readState),
				label = stringResource(2131951939),
				backgroundColor = ThemeLocal.colors.current.myBubbleBackground,
				borderColor = ThemeLocal.colors.current.myBubbleBackground,
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 9) },
			)
		}
		is MyTextChatMessage -> {
			// Own text messages shimmer only when controls are enabled and the user level is ARTI.
			// translatedText is null when the room has no language code, because let skips the
			// lookup, and also when translations lack that code.
			MyTextMessageBubble(
				senderName = chatMessage.senderName,
				text = chatMessage.text,
				createdAt = chatMessage.createdAt,
				isTranslated = chatMessage.isTranslated(chatRoomDetail.languageCode, chatRoomDetail.isAutoTranslateEnabled),
				showShimmer = isControlEnabled && userLevel == ChatUserLevel.ARTI,
				unreadCount = ReadStateMapper.toUnreadCount(chatMessage.readState),
				isAutoTranslateEnabled = chatRoomDetail.isAutoTranslateEnabled,
				translatedText = chatRoomDetail.languageCode?.let { languageCode -> chatMessage.translations?.get(languageCode) },
				emoticon = chatMessage.emoticon,
				actionItems = buildList {
					// Menu order is Copy, ArtiOnly, Report, Secondary. An ARTI user with non-empty
					// text gets all four, while a lower level with empty text gets only Report and
					// Secondary.
					if (chatMessage.text.isNotEmpty()) {
						add(CopyMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 11) }))
					}
					// showSiteCheck is used only here, where it is handed to the ArtiOnly entry.
					if (userLevel == ChatUserLevel.ARTI) {
						add(
							ArtiOnlyMenuItem(
								remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 12) },
								showSiteCheck,
							),
						)
					}
					add(ReportMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 13) }))
					add(SecondaryMenuItem(remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 14) }))
				},
				onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 15) },
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 10) },
				onDoubleClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 16) },
			)
		}
		is MediaGroupChatMessage -> {
			NoticeMessageBubble(
				modifier = Modifier,
				createdAt = chatMessage.createdAt,
				isHighlighted = chatMessage.isHighlighted == true && !isControlEnabled,
				title = stringResource(2131951918),
				onLongClick = remember(onAction, chatMessage) { ChatMessageActionCallback(onAction, chatMessage, 18) },
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 11) },
			)
		}
		is MyMediaGroupChatMessage -> {
			// Media-group and GIF messages of the current user reuse the same label resources as
			// the notice titles of their counterparts from others.
			MyAttachmentMessageBubble(
				senderName = chatMessage.senderName,
				createdAt = chatMessage.createdAt,
				unreadCount = ReadStateMapper.toUnreadCount(chatMessage.readState),
				label = stringResource(2131951918),
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 12) },
			)
		}
		is MyGifChatMessage -> {
			MyAttachmentMessageBubble(
				senderName = chatMessage.senderName,
				createdAt = chatMessage.createdAt,
				unreadCount = ReadStateMapper.toUnreadCount(chatMessage.readState),
				label = stringResource(2131951907),
				onClickProfile = remember(onAction) { ChatActionCallback(onAction, 13) },
			)
		}
		is HiddenChatMessage, is UnsupportedChatMessage -> Unit
	}
}

/**
 * Confirm-cancel dialog holding its own checkbox state.
 */
@Composable
fun confirmCancelDialog(
	onClickCancel: () -> Unit,
	onClickConfirm: () -> Unit,
) {
	// The dialog is shown while this composable is called. The checkbox state starts unchecked, is
	// handed to DialogCheckboxContent, and remember keeps it across recompositions.
	val showDialog = remember { mutableStateOf(false) }

	// isVisible is fixed to true. The checkbox value never reaches onClickConfirm or
	// onClickCancel, so callers cannot read it through this function.
	ConfirmDialog(
		title = stringResource(2131952625),
		message = stringResource(2131952623),
		isVisible = true,
		onClickConfirm = onClickConfirm,
		onClickCancel = onClickCancel,
	) {
		DialogCheckboxContent(showDialog)
	}
}

/**
 * Bottom sheet for feed board selection.
 */
@Composable
fun feedBoardSheet(
	currentBoardId: Long?,
	feedBoards: List<*>,
	bottomSheetController: BottomSheetController,
	onChangeBoard: (Any?) -> Unit,
	onDismiss: () -> Unit,
) {
	// onDismiss serves as the sheet's dismiss request and is also passed to FeedBoardSheetContent,
	// so both paths reach the same callback.
	AppBottomSheet(
		controller = bottomSheetController,
		onDismissRequest = onDismiss,
	) {
		FeedBoardSheetContent(onDismiss, feedBoards, currentBoardId, onChangeBoard)
	}
}

/**
 * Clickable row with a label, a secondary text and a trailing icon.
 */
@Composable
fun termsRow(
	modifier: Modifier = Modifier,
	label: String,
	termsText: String = "",
	onClickTerms: () -> Unit,
) {
	// Modifier order matters. Background comes before padding, so the color fills the full-width,
	// 56dp-high row including the 24dp side insets. The finished chain is then passed together
	// with onClickTerms to c_2.G.
	Row(
		modifier = c_2.G(
			modifier
				.fillMaxWidth()
				.height(56.dp)
				.background(color = ThemeLocal.colors.current.background, shape = RectangleShape)
				.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
			onClickTerms,
		),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// Weight 1f lets the label take all width left over after the trailing text and icon,
		// pushing those two to the end. With the default empty termsText, the trailing Text still
		// keeps its 4dp end padding.
		Text(
			text = label,
			modifier = Modifier.weight(1f),
			color = ThemeLocal.colors.current.textPrimary,
			style = ThemeLocal.typography.current.titleSmall,
		)
		Text(
			text = termsText,
			modifier = Modifier.padding(end = 4.dp),
			color = ThemeLocal.colors.current.textTertiary,
			style = ThemeLocal.typography.current.captionMedium,
		)
		UiHelpers.IconText(
			icon = ThemeLocal.colors.current.iconSecondary,
			resId = 2131231066,
		)
	}
}

/**
 * Checkable row with a label, terms link, and check icon.
 */
@Composable
fun checkableRow(
	label: String,
	title: String,
	isTermAgreed: Boolean,
	isPushAgreed: Boolean,
	onClickTerms: () -> Unit,
	onClickCheckIcon: () -> Unit,
	modifier: Modifier = Modifier,
) {
	// Children sit 8dp apart inside 16dp horizontal and 8dp vertical padding.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp, vertical = 8.dp),
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// Label color follows isTermAgreed: accent when agreed, disabled otherwise.
		Text(
			text = label,
			color = if (isTermAgreed) {
				ThemeLocal.colors.current.textAccent
			} else {
				ThemeLocal.colors.current.textDisabled
			},
			style = ThemeLocal.typography.current.labelMedium,
		)
		// This inner row takes the leftover width through weight 1f and is the terms tap target,
		// leaving the check image at its fixed size on the right.
		Row(
			modifier = c_2.M(Modifier, false, null, null, onClickTerms, 31)
				.weight(1f),
			verticalAlignment = Alignment.CenterVertically,
		) {
			Text(
				text = title,
				color = ThemeLocal.colors.current.textSecondary,
				style = ThemeLocal.typography.current.bodySmall,
			)
			Icon(
				painter = painterResource(2131231158),
				contentDescription = null,
				tint = ThemeLocal.colors.current.textTertiary,
			)
		}
		// The image resource follows isPushAgreed, not isTermAgreed. The ripple radius of 12dp is
		// half the 24dp size, so the ripple spans the icon's bounds.
		Image(
			painter = painterResource(if (isPushAgreed) 2131231165 else 2131231164),
			contentDescription = null,
			modifier = c_2.M(Modifier.size(24.dp), false, ripple(radius = 12.dp), null, onClickCheckIcon, 55),
		)
	}
}

/**
 * Lottie empty view with animation and message.
 */
@Composable
fun lottieEmptyView(
	onAction: (Any) -> Unit,
	modifier: Modifier,
) {
	// The composition is loaded from a raw resource and stays null until loading finishes. During
	// that time LottieAnimation draws nothing but still occupies its 240 by 120dp size.
	val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131886110))
	Column(
		modifier = modifier
			.fillMaxSize()
			.background(color = ThemeLocal.colors.current.background, shape = RectangleShape)
			.padding(top = 56.dp),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Weight 1f makes this column take all height above the bottom button. The spacers
		// weighted 129 and 231 split the free height 129:360 and 231:360. With 360dp free, the
		// animation block therefore sits 129dp below the column top and 231dp above the button.
		Column(
			modifier = Modifier.weight(1f),
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			Spacer(modifier = Modifier.weight(129f))
			Column(horizontalAlignment = Alignment.CenterHorizontally) {
				LottieAnimation(
					composition = composition,
					modifier = Modifier.size(240.dp, 120.dp),
					iterations = LottieConstants.IterateForever,
				)
				Text(
					text = stringResource(2131952370),
					color = ThemeLocal.colors.current.textContrast,
					textAlign = TextAlign.Center,
					style = ThemeLocal.typography.current.headlineMedium,
				)
				Spacer(modifier = Modifier.height(10.dp))
				Text(
					text = stringResource(2131952369),
					color = ThemeLocal.colors.current.textContrast,
					textAlign = TextAlign.Center,
					style = ThemeLocal.typography.current.bodyMedium,
				)
			}
			Spacer(modifier = Modifier.weight(231f))
		}
		// The label is always enabled. Its click is a ChatRoomActionCallback with code 2,
		// remembered on onAction so it is rebuilt only when that lambda changes.
		UiHelpers.ClickableLabel(
			text = stringResource(2131951822),
			modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
			enabled = true,
			onClick = remember(onAction) { ChatRoomActionCallback(onAction, 2) },
		)
	}
}

/**
 * Bottom sheet showing the favorite sheet content.
 */
@Composable
fun bottomSheetContent(
	bottomSheetController: BottomSheetController,
	onClickFavorite: (() -> Unit)?,
) {
	// No dismiss handler is passed, so dismissal rests on AppBottomSheet and
	// bottomSheetController. A null onClickFavorite is forwarded unchanged.
	AppBottomSheet(
		controller = bottomSheetController,
	) {
		FavoriteSheetContent(onClickFavorite)
	}
}

// Wraps the deferred in a future that completes with its result.
fun <T> deferredToFuture(deferred: E_2<T>): androidx.concurrent.futures.k_2<T> {
	return androidx.concurrent.futures.l_2.e(androidx.privacysandbox.ads.adservices.java.internal.a_2(deferred))
}

// True when the message was sent by the given user (same non-empty user id).
fun isSentBy(message: e_2?, user: Vb.j?): Boolean {
	// A null user, a null or empty user id, a null message or a null sender all give false. An
	// empty id never matches, not even an empty sender id, and the ids are compared by string
	// content.
	if (user != null) {
		val userId = user.a.a
		if (userId != null && userId.length != 0 && message != null) {
			val sender = message.i_2
			if (sender != null && userId == sender.a.a) {
				return true
			}
		}
	}
	return false
}

// When boxing is requested, replaces a primitive JVM type with the object type of its wrapper class.
fun boxIfPrimitive(possiblyPrimitiveType: Any, needsBoxing: Boolean): Any {
	// With needsBoxing false the input is returned untouched. Otherwise it must be an m_2 or the
	// cast throws ClassCastException, and only an l_2 whose i is non-null is replaced, by h_2.b
	// applied to the internal name derived from i's wrapperFqName.
	var type = possiblyPrimitiveType
	if (needsBoxing) {
		type = type as kotlin.reflect.jvm.internal.impl.load.kotlin.m_2
		if (type is kotlin.reflect.jvm.internal.impl.load.kotlin.l_2) {
			val primitiveType = type.i
			if (primitiveType != null) {
				val internalName = JvmClassName.byFqNameWithoutInnerClasses(primitiveType.wrapperFqName).internalName
				type = kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.b(internalName)
			}
		}
	}
	return type
}

/**
 * Builds a descriptor after rejecting, with IllegalArgumentException, a blank serial name (empty
 * or all whitespace) and the kind le.j.h. builderAction runs on a fresh builder before the
 * descriptor is made, so the count read from builder.c.size reflects whatever the action did.
 * typeParameters is copied into a list.
 */
fun createSerialDescriptor(
	serialName: String,
	kind: t3.a_2,
	typeParameters: Array<le.f_2>,
	builderAction: (le.a_2) -> Unit,
): le.g_2 {
	if (serialName.isBlank()) {
		throw IllegalArgumentException("Blank serial names are prohibited")
	}
	if (kind == le.j.h) {
		throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
	}
	val builder = le.a_2(serialName)
	builderAction(builder)
	return le.g_2(serialName, kind, builder.c.size, typeParameters.toList(), builder)
}

/**
 * Same two checks as the overload above, but no action runs on the builder, so the count is read
 * from an untouched builder.
 */
fun createSerialDescriptor(
	serialName: String,
	kind: t3.a_2,
	typeParameters: Array<le.f_2>,
): le.g_2 {
	if (serialName.isBlank()) {
		throw IllegalArgumentException("Blank serial names are prohibited")
	}
	if (kind == le.j.h) {
		throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
	}
	val builder = le.a_2(serialName)
	return le.g_2(serialName, kind, builder.c.size, typeParameters.toList(), builder)
}

/**
 * Returns silently for any non-null value and throws NullPointerException with a fixed message for
 * null; nothing is returned, so callers keep using their own reference.
 */
fun requireProvidedValue(value: Any?) {
	if (value == null) {
		throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
	}
}

// Recreates the message through the chat main instance and copies its extra data over.
fun copyMessage(msg: e_2): e_2? {
	// Returns null when the creation call yields null; only a non-null copy gets msg's R entries
	// added through putAll.
	val chatMain = com.sendbird.android.j.g(true)
	val copy = we.a_2.A(chatMain.a_3, chatMain.c(), msg.D(), msg.p, msg.l)
	if (copy != null) {
		copy.R.putAll(msg.R)
		return copy
	}
	return null
}

// Reads the 5-bit field of value that starts at the given bit.
fun fiveBitsAt(value: Int, shift: Int): Int {
	// Shifts first, then masks with 0x1f (31), so the result always lies in 0..31, even for
	// negative input. For example, 992 (0x3E0) gives 31 with shift 5 and 15 with shift 6.
	return (value shr shift) and 0x1f
}

// Infinite duration carrying the sign of value.
fun signedInfiniteDuration(value: Long): Duration {
	// Zero counts as non-negative and yields positive infinity.
	if (value < 0L) {
		return Duration.NEG_INFINITE
	}
	return Duration.INFINITE
}

fun isPunctuation(codePoint: Int): Boolean {
	// True only for the seven Unicode punctuation categories. '-' (dash) and '_' (connector) give
	// true, while '+' and '$' fall in symbol categories and give false. getType takes an Int code
	// point, so supplementary characters are classified too.
	val type = Character.getType(codePoint)
	return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
		type == Character.DASH_PUNCTUATION.toInt() ||
		type == Character.END_PUNCTUATION.toInt() ||
		type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
		type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
		type == Character.OTHER_PUNCTUATION.toInt() ||
		type == Character.START_PUNCTUATION.toInt()
}

// Formats milliseconds as "mm:ss".
fun formatMillisAsMinutesSeconds(millis: Long): String {
	// Integer division drops leftover milliseconds, and minutes are never wrapped into hours. For
	// example, 125999 gives 125 seconds, 2 minutes and 5 seconds, so "02:05", while 3600000 gives
	// "60:00". Only parts below 10 get a leading zero.
	val totalSeconds = millis / 1000
	val secondsPerMinute = 60L
	val minutes = totalSeconds / secondsPerMinute
	val seconds = totalSeconds - secondsPerMinute * minutes
	return (if (minutes < 10L) "0$minutes" else minutes.toString()) + ":" +
		(if (seconds < 10L) "0$seconds" else seconds.toString())
}

// Formats milliseconds as "mm:ss".
fun formatMillisAsClock(millis: Long): String {
	// Same arithmetic and output as formatMillisAsMinutesSeconds; only the seconds text is built
	// first here.
	val totalSeconds = millis / 1000
	val secondsPerMinute = 60L
	val minutes = totalSeconds / secondsPerMinute
	val seconds = totalSeconds - secondsPerMinute * minutes
	val secondsText = if (seconds < 10L) "0$seconds" else seconds.toString()
	return (if (minutes < 10L) "0$minutes" else minutes.toString()) + ":" + secondsText
}

// Difference of two time marks in the given unit; on overflow the result is split into milliseconds
// and a remainder, or saturates to an infinite duration.
fun saturatingDifference(origin1: Long, origin2: Long, unit: DurationUnit): Duration {
	// Overflow is reported only when origin1 and origin2 differ in sign and the wrapped result
	// takes origin2's sign. For example, Long.MAX_VALUE minus -1 wraps to Long.MIN_VALUE, which is
	// negative like origin2.
	val result = origin1 - origin2
	if (((result xor origin1) and (result xor origin2).inv()) < 0L) {
		val millisUnit = DurationUnit.MILLISECONDS
		// For units finer than milliseconds the difference is split. With nanoseconds,
		// unitsInMilli is 1000000, so origin1 = Long.MAX_VALUE and origin2 = -1000000 give
		// 9223372036855 ms plus 775807 ns.
		if (unit < millisUnit) {
			val unitsInMilli = unit.toTimeUnit().convert(1L, millisUnit.toTimeUnit())
			val millisPart = origin1 / unitsInMilli - origin2 / unitsInMilli
			val remainderPart = origin1 % unitsInMilli - origin2 % unitsInMilli
			return millisPart.toDuration(millisUnit) + remainderPart.toDuration(unit)
		}
		// For milliseconds and coarser units the wrapped result has the opposite sign, so negating
		// the infinity picked from it gives the true direction. A positive overflow wraps
		// negative, yields NEG_INFINITE, and is returned as INFINITE.
		return -signedInfiniteDuration(result)
	}
	return result.toDuration(unit)
}

// Formats seconds as "mm:ss".
fun formatSecondsAsClock(totalSeconds: Long): String {
	// Input is already in seconds. For example, 59 gives "00:59" and 600 gives "10:00"; minutes
	// keep growing past 59.
	val secondsPerMinute = 60L
	val minutes = totalSeconds / secondsPerMinute
	val seconds = totalSeconds - secondsPerMinute * minutes
	val secondsText = if (seconds < 10L) "0$seconds" else seconds.toString()
	return (if (minutes < 10L) "0$minutes" else minutes.toString()) + ":" + secondsText
}

fun startThread(block: () -> Unit) {
	// kotlin.concurrent.thread starts a non-daemon thread at once by default. The Thread object is
	// discarded, so callers cannot join it.
	thread(block = block)
}

/**
 * Byte-level text processor: subclasses decode, encode and validate byte ranges.
 */
abstract class ChatComposeHelpers {
	// A range is valid when validation ends in state 0.
	open fun isValid(bytes: ByteArray, offset: Int, limit: Int): Boolean {
		// Any non-zero state returned by validate makes the range invalid; subclasses may also
		// override this check.
		return validate(bytes, offset, limit) == 0
	}

	abstract fun decode(bytes: ByteArray, offset: Int, length: Int): String

	/**
	 * Writes into out from offset within length; the meaning of the returned Int is set by each
	 * subclass.
	 */
	abstract fun encode(text: String, out: ByteArray, offset: Int, length: Int): Int

	/**
	 * validate and isValid bound the range with limit, while decode and encode take a length, so
	 * the third argument means something different across these methods.
	 */
	abstract fun validate(bytes: ByteArray, offset: Int, limit: Int): Int
}
