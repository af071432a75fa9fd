/*
 * The shared view model: owns the Room DAO, the encrypted credential store and the Xtream client,
 * folds the DAO's flows and the transient import, notice and licence values into one ShellState,
 * and bundles every user action into ShellActions. Network and database work runs on the IO
 * dispatcher inside viewModelScope; the step functions in this package do the actual jobs.
 */
package com.obdenix.player

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.annotation.ExperimentalCoilApi
import com.obdenix.parser.Archive
import com.obdenix.parser.Catchup
import com.obdenix.parser.GuideRejected
import com.obdenix.parser.LibraryKey
import com.obdenix.parser.LicenseVerifier
import com.obdenix.parser.M3uParser
import com.obdenix.parser.MediaItem
import com.obdenix.parser.PinHasher
import com.obdenix.parser.PlaybackNotice
import com.obdenix.parser.PlaylistRejected
import com.obdenix.parser.SourceAddress
import com.obdenix.parser.SourceRejected
import com.obdenix.parser.StreamIds
import com.obdenix.parser.UiText
import com.obdenix.parser.XmltvParser
import com.obdenix.parser.XtreamClient
import com.obdenix.player.data.AppDatabase
import com.obdenix.player.data.CredentialStore
import com.obdenix.player.data.FavoriteEntity
import com.obdenix.player.data.ItemEntity
import com.obdenix.player.data.LibraryDao
import com.obdenix.player.data.LicenseClient
import com.obdenix.player.data.ProfileEntity
import com.obdenix.player.data.ProgrammeEntity
import com.obdenix.player.data.RecentEntity
import com.obdenix.player.data.SourceEntity
import com.obdenix.player.ui.ShellActions
import com.obdenix.player.ui.ShellState
import com.obdenix.player.ui.groupLocked
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
class UgiModel(private val app: Application) : AndroidViewModel(app) {
    val dao: LibraryDao = AppDatabase.open(app).dao()
    val credentials = CredentialStore(app)
    val xtream = XtreamClient()
    private val licenseClient = LicenseClient()
    /** The one activation poller; a press while it waits starts no other. */
    private var activation: Job? = null

    /** Source-and-stream keys that already had one short-EPG attempt. */
    internal val epgTried: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val activeProfileId = MutableStateFlow("home")
    internal val _notice = MutableStateFlow<Notice?>(null)
    internal val _step = MutableStateFlow<String?>(null)

    private val _state = MutableStateFlow(device())
    val state: StateFlow<ShellState> = _state.asStateFlow()

    val catalog: CatalogSource = LibraryCatalog(dao)

    init {
        dao.observeProfiles().into { s, v -> s.copy(profiles = v) }
        dao.observeItems().into { s, v -> s.copy(items = v) }
        dao.observeGuide().into { s, v -> s.copy(guide = v) }
        dao.observeSources().into { s, v -> s.copy(sources = v, showDemo = v.isEmpty()) }
        activeProfileId.flatMapLatest { profileId -> flow<List<String>> { emitFavoriteIds(this, profileId) } }
            .into { s, v -> s.copy(favoriteIds = v.toSet()) }
        activeProfileId.flatMapLatest { profileId -> flow<List<RecentEntity>> { emitRecents(this, profileId) } }
            .into { s, v -> s.copy(recents = v.sortedByDescending { it.updatedAt }) }
        activeProfileId.flatMapLatest { profileId ->
            flow<List<ItemEntity>> { if (profileId.isBlank()) emitEmpty(emptyList<ItemEntity>()) else emitFavoritesFor(this@UgiModel, profileId) }
        }.into { s, v -> s.copy(favorites = v) }
        _notice.into { s, v -> s.copy(notice = v) }
        _step.into { s, v -> s.copy(importStep = v) }
        activeProfileId.into { s, v -> s.copy(profileId = v) }
        viewModelScope.launch(Dispatchers.IO) {
            // The home profile always exists: deleting a profile falls back to it.
            if (dao.profileCount() == 0) {
                dao.profile(ProfileEntity("home", UiText.get(Locale.getDefault().language, "profile_default"), false, null, null))
            }
            val install = credentials.installId()
            val base = credentials.apiBase()
            val view = licenseView()
            _state.update { it.copy(installId = install, apiBase = base, license = view) }
        }
    }

    private fun <T> Flow<T>.into(apply: (ShellState, T) -> ShellState) {
        onEach { v -> _state.update { apply(it, v) } }.launchIn(viewModelScope)
    }

    /** Television, low-RAM and memory class come from the device. */
    private fun device(): ShellState {
        val ui = app.getSystemService(UiModeManager::class.java)
        val am = app.getSystemService(ActivityManager::class.java)
        val television = ui?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            app.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        return ShellState(
            television = television,
            lowRam = am?.isLowRamDevice ?: false,
            memoryClassMb = am?.memoryClass ?: 256,
        )
    }

    // ---- running work ----

    private fun io(busy: Boolean = false, block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (busy) _state.update { it.copy(busy = true) }
        try {
            runIoBlock(block)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _notice.value = failure(e)
        } finally {
            if (busy) _state.update { it.copy(busy = false) }
        }
    }

    private fun runImport(block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        _state.update { it.copy(importing = true) }
        try {
            runImportBlock(block)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _notice.value = failure(e)
        } finally {
            _step.value = null
            _state.update { it.copy(importing = false) }
        }
    }

    /** Maps a failure to the notice the user sees; details stay on the device. */
    private fun failure(e: Exception): Notice = when (e) {
        is SourceRejected -> when (e.code) {
            "source_auth", "source_html", "source_bad_url", "source_scheme",
            "source_timeout", "source_unreachable", "source_cleartext" -> Notice("notice_" + e.code)
            "source_creds_in_url" -> Notice("notice_source_creds")
            "source_cloudflare" -> Notice("notice_cloudflare", listOf(e.httpCode?.toString() ?: ""))
            "source_http" -> e.httpCode?.let { Notice("notice_source_http_code", listOf(it.toString())) }
                ?: Notice("notice_source_http")
            else -> Notice("notice_source_diagnostic", listOf(e.httpCode?.toString() ?: "-", e.code))
        }
        is PlaylistRejected -> Notice(if (e.code == "playlist_large") "notice_playlist_large" else "notice_empty_playlist")
        is GuideRejected -> Notice(when (e.code) {
            "guide_large" -> "notice_guide_large"
            "guide_entities" -> "notice_guide_entities"
            else -> "notice_guide_bad"
        })
        else -> Notice("notice_generic")
    }

    // ---- sources ----

    /** Parses playlist bytes; a rejection or an empty result sets a notice and gives null. */
    internal fun parsePlaylist(bytes: ByteArray): List<MediaItem>? {
        val items = try {
            M3uParser.parse(bytes)
        } catch (e: PlaylistRejected) {
            _notice.value = failure(e)
            return null
        }
        if (items.isEmpty()) {
            _notice.value = Notice("notice_empty_playlist")
            return null
        }
        return items
    }

    /** Stores a playlist as an M3U source; a known [url] replaces the source that already uses it. */
    internal suspend fun storePlaylist(name: String, playlist: List<MediaItem>, url: String?) {
        _step.value = "import_step_save"
        val id = url?.let { playlistSource(it) } ?: UUID.randomUUID().toString()
        val label = name.ifBlank { url?.let(SourceAddress::hostLabel).orEmpty().ifBlank { "M3U" } }
        val stored = store(SourceEntity(id, label, "m3u", System.currentTimeMillis()), playlist)
        if (url != null) credentials.putSecret("playlist:$id", url.trim())
        _notice.value = Notice("notice_imported", listOf(stored))
    }

    /** The id of the M3U source whose saved address is [url], if any. */
    private suspend fun playlistSource(url: String): String? {
        val key = SourceAddress.playlistKey(url) ?: url.trim()
        return dao.observeSources().first().firstOrNull { source ->
            source.kind == "m3u" && credentials.secret("playlist:${source.id}")
                ?.let { SourceAddress.playlistKey(it) ?: it.trim() } == key
        }?.id
    }

    private fun serverKey(server: String) = server.trim().trimEnd('/')

    /** The id of the Xtream source for the same panel and username, compared by [SourceAddress.dedupeKey]. */
    private suspend fun xtreamSource(server: String, username: String): String? {
        val key = SourceAddress.dedupeKey("xtream", server, username) ?: return null
        return dao.observeSources().first().firstOrNull { source ->
            source.kind == "xtream" && SourceAddress.dedupeKey(source.kind, source.serverUrl, source.username) == key
        }?.id
    }

    private fun itemOf(sourceId: String, m: MediaItem) = ItemEntity(
        LibraryKey.of("$sourceId|${m.kind}|${m.url}"), sourceId, m.name, m.url, m.group, m.logo, m.tvgId, m.kind,
        catchup = m.catchup, catchupDays = m.catchupDays, catchupSource = m.catchupSource,
        season = m.season, episode = m.episode, seriesId = m.seriesId, showTitle = m.showTitle,
    )

    /** Replaces the source's rows with [items] and returns how many were stored. */
    private suspend fun store(source: SourceEntity, items: List<MediaItem>): Int {
        val rows = items.map { itemOf(source.id, it) }
        dao.replaceSource(source.copy(
            updatedAt = System.currentTimeMillis(),
            liveCount = rows.count { it.kind == "live" },
            movieCount = rows.count { it.kind == "movie" },
            seriesCount = rows.count { it.kind == "series" },
        ), rows)
        return rows.size
    }

    /** Server, username and password saved for an Xtream source, or null. */
    private fun login(sourceId: String): List<String>? =
        credentials.secret("xtream:$sourceId")?.split('\n', limit = 3)?.takeIf { it.size == 3 }

    private suspend fun fetchXtream(id: String, name: String, server: String, username: String, password: String) {
        val catalog = xtream.fetch(server, username, password) { _step.value = it }
        _step.value = "import_step_save"
        val stored = store(SourceEntity(
            id, name.ifBlank { SourceAddress.hostLabel(server).ifBlank { "Xtream" } }, "xtream",
            System.currentTimeMillis(), serverKey(server), username.trim(),
            activeConnections = catalog.activeConnections ?: -1,
            maxConnections = catalog.maxConnections ?: -1,
            accountStatus = catalog.accountStatus, expiresAt = catalog.expiresAt,
            archiveCount = catalog.archiveCount,
        ), catalog.live + catalog.movies + catalog.series)
        credentials.putSecret("xtream:$id", "${serverKey(server)}\n${username.trim()}\n$password")
        _notice.value = Notice(if (catalog.partial) "notice_partial" else "notice_xtream_ok", listOf(stored))
    }

    private suspend fun importXtream(name: String, server: String, username: String, password: String) {
        if (xtreamSource(server, username) != null) {
            _notice.value = Notice("notice_source_exists")
            return
        }
        fetchXtream(UUID.randomUUID().toString(), name, server, username, password)
    }

    private suspend fun downloadM3u(url: String, name: String) {
        if (playlistSource(url) != null) {
            _notice.value = Notice("notice_source_exists")
            return
        }
        downloadM3uSteps(this, url.trim(), name)
    }

    /** Reads at most [max] + 1 bytes, so an oversized file is seen without reading it all. */
    private fun InputStream.readCapped(max: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(64 * 1024)
        while (out.size() <= max) {
            val n = read(buffer)
            if (n < 0) break
            out.write(buffer, 0, n)
        }
        return out.toByteArray()
    }

    private fun readUri(uri: Uri, max: Int): ByteArray? = try {
        app.contentResolver.openInputStream(uri)?.use { it.readCapped(max) }
    } catch (e: Exception) {
        null
    }

    private fun displayName(uri: Uri): String = try {
        app.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
    } catch (e: Exception) {
        null
    }.orEmpty().ifBlank { uri.lastPathSegment.orEmpty() }.substringAfterLast('/').substringBeforeLast('.')

    private suspend fun importUri(uri: Uri) {
        _step.value = "import_step_playlist"
        val bytes = readUri(uri, M3uParser.MAX_BYTES)
        if (bytes == null) { _notice.value = Notice("notice_file_unreadable"); return }
        if (bytes.size > M3uParser.MAX_BYTES) { _notice.value = Notice("notice_file_large"); return }
        val playlist = parsePlaylist(bytes) ?: return
        storePlaylist(displayName(uri), playlist, null)
    }

    private suspend fun importGuide(uri: Uri) {
        val bytes = readUri(uri, XmltvParser.MAX_BYTES)
        if (bytes == null) { _notice.value = Notice("notice_file_unreadable"); return }
        val programmes = try {
            XmltvParser.parse(bytes)
        } catch (e: GuideRejected) {
            throw e
        } catch (e: Exception) {
            _notice.value = Notice("notice_guide_bad")
            return
        }
        _step.value = "import_step_save"
        val rows = programmes.map {
            ProgrammeEntity(tvgId = it.channel, title = it.title, startMs = it.start.toEpochMilli(),
                stopMs = it.stop.toEpochMilli(), description = it.description)
        }
        dao.clearGuide()
        rows.chunked(400).forEach { dao.insertProgrammes(it) }
        _notice.value = Notice("notice_guide_stored", listOf(rows.size))
    }

    private suspend fun importDemo() {
        store(SourceEntity("demo", "Demo", "demo", System.currentTimeMillis()), DemoCatalog.items())
        _notice.value = Notice("notice_demo")
    }

    /** Renames a source and updates its saved address or login; a blank field keeps the old value. */
    private suspend fun editSource(id: String, name: String, url: String, server: String, username: String, password: String) {
        val source = dao.source(id) ?: return
        val renamed = source.copy(name = name.trim().ifBlank { source.name })
        if (source.kind == "xtream") {
            val old = login(id)
            val draft = SourceDrafts.read(null, credentials.secret("xtream:$id"))
            val newServer = serverKey(server.ifBlank { draft.server })
            val newUser = username.trim().ifBlank { draft.username }
            val newPassword = password.ifBlank { old?.getOrNull(2).orEmpty() }
            val other = xtreamSource(newServer, newUser)
            if (other != null && other != id) { _notice.value = Notice("notice_source_exists"); return }
            credentials.putSecret("xtream:$id", "$newServer\n$newUser\n$newPassword")
            dao.insertSource(renamed.copy(serverUrl = newServer, username = newUser))
        } else {
            if (url.isNotBlank()) {
                val other = playlistSource(url)
                if (other != null && other != id) { _notice.value = Notice("notice_source_exists"); return }
                credentials.putSecret("playlist:$id", url.trim())
            }
            dao.insertSource(renamed)
        }
        _notice.value = Notice("notice_source_renamed")
    }

    private suspend fun refreshSource(id: String) {
        val source = dao.source(id) ?: return
        when (source.kind) {
            "xtream" -> {
                val login = login(id) ?: run { _notice.value = Notice("notice_refresh_missing"); return }
                fetchXtream(id, source.name, login[0], login[1], login[2])
            }
            "demo" -> importDemo()
            else -> {
                val url = credentials.secret("playlist:$id") ?: run { _notice.value = Notice("notice_refresh_missing"); return }
                downloadM3uSteps(this, url, source.name)
            }
        }
    }

    private suspend fun deleteSource(id: String) {
        // Favorites and recents are found through the source's items, so they go first.
        dao.clearFavoritesForSource(id)
        dao.clearRecentsForSource(id)
        dao.deleteItems(id)
        dao.deleteSource(id)
        credentials.remove("playlist:$id")
        credentials.remove("xtream:$id")
    }

    // ---- library ----

    private fun activeProfile(): ProfileEntity? = _state.value.profiles.firstOrNull { it.id == activeProfileId.value }

    /** True when the active profile has locked the item's category. */
    fun locked(item: ItemEntity): Boolean = groupLocked(activeProfile(), item)

    private suspend fun toggleFavorite(item: ItemEntity) {
        val profileId = activeProfileId.value
        if (item.id in _state.value.favoriteIds) dao.unfavorite(profileId, item.id)
        else dao.favorite(FavoriteEntity(profileId, item.id, System.currentTimeMillis()))
    }

    private suspend fun remember(item: ItemEntity, positionMs: Long, durationMs: Long) {
        dao.recent(RecentEntity(activeProfileId.value, item.id, item.name, item.url, positionMs,
            System.currentTimeMillis(), item.logo, item.kind, durationMs, item.season, item.episode))
    }

    private suspend fun loadEpisodes(item: ItemEntity) {
        _state.update { it.copy(episodes = emptyList()) }
        val login = login(item.sourceId)
        val seriesId = item.seriesId
        if (login != null && seriesId != null) {
            val detail = try {
                xtream.seriesDetail(login[0], login[1], login[2], seriesId)
            } catch (e: Exception) {
                _notice.value = Notice("notice_episodes_fail")
                return
            }
            val episodes = detail.episodes.map { itemOf(item.sourceId, it) }
            _state.update { it.copy(episodes = episodes, facts = detail.facts, factsItemId = item.id) }
        } else {
            // Playlist series: the stored episodes of the same show.
            val show = item.showTitle ?: return
            val episodes = _state.value.items
                .filter { it.sourceId == item.sourceId && it.kind == "series" && it.showTitle == show }
                .sortedWith(compareBy({ it.season ?: 0 }, { it.episode ?: 0 }, { it.name }))
            _state.update { it.copy(episodes = episodes) }
        }
    }

    private suspend fun loadFacts(item: ItemEntity) {
        _state.update { it.copy(facts = null, factsItemId = null) }
        val login = login(item.sourceId) ?: return
        val facts = try {
            when (item.kind) {
                "movie" -> xtream.vodInfo(login[0], login[1], login[2], StreamIds.fromPlaybackUrl(item.url) ?: return)
                "series" -> xtream.seriesDetail(login[0], login[1], login[2], item.seriesId ?: return).facts
                else -> return
            }
        } catch (e: Exception) {
            return
        }
        _state.update { it.copy(facts = facts, factsItemId = item.id) }
    }

    /** Builds the archive item of the channel with [tvgId] for one programme and queues it to play. */
    private suspend fun requestCatchup(tvgId: String, startMs: Long, stopMs: Long) {
        val channel = _state.value.items.firstOrNull { epgId(it) == tvgId && Archive.supported(mediaOf(it)) }
            ?: dao.findByTvg(tvgId)
        if (channel == null) { _notice.value = Notice("catchup_unsupported"); return }
        if (locked(channel)) { _notice.value = Notice("category_locked"); return }
        val media = mediaOf(channel)
        val url = if (Archive.supported(media)) {
            Catchup.url(media, startMs / 1000, stopMs / 1000, System.currentTimeMillis() / 1000)
        } else null
        if (url == null) { _notice.value = Notice("catchup_unsupported"); return }
        val title = dao.programmesFor(tvgId).firstOrNull { it.startMs == startMs }?.title
        val archive = channel.copy(
            id = LibraryKey.of("${channel.id}|$startMs"),
            name = title?.let { "${channel.name} · $it" } ?: channel.name,
            url = url,
            kind = "movie",
        )
        _state.update { it.copy(pendingPlay = archive) }
    }

    /** The failure and the connections shown over the Live preview; nulls clear them. */
    fun preview(failure: PlaybackNotice?, connections: Pair<Int, Int>?) =
        _state.update { it.copy(previewFailure = failure, previewConnections = connections) }

    private suspend fun accountConnections(sourceId: String): Pair<Int, Int>? = withContext(Dispatchers.IO) {
        val login = login(sourceId) ?: return@withContext null
        val (active, max) = try {
            xtream.account(login[0], login[1], login[2])
        } catch (e: Exception) {
            return@withContext null
        }
        if (active == null || max == null) return@withContext null
        dao.source(sourceId)?.let { dao.insertSource(it.copy(activeConnections = active, maxConnections = max)) }
        active to max
    }

    // ---- profiles ----

    private fun checkPin(profile: ProfileEntity, pin: String): Boolean {
        val salt = profile.pinSalt
        val hash = profile.pinHash
        if (salt == null || hash == null) return true
        val ok = PinHasher.hash(pin, Base64.getDecoder().decode(salt)) == hash
        if (!ok) _notice.value = Notice("notice_pin_bad")
        return ok
    }

    /** Profile sync needs an active licence; without one it is refused. */
    private suspend fun syncProfiles() {
        if (_state.value.license.key != "license_active") {
            _notice.value = Notice("sync_needs_activation")
            return
        }
        try {
            licenseClient.recover(credentials.apiBase(), credentials.installId())
            _notice.value = Notice("sync_done")
        } catch (e: Exception) {
            _notice.value = Notice("notice_sync_failed")
        }
    }

    // ---- settings ----

    @OptIn(ExperimentalCoilApi::class)
    private suspend fun clearDeviceCache() {
        dao.clearGuide()
        epgTried.clear()
        val loader = Coil.imageLoader(app)
        loader.memoryCache?.clear()
        loader.diskCache?.clear()
        _notice.value = Notice("notice_cache_cleared")
    }

    // ---- licence ----

    /** The licence status from the stored token, checked by LicenseVerifier against the build's key. */
    private fun licenseView(): LicenseView {
        val key = LICENSE_PUBLIC_KEY.takeIf { it.isNotBlank() }?.let(LicenseVerifier::decodeKey)
            ?: return LicenseView("license_nokey")
        val claims = try {
            licenseClient.verifyStored(credentials.secret(LICENSE_TOKEN), key)
        } catch (e: Exception) {
            null
        }
        if (claims == null || claims.installId != credentials.installId()) return LicenseView("license_missing")
        return LicenseView("license_active", listOf(claims.planCode, claims.status, claims.offlineUntil.toString()))
    }

    private suspend fun startActivation() {
        if (licenseView().key == "license_active") { _notice.value = Notice("notice_already"); return }
        val base = credentials.apiBase()
        val install = credentials.installId()
        val ticket = try {
            licenseClient.start(base, install, if (_state.value.television) "android_tv" else "android", Build.MODEL ?: "Android")
        } catch (e: Exception) {
            _state.update { it.copy(license = licenseView()) }
            _notice.value = Notice("notice_generic")
            return
        }
        _state.update { it.copy(qr = ticket.bitmap, activationCode = ticket.code) }
        _notice.value = Notice("notice_waiting", listOf(ticket.code))
        repeat(120) {
            delay(5000)
            val data = try {
                licenseClient.poll(base, ticket.code, install)
            } catch (e: IllegalStateException) {
                // The server refused (its message stays on the device): the pairing ends here.
                _state.update { it.copy(qr = null, activationCode = null) }
                _notice.value = Notice("notice_generic")
                return
            } catch (e: Exception) {
                return@repeat
            }
            val token = data.optString("license_token").ifBlank { data.optString("token") }
            if (token.isBlank() || token == "null") return@repeat
            credentials.putSecret(LICENSE_TOKEN, token)
            val view = licenseView()
            _state.update { it.copy(license = view, qr = null, activationCode = null) }
            _notice.value = Notice(if (view.key == "license_active") "notice_activated" else view.key)
            return
        }
    }

    val actions = ShellActions(
        clearNotice = { _notice.value = null },
        useProfile = { activeProfileId.value = it },
        toggleFavorite = { io { toggleFavorite(it) } },
        remember = { item, position, duration -> io { remember(item, position, duration) } },
        requestCatchup = { tvgId, start, stop -> io { requestCatchup(tvgId, start, stop) } },
        deleteSource = { io { deleteSource(it) } },
        editSource = { id, name, url, server, user, password -> io { editSource(id, name, url, server, user, password) } },
        sourceDraft = { SourceDrafts.read(credentials.secret("playlist:$it"), credentials.secret("xtream:$it")) },
        clearHistory = { io { dao.clearRecents(activeProfileId.value); _notice.value = Notice("notice_history_cleared") } },
        clearResume = { io { dao.clearResume(activeProfileId.value); _notice.value = Notice("notice_resume_cleared") } },
        clearFavorites = { io { dao.clearFavorites(activeProfileId.value); _notice.value = Notice("notice_favorites_cleared") } },
        clearDeviceCache = { io { clearDeviceCache() } },
        forgetRecent = { io { dao.forgetRecent(activeProfileId.value, it) } },
        deleteProfile = { io { deleteProfileSteps(this, it) } },
        downloadM3u = { url, name -> runImport { downloadM3u(url, name) } },
        importUri = { runImport { importUri(it) } },
        importXtream = { name, server, user, password -> runImport { importXtream(name, server, user, password) } },
        importDemo = { runImport { importDemo() } },
        importGuide = { runImport { importGuide(it) } },
        saveProfile = { name, child, pin, locked -> io { saveProfileSteps(this, pin, name, child, locked) } },
        syncProfiles = { io { syncProfiles() } },
        checkPin = { profile, pin -> checkPin(profile, pin) },
        setApiBase = { value ->
            io {
                credentials.setApiBase(value)
                _state.update { it.copy(apiBase = credentials.apiBase(), license = licenseView()) }
                _notice.value = Notice("notice_server_saved")
            }
        },
        startActivation = { if (activation?.isActive != true) activation = io { startActivation() } },
        explain = { _notice.value = Notice(it) },
        consumePending = { _state.update { it.copy(pendingPlay = null) } },
        loadEpisodes = { io(busy = true) { loadEpisodes(it) } },
        loadFacts = { io { loadFacts(it) } },
        channelNumber = { item, number -> catalog.channel(item, number) },
        refreshEpg = { io { refreshShortEpg(this, it) } },
        refreshSource = { runImport { refreshSource(it) } },
        catalog = catalog,
        accountConnections = { accountConnections(it) },
    )

    private companion object {
        /** Issuer public key (base64) of this build; empty, so no token verifies. */
        const val LICENSE_PUBLIC_KEY = ""
        const val LICENSE_TOKEN = "license_token"
    }
}

/** The parser's view of a stored item. */
internal fun mediaOf(e: ItemEntity) = MediaItem(
    e.name, e.url, e.groupName, e.logo, e.tvgId, e.kind,
    catchup = e.catchup, catchupDays = e.catchupDays, catchupSource = e.catchupSource,
    season = e.season, episode = e.episode, seriesId = e.seriesId, showTitle = e.showTitle,
)
