/*
 * Estimates the device's position from visible LTE cells and opens the result in a map app.
 * Tapping the button starts a background thread that reads cell info, turns LTE cells into tower
 * records, posts them as {"cellTowers": [...]} JSON to the geolocation URL, reads location.lat and
 * lng from the reply, and fires a geo: view intent.
 */
package com.evnetro.altlocationservices

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.*
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Button
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.*

class MainActivity : ComponentActivity() {
    companion object {
        /**
         * Mutable, so requests can be pointed at another endpoint.
         */
        var geolocateUrl = "https://api.beacondb.net/v1/geolocate"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // allCellInfo, read later, requires fine location permission.
        requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 0)
        setContent { Button({ thread { openEstimatedCoords() } }, content = ComposableSingletonsMainActivityKt.buttonLabel) }
    }

    private fun openEstimatedCoords() {
        // Cells of other radio types are dropped; with no LTE cells an empty list is posted.
        val towers = getSystemService(TelephonyManager::class.java)!!.allCellInfo.filterIsInstance<CellInfoLte>().map {
            val id = it.cellIdentity
            CellTower("lte", id.mcc.toLong(), id.mnc.toLong(), id.tac.toLong(), id.ci.toLong(), it.cellSignalStrength.dbm.toLong())
        }.toSet()
        val reply = URL(geolocateUrl).openConnection().run {
            // Must be set before writing the body; it makes the connection send a POST.
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.write(Json.encodeToString(mapOf("cellTowers" to towers)).toByteArray())
            inputStream.reader().readText()
        }
        val location = Json.parseToJsonElement(reply).jsonObject["location"]!!.jsonObject
        // Each JsonElement prints as its number text, giving a URI such as geo:52.5,13.4.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location["lat"]},${location["lng"]}")))
    }
}
