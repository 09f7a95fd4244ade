/*
 * Identifies a work spec by its id together with a generation number.
 */
package app.dispatch2

public data class WorkGenerationalId(
    public val workSpecId: String,
    public val generation: Int,
)
