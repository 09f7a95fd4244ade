/*
 * Emits the URL from the given args, unchanged, to the collector.
 */
package com.mimeza.fromm.domain.fan.usecase

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String>.emitLoginParam(args: AppendLoginParamUseCaseArgs) {
	emit(args.url)
}
