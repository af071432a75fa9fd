package com.obdenix.player.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Perfil do modo família. */
@Entity(tableName = "profiles")
data class ProfileEntity(
    @PrimaryKey val id: String,
    val name: String,
    val isChild: Boolean,         // perfil infantil
    val pinSalt: String?,
    val pinHash: String?,
    /** Grupos ocultados do perfil, separados por vírgula. */
    val lockedGroups: String = "",
)
