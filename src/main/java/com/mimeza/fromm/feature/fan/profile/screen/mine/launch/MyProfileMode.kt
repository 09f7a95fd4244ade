package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

/** What the my-profile screen shows: the profile ([Profile]) or its editor ([Edit]). */
sealed class MyProfileMode
