package app.util2

import app.theme.ArtiThemeInfo
import app.theme.ArtiThemeMeta
import app.theme.ChatTheme
import app.theme.ColorMode
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.network.model.ColorModeDataModel
import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel

/** Server and stored artist themes to the app's theme types. */
fun ThemeDataModel.toArtiThemeMeta() = ArtiThemeMeta(
    id, adminName, nameOverseas.value, groupOnly, bestFriendOnly, isForSale ?: false, minVersion ?: "", enabled, iconId ?: "",
    storeUrl ?: "", group.map { it.id },
)

/** A server theme with the addresses of its images (title dark/light, splash, icon; "" when absent). */
fun ThemeDataModel.toArtiThemeInfo() = ArtiThemeInfo(
    toArtiThemeMeta(), titleImage.dark ?: "", titleImage.light ?: "", splashImage ?: "", iconImage,
)

/** A colour pair as it is stored: "dark" and "light", each only when set. */
fun ColorModeDataModel.toColorMap(): Map<String, String> =
    listOfNotNull(dark?.let { "dark" to it }, light?.let { "light" to it }).toMap()

/** A stored colour map ("dark"/"light") as a ColorMode; a missing map gives neither. */
fun Map<String, String>?.toColorMode() = ColorMode(this?.get("dark"), this?.get("light"))

/** The chat colours of a stored artist theme; the stored message and mentioned colours feed the send and mention colours. */
fun ArtiThemeEntity.toChatTheme() = ChatTheme(
    messageBackgroundColors.toColorMode(), messageTextColors.toColorMode(), timeText.toColorMode(), dividerText.toColorMode(),
    starNickText.toColorMode(), dividerBackground.toColorMode(), chatRoomBackground.toColorMode(), receivedMessageText.toColorMode(),
    receivedMessageBackground.toColorMode(), mentionedMessageText.toColorMode(), mentionedMessageBackground.toColorMode(),
    mentionMessageMoreText.toColorMode(), translateIcon.toColorMode(), translateBackground.toColorMode(),
    translateToolText.toColorMode(), artiMentionMessageToMeTitle.toColorMode(),
)
