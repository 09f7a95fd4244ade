/*
 * Returns the default ViewModel factory of the activity hosting the fragment; requireActivity
 * throws if the fragment is detached.
 */
package com.mimeza.fromm.fan.ui.chat.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
  private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
