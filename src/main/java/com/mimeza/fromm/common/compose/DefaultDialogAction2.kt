/*
 * No-op action; DefaultDialog's default onCancelClick when none is passed.
 */
package com.mimeza.fromm.common.compose

internal object DefaultDialogAction2 : () -> Unit {

    override fun invoke() {

    }

}
