/*
 * Carries a message id, a translation code and its translated text.
 */
package com.mimeza.fromm.data.datasource.db.entity.fan

data class PartialMessageTranslation(
	val id: String,
	val translationCode: String,
	val translatedMessage: String,
)
