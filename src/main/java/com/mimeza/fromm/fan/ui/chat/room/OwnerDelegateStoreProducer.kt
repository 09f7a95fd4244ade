/*
 * Returns the ViewModelStore of the lazily supplied owner; the first call forces the Lazy, which
 * may create the owner.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerDelegateStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
