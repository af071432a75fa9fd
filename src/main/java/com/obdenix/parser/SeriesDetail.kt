package com.obdenix.parser

// One show's facts plus its episodes.
data class SeriesDetail(
    val facts: TitleInfo,
    val episodes: List<MediaItem>
)
