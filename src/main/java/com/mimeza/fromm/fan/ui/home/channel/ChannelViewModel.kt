package com.mimeza.fromm.fan.ui.home.channel

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage

/**
 * tokenStorage is public so the fragment can read the access token for cookies.
 */
class ChannelViewModel(
    val tokenStorage: TokenStorage
) : BaseViewModel()
