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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.fan.R

/** The ticket benefits guide: a page view is tracked at each start; close goes back. */
@Composable
internal fun TicketBenefitScreen(
    viewModel: TicketBenefitViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    LifecycleStartEffect(viewModel, effects = TicketBenefitScreenStartEffect(viewModel))
    TicketBenefitContent(onBack)
}

@Composable
internal fun TicketBenefitContent(onClickClose: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        IconButton(onClick = onClickClose) {
            Icon(painterResource(R.drawable.ic_navigation_close_thin), "close", tint = LocalFrommColors.current.iconTint)
        }
    }
}

/** One benefit: its icon, title and description. */
@Composable
internal fun BenefitItem(iconId: Int, modifier: Modifier, title: String, description: String) {
    Row(modifier.padding(16.dp)) {
        Icon(painterResource(iconId), null, tint = LocalFrommColors.current.iconTint)
        Column(Modifier.padding(start = 12.dp)) {
            Text(title)
            Text(description)
        }
    }
}
