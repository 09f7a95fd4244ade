/*
 * Base type for the entries of DialogController's stack, which DialogDismissAction pops.
 */
package com.mimeza.fromm.common.compose.components.dialog;

public abstract class DialogState {}
