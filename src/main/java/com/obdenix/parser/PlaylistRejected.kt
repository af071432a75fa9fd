package com.obdenix.parser

/** A rejected playlist source; [code] identifies the reason. */
class PlaylistRejected(message: String, val code: String = "playlist_rejected") : Exception(message)
