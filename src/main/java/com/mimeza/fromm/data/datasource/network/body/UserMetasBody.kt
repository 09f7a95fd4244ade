/*
 * Request body carrying a list of UserMetaDataModel entries as userMetas.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.UserMetaDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMetasBody (val userMetas:List<UserMetaDataModel> )
