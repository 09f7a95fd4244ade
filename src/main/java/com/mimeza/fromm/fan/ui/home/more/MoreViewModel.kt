/*
 * Hilt view model that only exposes the injected TokenStorage, from which MoreFragment reads the
 * user name and access token.
 */
package com.mimeza.fromm.fan.ui.home.more

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MoreViewModel @Inject constructor(
    val tokenStorage: TokenStorage
) : BaseViewModel()
