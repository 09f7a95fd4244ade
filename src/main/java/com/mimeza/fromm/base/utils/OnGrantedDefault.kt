/*
 * A parameterless callback that does nothing; being internal, it is visible only within its
 * module.
 */
package com.mimeza.fromm.base.utils

internal object OnGrantedDefault : () -> Unit {
    override fun invoke() = Unit
}
