/*
 * Combines star profile info and its profile detail into one Pair, with the info first.
 */
package com.mimeza.fromm.fan.ui.profile

import com.mimeza.fromm.domain.fanlegacy.usecase.ProfileDetail
import com.mimeza.fromm.domain.fanlegacy.usecase.StarProfileInfo

internal fun zipStarProfile(
    session: StarProfileInfo,
    profile: ProfileDetail
): Pair<StarProfileInfo, ProfileDetail> = session to profile
