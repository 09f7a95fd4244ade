package com.mimeza.fromm.domain.fanlegacy.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class AppendLoginParamUseCase @Inject constructor(
    private val getFanToken: GetFanTokenUseCase
) {
    /**
     * Example: url "a?x=1" and token "t" give "a?x=1&callback_token=t"; an empty url gives
     * "callback_token=t".
     */
    operator fun invoke(args: AppendLoginParamArgs): Flow<String> =
        getFanToken()
            .map { token -> "callback_token=$token" }
            .map { param -> (if (args.url.isEmpty()) "" else "${args.url}&") + param }
            // Falls back to the unchanged url when the token can't be appended
            .catch { emit(args.url) }
}
