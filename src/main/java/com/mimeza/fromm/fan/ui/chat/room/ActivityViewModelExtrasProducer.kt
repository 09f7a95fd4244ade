/*
 * Supplies ViewModel creation extras from the activity hosting the fragment, so ViewModels scoped
 * to that activity get its default extras.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
  private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val extrasProducer: (() -> CreationExtras)? = null
    val producer = extrasProducer
    val extras = if (producer != null) producer() else null
    // requireActivity throws if the fragment is not attached yet.
    return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
