package com.obdenix.parser

data class ShowName(val title: String, val season: Int?, val episode: Int?)
