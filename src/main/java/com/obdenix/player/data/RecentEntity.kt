package com.obdenix.player.data

import androidx.room.Entity

/**
 * Itens recentemente abertos (ou que tiveram progresso salvo), por perfil.
 * Guarda a posição para retomar de onde parou. [itemId] é, junto com
 * [profileId], a chave do item.
 */
@Entity(tableName = "recents", primaryKeys = ["profileId", "itemId"])
data class RecentEntity(
    val profileId: String,
    val itemId: String,
    val title: String,
    val url: String,
    val positionMs: Long,
    val updatedAt: Long,
    val logo: String? = null,
    val kind: String = "live",
    val durationMs: Long = 0,       // duração total
    val season: Int? = null,        // séries: temporada e episódio atuais
    val episode: Int? = null,
)
