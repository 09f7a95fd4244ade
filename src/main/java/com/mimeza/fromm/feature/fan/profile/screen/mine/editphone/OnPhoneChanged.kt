/*
 * Typing intent that carries the field's text and its selection start and end offsets.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

data class OnPhoneChanged(val typedText: String, val selectionStartAt: Int, val selectionEndAt: Int): PhoneAction
