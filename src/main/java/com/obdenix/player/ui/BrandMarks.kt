/*
 * Defines a set of 24×24 vector marks that are built once, as vals of a singleton object, when the
 * object is first accessed. Every mark goes through icon, which fixes a 24dp default size over a
 * 24-unit viewport, so at default size one path unit equals one dp. All marks except play go
 * through strokeIcon, which draws its path as a white outline 1.7 units wide. Play is a filled
 * triangle instead. The builders share no mutable state.
 */
package com.obdenix.player.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Brand Play glyph and a kit of rounded-stroke UI marks.
 */
internal object BrandMarks {

    /** Reusable mark factory: white outline marks with round caps/joins at a 1.7 stroke width. */
    private fun strokeIcon(name: String, build: PathBuilder.() -> Unit): ImageVector =
        icon(name) {
            // Only a stroke colour is given, so each mark appears as an outline. Round caps also
            // let a near-zero-length segment render as a dot about 1.7 units across.
            addPath(
                pathData = PathBuilder().apply(build).nodes,
                stroke = SolidColor(Color.White),
                pathFillType = PathFillType.NonZero,
                strokeLineWidth = 1.7f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            )
        }

    /** Solid play triangle — the brand emblem, filled white. */
    val play: ImageVector = icon("Play") {
        // Filled rather than stroked, so the triangle's visible edge lies exactly on its path. The
        // same triangle drawn with strokeIcon would grow by half the stroke width on every side.
        addPath(
            pathData = PathBuilder().apply {
                moveTo(8f, 5f); lineTo(19f, 12f); lineTo(8f, 19f); close()
            }.nodes,
            fill = SolidColor(Color.White),
            pathFillType = PathFillType.NonZero,
        )
    }

    val tv: ImageVector = strokeIcon("Tv") {
        // Screen body with rounded corners and two antennas.
        moveTo(5f, 7f); lineTo(19f, 7f)
        // Each corner curve spans 2 units on both axes, for example from (19,7) to (21,9), which
        // gives the screen a corner radius of about 2.
        curveTo(20.1f, 7f, 21f, 7.9f, 21f, 9f)
        lineTo(21f, 17f)
        curveTo(21f, 18.1f, 20.1f, 19f, 19f, 19f)
        lineTo(5f, 19f)
        curveTo(3.9f, 19f, 3f, 18.1f, 3f, 17f)
        lineTo(3f, 9f)
        curveTo(3f, 7.9f, 3.9f, 7f, 5f, 7f); close()
        // Two separate strokes from the top edge meet at (12,3). Because they are not closed, they
        // render as an open V.
        moveTo(8f, 7f); lineTo(12f, 3f); moveTo(16f, 7f); lineTo(12f, 3f)
        // Inner play triangle.
        moveTo(10f, 11f); lineTo(15f, 13.5f); lineTo(10f, 16f); close()
    }

    val reel: ImageVector = strokeIcon("Reel") {
        // Movie reel: outer ring, central hub and three sprocket spokes.
        moveTo(12f, 3.2f)
        // An SVG arc whose end point equals its start point draws nothing. Ending 0.01 short, with
        // both the large-arc and sweep flags set, yields an almost full circle centred at (12,12).
        arcTo(8.8f, 8.8f, 0f, true, true, 11.99f, 3.2f) // outer ring
        moveTo(12f, 9.2f)
        arcTo(2.8f, 2.8f, 0f, true, true, 11.99f, 9.2f) // hub
        moveTo(12f, 3.2f); lineTo(12f, 9.2f)            // top spoke
        // Spoke ends sit on both circles. (4.4,16.4) lies about 8.78 from the centre, close to the
        // 8.8 ring radius, and (9.6,13.4) lies about 2.78 from it, close to the 2.8 hub radius.
        moveTo(4.4f, 16.4f); lineTo(9.6f, 13.4f)         // lower-left spoke
        moveTo(19.6f, 16.4f); lineTo(14.4f, 13.4f)       // lower-right spoke
    }

    val clapper: ImageVector = strokeIcon("Clapper") {
        // Board body with a tilted, striped clapstick above it.
        moveTo(4f, 9.2f); lineTo(20f, 9.2f); lineTo(20f, 19.2f)
        curveTo(20f, 20.2f, 19.2f, 21f, 18.2f, 21f)
        lineTo(5.8f, 21f)
        curveTo(4.8f, 21f, 4f, 20.2f, 4f, 19.2f); close()
        // Lifted (open) striped leaf.
        moveTo(3.2f, 8.4f); lineTo(20.6f, 5.6f); lineTo(19.4f, 3f)
        lineTo(2f, 5.8f); close()
        // Stripes on the leaf.
        moveTo(7.2f, 6.6f); lineTo(8.6f, 3.6f)
        moveTo(11.4f, 7.2f); lineTo(12.8f, 4.2f)
        moveTo(15.6f, 7.8f); lineTo(17f, 4.8f)
    }

    val heart: ImageVector = strokeIcon("Heart") {
        moveTo(12f, 19.2f)
        lineTo(5.4f, 12.4f)
        // The two lobes meet at (12,8.2). Close returns the path to the bottom tip at (12,19.2).
        curveTo(3.6f, 10.4f, 4f, 7.2f, 6.6f, 6.2f)
        curveTo(8.4f, 5.4f, 10.2f, 6.2f, 12f, 8.2f)
        curveTo(13.8f, 6.2f, 15.6f, 5.4f, 17.4f, 6.2f)
        curveTo(20f, 7.2f, 20.4f, 10.4f, 18.6f, 12.4f)
        close()
    }

    val history: ImageVector = strokeIcon("History") {
        // Clock face with a backwards arrow.
        moveTo(4.5f, 12f)
        // The large-arc flag with sweep false draws the long way round from (4.5,12) to (6,6.6).
        // This leaves the gap in which the arrow at (4,4.5)–(7.6,8.2) sits.
        arcTo(7.5f, 7.5f, 0f, true, false, 6f, 6.6f)
        // arrow tail/head
        moveTo(4f, 4.5f); lineTo(4f, 8.2f); lineTo(7.6f, 8.2f)
        // hands
        moveTo(12f, 8f); lineTo(12f, 12.2f); lineTo(15.2f, 14f)
    }

    val search: ImageVector = strokeIcon("Search") {
        moveTo(11f, 6f)
        // Starting at (11,6) with radius 5 centres the lens at (11,11). The handle starts at
        // (14.6,14.6), about 5.09 from that centre, so it begins just outside the ring.
        arcTo(5f, 5f, 0f, true, true, 10.9f, 6f) // ring
        moveTo(14.6f, 14.6f); lineTo(19.2f, 19.2f) // handle
    }

    val sources: ImageVector = strokeIcon("Sources") {
        // Two stacked rack units with indicator dots.
        moveTo(5f, 6f); lineTo(19f, 6f); lineTo(19f, 10f); lineTo(5f, 10f); close()
        moveTo(5f, 14f); lineTo(19f, 14f); lineTo(19f, 18f); lineTo(5f, 18f); close()
        // A 0.1-long segment with round caps renders as a small dot rather than a line.
        moveTo(8f, 8f); lineTo(8.1f, 8f)   // led 1
        moveTo(8f, 16f); lineTo(8.1f, 16f) // led 2
    }

    val settings: ImageVector = strokeIcon("Settings") {
        // Three slider rows — control knobs on tracks.
        moveTo(4f, 8f); lineTo(20f, 8f)
        moveTo(4f, 12f); lineTo(20f, 12f)
        moveTo(4f, 16f); lineTo(20f, 16f)
        // Each knob uses the same 0.1-unit endpoint offset as the reel, so that each arc draws an
        // almost complete circle.
        moveTo(8f, 8f); arcTo(1.6f, 1.6f, 0f, true, true, 7.9f, 8f)
        moveTo(15f, 12f); arcTo(1.6f, 1.6f, 0f, true, true, 14.9f, 12f)
        moveTo(10f, 16f); arcTo(1.6f, 1.6f, 0f, true, true, 9.9f, 16f)
    }

    val clock: ImageVector = strokeIcon("Clock") {
        moveTo(12f, 4.5f)
        // Radius 7.5 from (12,4.5) centres the face at (12,12), which matches where the hands meet
        // at (12,12.2).
        arcTo(7.5f, 7.5f, 0f, true, true, 11.9f, 4.5f)
        moveTo(12f, 8f); lineTo(12f, 12.2f); lineTo(15.2f, 14f)
    }

    val calendar: ImageVector = strokeIcon("Calendar") {
        moveTo(5f, 6f); lineTo(19f, 6f); lineTo(19f, 19f); lineTo(5f, 19f); close()
        moveTo(5f, 10f); lineTo(19f, 10f)
        moveTo(8f, 4f); lineTo(8f, 7f); moveTo(16f, 4f); lineTo(16f, 7f)
    }

    val wifi: ImageVector = strokeIcon("Wifi") {
        // Signal arcs collapsing to a source dot.
        moveTo(5f, 10f); curveTo(8.5f, 6.8f, 15.5f, 6.8f, 19f, 10f)
        moveTo(7.6f, 13f); curveTo(10f, 10.8f, 14f, 10.8f, 16.4f, 13f)
        moveTo(10.2f, 16f); curveTo(11.2f, 15f, 12.8f, 15f, 13.8f, 16f)
        // The source dot is another 0.1-long round-capped segment.
        moveTo(12f, 18.4f); lineTo(12.1f, 18.4f)
    }

    val up: ImageVector = strokeIcon("Up") {
        moveTo(6f, 14f); lineTo(12f, 8f); lineTo(18f, 14f)
    }
    val down: ImageVector = strokeIcon("Down") {
        // Down mirrors up about y=12: the same x points, with 14 and 10 swapped, and the apex
        // moved from 8 to 16.
        moveTo(6f, 10f); lineTo(12f, 16f); lineTo(18f, 10f)
    }

    val fit: ImageVector = strokeIcon("Fit") {
        // Four outward corner brackets.
        moveTo(5f, 9f); lineTo(5f, 5f); lineTo(9f, 5f)
        moveTo(15f, 5f); lineTo(19f, 5f); lineTo(19f, 9f)
        moveTo(19f, 15f); lineTo(19f, 19f); lineTo(15f, 19f)
        moveTo(9f, 19f); lineTo(5f, 19f); lineTo(5f, 15f)
    }

    val pip: ImageVector = strokeIcon("Pip") {
        // Larger monitor with a small inset window bottom-right.
        moveTo(4f, 6f); lineTo(20f, 6f); lineTo(20f, 18f); lineTo(4f, 18f); close()
        moveTo(12f, 11f); lineTo(18f, 11f); lineTo(18f, 16f); lineTo(12f, 16f); close()
    }

    val close: ImageVector = strokeIcon("Close") {
        moveTo(7f, 7f); lineTo(17f, 17f)
        moveTo(17f, 7f); lineTo(7f, 17f)
    }

    val guide: ImageVector = strokeIcon("Guide") {
        // List page with two entry lines.
        moveTo(6f, 4f); lineTo(16f, 4f)
        curveTo(17.1f, 4f, 18f, 4.9f, 18f, 6f)
        lineTo(18f, 20f); lineTo(8f, 20f)
        // Only the top-right and bottom-left corners are curved. Close draws the straight left
        // edge from (6,18) back up to (6,4).
        curveTo(6.9f, 20f, 6f, 19.1f, 6f, 18f); close()
        moveTo(9f, 8f); lineTo(15f, 8f)
        moveTo(9f, 12f); lineTo(15f, 12f)
    }

    /**
     * Shared by both play and strokeIcon. Changing the viewport size here would rescale every
     * coordinate written in this object.
     */
    private fun icon(name: String, build: ImageVector.Builder.() -> Unit): ImageVector =
        ImageVector.Builder(
            name = name,
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply(build).build()
}
