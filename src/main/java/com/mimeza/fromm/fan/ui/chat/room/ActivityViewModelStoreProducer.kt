/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there outlive the fragment's
 * own store.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
  private val fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
