/*
 * Emits one value into a flow collector, unchanged, including null.
 */
package com.obdenix.player

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T>.emitEmpty(value: T) { emit(value) }
