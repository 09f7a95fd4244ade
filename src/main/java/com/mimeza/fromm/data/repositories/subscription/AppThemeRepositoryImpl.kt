/*
 * Keeps the fan's chosen app theme by moving theme data from the network into a cache, a database
 * row and a preference value. getArtiThemes fetches the theme list and caches the raw models.
 * saveArtiTheme builds a database entity from a cached model plus the downloaded image file names.
 * setAppliedArtiThemeId accepts only ids that have such a row, and getAppliedArtiTheme later
 * rebuilds the full theme from that row. Font size and screen mode are read from preferences, with
 * fixed defaults when the stored text does not parse.
 */
package com.mimeza.fromm.data.repositories.subscription

import app.theme.AppliedArtiTheme
import app.theme.ArtiThemeDownloadImages
import app.theme.ArtiThemeInfo
import app.theme.ArtiThemeMeta
import app.theme.ChatTheme
import app.theme.HomeTheme
import app.theme.ProfileTheme
import app.theme.SplashTheme
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.fan.exceptions.AppThemeException
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.ArtiThemesError
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import app.util2.toArtiThemeInfo
import app.util2.toArtiThemeMeta
import app.util2.toColorMap
import app.util2.toColorMode
import repository.AppThemeRepository
import java.util.Locale

/**
 * Holds no state of its own; everything it reads or writes lives in the four injected sources, so
 * the order of calls across them is what matters.
 */
internal class AppThemeRepositoryImpl(
    private val preferenceDataSource: FanSessionPreferenceDataSource,
    private val dbDataSource: FanDbDataSource,
    private val cacheDataSource: ApiCacheDataSource,
    private val frommApiService: AppApiService
) : AppThemeRepository {

    /**
     * Throws HasNoAppliedArtiTheme in two cases: no id is stored, or an id is stored but its row
     * is gone. Otherwise it assembles the five theme parts from that single row.
     */
    override suspend fun getAppliedArtiTheme(): AppliedArtiTheme {
        val appliedArtiThemeId = preferenceDataSource.getAppliedArtiThemeId()
        if (appliedArtiThemeId.isEmpty()) throw AppThemeException.HasNoAppliedArtiTheme
        val entity = dbDataSource.getArtiTheme(appliedArtiThemeId)
            ?: throw AppThemeException.HasNoAppliedArtiTheme

        // For the title, if sectionTitleOverseas is {"en":"Hi","ko":"Annyeong"} and the device
        // language is "fr", getOrDefault falls back to "Hi". With no "en" key the result is "",
        // and a null map also gives "".
        val homeTheme = entity.run {
            HomeTheme(
                recommendGroupOnly = recommendGroupOnly,
                groupIds = groupIds,
                titleImageDarkFileName = titleImageDarkFileName,
                titleImageLightFileName = titleImageLightFileName,
                // Title in the device language, falling back to English
                title = sectionTitleOverseas?.getOrDefault(
                    Locale.getDefault().language, sectionTitleOverseas["en"] ?: ""
                ) ?: sectionTitleOverseas?.get("en") ?: ""
            )
        }
        val splashTheme = entity.run {
            SplashTheme(
                splashBackgroundColor = splashBackgroundColor,
                splashFileName = splashImageFileName
            )
        }
        val profileTheme = entity.run {
            ProfileTheme(
                profileBackgroundColor = profileBackgroundColor,
                profileTextColor = profileTextColor
            )
        }
        // Each stored color map is turned into a color mode. Entity field names do not always
        // match ChatTheme names; for example, mentionedMessageText feeds mentionMessageText.
        val chatTheme = entity.run {
            ChatTheme(
                sendMessageBackground = messageBackgroundColors.toColorMode(),
                sendMessageText = messageTextColors.toColorMode(),
                timeText = timeText.toColorMode(),
                dividerText = dividerText.toColorMode(),
                starNickText = starNickText.toColorMode(),
                dividerBackground = dividerBackground.toColorMode(),
                chatRoomBackground = chatRoomBackground.toColorMode(),
                receivedMessageText = receivedMessageText.toColorMode(),
                receivedMessageBackground = receivedMessageBackground.toColorMode(),
                mentionMessageText = mentionedMessageText.toColorMode(),
                mentionedMessageBackground = mentionedMessageBackground.toColorMode(),
                mentionMessageMoreText = mentionMessageMoreText.toColorMode(),
                translateIcon = translateIcon.toColorMode(),
                translateBackground = translateBackground.toColorMode(),
                translateToolText = translateToolText.toColorMode(),
                artiMentionMessageToMeTitle = artiMentionMessageToMeTitle.toColorMode()
            )
        }
        // forSale and enabled are set to fixed values here rather than read from the row. Null
        // groupOnly and bestFriendOnly become false, and null minVersion and storeUrl become "".
        val metadata = entity.run {
            ArtiThemeMeta(
                id = id,
                adminName = adminName,
                // Name in the device language, falling back to English
                name = nameOverseas?.getOrDefault(
                    Locale.getDefault().language, nameOverseas["en"] ?: ""
                ) ?: nameOverseas?.get("en") ?: "",
                groupOnly = groupOnly ?: false,
                bestFriendOnly = bestFriendOnly ?: false,
                forSale = false,
                enabled = true,
                minVersion = minVersion ?: "",
                iconId = iconId,
                storeUrl = storeUrl ?: "",
                groupIds = groupIds
            )
        }

        return AppliedArtiTheme(metadata, splashTheme, profileTheme, chatTheme, homeTheme)
    }

    /**
     * Unlike getAppliedArtiTheme, this returns "" instead of throwing when no id is stored or the
     * row is missing.
     */
    override suspend fun getAppliedArtiThemeIconId(): String {
        val appliedArtiThemeId = preferenceDataSource.getAppliedArtiThemeId()
        if (appliedArtiThemeId.isEmpty()) return ""
        return dbDataSource.getArtiTheme(appliedArtiThemeId)?.iconId ?: ""
    }

    override suspend fun getArtiThemes(): List<ArtiThemeMeta> {
        // Serve cached themes when present; otherwise fetch them and fill the cache
        val cachedData = cacheDataSource.getThemeDataModels()
        // A non-null cached list is returned without any fetch, even when it is empty.
        if (cachedData != null) {
            return cachedData.map { it.toArtiThemeMeta() }
        }
        val response = frommApiService.getArtiThemes()
        // The when over the error is exhaustive with a single UnExpectedError branch, whose
        // message becomes an app exception.
        return when (val result = response.toResult(ArtiThemesError.Companion::convert)) {
            is ApiResult.Failure -> when (val error = result.error) {
                is ArtiThemesError.UnExpectedError ->
                    throw AppExceptionFactory.create(error.message)
            }
            is ApiResult.Success -> {
                val data = result.data!!
                val themes = data.themes
                // The raw models are cached, not the mapped metas, because getArtiThemeInfos and
                // saveArtiTheme both need the full models.
                cacheDataSource.setThemeDataModels(themes)
                themes.map { it.toArtiThemeMeta() }
            }
        }
    }

    /** Loads the list as getArtiThemes does (so the cache holds it), then maps the cached models with their images. */
    override suspend fun getArtiThemeInfos(): List<ArtiThemeInfo> {
        getArtiThemes()
        // orEmpty yields an empty list if the cache still returns null after the load above.
        return cacheDataSource.getThemeDataModels().orEmpty().map { it.toArtiThemeInfo() }
    }

    override suspend fun getAppliedArtiThemeId(): String = preferenceDataSource.getAppliedArtiThemeId()

    override suspend fun setAppliedArtiThemeId(artiThemeId: String) {
        // Only a saved theme can be applied: getAppliedArtiTheme reads its row.
        dbDataSource.getArtiTheme(artiThemeId) ?: throw AppThemeException.ArtiThemeNotFound
        // Only the id is stored; the theme content stays in the database row checked above.
        preferenceDataSource.setAppliedArtiThemeId(artiThemeId)
    }

    /**
     * Saved means a database row exists for the id; whether the id is applied makes no difference.
     */
    override suspend fun isArtiThemeSaved(artiThemeId: String): Boolean = dbDataSource.getArtiTheme(artiThemeId) != null

    /**
     * The stored text must exactly match a FontSize constant name. Any mismatch, such as a
     * lowercase or empty value, makes valueOf throw, and the catch returns LARGE.
     */
    override suspend fun getFontSize(): FontSize = try {
        FontSize.valueOf(preferenceDataSource.getFontSize())
    } catch (ignore: Exception) {
        FontSize.LARGE
    }

    /**
     * The stored value is uppercased first, so "system" matches SYSTEM. Anything that still
     * matches no constant falls back to SYSTEM.
     */
    override suspend fun getScreenMode(): ScreenMode = try {
        ScreenMode.valueOf(preferenceDataSource.getAppTheme().uppercase())
    } catch (ignore: Exception) {
        ScreenMode.SYSTEM
    }

    /**
     * Only the preference is cleared, so the saved row remains and isArtiThemeSaved still returns
     * true for that id.
     */
    override suspend fun removeAppliedArtiTheme() = preferenceDataSource.removeAppliedArtiTheme()

    /**
     * The theme must already be in the cache, which means getArtiThemes must have run while the
     * cache still holds its list. Otherwise this throws ArtiThemeNotFound, even if the theme
     * exists on the server.
     */
    override suspend fun saveArtiTheme(artiThemeId: String, downloadImages: ArtiThemeDownloadImages) {
        val theme: ThemeDataModel = cacheDataSource.getThemeDataModels()
            .orEmpty().firstOrNull { it.id == artiThemeId }
            ?: throw AppThemeException.ArtiThemeNotFound

        // The image file-name fields are filled from downloadImages, so the caller must download
        // the images before saving. Null color groups stay null, null iconId, storeUrl and
        // minVersion become "", and each group is reduced to its id.
        val entity = theme.run {
            ArtiThemeEntity(
                id = id,
                iconImageFileName = downloadImages.iconImageUrl,
                splashImageFileName = downloadImages.splashImageUrl,
                titleImageDarkFileName = downloadImages.titleDarkImageUrl,
                titleImageLightFileName = downloadImages.titleLightImageUrl,
                iconId = iconId ?: "",
                adminName = adminName,
                profileBackgroundColor = colors.profileBackground,
                profileTextColor = colors.profileText,
                splashBackgroundColor = colors.splashBackground,
                recommendGroupOnly = recommendGroupOnly,
                messageBackgroundColors = colors.messageBackground?.toColorMap(),
                messageTextColors = colors.messageText?.toColorMap(),
                sectionTitleOverseas = titleOverseas.toMap(),
                groupIds = group.map { it.id },
                groupOnly = groupOnly,
                bestFriendOnly = bestFriendOnly,
                timeText = colors.timeText?.toColorMap(),
                dividerText = colors.dividerText?.toColorMap(),
                starNickText = colors.starNickText?.toColorMap(),
                dividerBackground = colors.dividerBackground?.toColorMap(),
                chatRoomBackground = colors.chatRoomBackground?.toColorMap(),
                receivedMessageText = colors.receivedMessageText?.toColorMap(),
                receivedMessageBackground = colors.receivedMessageBackground?.toColorMap(),
                mentionedMessageText = colors.mentionedMessageText?.toColorMap(),
                mentionedMessageBackground = colors.mentionedMessageBackground?.toColorMap(),
                mentionMessageMoreText = colors.mentionedMessageMoreText?.toColorMap(),
                translateIcon = colors.translateIcon?.toColorMap(),
                translateBackground = colors.translateBackground?.toColorMap(),
                translateToolText = colors.translateToolText?.toColorMap(),
                artiMentionMessageToMeTitle = colors.artiMentionMessageToMeTitle?.toColorMap(),
                nameOverseas = nameOverseas.toMap(),
                storeUrl = storeUrl ?: "",
                minVersion = minVersion ?: ""
            )
        }
        // Once this row is written, setAppliedArtiThemeId accepts the id and getAppliedArtiTheme
        // can rebuild the theme from it.
        dbDataSource.saveArtiTheme(entity)
    }
}
