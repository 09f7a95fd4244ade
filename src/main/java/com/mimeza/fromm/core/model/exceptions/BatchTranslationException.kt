package com.mimeza.fromm.core.model.exceptions

/** A batch translation the server refused. */
sealed class BatchTranslationException : Exception() {
    data object InvalidRequest : BatchTranslationException()
}
