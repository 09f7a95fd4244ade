/*
 * Back press sends Finish through the back-event flow to its collectors.
 */
package com.mimeza.fromm.fan.ui.phone.number

import event.Finish

internal suspend fun PhoneNumberViewModel.backButtonClicked() {
    mutableBackEvents.emit(Finish)
}
