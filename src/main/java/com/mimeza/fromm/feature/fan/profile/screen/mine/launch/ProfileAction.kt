package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviAction

/** An action the my-profile screen sends to [MyProfileViewModel]. */
interface ProfileAction : MviAction
