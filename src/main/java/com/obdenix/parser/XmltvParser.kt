/*
 * Parses an XMLTV guide into a flat list of programmes from raw bytes or a stream, reading
 * pull-parser events one at a time. The byte entry point unwraps gzip and hands a counting wrapper
 * to the stream entry point. That wrapper peeks at the head to reject DOCTYPE or ENTITY markup and
 * to pick the charset, then replays the peeked bytes to the parser. Programmes lacking a channel,
 * a valid start or stop, or a title are dropped rather than failing the whole guide.
 */
package com.obdenix.parser

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.zip.GZIPInputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Pure, bounded, security-conscious XMLTV parser. Parses per-programme events and never builds the
 * whole guide as a DOM. Rejects DOCTYPE/ENTITY markup (XXE) and byte streams over [MAX_BYTES] even
 * if they were compressed.
 */
object XmltvParser {
    /**
     * 64 MiB, which is 67,108,864 bytes; it applies both to the input as given and to the bytes
     * read after decompression.
     */
    const val MAX_BYTES = 64 * 1024 * 1024

    /** Reads (and caps) raw bytes, transparently handling gzip, then parses them. */
    fun parse(bytes: ByteArray, maxBytes: Int = MAX_BYTES): List<Programme> {
        // This checks the compressed size; the decompressed size is enforced separately by the
        // counting stream below.
        if (bytes.size > maxBytes) throw GuideRejected("Guide file is too large.", "guide_large")
        // The two bytes 0x1f 0x8b are the gzip magic header, so only inputs that start with them
        // are inflated.
        val raw = if (bytes.size >= 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()) {
            GZIPInputStream(ByteArrayInputStream(bytes))
        } else {
            ByteArrayInputStream(bytes)
        }
        // The stream is closed by use even when parsing throws a rejection.
        return raw.use { parse(BoundedInputStream(it, maxBytes), maxBytes) }
    }

    /**
     * Counts bytes as they are read, so the stream cannot push more than [maxBytes] into the
     * parser.
     */
    fun parse(stream: InputStream, maxBytes: Int = MAX_BYTES): List<Programme> {
        // A stream that is already bounded is reused, so bytes coming from the byte overload are
        // counted once, against the same limit.
        val bounded = stream as? BoundedInputStream ?: BoundedInputStream(stream, maxBytes)
        // ISO-8859-1 maps every byte to one char, so the ASCII keyword and encoding search works
        // on the head whatever the real encoding is; the peeked bytes still count toward the
        // limit.
        val head = String(bounded.peek(4096), Charsets.ISO_8859_1)
        if (head.contains("<!DOCTYPE", ignoreCase = true) || head.contains("<!ENTITY", ignoreCase = true)) {
            throw GuideRejected("Guide markup is not allowed to declare entities.", "guide_entities")
        }
        // A UTF-8 byte order mark is skipped, as the parser would take it for text before the root.
        if (head.startsWith("\u00EF\u00BB\u00BF")) bounded.skip(3)
        val parser = newParser()
        parser.setInput(InputStreamReader(bounded, Charset.forName(charsetName(head))))
        return read(parser)
    }

    /**
     * XMLTV timestamps: 12- or 14-digit wall time plus an optional offset (UTC when absent).
     * Invalid input yields null.
     */
    fun parseStamp(value: String): Instant? {
        val trimmed = value.trim()
        if (trimmed.isEmpty()) return null
        val parts = Regex("""^(\d{12}|\d{14})\s*(Z|[+-]\d{2}:?\d{2})?$""").matchEntire(trimmed) ?: return null
        val wall = parts.groupValues[1]
        val (year, month, day) = Triple(
            wall.substring(0, 4).toInt(),
            wall.substring(4, 6).toInt(),
            wall.substring(6, 8).toInt(),
        )
        val (hour, minute) = Pair(wall.substring(8, 10).toInt(), wall.substring(10, 12).toInt())
        val second = if (wall.length == 14) wall.substring(12, 14).toInt() else 0
        return try {
            val offset = normalizeOffset(parts.groupValues[2])
            OffsetDateTime.of(year, month, day, hour, minute, second, 0, offset).toInstant()
        } catch (error: Exception) {
            null
        }
    }

    private fun newParser(): XmlPullParser {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        safeFeature(parser, "http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
        safeFeature(parser, "http://xmlpull.org/v1/doc/features.html#process-docdecl", false)
        safeFeature(parser, "http://xmlpull.org/v1/doc/features.html#process-docdecl", false)
        return parser
    }

    private fun safeFeature(parser: XmlPullParser, feature: String, value: Boolean) {
        try {
            parser.setFeature(feature, value)
        } catch (_: Throwable) { // not all parsers expose every feature
        }
    }

    /**
     * Parser errors become GuideRejected, and messages that mention entities or DOCTYPE get the
     * same code as the head check.
     */
    private fun read(parser: XmlPullParser): List<Programme> = try {
        readProgrammes(parser)
    } catch (error: XmlPullParserException) {
        val message = error.message.orEmpty()
        if (message.contains("entity", ignoreCase = true) || message.contains("DOCTYPE", ignoreCase = true)) {
            throw GuideRejected("Guide markup is not allowed to declare entities.", "guide_entities")
        }
        throw GuideRejected("Guide file could not be read.", "guide_rejected")
    }

    private fun readProgrammes(parser: XmlPullParser): List<Programme> {
        val programmes = ArrayList<Programme>()
        // A fresh parser reports START_DOCUMENT here, so the loop visits each event up to the end.
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            rejectMarkup(event)
            if (event == XmlPullParser.START_TAG && parser.name.equals("programme", ignoreCase = true)) {
                // The parser is left on the programme's END_TAG, so next() resumes after it.
                readProgramme(parser)?.let { programmes.add(it) }
            }
            event = parser.next()
        }
        return programmes
    }

    private fun readProgramme(parser: XmlPullParser): Programme? {
        // A missing channel becomes empty and then fails the isBlank check below; a missing start
        // or stop yields null through parseStamp.
        val channel = parser.getAttributeValue(null, "channel").orEmpty()
        val start = parseStamp(parser.getAttributeValue(null, "start") ?: "")
        val stop = parseStamp(parser.getAttributeValue(null, "stop") ?: "")
        var title: String? = null
        var description: String? = null
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.END_DOCUMENT) break
            rejectMarkup(event)
            if (event == XmlPullParser.END_TAG && parser.name.equals("programme", ignoreCase = true)) break
            // Only the first title and desc are kept; nextText throws if those elements contain
            // child tags, which read turns into a rejection.
            if (event == XmlPullParser.START_TAG) when (parser.name.lowercase()) {
                "title" -> if (title == null) title = parser.nextText().trim().ifBlank { null }
                "desc" -> if (description == null) description = parser.nextText().trim().ifBlank { null }
                else -> skipTag(parser)
            }
        }
        // An incomplete programme is skipped silently instead of aborting the parse.
        if (channel.isBlank() || start == null || stop == null || title == null) return null
        return Programme(channel, title, start, stop, description)
    }

    private fun skipTag(parser: XmlPullParser) {
        // Depth starts at 1 because the opening tag was already consumed, so nested children are
        // skipped up to the matching end tag.
        var depth = 1
        while (depth > 0) {
            val event = parser.next()
            if (event == XmlPullParser.END_DOCUMENT) break
            when (event) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
            }
        }
    }

    private fun rejectMarkup(event: Int) {
        if (event == XmlPullParser.ENTITY_REF || event == XmlPullParser.DOCDECL) {
            throw GuideRejected("Guide markup is not allowed to declare entities.", "guide_entities")
        }
    }

    /**
     * This falls back to UTF-8 when no encoding attribute appears in the head or when the JVM does
     * not support the declared name.
     */
    private fun charsetName(head: String): String {
        val declared = Regex("""encoding\s*=\s*["']([^"']+)["']""", RegexOption.IGNORE_CASE)
            .find(head)?.groupValues?.get(1)?.trim() ?: return "UTF-8"
        return try {
            Charset.forName(declared)
            declared
        } catch (error: Exception) {
            "UTF-8"
        }
    }

    /**
     * Example: "+0530" gives sign 1, digits "0530", hours 5 and minutes 30; "-0130" gives hours -1
     * and minutes -30, so both parts share the sign as ofHoursMinutes requires.
     */
    private fun normalizeOffset(token: String): ZoneOffset {
        if (token.isBlank() || token == "Z") return ZoneOffset.UTC
        val sign = if (token[0] == '-') -1 else 1
        val digits = token.substring(1).replace(":", "")
        // Non-numeric hour digits fall back to UTC instead of failing.
        val hours = digits.take(2).toIntOrNull() ?: return ZoneOffset.UTC
        val minutes = if (digits.length >= 4) digits.substring(2, 4).toIntOrNull() ?: 0 else 0
        return ZoneOffset.ofHoursMinutes(sign * hours, sign * minutes)
    }

    /** Counts actual decompressed output so malformed gzip cannot expand without limit. */
    private class BoundedInputStream(
        private val input: InputStream,
        private val max: Int,
    ) : InputStream() {
        /**
         * This is the running total of bytes pulled from the wrapped stream, peeked or read;
         * replayed bytes are not counted again.
         */
        private var consumed = 0
        /**
         * Peeked bytes wait here in order and are served before any new input, so the parser still
         * sees the document from its first byte.
         */
        private val pushedBack = ArrayDeque<Int>()

        /**
         * This reads up to limit bytes one at a time, stopping early at end of stream, and returns
         * only the bytes actually read.
         */
        fun peek(limit: Int): ByteArray {
            val bytes = ByteArray(limit)
            var count = 0
            while (count < limit) {
                val value = input.read()
                if (value < 0) break
                tally(1)
                bytes[count] = value.toByte()
                pushedBack.addLast(value)
                count++
            }
            return bytes.copyOf(count)
        }

        override fun read(): Int {
            if (pushedBack.isNotEmpty()) return pushedBack.removeFirst()
            return input.read().also { if (it >= 0) tally(1) }
        }

        /**
         * Example: with 3 bytes pushed back and length 10, it copies those 3 and then asks the
         * wrapped stream for up to 7 more.
         */
        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            var limitedOffset = offset
            var limitedLength = length
            var result = 0
            while (limitedLength > 0 && pushedBack.isNotEmpty()) {
                buffer[limitedOffset++] = pushedBack.removeFirst().toByte()
                result++
                limitedLength--
            }
            if (limitedLength == 0) return result
            val read = input.read(buffer, limitedOffset, limitedLength)
            // It reports -1 only when nothing was copied at all; otherwise it returns the replayed
            // count.
            if (read < 0) return if (result == 0) -1 else result
            tally(read)
            return result + read
        }

        private fun tally(count: Int) {
            consumed += count
            // The rejection is thrown mid-read, so parsing stops as soon as the total goes past
            // max.
            if (consumed > max) throw GuideRejected("Guide file is too large.", "guide_large")
        }
    }
}
