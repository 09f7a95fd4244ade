/*
 * Adapts FragmentOwnerProducer into a ViewModelStoreOwner producer; the cast holds because
 * Fragment implements ViewModelStoreOwner.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
  private val ownerProducer: FragmentOwnerProducer
) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
