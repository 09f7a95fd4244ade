/*
 * Applies one string argument to one of nine screen states, chosen by kind. Each branch first
 * casts the incoming state to the type it expects, so pairing a kind with the wrong state throws
 * ClassCastException. The class also implements a_2 through e, which casts the given Clearable to
 * the channel a_2 type and returns its r result for the same string.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.EmoticonSettingsState
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.FontSizeState
import com.mimeza.fromm.feature.fan.settings.screen.version.VersionState
import com.mimeza.fromm.feature.favorite.screen.FavoriteState
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.live.screen.access.AccessState.From
import com.mimeza.fromm.feature.live.screen.access.AccessUiState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.setup.LiveSetupState
import com.sendbird.android.internal.log.PredefinedTag
import logging.LoggerInternal
import app.message.Clearable

import java.util.Locale

internal class StringArgReducer(private val str: String, private val kind: Int) :
    Reducer, com.sendbird.android.internal.caching.a_2 {
    override fun reduce(state: MviState): MviState {
        when (kind) {
            0 -> {
                state as ArtiProfileState
                return state.copy(
                    nicknameInput = state.nicknameInput.copy(
                        forbiddenWord = str
                    )
                )
            }
            1 -> {
                state as EmoticonSettingsState
                return state.copy(
                    emoticons = state.emoticons?.map {
                        if (it.pack.id == str) it.copy(selected = true) else it
                    })
            }
            2 -> {
                state as FontSizeState
                // Locale.ROOT keeps the casing independent of the device language. "small" or
                // "Small" gives SMALL, and any unmatched text gives NORMAL.
                val value = when (str.uppercase(Locale.ROOT)) {
                    "SMALL" -> FontSize.SMALL
                    "LARGE" -> FontSize.LARGE
                    else -> FontSize.NORMAL
                }
                return FontSizeState(value)
            }
            3 -> {
                state as VersionState
                // Discards the old state and builds a new VersionState from a fixed string and
                // str.
                return VersionState("1.40.1", str)
            }
            4 -> {
                state as FavoriteState
                // Works on a new mutable list of the ids, so the list held by the old state is not
                // changed.
                val favoriteIds: ArrayList<String> = state.favoriteIds.toMutableList() as ArrayList<String>
                val favorites = state.notFriends.map {
                    var artiWithFavorites = it
                    val isFavorite = artiWithFavorites.isFavorite
                    // Toggles each entry whose arti id matches and mirrors the change in
                    // favoriteIds. With ids [a] and str b on a non-favorite b, b is added and
                    // marked as favorite. A second call removes only the first occurrence of b and
                    // unmarks it. With no match, both lists come back with the same content.
                    if (artiWithFavorites.arti.id == str) {
                        if (isFavorite) {
                            favoriteIds.remove(str)
                        } else {
                            favoriteIds.add(str)
                        }
                        artiWithFavorites =
                            it.copy(isFavorite = !isFavorite)
                    }
                    artiWithFavorites
                }
                return state.copy(notFriends = favorites, favoriteIds = favoriteIds)
            }
            5 -> {
                state as BrowserState
                return state.copy(
                    input = state.input.copy(
                        input = str
                    )
                )
            }
            6 -> {
                state as AccessUiState
                // Besides setting the query, this forces the origin to From.Create.
                return state.copy(from = From.Create, query = str)
            }
            7 -> {
                state as PlaybackState
                return state.copy(forbiddenWord = str)
            }
            else -> {
                // Any kind outside 0 to 7 lands here and sets the LiveSetupState title.
                state as LiveSetupState
                return state.copy(title = str)
            }
        }
    }

    /**
     * Kind 9 and the default branch only cast clearable to the channel a_2 type, then return r
     * applied to the stored string.
     */
    override fun e(clearable: Clearable): Any? {
        when (kind) {
            9 -> clearable as com.sendbird.android.internal.channel.a_2
            10 -> {
                clearable as com.sendbird.android.internal.channel.a_2
                LoggerInternal.e(PredefinedTag.DB, ">> BaseChannelDaoImpl::hasChannel(), channelUrl=$str")
                // This lookup always fails.
                throw NullPointerException()
            }
            else -> clearable as com.sendbird.android.internal.channel.a_2
        }
        return clearable.r(str)
    }
}
