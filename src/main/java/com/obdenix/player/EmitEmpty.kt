/*
 * Emits one value into a flow collector, unchanged, including null.
 */
package com.obdenix.player

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitEmpty(v: Any?) { emit(v) }
