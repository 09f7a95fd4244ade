package com.mimeza.fromm.core.base.common.activity

import androidx.compose.runtime.d
import com.microsoft.clarity.x0.g

/**
 * onCreate에서 화면 콘텐츠로 사용하는 Composable 람다
 */
internal class CommonUiOnCreateContent(private val owner: CommonUiComposeActivity): (g?, Int) -> Unit {
    override fun invoke(composer: g?, flags: Int) {
        if ((flags and 11) == 2 && (composer as d).B()) {
            (composer as d).P()
        } else {
            // Unlike BaseComposeOnCreateContent, this passes 8 rather than 0 to BaseView.
            owner.BaseView(composer, 8)
        }
    }
}
