/*
 * Enumerates fifteen screen identifiers, with Home first and Player last.
 */
package com.obdenix.player.ui

enum class Screen { Home, Live, Movies, Series, Guide, Favorites, Recent, Wall, Sources, Search, Settings, License, More, Detail, Player }
