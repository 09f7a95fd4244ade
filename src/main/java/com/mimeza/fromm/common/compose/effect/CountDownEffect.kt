/*
 * Counts down from seconds once per second. Each remaining value above zero goes to callback, and
 * onCountEnd runs in place of the callback when the count reaches zero.
 */
package com.mimeza.fromm.common.compose.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

@Composable
fun CountDownEffect(
    seconds: Int,
    onCountEnd: () -> Unit,
    callback: (Int) -> Unit,
) {
    var remainingTime by remember { mutableIntStateOf(seconds) }

    // Keyed on Unit, the loop starts once when the effect enters composition and does not restart
    // if seconds changes. A start of zero or less does nothing.
    LaunchedEffect(Unit) {
        if (remainingTime <= 0) return@LaunchedEffect
        delay(1000L)
        while (true) {
            remainingTime--
            if (remainingTime == 0) {
                // Example: starting from 3, callback receives 2 and then 1, and onCountEnd
                // replaces the call for 0.
                onCountEnd()
                break
            }
            callback(remainingTime)
            if(remainingTime <= 0) break
            delay(1000L) // 1초 대기
        }
    }
}
