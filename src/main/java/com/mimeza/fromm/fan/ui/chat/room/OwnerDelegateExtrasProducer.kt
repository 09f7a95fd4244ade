/*
 * Supplies ViewModel creation extras from an owner held behind a Lazy. The owner is read only when
 * extras are requested, so it is resolved no earlier than the first request.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerDelegateExtrasProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val extrasProducer: (() -> CreationExtras)? = null
    val producer = extrasProducer
    val extras = if (producer != null) producer() else null
    if (extras != null) return extras
    val owner = ownerDelegate.value
    // An owner without a default factory, such as a bare ViewModelStoreOwner, yields
    // CreationExtras.Empty instead of an error.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
