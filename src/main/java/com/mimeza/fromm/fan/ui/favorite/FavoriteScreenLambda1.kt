/*
 * Holds the header item of the favorite list as one shared lambda: a full-width SectionHeader with
 * 8 dp of padding above and below, titled and subtitled from string resources.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.SectionHeader
import com.mimeza.fromm.fan.R

/**
 * Header item of the favorite list.
 */
internal object FavoriteScreenLambda1 {

    /**
     * Typed as a LazyItemScope extension, so it can only be invoked inside a lazy list item block.
     */
    val instance: @Composable LazyItemScope.() -> Unit = {
        val composed =
            Modifier
                .fillMaxWidth()
                .padding(
                    top = 8.dp,
                    bottom = 8.dp,
                )
        SectionHeader(
            modifier = composed,
            title = stringResource(
                id = R.string.favorite_title,
            ),
            subtitle = stringResource(
                id = R.string.favorite_sub_title,
            ),
        )
    }

}
