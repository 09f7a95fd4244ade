package com.mimeza.fromm.core.base.common.activity

import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel

@Suppress("FunctionName")
internal class BaseViewReference(private val receiver: CommonUiViewModel): () -> (Unit) {
    override fun invoke() {
        // Holds only the view model; every call passes the same argument 2.
        receiver.uiEvent.i(com.microsoft.clarity.zg.a(2))
    }
}
