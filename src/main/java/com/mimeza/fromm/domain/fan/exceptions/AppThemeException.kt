/*
 * Theme failures as AppException cases; all share the generic unexpected-error message, so only
 * the case type tells them apart.
 */
package com.mimeza.fromm.domain.fan.exceptions

import messages.ErrorMessages

sealed class AppThemeException : AppException(ErrorMessages.unexpectedError) {
    data object ArtiThemeNotFound : AppThemeException()

    data object ArtiThemeDownloadFailed : AppThemeException()

    data object HasNoAppliedArtiTheme : AppThemeException()
}
