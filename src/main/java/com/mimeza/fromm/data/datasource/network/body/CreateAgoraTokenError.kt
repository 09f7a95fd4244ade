/*
 * Represents a failed token creation; convert ignores errorData and wraps only the type text, with
 * a fixed fallback when type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class CreateAgoraTokenError {
  data class UnExceptedError(val message: String) : CreateAgoraTokenError()
  companion object {
    fun convert(type: String?,
        errorData: Map<String, Any>?): CreateAgoraTokenError {
      return UnExceptedError(type ?: "Unknown Error")
    }
  }
}
