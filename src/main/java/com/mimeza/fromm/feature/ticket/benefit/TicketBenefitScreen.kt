/*
 * Shows the ticket benefits guide as a fixed column. The column holds a close button, the header
 * and three benefit rows, all built from string and drawable resources. The screen ties the view
 * model to the lifecycle start effect only. The content takes just the close callback, so it needs
 * no view model and holds no state of its own.
 */
package com.mimeza.fromm.feature.ticket.benefit

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.fan.R

/** The ticket benefits guide (its three benefits): a page view is tracked at each start; close goes back. */
@Composable
internal fun TicketBenefitScreen(
    viewModel: TicketBenefitViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    // The effect's block runs on each ON_START of the lifecycle owner, so returning to this screen
    // tracks again. Because it is keyed on viewModel, a different view model restarts it.
    LifecycleStartEffect(viewModel, effects = TicketBenefitScreenStartEffect(viewModel))
    // onBack is passed straight through as the close button's action.
    TicketBenefitContent(onBack)
}

/**
 * The column does not scroll, so its children are laid out in this fixed order from the top: close
 * button, header title, header description, then benefits one to three.
 */
@Composable
internal fun TicketBenefitContent(onClickClose: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        IconButton(onClick = onClickClose) {
            // The content description is the fixed string "close", not a resource, so it does not
            // change with the device language.
            Icon(painterResource(R.drawable.ic_navigation_close_thin), "close", tint = LocalFrommColors.current.iconTint)
        }
        // The header and the three benefits, as the older ticket screens' benefit page lists them.
        Text(stringResource(R.string.ticket_benefit_header_title), Modifier.padding(horizontal = 16.dp))
        Text(stringResource(R.string.ticket_benefit_header_description), Modifier.padding(horizontal = 16.dp))
        // Each benefit passes an empty Modifier, so only BenefitItem's own 16dp padding separates
        // the rows.
        BenefitItem(R.drawable.icons_message, Modifier, stringResource(R.string.ticket_benefit_content_title1), stringResource(R.string.ticket_benefit_description_title1))
        BenefitItem(R.drawable.icons_media, Modifier, stringResource(R.string.ticket_benefit_content_title2), stringResource(R.string.ticket_benefit_description_title2))
        BenefitItem(R.drawable.icons_dday, Modifier, stringResource(R.string.ticket_benefit_content_title3), stringResource(R.string.ticket_benefit_description_title3))
    }
}

/** One benefit: its icon, title and description. */
@Composable
internal fun BenefitItem(iconId: Int, modifier: Modifier, title: String, description: String) {
    // The 16dp padding is added after the caller's modifier, so any size or background the caller
    // sets includes that padding.
    Row(modifier.padding(16.dp)) {
        // The icon has no content description, and its tint comes from the theme colours. The
        // title and description beside it are the only text.
        Icon(painterResource(iconId), null, tint = LocalFrommColors.current.iconTint)
        Column(Modifier.padding(start = 12.dp)) {
            Text(title)
            Text(description)
        }
    }
}
