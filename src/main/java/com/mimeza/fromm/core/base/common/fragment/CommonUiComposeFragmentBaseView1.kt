/*
 * A no-argument callback that, each time it is invoked, passes null and a new ResetCollector built
 * with 2 to the view model's resetFlow.
 */
package com.mimeza.fromm.core.base.common.fragment

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.base.common.viewmodel.ResetCollector

internal class CommonUiComposeFragmentBaseView1(
    private val viewModel: BaseViewModel,
) : () -> Unit {
    override fun invoke() {
        this.viewModel.resetFlow.l(null, ResetCollector(2))
    }
}
