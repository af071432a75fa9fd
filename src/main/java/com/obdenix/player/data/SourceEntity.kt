package com.obdenix.player.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Fonte de lista salva. */
@Entity(tableName = "sources")
data class SourceEntity(
    @PrimaryKey val id: String,
    val name: String,
    val kind: String,
    val updatedAt: Long,
    // Host do provedor e login.
    val serverUrl: String = "",
    val username: String = "",
    val liveCount: Int = 0,
    val movieCount: Int = 0,
    val seriesCount: Int = 0,
    /** Conexões em uso / permitidas. */
    val activeConnections: Int = -1,   // -1 = desconhecido
    val maxConnections: Int = -1,      // -1 = desconhecido
    /** Status da conta; "" se desconhecido. */
    val accountStatus: String = "",
    /** Validade da conta; -1 se desconhecida. */
    val expiresAt: Long = -1,
    /** Total de programas de TV gravados. */
    val archiveCount: Int = 0,
)
