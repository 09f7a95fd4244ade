/*
 * Same curried match as updateStarDataModel1: the receiver's id is compared with each favorite's
 * star id.
 */
package com.mimeza.fromm.data.repositories.fan.cache

import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import com.mimeza.fromm.data.datasource.network.model.StarDataModel

internal val updateStarDataModel: StarDataModel.() -> (FavoriteStarDataModel) -> Boolean =
    {
        {
            it.star.id == id
        }
    }
