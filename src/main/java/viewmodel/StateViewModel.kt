/*
 * Holds an AnalyticsLogger, exposed publicly as the state property.
 */
package viewmodel

import androidx.lifecycle.Y_2
import app.mixpanel.messages.AnalyticsLogger

class StateViewModel(
    val state: AnalyticsLogger
) : Y_2()
