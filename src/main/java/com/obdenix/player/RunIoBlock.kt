/*
 * Invokes the suspending block in place; no dispatcher change happens here.
 */
package com.obdenix.player

suspend fun runIoBlock(block: suspend () -> Unit) = block()
