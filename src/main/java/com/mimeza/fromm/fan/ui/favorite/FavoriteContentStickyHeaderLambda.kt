/*
 * Draws the sticky header: the search field, then a label that joins the header string with the
 * current favorite count.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalAppColors
import com.mimeza.fromm.common.compose.theme.LocalAppTypography
import com.mimeza.fromm.fan.R
import uistate.StarsUiState

internal class FavoriteContentStickyHeaderLambda(
  private val favoriteState: State<StarsUiState>,
  private val modifier: Modifier,
  private val viewModel: FavoriteViewModel,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // Search bar
    SearchTextField(viewModel)

    // The 20dp top padding sits outside the fixed 32dp height, and the 8dp top and bottom padding
    // sit inside it, which leaves 16dp for the text. With favoriteCount 3, the label reads the
    // header string, a space, then 3.
    Text(
      modifier = modifier.padding(top = 20.dp).height(32.dp).padding(top = 8.dp, bottom = 8.dp),
      text = stringResource(R.string.favorite_list_header) + " " + favoriteState.value.favoriteCount,
      color = LocalAppColors.current.listHeaderText,
      textAlign = TextAlign.Start,
      style = LocalAppTypography.current.listHeader,
    )
  }
}
