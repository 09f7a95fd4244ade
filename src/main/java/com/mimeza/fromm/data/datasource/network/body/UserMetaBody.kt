/*
 * Request body wrapping a single UserMetaDataModel under the JSON name userMeta.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.UserMetaDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMetaBody (val userMeta: UserMetaDataModel )
