/*
 * Creates a profile with a random UUID, an optional salted PIN hash, its trimmed locked groups and a
 * localized default name when blank.
 */
package com.obdenix.player

import com.obdenix.parser.PinHasher
import com.obdenix.parser.UiText
import com.obdenix.player.data.ProfileEntity
import java.util.Base64
import java.util.Locale
import java.util.UUID

suspend fun saveProfileSteps(model: UgiModel, pin: String, name: String,
                             isChild: Boolean, lockedGroups: String) {
    var salt: String? = null
    var hash: String? = null
    // Only exactly four digits, e.g. 0427, are hashed; anything else leaves salt and hash null.
    if (pin.length == 4 && pin.all(Char::isDigit)) {
        val generated = PinHasher.salt()
        salt = Base64.getEncoder().encodeToString(generated)
        hash = PinHasher.hash(pin, Base64.getDecoder().decode(salt))
    }
    val display = name.ifBlank { UiText.get(Locale.getDefault().language, "profile_default") }
    model.dao.profile(ProfileEntity(UUID.randomUUID().toString(), display,
        isChild, salt, hash, lockedGroups.trim()))
}
