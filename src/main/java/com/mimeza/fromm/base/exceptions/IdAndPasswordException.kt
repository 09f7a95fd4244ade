/*
 * An exception with no message or cause, so only its type informs.
 */
package com.mimeza.fromm.base.exceptions

class IdAndPasswordException : Exception()
