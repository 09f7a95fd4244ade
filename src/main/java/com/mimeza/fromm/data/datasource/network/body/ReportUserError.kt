/*
 * Turns a report-user error type and its data into ReportUserError. INAPPROPRIATE_STATE reads a
 * state string from errorData, and any other type is wrapped in UnExpectedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ReportUserError {
    data class InAppropriateState(val state: String): ReportUserError()
    data class UnExpectedError(val message: String): ReportUserError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ReportUserError {
            return when (type) {
                "INAPPROPRIATE_STATE" -> InAppropriateState(
                    state = (errorData?.get("state") as String)
                )
                else -> UnExpectedError(type ?: "Unknown Error")
            }
        }
    }
}
