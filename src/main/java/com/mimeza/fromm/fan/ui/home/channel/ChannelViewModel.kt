/*
 * Exposes the injected token storage, so the channel fragment can read the access token for its
 * cookies.
 */
package com.mimeza.fromm.fan.ui.home.channel

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChannelViewModel @Inject constructor(
    val tokenStorage: TokenStorage
) : BaseViewModel()
