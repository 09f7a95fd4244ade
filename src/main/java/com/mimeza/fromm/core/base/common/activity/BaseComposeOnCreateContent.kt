package com.mimeza.fromm.core.base.common.activity

import androidx.compose.runtime.d
import com.microsoft.clarity.x0.g

/**
 * onCreate에서 화면 콘텐츠로 사용하는 Composable 람다
 *
 * [BaseComposeActivity]에서 사용하였습니다.
 */
@Suppress("FunctionName")
internal class BaseComposeOnCreateContent(private val owner: BaseComposeActivity): (g?, Int) -> Unit {
    override fun invoke(composer: g?, flags: Int) {
        // 11 is binary 1011: flags 2 passes, while 3 or 10 fail and draw content.
        if ((flags and  11) == 2 && (composer as d).B()) {
            (composer as d).P()
        } else {
            owner.ActivityContent(composer, 0)
        }
    }
}
