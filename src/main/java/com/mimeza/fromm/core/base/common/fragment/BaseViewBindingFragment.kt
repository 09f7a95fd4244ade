package com.mimeza.fromm.core.base.common.fragment

import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

/** Base of the older view-binding fragments (chat, home, phone): the [CommonUiFragment] of a screen. */
abstract class BaseViewBindingFragment<B : ViewBinding, VM : BaseViewModel> : CommonUiFragment<B, VM>()
