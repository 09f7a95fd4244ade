/*
 * Sealed singleton errors for theme lookup, applied-theme and download failures, matchable
 * exhaustively.
 */
package com.mimeza.fromm.domain.fan.usecases

sealed class AppThemeException : Exception() {
    data object ArtiThemeNotFound : AppThemeException()
    data object HasNoAppliedArtiTheme : AppThemeException()
    data object ArtiThemeDownloadFailed : AppThemeException()
}
