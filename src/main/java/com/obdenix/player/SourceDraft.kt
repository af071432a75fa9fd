/*
 * Immutable value holding a playlist URL, server and username, each empty by default.
 */
package com.obdenix.player

data class SourceDraft(val playlistUrl: String = "", val server: String = "", val username: String = "")
