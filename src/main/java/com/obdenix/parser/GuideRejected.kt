package com.obdenix.parser

/** The guide rejected the request; [code] names the reason. */
class GuideRejected(message: String, val code: String = "guide_rejected") : Exception(message)
