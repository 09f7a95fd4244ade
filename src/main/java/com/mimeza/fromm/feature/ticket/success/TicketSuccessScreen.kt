/*
 * Shows the purchase success screen and moves on after a countdown. TicketSuccessScreen runs
 * AnalyticsStartEffect as a LifecycleStartEffect keyed on the view model. It then hands the name,
 * price and onDone to TicketSuccessContent, which counts down from AUTO_DONE_SECONDS and calls its
 * callback.
 */
package com.mimeza.fromm.feature.ticket.success

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.delay

/** Seconds the success screen stays before it moves on by itself. */
private const val AUTO_DONE_SECONDS = 5

/** The purchase went through: the ticket's name and price; done (or the countdown's end) goes on with [onDone]. */
@Composable
internal fun TicketSuccessScreen(
    name: String,
    price: String,
    viewModel: TicketSuccessViewModel = hiltViewModel(),
    onDone: () -> Unit,
) {
    LifecycleStartEffect(viewModel, effects = AnalyticsStartEffect(viewModel))
    TicketSuccessContent(name, price, onDone)
}

@Composable
internal fun TicketSuccessContent(name: String, price: String, onTimeout: () -> Unit) {
    val remainingTimeState = remember { mutableIntStateOf(AUTO_DONE_SECONDS) }
    val remainingTime by remainingTimeState
    val updateRemainingTime = remember(remainingTimeState) { RemainingTimeUpdater(remainingTimeState) }
    // Keyed on Unit, the countdown starts once per entry into composition and is not restarted by
    // recomposition. With 5 seconds it goes 5, 4, 3, 2, 1, 0 and then calls onTimeout, about five
    // seconds after the screen appears.
    LaunchedEffect(Unit) {
        while (remainingTime > 0) {
            delay(1_000)
            // remainingTime reads the state again on each access, so every pass of the loop counts
            // down from the current value.
            updateRemainingTime(remainingTime - 1)
        }
        onTimeout()
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(name)
        Text(stringResource(R.string.price_success_info, price))
        Text("${stringResource(R.string.ticket_auto_transition)} $remainingTime")
        // The button and the end of the countdown call the same callback. The countdown keeps
        // running until this content leaves composition.
        Button(onClick = onTimeout, modifier = Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.label_done)) }
    }
}
