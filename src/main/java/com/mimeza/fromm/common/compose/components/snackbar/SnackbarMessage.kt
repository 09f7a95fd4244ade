package com.mimeza.fromm.common.compose.components.snackbar

/** A snack bar a screen asks for: its text. */
data class SnackbarMessage(val message: String)
