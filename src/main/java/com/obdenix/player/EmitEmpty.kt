/*
 * Emits one value into a flow collector, unchanged, including null.
 */
package com.obdenix.player

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitEmpty(value: Any?) { emit(value) }
