/*
 * Decorates the search text field with a rounded, tinted box that holds a hint, a search icon, the
 * editable text and a clear button. The hint and the clear button are chosen from query, so
 * exactly one of them appears. Tapping clear runs SearchTextFieldClearLambda with the same setText
 * and view model.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalAppColors
import com.mimeza.fromm.common.compose.theme.LocalAppTypography
import com.mimeza.fromm.fan.R

private class SearchTextFieldDecorationLambda(
  private val query: String,
  private val setText: (String) -> Unit,
  private val viewModel: FavoriteViewModel,
) {
  @Composable
  operator fun invoke(innerTextField: @Composable () -> Unit) {
    // Box stacks its children, so the hint lies under the Row and shows beside the empty text
    // field.
    Box(
      modifier =
        Modifier.fillMaxWidth()
          .background(
            color = LocalAppColors.current.searchFieldBackground,
            shape = RoundedCornerShape(8.dp),
          )
          .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
    ) {
      // Hint shown while the query is empty
      if (query.isEmpty()) {
        // The 26dp start padding equals the 18dp icon plus the 8dp spacer, so the hint lines up
        // where typed text begins.
        Text(
          modifier = Modifier.padding(start = 26.dp),
          text = stringResource(R.string.search_star_hint),
          color = LocalAppColors.current.searchHintText,
          textAlign = TextAlign.Start,
          style = LocalAppTypography.current.searchHint,
        )
      }
      Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
          modifier = Modifier.size(18.dp),
          painter = painterResource(R.drawable.icons_search),
          contentDescription = null,
          tint = LocalAppColors.current.searchIcon,
        )
        Spacer(modifier = Modifier.width(8.dp))

        // Weight 1f gives the text field all the width left after the 18dp icon, the 8dp spacer
        // and, when shown, the 20dp clear icon. The 8dp end padding keeps text off that icon.
        Box(modifier = Modifier.weight(1f).padding(end = 8.dp)) { innerTextField() }

        // Clear button, only while there is text
        if (query.isNotEmpty()) {
          // Color.Unspecified skips tinting, so the close drawable keeps its own colors.
          Icon(
            modifier =
              Modifier.size(20.dp)
                .clickable(
                  onClick = SearchTextFieldClearLambda(setText, viewModel),
                ),
            painter = painterResource(R.drawable.icons_close_circle),
            contentDescription = null,
            tint = Color.Unspecified,
          )
        }
      }
    }
  }
}
