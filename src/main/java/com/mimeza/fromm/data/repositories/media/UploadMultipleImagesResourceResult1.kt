/*
 * Exposes UploadChannelMediaError.convert as a Function2 object, passing the nullable error body
 * and header map through unchanged.
 */
package com.mimeza.fromm.data.repositories.media

import com.mimeza.fromm.data.datasource.network.body.UploadChannelMediaError

internal class UploadMultipleImagesResourceResult1 : Function2<String?, Map<String, List<String>>?, Any> {
	override fun invoke(errorBody: String?, errorHeaders: Map<String, List<String>>?) = UploadChannelMediaError.convert(errorBody, errorHeaders)
}
