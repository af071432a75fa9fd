package com.obdenix.parser

// A source the provider turned away. The message is the user-facing line;
// the structured fields carry the rest:
//   code — category token (defaults to "source_rejected")
//   httpCode / detail / host — raw evidence
class SourceRejected(
    message: String,
    val code: String = "source_rejected",
    val httpCode: Int? = null,
    val detail: String? = null,
    val host: String? = null
) : Exception(message)
