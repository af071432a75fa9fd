/*
 * Looks up user-interface text by a key in one of six languages, where each row of the phrase
 * table holds a key and its text in every language, in the order of the language list. When the
 * object is first used, it initializes its properties in declaration order: the language list,
 * then the phrase rows, then one key-to-text map per language built from those rows. After that
 * nothing changes them, and every lookup only reads these maps. The get method reduces a language
 * tag to its primary part, uses the English map for any other language, and returns the key itself
 * when no map has it. The format method fills the positional placeholders of the looked-up text,
 * such as %1$d, with the given arguments; if formatting throws, it returns the unfilled text, and
 * direction reports Arabic as right-to-left and everything else as left-to-right.
 */
package com.obdenix.parser

import java.util.Locale

/**
 * Dile göre arayüz metinleri. Bilinmeyen dil İngilizce tabloya, hiçbir
 * tabloda olmayan anahtar kendisine düşer.
 */
object UiText {

    /** Desteklenen diller; sıra `phrases.values` sütun sırasıyla aynı. */
    val languages: List<String> = listOf("en", "tr", "de", "fr", "es", "ar")

    /**
     * Metinlerin tek kaynağı: bir satır = bir anahtar, sütunlar [languages]
     * sırasıyla aynı sırada. Dil tabloları buradan türetiliyor.
     */
    private val phrases: List<Phrase> = listOf(
        // Gezinme.
        p("nav_home", "Home", "Ana sayfa", "Start", "Accueil", "Inicio", "الرئيسية"),
        p("nav_live", "Live", "Canlı", "Live", "Direct", "Directo", "مباشر"),
        p("nav_movies", "Movies", "Filmler", "Filme", "Films", "Películas", "أفلام"),
        p("nav_series", "Series", "Diziler", "Serien", "Séries", "Series", "مسلسلات"),
        p("nav_guide", "Guide", "Rehber", "Programm", "Guide", "Guía", "الدليل"),
        p("nav_favorites", "Favorites", "Favoriler", "Favoriten", "Favoris", "Favoritos", "المفضلة"),
        p("nav_recent", "Recent", "Son izlenen", "Zuletzt", "Récents", "Recientes", "الأخيرة"),
        p("nav_wall", "Multi", "Çoklu", "Mehrfach", "Multi", "Multi", "متعدد"),
        p("nav_sources", "Sources", "Kaynaklar", "Quellen", "Sources", "Fuentes", "المصادر"),
        p("nav_search", "Search", "Ara", "Suche", "Recherche", "Buscar", "بحث"),
        p("nav_settings", "Settings", "Ayarlar", "Einstellungen", "Réglages", "Ajustes", "الإعدادات"),
        p("nav_license", "License", "Lisans", "Lizenz", "Licence", "Licencia", "الترخيص"),
        p("nav_more", "More", "Diğer", "Mehr", "Plus", "Más", "المزيد"),

        // Geri izleme, çoklu ekran ve profiller.
        p("catchup", "Catch-up", "Geri izleme", "Catch-up", "Rattrapage", "Catch-up", "متابعة"),
        p("catchup_unsupported",
            "This source does not offer catch-up for this title.",
            "Bu kaynak bu başlık için geri izleme sunmuyor.",
            "Diese Quelle bietet für diesen Titel kein Catch-up.",
            "Cette source ne propose pas le rattrapage pour ce titre.",
            "Esta fuente no ofrece catch-up para este título.",
            "هذا المصدر لا يوفّر المتابعة لهذا العنوان."),
        p("wall_add",
            "Add to multi-screen",
            "Çoklu ekrana ekle",
            "Zur Mehrfachansicht",
            "Ajouter au multi-écran",
            "Añadir a multipantalla",
            "أضف إلى الشاشات المتعددة"),
        p("wall_limit",
            "This device plays fewer streams at once.",
            "Bu cihaz aynı anda daha az yayın oynatır.",
            "Dieses Gerät spielt weniger Streams gleichzeitig.",
            "Cet appareil lit moins de flux à la fois.",
            "Este dispositivo reproduce menos emisiones a la vez.",
            "هذا الجهاز يشغّل عدداً أقل من البثوث معاً."),
        p("category_locked",
            "This profile cannot play that category.",
            "Bu profil o kategoriyi oynatamaz.",
            "Dieses Profil darf diese Kategorie nicht abspielen.",
            "Ce profil ne peut pas lire cette catégorie.",
            "Este perfil no puede reproducir esa categoría.",
            "لا يستطيع هذا الملف تشغيل تلك الفئة."),
        p("favorite", "Favorite", "Favori", "Favorit", "Favori", "Favorito", "مفضلة"),
        p("unfavorite", "Unfavorite", "Favoriden çıkar", "Entfernen", "Retirer", "Quitar", "إزالة"),
        p("close", "Close", "Kapat", "Schließen", "Fermer", "Cerrar", "إغلاق"),
        p("sync", "Sync profiles", "Profilleri eşitle", "Profile abgleichen", "Synchroniser les profils", "Sincronizar perfiles", "مزامنة الملفات"),
        p("sync_needs_activation",
            "Activate this device before syncing profiles.",
            "Profilleri eşitlemeden önce bu cihazı etkinleştirin.",
            "Aktivieren Sie dieses Gerät, bevor Profile abgeglichen werden.",
            "Activez cet appareil avant de synchroniser les profils.",
            "Active este dispositivo antes de sincronizar perfiles.",
            "فعّل هذا الجهاز قبل مزامنة الملفات."),
        p("sync_done",
            "Profiles synced. Stream addresses stayed on this device.",
            "Profiller eşitlendi. Yayın adresleri cihazda kaldı.",
            "Profile abgeglichen. Stream-Adressen blieben auf dem Gerät.",
            "Profils synchronisés. Les adresses de flux sont restées sur l’appareil.",
            "Perfiles sincronizados. Las direcciones se quedaron en el dispositivo.",
            "تمت مزامنة الملفات. بقيت عناوين البث على الجهاز."),
        p("child", "Child", "çocuk", "Kind", "enfant", "infantil", "طفل"),
        p("profile_default", "Home profile", "Ana profil", "Hauptprofil", "Profil principal", "Perfil principal", "الملف الرئيسي"),
        p("notice_dismiss", "Dismiss", "Kapat", "Schließen", "Fermer", "Cerrar", "إغلاق"),
        p("section_continue", "Continue watching", "İzlemeye devam et", "Weiterschauen", "Reprendre", "Seguir viendo", "متابعة المشاهدة"),

        p("empty_home",
            "Add a playlist or Xtream source you are allowed to use, then activate this device.",
            "İzniniz olan bir liste veya Xtream kaynağı ekleyin, sonra bu cihazı etkinleştirin.",
            "Fügen Sie eine erlaubte Liste oder Xtream-Quelle hinzu und aktivieren Sie dieses Gerät.",
            "Ajoutez une liste ou une source Xtream autorisée, puis activez cet appareil.",
            "Añada una lista o fuente Xtream permitida y active este dispositivo.",
            "أضف قائمة أو مصدر Xtream مسموحاً به ثم فعّل هذا الجهاز."),
        p("empty_catalog",
            "No titles in this library yet. Add a source on this device.",
            "Bu kitaplıkta henüz başlık yok. Bu cihaza bir kaynak ekleyin.",
            "Noch keine Titel in dieser Bibliothek. Fügen Sie auf diesem Gerät eine Quelle hinzu.",
            "Aucun titre dans cette bibliothèque. Ajoutez une source sur cet appareil.",
            "Aún no hay títulos en esta biblioteca. Añada una fuente en este dispositivo.",
            "لا عناوين في هذه المكتبة بعد. أضف مصدراً على هذا الجهاز."),
        p("empty_category",
            "No playable channels in this category.",
            "Bu kategoride oynatılacak kanal yok.",
            "Keine abspielbaren Sender in dieser Kategorie.",
            "Aucune chaîne lisible dans cette catégorie.",
            "No hay canales reproducibles en esta categoría.",
            "لا قنوات قابلة للتشغيل في هذه الفئة."),
        p("empty_favorites",
            "No favorites on this profile yet.",
            "Bu profilde henüz favori yok.",
            "Noch keine Favoriten in diesem Profil.",
            "Aucun favori sur ce profil.",
            "Aún no hay favoritos en este perfil.",
            "لا مفضلات في هذا الملف بعد."),
        p("empty_recent",
            "Nothing played on this profile yet.",
            "Bu profilde henüz bir şey oynatılmadı.",
            "In diesem Profil wurde noch nichts wiedergegeben.",
            "Rien n’a encore été lu sur ce profil.",
            "Aún no se ha reproducido nada en este perfil.",
            "لم \u064a\u064f\u0634\u063a\u0651\u064e\u0644 شيء في هذا الملف بعد."),
        p("empty_guide",
            "No guide stored on this device. Import an XMLTV file you are allowed to use.",
            "Bu cihazda rehber yok. İzniniz olan bir XMLTV dosyası içe aktarın.",
            "Kein Programm auf diesem Gerät. Importieren Sie eine erlaubte XMLTV-Datei.",
            "Aucun guide sur cet appareil. Importez un fichier XMLTV autorisé.",
            "No hay guía en este dispositivo. Importe un XMLTV permitido.",
            "لا دليل مخزناً على هذا الجهاز. استورد ملف XMLTV مسموحاً به."),
        p("empty_search",
            "Type a title to search this device.",
            "Bu cihazda aramak için bir başlık yazın.",
            "Geben Sie einen Titel ein, um auf diesem Gerät zu suchen.",
            "Saisissez un titre pour chercher sur cet appareil.",
            "Escriba un título para buscar en este dispositivo.",
            "اكتب عنواناً للبحث على هذا الجهاز."),
        p("empty_wall",
            "Add a title to multi-screen. A low-memory device stays at two pictures.",
            "Çoklu ekrana bir başlık ekleyin. Belleği düşük bir cihaz iki görüntüde kalır.",
            "Fügen Sie einen Titel zur Mehrfachansicht hinzu. Ein Gerät mit wenig Speicher bleibt bei zwei Bildern.",
            "Ajoutez un titre au multi-écran. Un appareil peu mémoire reste à deux images.",
            "Añada un título a la multipantalla. Un dispositivo con poca memoria se queda en dos imágenes.",
            "أضف عنواناً إلى الشاشات المتعددة. الجهاز قليل الذاكرة يبقى على صورتين."),
        p("empty_sources",
            "No sources on this device yet.",
            "Bu cihazda henüz kaynak yok.",
            "Noch keine Quellen auf diesem Gerät.",
            "Aucune source sur cet appareil.",
            "Aún no hay fuentes en este dispositivo.",
            "لا مصادر على هذا الجهاز بعد."),
        p("now_label", "Now", "Şimdi", "Jetzt", "En cours", "Ahora", "الآن"),
        p("next_label", "Next", "Sonra", "Danach", "Ensuite", "Después", "التالي"),
        p("no_epg", "No programme information", "Program bilgisi yok", "Keine Programminformation", "Aucune information de programme", "Sin información de programa", "لا معلومات عن البرنامج"),
        p("back", "Back", "Geri", "Zurück", "Retour", "Volver", "رجوع"),
        p("all_categories", "All", "Tümü", "Alle", "Tout", "Todo", "الكل"),
        p("play", "Play", "Oynat", "Wiedergeben", "Lire", "Reproducir", "تشغيل"),
        p("season_label", "Season %1\$d", "Sezon %1\$d", "Staffel %1\$d", "Saison %1\$d", "Temporada %1\$d", "الموسم %1\$d"),
        p("episode_label", "Episode %1\$d", "Bölüm %1\$d", "Folge %1\$d", "Épisode %1\$d", "Episodio %1\$d", "الحلقة %1\$d"),
        p("source_privacy",
            "Playlist addresses and provider passwords stay on this device.",
            "Liste adresleri ve sağlayıcı parolaları bu cihazda kalır.",
            "Listenadressen und Anbieterpasswörter bleiben auf diesem Gerät.",
            "Les adresses de liste et les mots de passe du fournisseur restent sur cet appareil.",
            "Las direcciones de lista y las contraseñas del proveedor se quedan en este dispositivo.",
            "عناوين القوائم وكلمات مرور المزوّد تبقى على هذا الجهاز."),

        // Alanlar ve eylemler.
        p("field_name", "Name", "Ad", "Name", "Nom", "Nombre", "الاسم"),
        p("field_m3u", "Playlist URL", "Liste adresi", "Listenadresse", "Adresse de la liste", "Dirección de la lista", "عنوان القائمة"),
        p("field_server", "Server address", "Sunucu adresi", "Serveradresse", "Adresse du serveur", "Dirección del servidor", "عنوان الخادم"),
        p("field_user", "Username", "Kullanıcı adı", "Benutzername", "Nom d’utilisateur", "Usuario", "اسم المستخدم"),
        p("field_password", "Password", "Parola", "Passwort", "Mot de passe", "Contraseña", "كلمة المرور"),
        p("action_add_m3u", "Add playlist", "Liste ekle", "Liste hinzufügen", "Ajouter la liste", "Añadir lista", "إضافة القائمة"),
        p("action_add_file", "Add a local file", "Yerel dosya ekle", "Lokale Datei hinzufügen", "Ajouter un fichier local", "Añadir un archivo local", "إضافة ملف محلي"),
        p("action_connect", "Connect", "Bağlan", "Verbinden", "Connecter", "Conectar", "اتصال"),
        p("action_remove", "Remove", "Kaldır", "Entfernen", "Retirer", "Quitar", "إزالة"),
        p("action_demo",
            "Add open test streams",
            "Açık deneme yayınlarını ekle",
            "Offene Teststreams hinzufügen",
            "Ajouter les flux de test ouverts",
            "Añadir emisiones de prueba abiertas",
            "إضافة بثوث الاختبار المفتوحة"),
        p("search_hint", "Search titles", "Başlık ara", "Titel suchen", "Chercher un titre", "Buscar títulos", "ابحث عن عنوان"),
        p("field_license_server", "License server", "Lisans sunucusu", "Lizenzserver", "Serveur de licence", "Servidor de licencia", "خادم الترخيص"),
        p("action_save_server", "Save", "Kaydet", "Speichern", "Enregistrer", "Guardar", "حفظ"),

        // Profiller.
        p("profiles_hint",
            "Profiles can stay on this device. Sync sends a title and a digest, not the stream address.",
            "Profiller bu cihazda kalabilir. Eşitleme bir başlık ve bir özet gönderir, yayın adresini değil.",
            "Profile können auf diesem Gerät bleiben. Der Abgleich sendet einen Titel und einen Prüfwert, nicht die Stream-Adresse.",
            "Les profils peuvent rester sur cet appareil. La synchro envoie un titre et une empreinte, pas l’adresse du flux.",
            "Los perfiles pueden quedarse en este dispositivo. La sincronización envía un título y un resumen, no la dirección.",
            "يمكن أن تبقى الملفات على هذا الجهاز. المزامنة ترسل عنواناً وملخصاً، لا عنوان البث."),
        p("field_profile", "Profile name", "Profil adı", "Profilname", "Nom du profil", "Nombre del perfil", "اسم الملف"),
        p("field_pin", "4-digit PIN, optional", "4 haneli PIN, isteğe bağlı", "4-stellige PIN, optional", "PIN à 4 chiffres, facultatif", "PIN de 4 dígitos, opcional", "رمز من 4 أرقام، اختياري"),
        p("field_locked", "Categories locked for a child", "Çocuk için kilitli kategoriler", "Für ein Kind gesperrte Kategorien", "Catégories verrouillées pour un enfant", "Categorías bloqueadas para un niño", "فئات مقفلة لملف الطفل"),
        p("field_child", "Child profile", "Çocuk profili", "Kinderprofil", "Profil enfant", "Perfil infantil", "ملف طفل"),
        p("action_add_profile", "Add profile", "Profil ekle", "Profil hinzufügen", "Ajouter un profil", "Añadir perfil", "إضافة ملف"),
        p("action_unlock", "Unlock", "Kilidi aç", "Entsperren", "Déverrouiller", "Desbloquear", "فتح القفل"),
        p("profile_active", "In use", "Kullanımda", "Aktiv", "Utilisé", "En uso", "قيد الاستخدام"),
        p("profile_use", "Use this profile", "Bu profili kullan", "Dieses Profil verwenden", "Utiliser ce profil", "Usar este perfil", "استخدم هذا الملف"),

        // Lisans.
        p("license_install", "Install id", "Kurulum kimliği", "Installations-ID", "Identifiant d’installation", "Id de instalación", "معرّف التثبيت"),
        p("action_activate", "Show activation code", "Etkinleştirme kodunu göster", "Aktivierungscode zeigen", "Afficher le code d’activation", "Mostrar el código de activación", "إظهار رمز التفعيل"),

        // Oynatıcı.
        p("action_pip", "Picture in picture", "Ekran içinde ekran", "Bild im Bild", "Image dans l’image", "Imagen en imagen", "صورة داخل صورة"),
        p("playback_scheme",
            "Only http and https streams can play.",
            "Yalnızca http ve https yayınlar oynatılır.",
            "Nur http- und https-Streams können wiedergegeben werden.",
            "Seuls les flux http et https peuvent être lus.",
            "Solo se reproducen emisiones http y https.",
            "لا \u064a\u064f\u0634\u063a\u0651\u064e\u0644 إلا بث http وhttps."),
        p("playback_stopped",
            "Playback stopped (%1\$s)",
            "Oynatma durdu (%1\$s)",
            "Wiedergabe gestoppt (%1\$s)",
            "Lecture arrêtée (%1\$s)",
            "Reproducción detenida (%1\$s)",
            "توقف التشغيل (%1\$s)"),

        // Rehber ve kaynaklar.
        p("guide_import", "Import XMLTV", "XMLTV içe aktar", "XMLTV importieren", "Importer XMLTV", "Importar XMLTV", "استيراد XMLTV"),
        p("notice_imported", "Imported %1\$d entries on this device.", "Bu cihaza %1\$d kayıt alındı.", "%1\$d Einträge auf diesem Gerät importiert.", "%1\$d entrées importées sur cet appareil.", "Se importaron %1\$d entradas en este dispositivo.", "تم استيراد %1\$d عنصراً على هذا الجهاز."),
        p("notice_empty_playlist", "No playable http or https entries were found.", "Oynatılabilir http veya https kaydı bulunamadı.", "Keine abspielbaren http- oder https-Einträge gefunden.", "Aucune entrée http ou https lisible.", "No se encontraron entradas http o https reproducibles.", "لم يُعثر على عناصر http أو https قابلة للتشغيل."),
        p("notice_playlist_url", "Use an http or https playlist address.", "Bir http veya https liste adresi kullanın.", "Verwenden Sie eine http- oder https-Listenadresse.", "Utilisez une adresse de liste http ou https.", "Use una dirección de lista http o https.", "استخدم عنوان قائمة http أو https."),
        p("notice_playlist_large", "That playlist is larger than the allowed size.", "Bu liste izin verilen boyuttan büyük.", "Diese Liste ist größer als erlaubt.", "Cette liste dépasse la taille autorisée.", "Esa lista supera el tamaño permitido.", "هذه القائمة أكبر من الحجم المسموح."),
        p("notice_file_large", "That file is larger than the allowed size.", "Bu dosya izin verilen boyuttan büyük.", "Diese Datei ist größer als erlaubt.", "Ce fichier dépasse la taille autorisée.", "Ese archivo supera el tamaño permitido.", "هذا الملف أكبر من الحجم المسموح."),
        p("notice_file_unreadable", "That file could not be read.", "Bu dosya okunamadı.", "Diese Datei konnte nicht gelesen werden.", "Ce fichier n’a pas pu être lu.", "No se pudo leer ese archivo.", "تعذرت قراءة هذا الملف."),
        p("notice_guide_large", "That guide is larger than the allowed size.", "Bu rehber izin verilen boyuttan büyük.", "Dieser Programmführer ist größer als erlaubt.", "Ce guide dépasse la taille autorisée.", "Esa guía supera el tamaño permitido.", "هذا الدليل أكبر من الحجم المسموح."),
        p("notice_guide_entities", "That guide was rejected.", "Bu rehber reddedildi.", "Dieser Programmführer wurde abgelehnt.", "Ce guide a été refusé.", "Esa guía fue rechazada.", "رُفض هذا الدليل."),
        p("notice_guide_stored", "Stored %1\$d programmes on this device.", "Bu cihaza %1\$d program kaydedildi.", "%1\$d Sendungen auf diesem Gerät gespeichert.", "%1\$d programmes enregistrés sur cet appareil.", "Se guardaron %1\$d programas en este dispositivo.", "تم حفظ %1\$d برنامجاً على هذا الجهاز."),
        p("notice_guide_bad", "That guide could not be read.", "Bu rehber okunamadı.", "Dieser Programmführer konnte nicht gelesen werden.", "Ce guide n’a pas pu être lu.", "No se pudo leer esa guía.", "تعذرت قراءة هذا الدليل."),
        p("notice_xtream_ok", "Connected %1\$d entries. The password stayed on this device.", "%1\$d kayıt bağlandı. Parola bu cihazda kaldı.", "%1\$d Einträge verbunden. Das Passwort blieb auf diesem Gerät.", "%1\$d entrées connectées. Le mot de passe est resté sur cet appareil.", "Se conectaron %1\$d entradas. La contraseña se quedó en este dispositivo.", "تم ربط %1\$d عنصراً. بقيت كلمة المرور على هذا الجهاز."),
        p("notice_partial", "Imported %1\$d entries. One listing from the source could not be read.", "%1\$d kayıt alındı. Kaynaktaki bir liste okunamadı.", "%1\$d Einträge importiert. Eine Liste der Quelle konnte nicht gelesen werden.", "%1\$d entrées importées. Une liste de la source n’a pas pu être lue.", "Se importaron %1\$d entradas. Una lista de la fuente no se pudo leer.", "تم استيراد %1\$d عنصراً. تعذرت قراءة قائمة واحدة من المصدر."),
        p("notice_demo",
            "Added the public test streams. They are not television channels.",
            "Herkese açık deneme yayınları eklendi. Bunlar televizyon kanalları değildir.",
            "Öffentliche Teststreams hinzugefügt. Das sind keine Fernsehkanäle.",
            "Flux de test publics ajoutés. Ce ne sont pas des chaînes de télévision.",
            "Se añadieron emisiones de prueba públicas. No son canales de televisión.",
            "أُضيفت بثوث اختبار عامة. ليست قنوات تلفزيون."),
        p("notice_pin_bad", "PIN did not match.", "PIN eşleşmedi.", "Die PIN stimmt nicht.", "Le PIN ne correspond pas.", "El PIN no coincide.", "الرمز غير مطابق."),
        p("notice_server_saved", "License server saved on this device.", "Lisans sunucusu bu cihaza kaydedildi.", "Lizenzserver auf diesem Gerät gespeichert.", "Serveur de licence enregistré sur cet appareil.", "Servidor de licencia guardado en este dispositivo.", "حُفظ خادم الترخيص على هذا الجهاز."),
        p("notice_activated", "This device is activated.", "Bu cihaz etkinleştirildi.", "Dieses Gerät ist aktiviert.", "Cet appareil est activé.", "Este dispositivo está activado.", "تم تفعيل هذا الجهاز."),
        p("notice_already", "This device is already activated.", "Bu cihaz zaten etkin.", "Dieses Gerät ist bereits aktiviert.", "Cet appareil est déjà activé.", "Este dispositivo ya está activado.", "هذا الجهاز مفعّل بالفعل."),
        p("notice_waiting", "Still waiting. Enter %1\$s on the account page.", "Hâlâ bekleniyor. Hesap sayfasına %1\$s yazın.", "Noch warten. Geben Sie %1\$s auf der Kontoseite ein.", "Toujours en attente. Saisissez %1\$s sur la page du compte.", "Sigue en espera. Escriba %1\$s en la página de la cuenta.", "ما زال الانتظار. أدخل %1\$s في صفحة الحساب."),
        p("notice_sync_failed", "Profile sync failed.", "Profil eşitlemesi başarısız oldu.", "Profilabgleich fehlgeschlagen.", "La synchronisation des profils a échoué.", "Falló la sincronización de perfiles.", "فشلت مزامنة الملفات."),
        p("notice_generic", "Something went wrong. Details stayed on this device.", "Bir sorun oluştu. Ayrıntılar bu cihazda kaldı.", "Etwas ist schiefgelaufen. Die Details blieben auf diesem Gerät.", "Un problème est survenu. Les détails sont restés sur cet appareil.", "Algo salió mal. Los detalles se quedaron en este dispositivo.", "حدثت مشكلة. بقيت التفاصيل على هذا الجهاز."),
        p("notice_source_auth", "The source did not accept those credentials.", "Kaynak bu bilgileri kabul etmedi.", "Die Quelle hat diese Zugangsdaten nicht akzeptiert.", "La source n’a pas accepté ces identifiants.", "La fuente no aceptó esas credenciales.", "لم يقبل المصدر بيانات الدخول."),
        p("notice_source_html", "The source returned a web page instead of listings.", "Kaynak liste yerine bir web sayfası döndürdü.", "Die Quelle lieferte eine Webseite statt einer Liste.", "La source a renvoyé une page web au lieu d’une liste.", "La fuente devolvió una página web en lugar de un listado.", "أعاد المصدر صفحة ويب بدل القائمة."),
        p("notice_source_bad_url", "Enter an http or https server address.", "Bir http veya https sunucu adresi girin.", "Geben Sie eine http- oder https-Serveradresse ein.", "Saisissez une adresse de serveur http ou https.", "Escriba una dirección de servidor http o https.", "أدخل عنوان خادم http أو https."),
        p("notice_source_scheme", "Only http and https servers are accepted.", "Yalnızca http ve https sunucular kabul edilir.", "Nur http- und https-Server werden akzeptiert.", "Seuls les serveurs http et https sont acceptés.", "Solo se aceptan servidores http y https.", "لا تُقبل إلا خوادم http وhttps."),
        p("notice_source_creds", "Put the username and password in the fields, not in the server address.", "Kullanıcı adını ve parolayı sunucu adresine değil alanlara yazın.", "Schreiben Sie Benutzername und Passwort in die Felder, nicht in die Serveradresse.", "Mettez le nom et le mot de passe dans les champs, pas dans l’adresse du serveur.", "Escriba el usuario y la contraseña en los campos, no en la dirección del servidor.", "ضع اسم المستخدم وكلمة المرور في الحقول، لا في عنوان الخادم."),
        p("notice_source_http", "The source returned an error.", "Kaynak bir hata döndürdü.", "Die Quelle hat einen Fehler gemeldet.", "La source a renvoyé une erreur.", "La fuente devolvió un error.", "أعاد المصدر خطأ."),
        p("notice_episodes_fail", "Episodes could not be loaded.", "Bölümler yüklenemedi.", "Folgen konnten nicht geladen werden.", "Les épisodes n’ont pas pu être chargés.", "No se pudieron cargar los episodios.", "تعذر تحميل الحلقات."),

        p("license_missing", "No valid offline license.", "Geçerli çevrimdışı lisans yok.", "Keine gültige Offline-Lizenz.", "Aucune licence hors ligne valide.", "No hay una licencia sin conexión válida.", "لا ترخيص صالح دون اتصال."),
        p("license_nokey", "This build has no license public key.", "Bu yapıda lisans açık anahtarı yok.", "Dieser Build hat keinen öffentlichen Lizenzschlüssel.", "Cette version n’a pas de clé publique de licence.", "Esta compilación no tiene clave pública de licencia.", "هذا الإصدار بلا مفتاح ترخيص عام."),
        p("license_active", "%1\$s · %2\$s · offline until %3\$s", "%1\$s · %2\$s · çevrimdışı biti\u015f %3\$s", "%1\$s · %2\$s · offline bis %3\$s", "%1\$s · %2\$s · hors ligne jusqu’au %3\$s", "%1\$s · %2\$s · sin conexión hasta %3\$s", "%1\$s · %2\$s · دون اتصال حتى %3\$s"),
        p("device_tv", "Android TV", "Android TV", "Android TV", "Android TV", "Android TV", "Android TV"),
        p("device_phone", "Android phone", "Android telefon", "Android-Telefon", "Téléphone Android", "Teléfono Android", "هاتف Android"),
        p("episodes_empty", "No episodes stored for this title.", "Bu başlık için kayıtlı bölüm yok.", "Keine Folgen für diesen Titel gespeichert.", "Aucun épisode enregistré pour ce titre.", "No hay episodios guardados para este título.", "لا حلقات محفوظة لهذا العنوان."),

        // Etiketler ve biçimler.
        p("category_other", "Other", "Diğer", "Andere", "Autre", "Otros", "أخرى"),
        p("working", "Working", "Çalışıyor", "Arbeitet", "En cours", "Trabajando", "جارٍ العمل"),
        p("source_count", "%1\$d sources", "%1\$d kaynak", "%1\$d Quellen", "%1\$d sources", "%1\$d fuentes", "%1\$d مصادر"),
        p("badge_live", "LIVE", "CANLI", "LIVE", "DIRECT", "EN VIVO", "مباشر"),
        p("resize_fit", "Fit", "Sığdır", "Einpassen", "Ajuster", "Ajustar", "ملاءمة"),
        p("resize_fill", "Fill", "Doldur", "Füllen", "Remplir", "Rellenar", "ملء"),
        p("resize_zoom", "Zoom", "Yakınlaştır", "Vergrößern", "Zoom", "Acercar", "تكبير"),

        // Oynatıcı hataları.
        p("playback_retry", "Try again", "Tekrar dene", "Erneut versuchen", "Réessayer", "Reintentar", "حاول مرة أخرى"),
        p("playback_http",
            "The server refused the stream (HTTP %1\$d)",
            "Sunucu yayını reddetti (HTTP %1\$d)",
            "Der Server hat den Stream abgelehnt (HTTP %1\$d)",
            "Le serveur a refusé le flux (HTTP %1\$d)",
            "El servidor rechazó la emisión (HTTP %1\$d)",
            "رفض الخادم البث (HTTP %1\$d)"),
        p("playback_account",
            "The provider refused the stream (HTTP %1\$d). The account may be at its simultaneous viewing limit or expired.",
            "Sağlayıcı yayını reddetti (HTTP %1\$d). Hesabın aynı anda izleme limiti dolmuş veya süresi bitmiş olabilir.",
            "Der Anbieter hat den Stream abgelehnt (HTTP %1\$d). Das gleichzeitige Wiedergabelimit des Kontos ist möglicherweise erreicht oder das Konto ist abgelaufen.",
            "Le fournisseur a refusé le flux (HTTP %1\$d). La limite de lecture simultanée du compte est peut-être atteinte, ou le compte a expiré.",
            "El proveedor rechazó la emisión (HTTP %1\$d). La cuenta puede haber llegado al límite de reproducciones simultáneas o haber caducado.",
            "رفض المزوّد البث (HTTP %1\$d). قد يكون حسابك قد بلغ حد المشاهدة المتزامنة أو انتهت صلاحيته."),
        p("playback_connections",
            "Active connections: %1\$d/%2\$d",
            "Aktif bağlantı: %1\$d/%2\$d",
            "Aktive Verbindungen: %1\$d/%2\$d",
            "Connexions actives : %1\$d/%2\$d",
            "Conexiones activas: %1\$d/%2\$d",
            "الاتصالات النشطة: %1\$d/%2\$d"),
        p("playback_timeout", "Connection timed out", "Bağlantı zaman aşımı", "Zeitüberschreitung der Verbindung", "Délai de connexion dépassé", "Tiempo de conexión agotado", "انتهت مهلة الاتصال"),
        p("playback_format", "Unsupported format", "Desteklenmeyen format", "Nicht unterstütztes Format", "Format non pris en charge", "Formato no compatible", "تنسيق غير مدعوم"),
        p("playback_cleartext", "This network blocks plain http playback.", "Bu ağ düz http oynatmayı engelliyor.", "Dieses Netzwerk blockiert unverschlüsseltes HTTP.", "Ce réseau bloque la lecture http.", "Esta red bloquea la reproducción http.", "هذه الشبكة تمنع تشغيل http."),
        p("playback_failed", "Playback stopped.", "Oynatma durdu.", "Wiedergabe gestoppt.", "Lecture arrêtée.", "La reproducción se detuvo.", "توقف التشغيل."),

        // İçe aktarma durumu.
        p("import_working", "Loading channels…", "Kanallar alınıyor…", "Kanäle werden geladen…", "Chargement des chaînes…", "Cargando canales…", "جارٍ تحميل القنوات…"),
        p("import_step_connect", "Connecting to the server…", "Sunucuya bağlanılıyor…", "Verbindung zum Server…", "Connexion au serveur…", "Conectando con el servidor…", "جارٍ الاتصال بالخادم…"),
        p("import_step_auth", "Checking the account…", "Hesap doğrulanıyor…", "Konto wird geprüft…", "Vérification du compte…", "Comprobando la cuenta…", "جارٍ التحقق من الحساب…"),
        p("import_step_live", "Loading live channels…", "Canlı kanallar alınıyor…", "Live-Kanäle werden geladen…", "Chargement des chaînes en direct…", "Cargando canales en vivo…", "جارٍ تحميل القنوات المباشرة…"),
        p("import_step_movies", "Loading movies…", "Filmler alınıyor…", "Filme werden geladen…", "Chargement des films…", "Cargando películas…", "جارٍ تحميل الأفلام…"),
        p("import_step_series", "Loading series…", "Diziler alınıyor…", "Serien werden geladen…", "Chargement des séries…", "Cargando series…", "جارٍ تحميل المسلسلات…"),
        p("import_step_save", "Saving on this device…", "Bu cihaza kaydediliyor…", "Wird auf diesem Gerät gespeichert…", "Enregistrement sur cet appareil…", "Guardando en este dispositivo…", "جارٍ الحفظ على هذا الجهاز…"),
        p("import_step_playlist", "Downloading the playlist…", "Liste indiriliyor…", "Liste wird heruntergeladen…", "Téléchargement de la liste…", "Descargando la lista…", "جارٍ تنزيل القائمة…"),

        // Ekran. "(M3U)" biçimin adıdır; her dilde aynı kalır.
        p("tab_m3u", "Playlist (M3U)", "Liste (M3U)", "Liste (M3U)", "Liste (M3U)", "Lista (M3U)", "قائمة (M3U)"),
        p("tab_xtream", "Xtream account", "Xtream hesabı", "Xtream-Konto", "Compte Xtream", "Cuenta Xtream", "حساب Xtream"),
        p("password_show", "Show", "Göster", "Zeigen", "Afficher", "Mostrar", "إظهار"),
        p("password_hide", "Hide", "Gizle", "Verbergen", "Masquer", "Ocultar", "إخفاء"),
        p("action_refresh", "Refresh", "Yenile", "Aktualisieren", "Actualiser", "Actualizar", "تحديث"),
        p("source_counts", "%1\$d live, %2\$d movies, %3\$d series", "%1\$d canlı, %2\$d film, %3\$d dizi", "%1\$d live, %2\$d Filme, %3\$d Serien", "%1\$d direct, %2\$d films, %3\$d séries", "%1\$d en vivo, %2\$d películas, %3\$d series", "%1\$d مباشر، %2\$d أفلام، %3\$d مسلسلات"),
        p("source_synced", "Last sync %1\$s", "Son eşitleme %1\$s", "Letzte Synchronisierung %1\$s", "Dernière synchro %1\$s", "Última sincronización %1\$s", "آخر مزامنة %1\$s"),
        p("notice_cloudflare",
            "The provider is blocking this network (Cloudflare %1\$s). Try another connection or contact your provider.",
            "Sağlayıcı bu ağı engelliyor (Cloudflare %1\$s). Farklı bir internet bağlantısı deneyin veya sağlayıcınızla görüşün.",
            "Der Anbieter blockiert dieses Netzwerk (Cloudflare %1\$s). Versuchen Sie eine andere Verbindung oder sprechen Sie mit dem Anbieter.",
            "Le fournisseur bloque ce réseau (Cloudflare %1\$s). Essayez une autre connexion ou contactez votre fournisseur.",
            "El proveedor está bloqueando esta red (Cloudflare %1\$s). Pruebe otra conexión o hable con su proveedor.",
            "المزوّد يحظر هذه الشبكة (Cloudflare %1\$s). جرّب اتصالاً آخر أو تواصل مع المزوّد."),
        p("notice_source_timeout", "The source timed out.", "Kaynak zaman aşımına uğradı.", "Zeitüberschreitung der Quelle.", "La source a expiré.", "La fuente agotó el tiempo de espera.", "انتهت مهلة المصدر."),
        p("notice_source_unreachable", "The source could not be reached.", "Kaynağa ulaşılamadı.", "Die Quelle war nicht erreichbar.", "La source est injoignable.", "No se pudo alcanzar la fuente.", "تعذر الوصول إلى المصدر."),
        p("notice_source_cleartext", "This network blocks plain http.", "Bu ağ düz http bağlantısını engelliyor.", "Dieses Netzwerk blockiert unverschlüsseltes HTTP.", "Ce réseau bloque le http non chiffré.", "Esta red bloquea http sin cifrar.", "هذه الشبكة تمنع http غير المشفّر."),
        p("notice_refresh_missing", "This source has no saved login on this device.", "Bu kaynağın kayıtlı girişi bu cihazda yok.", "Für diese Quelle ist kein Login auf diesem Gerät gespeichert.", "Cette source n’a pas d’identifiants enregistrés sur cet appareil.", "Esta fuente no tiene un acceso guardado en este dispositivo.", "لا يوجد تسجيل دخول محفوظ لهذا المصدر على هذا الجهاز."),
        p("notice_source_http_code", "The source returned an error (HTTP %1\$s).", "Kaynak bir hata döndürdü (HTTP %1\$s).", "Die Quelle hat einen Fehler gemeldet (HTTP %1\$s).", "La source a renvoyé une erreur (HTTP %1\$s).", "La fuente devolvió un error (HTTP %1\$s).", "أعاد المصدر خطأ (HTTP %1\$s)."),
        p("notice_source_diagnostic", "Could not read this source (HTTP %1\$s, %2\$s).", "Bu kaynak okunamadı (HTTP %1\$s, %2\$s).", "Diese Quelle konnte nicht gelesen werden (HTTP %1\$s, %2\$s).", "Impossible de lire cette source (HTTP %1\$s, %2\$s).", "No se pudo leer esta fuente (HTTP %1\$s, %2\$s).", "تعذرت قراءة هذا المصدر (HTTP %1\$s، %2\$s)."),
        p("playback_diag_status", "HTTP %1\$s", "HTTP %1\$s", "HTTP %1\$s", "HTTP %1\$s", "HTTP %1\$s", "HTTP %1\$s"),
        p("playback_diag_host", "Host: %1\$s", "Sunucu: %1\$s", "Server: %1\$s", "Hôte : %1\$s", "Servidor: %1\$s", "الخادم: %1\$s"),
        p("playback_diag_agent", "User-Agent: %1\$s", "User-Agent: %1\$s", "User-Agent: %1\$s", "User-Agent : %1\$s", "User-Agent: %1\$s", "User-Agent: %1\$s"),
        p("playback_diag_url", "URL:", "Adres:", "Adresse:", "Adresse :", "Dirección:", "العنوان:"),
        p("playback_agent_unset", "(not set)", "(yok)", "(nicht gesetzt)", "(absent)", "(sin definir)", "(غير محدد)"),
        p("playback_copy", "Copy", "Kopyala", "Kopieren", "Copier", "Copiar", "نسخ"),
        p("tile_live", "Live TV", "Canlı TV", "Live-TV", "TV en direct", "TV en vivo", "بث مباشر"),
        p("tile_archive", "Archive", "Arşiv", "Archiv", "Archives", "Archivo", "الأرشيف"),
        p("account_active", "Active", "Aktif", "Aktiv", "Actif", "Activo", "نشط"),
        p("account_expired", "Expired", "Süresi doldu", "Abgelaufen", "Expiré", "Caducado", "منتهي"),
        p("account_banned", "Banned", "Engelli", "Gesperrt", "Bloqué", "Bloqueado", "محظور"),
        p("account_disabled", "Disabled", "Kapalı", "Deaktiviert", "Désactivé", "Desactivado", "متوقف"),
        p("account_expires", "Expires %1\$s", "Biti\u015f %1\$s", "Läuft ab %1\$s", "Expire le %1\$s", "Caduca el %1\$s", "ينتهي %1\$s"),
        // Ayrıntı başlıklarına eklenen alan etiketleri.
        p("detail_year", "Year %1\$s", "Yıl %1\$s", "Jahr %1\$s", "Année %1\$s", "Año %1\$s", "السنة %1\$s"),
        p("detail_rating", "Rating %1\$s", "Puan %1\$s", "Bewertung %1\$s", "Note %1\$s", "Nota %1\$s", "التقييم %1\$s"),
        p("detail_hours", "%1\$d h %2\$d min", "%1\$d sa %2\$d dk", "%1\$d Std. %2\$d Min.", "%1\$d h %2\$d min", "%1\$d h %2\$d min", "%1\$d س %2\$d د"),
        p("detail_minutes", "%1\$d min", "%1\$d dk", "%1\$d Min.", "%1\$d min", "%1\$d min", "%1\$d د"),
        p("channel_up", "Channel up", "Kanal yukarı", "Kanal hoch", "Chaîne suivante", "Canal arriba", "القناة التالية"),
        p("channel_down", "Channel down", "Kanal aşağı", "Kanal runter", "Chaîne précédente", "Canal abajo", "القناة السابقة"),
        p("audio_track", "Audio", "Ses", "Ton", "Audio", "Audio", "الصوت"),
        p("subtitle_track", "Subtitles", "Altyazı", "Untertitel", "Sous-titres", "Subtítulos", "الترجمة"),
        p("subtitle_off", "Subtitles off", "Altyazı kapalı", "Untertitel aus", "Sous-titres désactivés", "Subtítulos desactivados", "الترجمة متوقفة"),
        p("count_channels", "%1\$s channels", "%1\$s kanal", "%1\$s Kanäle", "%1\$s chaînes", "%1\$s canales", "%1\$s قناة"),
        p("count_movies", "%1\$s movies", "%1\$s film", "%1\$s Filme", "%1\$s films", "%1\$s películas", "%1\$s فيلم"),
        p("count_series", "%1\$s series", "%1\$s dizi", "%1\$s Serien", "%1\$s séries", "%1\$s series", "%1\$s مسلسل"),
        // Ana ekran.
        p("play_resume", "Resume", "Devam et", "Fortsetzen", "Reprendre", "Continuar", "متابعة"),
        p("home_expires", "Expires: %1\$s", "Bitiş: %1\$s", "Ablauf: %1\$s", "Fin : %1\$s", "Caduca: %1\$s", "الانتهاء: %1\$s"),
        p("home_connections", "Connections %1\$d/%2\$d", "Bağlantı %1\$d/%2\$d", "Verbindung %1\$d/%2\$d", "Connexion %1\$d/%2\$d", "Conexión %1\$d/%2\$d", "اتصال %1\$d/%2\$d"),

        // Devam et kartı.
        p("resume_movie", "Movie", "Film", "Film", "Film", "Película", "فيلم"),
        p("resume_series", "Series", "Dizi", "Serie", "Série", "Serie", "مسلسل"),
        p("resume_season_episode", "Season %1\$d Episode %2\$d", "%1\$d. Sezon %2\$d. Bölüm", "Staffel %1\$d Folge %2\$d", "Saison %1\$d épisode %2\$d", "Temporada %1\$d episodio %2\$d", "الموسم %1\$d الحلقة %2\$d"),
        // Süre biçimleri.
        p("resume_clock_hm", "%1\$dh %2\$dm", "%1\$ds %2\$ddk", "%1\$d Std. %2\$d Min.", "%1\$dh %2\$d", "%1\$dh %2\$d", "%1\$dس %2\$dد"),
        p("resume_clock_m", "%1\$dm", "%1\$ddk", "%1\$d Min.", "%1\$d min", "%1\$d min", "%1\$d د"),

        // "Bu cihazda" bölümü: temizleme eylemleri.
        p("settings_device", "On this device", "Bu cihazda", "Auf diesem Gerät", "Sur cet appareil", "En este dispositivo", "على هذا الجهاز"),
        p("action_clear_history", "Clear watch history", "Son izlenenleri temizle", "Verlauf löschen", "Effacer l’historique", "Borrar el historial", "مسح السجل"),
        p("action_clear_resume", "Clear resume positions", "Kaldığın yerleri temizle", "Fortsetzen löschen", "Effacer les reprises", "Borrar las posiciones", "مسح مواضع المتابعة"),
        p("action_clear_favorites", "Clear favorites", "Favorileri temizle", "Favoriten löschen", "Effacer les favoris", "Borrar favoritos", "مسح المفضلة"),
        p("action_clear_cache", "Clear guide and poster cache", "Rehberi ve afiş önbelleğini temizle", "Programm und Bilder löschen", "Effacer le guide et les images", "Borrar guía e imágenes", "مسح الدليل والصور"),
        // Onaylar.
        p("confirm_clear_history", "Remove the watch history for this profile?", "Bu profilin son izlenen listesi silinsin mi?", "Verlauf dieses Profils löschen?", "Effacer l’historique de ce profil ?", "¿Borrar el historial de este perfil?", "هل يُحذف سجل هذا الملف؟"),
        p("confirm_clear_resume", "Films and series on this profile will start from the beginning.", "Bu profildeki film ve diziler baştan başlar.", "Filme und Serien dieses Profils starten von vorn.", "Les films et séries de ce profil recommenceront au début.", "Las películas y series de este perfil empezarán desde el principio.", "ستبدأ أفلام ومسلسلات هذا الملف من البداية."),
        p("confirm_clear_favorites", "Remove every favorite on this profile? This cannot be undone.", "Bu profildeki favorilerin hepsi silinsin mi? Bu işlem geri alınamaz.", "Alle Favoriten dieses Profils löschen? Das lässt sich nicht rückgängig machen.", "Retirer tous les favoris de ce profil ? Cette action est définitive.", "¿Quitar todos los favoritos de este perfil? No se puede deshacer.", "هل تُزال كل مفضلات هذا الملف؟ لا يمكن التراجع."),
        p("confirm_clear_cache", "Delete the saved guide and downloaded posters. Sources and passwords stay on this device.", "Kayıtlı rehber ve indirilen afişler silinsin. Kaynaklar ve parolalar cihazda kalır.", "Gespeichertes Programm und heruntergeladene Bilder löschen. Quellen und Passwörter bleiben auf dem Gerät.", "Supprimer le guide enregistré et les affiches téléchargées. Les sources et mots de passe restent sur l’appareil.", "Borrar la guía guardada y los pósters descargados. Las fuentes y contraseñas se quedan en el dispositivo.", "يُحذف الدليل المحفوظ والصور المنزّلة. تبقى المصادر وكلمات المرور على الجهاز."),
        p("confirm_delete_source", "Remove this source and its saved login from this device?", "Bu kaynak ve kayıtlı girişi cihazdan kaldırılsın mı?", "Diese Quelle und ihren gespeicherten Login von diesem Gerät entfernen?", "Retirer cette source et son identifiant enregistré de cet appareil ?", "¿Quitar esta fuente y su acceso guardado de este dispositivo?", "هل يُزال هذا المصدر ودخوله المحفوظ من الجهاز؟"),
        p("confirm_delete_profile", "Delete this profile, its history, and its favorites on this device?", "Bu profil, geçmişi ve favorileri bu cihazdan silinsin mi?", "Dieses Profil samt Verlauf und Favoriten auf diesem Gerät löschen?", "Supprimer ce profil, son historique et ses favoris sur cet appareil ?", "¿Eliminar este perfil, su historial y sus favoritos en este dispositivo?", "هل يُحذف هذا الملف وسجله ومفضلاته من الجهاز؟"),
        p("action_confirm", "Confirm", "Onayla", "Bestätigen", "Confirmer", "Confirmar", "تأكيد"),
        p("action_cancel", "Cancel", "Vazgeç", "Abbrechen", "Annuler", "Cancelar", "إلغاء"),
        p("action_edit", "Edit", "Düzenle", "Bearbeiten", "Modifier", "Editar", "تعديل"),
        p("action_remove_recent", "Remove from history", "Geçmişten çıkar", "Aus dem Verlauf", "Retirer de l’historique", "Quitar del historial", "إزالة من السجل"),
        p("action_save_source", "Save source", "Kaynağı kaydet", "Quelle speichern", "Enregistrer la source", "Guardar fuente", "حفظ المصدر"),
        // Düzenle alanlarının boş bırakıldığında ne anlama geldiği.
        p("edit_password_keep", "New password. Leave empty to keep the current one.", "Yeni parola. Boş bırakırsan eskisi kalır.", "Neues Passwort. Leer lassen, um das aktuelle zu behalten.", "Nouveau mot de passe. Laissez vide pour garder l’actuel.", "Nueva contraseña. Déjela vacía para conservar la actual.", "كلمة مرور جديدة. اتركها فارغة للإبقاء على الحالية."),
        p("edit_url_keep", "Playlist URL. Leave empty to keep the current one.", "Liste adresi. Boş bırakırsan eskisi kalır.", "Listenadresse. Leer lassen, um die aktuelle zu behalten.", "Adresse de la liste. Laissez vide pour garder l’actuelle.", "Dirección de la lista. Déjela vacía para conservar la actual.", "عنوان القائمة. اتركه فارغاً للإبقاء على الحالي."),
        p("search_not_stored", "Searches are not saved on this device.", "Aramalar bu cihazda saklanmaz.", "Suchanfragen werden auf diesem Gerät nicht gespeichert.", "Les recherches ne sont pas enregistrées sur cet appareil.", "Las búsquedas no se guardan en este dispositivo.", "لا تُحفظ عمليات البحث على هذا الجهاز."),
        p("empty_search_none", "No titles match.", "Eşleşen başlık yok.", "Keine passenden Titel.", "Aucun titre ne correspond.", "No hay títulos que coincidan.", "لا عناوين مطابقة."),
        // Sonuç bildirimleri.
        p("notice_history_cleared", "Watch history cleared on this profile.", "Bu profilin son izlenen listesi temizlendi.", "Verlauf dieses Profils gelöscht.", "Historique de ce profil effacé.", "Historial de este perfil borrado.", "تم مسح سجل هذا الملف."),
        p("notice_resume_cleared", "Resume positions cleared on this profile.", "Bu profilde kaldığın yerler temizlendi.", "Fortsetzen-Positionen dieses Profils gelöscht.", "Reprises de ce profil effacées.", "Posiciones de este perfil borradas.", "تم مسح مواضع المتابعة لهذا الملف."),
        p("notice_favorites_cleared", "Favorites cleared on this profile.", "Bu profilin favorileri temizlendi.", "Favoriten dieses Profils gelöscht.", "Favoris de ce profil effacés.", "Favoritos de este perfil borrados.", "تم مسح مفضلات هذا الملف."),
        p("notice_cache_cleared", "Guide and poster cache cleared. Logins stayed on this device.", "Rehber ve afiş önbelleği temizlendi. Girişler cihazda kaldı.", "Programm- und Bildcache gelöscht. Logins blieben auf dem Gerät.", "Guide et cache d’affiches effacés. Les identifiants sont restés sur l’appareil.", "Guía y caché de pósters borrados. Los accesos se quedaron en el dispositivo.", "تم مسح الدليل وصور الملصقات. بقيت بيانات الدخول على الجهاز."),
        p("notice_source_renamed", "Source updated on this device.", "Kaynak bu cihazda güncellendi.", "Quelle auf diesem Gerät aktualisiert.", "Source mise à jour sur cet appareil.", "Fuente actualizada en este dispositivo.", "تم تحديث المصدر على هذا الجهاز."),
        p("notice_source_exists", "Another source on this device already uses that login.", "Bu cihazda başka bir kaynak bu girişi kullanıyor.", "Eine andere Quelle auf diesem Gerät nutzt diesen Login bereits.", "Une autre source sur cet appareil utilise déjà cet identifiant.", "Otra fuente de este dispositivo ya usa ese acceso.", "مصدر آخر على هذا الجهاز يستخدم هذا الدخول."),
        p("notice_profile_removed", "Profile removed from this device.", "Profil bu cihazdan silindi.", "Profil von diesem Gerät entfernt.", "Profil retiré de cet appareil.", "Perfil eliminado de este dispositivo.", "تمت إزالة الملف من هذا الجهاز."),
        p("action_delete_profile", "Delete profile", "Profili sil", "Profil löschen", "Supprimer le profil", "Eliminar perfil", "حذف الملف")
    )

    /**
     * Builds one map per language: for column i of the language list, it maps every phrase key to
     * the phrase's i-th value. For example, index 1 is "tr", so tables["tr"]["nav_home"] is "Ana
     * sayfa", and tables["ar"] takes column 5. This property must stay below both languages and
     * phrases, because an object's property initializers run in declaration order; moved above
     * them, it would read an uninitialized list and throw while the object is created. Because
     * every row is built through p with exactly six values, each of the six maps holds every key.
     * If the same key appeared in two rows, associate would keep the later row's text, while
     * keys() would still list it once. Adding a language to the list without adding a matching
     * parameter to p would make values[i] throw here at startup.
     */
    private val tables: Map<String, Map<String, String>> =
        languages.withIndex().associate { (i, lang) ->
            lang to phrases.associate { it.key to it.values[i] }
        }

    /** Bir çeviri satırını, sütun sırasını yanlışsız kurmak için adlandırıyor. */
    private fun p(key: String, en: String, tr: String, de: String, fr: String, es: String, ar: String) =
        Phrase(key, listOf(en, tr, de, fr, es, ar))

    /**
     * Holds one row: the lookup key and its texts, where position i of values belongs to the
     * language at position i of languages. Only p creates these rows, so values always has six
     * entries in the order en, tr, de, fr, es, ar. The type is private, and once tables has been
     * built, the rows are read again only by keys(). Lookups go through the per-language maps, not
     * through these rows.
     */
    private data class Phrase(val key: String, val values: List<String>)

    /** Tanımlı bütün anahtarlar. */
    fun keys(): Set<String> = phrases.map { it.key }.toSet()

    /**
     * Returns display text for a key and never returns null and never throws for any pair of
     * strings, because every miss falls through to a default and the final default is the key
     * itself. It reads only maps that were filled when the object was created, so calling it
     * repeatedly or from several places only reads shared data and never changes it. The format
     * method resolves every template through this method, so the fallbacks below also decide which
     * template format fills.
     */
    fun get(language: String, key: String): String {
        // Reduces the tag to its primary language subtag so that regional variants share one map:
        // "en-US" gives "en", "TR" gives "tr", and "pt-BR" gives "pt", which has no map. Kotlin's
        // lowercase() uses an invariant locale, so "TR" becomes "tr" whatever the device locale
        // is. substringBefore returns the whole string when it finds no hyphen, so "de" stays
        // "de". A tag that uses an underscore, such as "tr_TR", stays "tr_tr" and matches no map.
        // An empty tag stays empty, matches nothing, and goes to the English map on the next line.
        val tag = language.lowercase().substringBefore('-')
        // Any tag that does not name one of the six languages uses the English map. For example,
        // "pt-BR" becomes "pt", finds nothing, and gets English text. The !! assertion cannot
        // fail, because "en" is in the language list, and tables gets an entry for every language
        // in that list.
        val table = tables[tag] ?: tables["en"]!!
        // Tries the chosen language first, then English, then returns the key itself. For example,
        // get("de", "nav_home") gives "Start", while get("fr", "no_such_key") finds nothing in
        // either map and returns "no_such_key". Returning the key keeps the method free of nulls
        // for callers, and it makes an undefined key show up on screen as its own name instead of
        // as blank text.
        return table[key] ?: tables["en"]!![key] ?: key
    }

    /**
     * Returns the localized template with its positional placeholders filled by args, in order:
     * %1$d takes the first argument and %2$s the second. For example, format("en",
     * "source_counts", 3, 5, 2) gives "3 live, 5 movies, 2 series", and format("tr",
     * "season_label", 2) gives "Sezon 2". Callers have to pass arguments whose types match the
     * conversions in the template, %d for integers and %s for anything. When the arguments do not
     * fit, the caller gets the template back unfilled instead of an exception.
     */
    fun format(language: String, key: String, vararg args: Any): String {
        // Resolves the template through get, so it inherits the same fallbacks: unknown languages
        // use English and unknown keys come back as the key itself. For example, format("en",
        // "missing", 3) uses "missing" as its template. That template has no format specifiers,
        // and java.util.Formatter ignores extra arguments, so the result is simply "missing".
        val template = get(language, key)
        // With no arguments, the template is returned as it is, so format("en", "episode_label")
        // gives the literal text "Episode %1$d". This return skips the formatter entirely. Without
        // it, String.format would throw a MissingFormatArgumentException for any template with a
        // placeholder, and the catch below would return the same template anyway.
        if (args.isEmpty()) return template
        // The try wraps only the String.format call, because only formatting can fail here: get
        // never throws. Formatter signals mismatches with unchecked exceptions. Examples are a
        // conversion that does not fit its argument, or fewer arguments than the highest index a
        // template uses.
        return try {
            // The locale is built from the full tag the caller passed, not from the primary subtag
            // that get used. For "de-AT", for instance, the text comes from the "de" map, but the
            // Austrian locale is handed to the formatter for its locale-sensitive conversions.
            // Locale.forLanguageTag reads the BCP 47 hyphen form, and it does not throw on an
            // ill-formed tag. The spread operator passes each argument separately, so the
            // arguments line up with %1$, %2$ and the rest, in order.
            String.format(Locale.forLanguageTag(language), template, *args)
        } catch (_: Exception) {
            // Any formatting failure returns the raw template, with its placeholders showing, and
            // the exception itself is discarded. For example, format("en", "season_label", "two")
            // throws because %1$d cannot take a String, so it returns "Season %1$d". Likewise,
            // format("en", "source_counts", 3) lacks the second and third arguments and returns
            // "%1$d live, %2$d movies, %3$d series".
            template
        }
    }

    /** Arapça dışındaki bütün desteklenen diller soldan sağa. */
    fun direction(language: String): String =
        if (language.lowercase().substringBefore('-') == "ar") "rtl" else "ltr"
}
