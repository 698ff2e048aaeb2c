/*
 * Robolectric tests that check the activity shows its button, and that CellTower serializes to the
 * request's JSON shape with equality ignoring signal strength.
 */
package com.evnetro.altlocationservices

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.*
import kotlinx.serialization.*
import kotlinx.serialization.json.Json
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // An empty rule, because Robolectric launches the activity itself.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsWithItsButton() {
        Robolectric.setupActivity(MainActivity::class.java)
        compose.onNodeWithText("Open Estimated Coords in Maps").assertIsDisplayed()
    }

    @Test
    fun towerReadings() {
        val tower = CellTower("lte", 1, 2, 3, 4, -5)
        // Readings differing only in signal strength collapse to one, as toSet relies on.
        assertEquals(1, setOf(tower, tower.copy(signalStrength = -6)).size)
        // The tac value is sent as locationAreaCode.
        val json = """{"radioType":"lte","mobileCountryCode":1,"mobileNetworkCode":2,"locationAreaCode":3,"cellId":4,"""
        assertEquals(json + """"signalStrength":-5}""", Json.encodeToString(tower))
    }
}
