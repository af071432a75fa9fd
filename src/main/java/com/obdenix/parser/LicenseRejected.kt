package com.obdenix.parser

/** The offline licence token failed verification. */
class LicenseRejected(message: String) : Exception(message)
