/*
 * Shows a modal bottom sheet in which the buyer accepts the purchase terms before confirming. The
 * checked flag lives in remembered state inside the composable, and the confirm button's enabled
 * flag follows it. The sheet's own state comes from the BottomSheetController, and every outcome
 * leaves through the three callbacks. Nothing shown here hides the sheet on confirm or cancel;
 * that is left to the callers.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.fan.R

/**
 * The purchase terms sheet shown before a buy: a title, the terms row (opens the terms, [onClickTerm]) with its
 * checkbox, and cancel next to confirm, which stays disabled until the box is checked. The plain form of the
 * decompiled PurchaseTermBottomSheetLambda1/2 (still listed); the check resets whenever the sheet leaves composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PurchaseTermBottomSheet(
    bottomSheetController: BottomSheetController,
    onClickConfirm: () -> Unit,
    onClickCancel: () -> Unit,
    onClickTerm: () -> Unit,
) {
    // The state object itself is remembered so that the toggle built below can hold it and flip
    // it. A plain Boolean would be lost on recomposition.
    val checkedDelegate = remember { mutableStateOf(false) }
    val checked by checkedDelegate
    // Keyed on the state object, the toggle is built once and then reused, so the checkbox does
    // not get a new toggler on each recomposition.
    val toggle = remember(checkedDelegate) { PurchaseTermBottomSheetCheckedToggle(checkedDelegate) }
    // Swiping the sheet away or tapping outside it calls onClickCancel, the same callback as the
    // cancel button.
    ModalBottomSheet(onDismissRequest = onClickCancel, sheetState = bottomSheetController.sheetState) {
        Column(Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp, bottom = 30.dp)) {
            Text(stringResource(R.text.purchase_term_bottom_sheet_title_045b))
            Spacer(Modifier.height(12.dp))
            // The whole row is clickable and opens the terms. The checkbox inside handles its own
            // taps, so tapping the box toggles it instead of opening the terms.
            Row(Modifier.padding(vertical = 8.dp).clickable(onClick = onClickTerm), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.text.purchase_term_bottom_sheet_terms_label_0445))
                Text(stringResource(R.text.purchase_term_bottom_sheet_trailing_label_045a), Modifier.weight(1f).padding(start = 8.dp))
                // The new value the checkbox passes is ignored; the toggle inverts the stored flag
                // on each tap instead.
                Checkbox(checked = checked, onCheckedChange = { toggle() })
            }
            Spacer(Modifier.height(24.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Both buttons split the row's width equally through weight(1f) and keep a fixed
                // 48dp height.
                OutlinedButton(onClick = onClickCancel, modifier = Modifier.weight(1f).height(48.dp)) {
                    Text(stringResource(R.text.purchase_term_bottom_sheet_cancel_label_00c8))
                }
                Button(onClick = onClickConfirm, enabled = checked, modifier = Modifier.weight(1f).height(48.dp)) {
                    Text(stringResource(R.text.purchase_term_bottom_sheet_load_string_00c7))
                }
            }
        }
    }
}
