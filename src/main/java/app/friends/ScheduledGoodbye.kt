/*
 * ChatEvent variant holding a single end time, endAt.
 */
package app.friends

import java.util.Date

data class ScheduledGoodbye(
    val endAt: Date
) : ChatEvent()
