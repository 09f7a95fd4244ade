/*
 * Reducer that stores the nickname, profile URL, default title and default target in the setup
 * state. When liveId is null it also seeds the title, the edited target and the edited title from
 * those defaults. When a liveId is present, the current title, edited target and edited title are
 * kept as they are.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo

data class SetDefaultSetUp(
    val nickname: String,
    val profileUrl: String,
    val defaultTitle: String,
    val defaultTarget: RoomInfo.Target
) :
    SetupReducer(
        {
            with(it) {
                copy(
                    nickname = nickname,
                    profileUrl = profileUrl,
                    defaultTitle = defaultTitle,
                    defaultTarget = defaultTarget,
                    title = when (liveId) {
                        null -> defaultTitle
                        else -> title
                    },
                    editedSelectedTarget = when (liveId) {
                        null -> defaultTarget
                        else -> editedSelectedTarget
                    },
                    editedTitle = when (liveId) {
                        // The Triple holds the selection start, the selection end and the text, so
                        // the cursor collapses to the end of the default title. For example, the
                        // title "abc" gives (3, 3, "abc").
                        null -> editedTitle.copy(
                            defaultTitle.length,
                            defaultTitle.length,
                            defaultTitle
                        )

                        else -> editedTitle
                    }
                )
            }
        }
)
