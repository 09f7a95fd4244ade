/*
 * Plain data holder for an author's id, name and membership flag.
 */
package com.mimeza.fromm.data.datasource.network.model

data class FanAuthorDataModel(
    val id: String,
    val name: String,
    val hasMembership: Boolean,
)
