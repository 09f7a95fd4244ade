/*
 * Routes an intent by type: a PhoneAction goes to handleLaunchAction, while an EditPhoneAction
 * becomes a state reducer passed to reduceState.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

/**
 * 인텐트 종류에 따라 실행 처리를 하거나 상태 변경 커맨드를 전달
 */
internal suspend fun EditPhoneViewModel.dispatchIntent(intent: PhoneIntent) {
    when (intent) {
        is PhoneAction -> handleLaunchAction(intent)
        
        is EditPhoneAction -> when (intent) {
            // PhoneSaved only hides the country sheet here and changes no phone field.
            PhoneSaved -> {
                reduceState(HideSelectCountryCommand.INSTANCE)
            }

            is OnSelectCountry -> reduceState(
                OnSelectCountryEffect(
                    name = intent.name,
                    phoneCountryCode = intent.phoneCountryCode,
                    phoneCountryCodeNumber = intent.phoneCountryCodeNumber
                )
            )
        }
    }
}
