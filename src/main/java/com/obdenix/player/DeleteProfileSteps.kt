/*
 * Deletes a profile's recents, favorites and row, then switches the active profile to home if
 * needed.
 */
package com.obdenix.player

suspend fun deleteProfileSteps(model: UgiModel, id: String) {
    if (id == "home") return
    model.dao.clearRecents(id)
    model.dao.clearFavorites(id)
    model.dao.deleteProfile(id)
    if (model.activeProfileId.value == id) model.activeProfileId.value = "home"
    model._notice.value = Notice("notice_profile_removed")
}
