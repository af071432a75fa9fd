package com.obdenix.parser

import okhttp3.HttpUrl

/** Follows a panel redirect while keeping the credentials' query when the target drops it. */
object PanelRedirect {
    fun rebase(requested: HttpUrl, next: HttpUrl): HttpUrl =
        if (next.query == null && requested.query != null) {
            next.newBuilder().encodedQuery(requested.encodedQuery).build()
        } else {
            next
        }
}
