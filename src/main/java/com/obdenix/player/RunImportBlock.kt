/*
 * Runs the suspending block directly, with no context switch or wrapping.
 */
package com.obdenix.player

suspend fun runImportBlock(block: suspend () -> Unit) = block()
