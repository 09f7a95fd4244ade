package com.mimeza.fromm.fan.ui.phone.number

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.mimeza.fromm.fan.databinding.PhoneNumberBinding
import kotlinx.coroutines.launch

/** The country row opens the country list. */
internal class CountryClickListener(private val fragment: PhoneNumberFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.getViewModel() as PhoneNumberViewModel
        viewModel.viewModelScope.launch { viewModel.countryCodeClicked() }
    }
}

/**
 * The two buttons shown when opened from home: kind 0 saves the number alone (no marketing
 * consent), kind 1 saves it with the consent.
 */
internal class PhoneOptionClickListener(
    private val fragment: PhoneNumberFragment,
    private val binding: PhoneNumberBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.getViewModel() as PhoneNumberViewModel
        val from = fragment.navArgs<PhoneNumberFragmentArgs>().value.from
        val text = binding.inputBox.inputText
        viewModel.viewModelScope.launch { viewModel.okButtonClicked(text, from, kind == 1) }
    }
}
