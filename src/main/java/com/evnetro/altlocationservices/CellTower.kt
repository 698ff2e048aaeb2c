/*
 * Holds one serializable cell-tower reading. Equality compares radio type, country, network, area
 * and cell id but ignores signal strength, so two readings of the same tower match as set members
 * or map keys.
 */
package com.evnetro.altlocationservices

import kotlinx.serialization.Serializable

@Serializable
data class CellTower(
    val radioType: String,
    val mobileCountryCode: Long,
    val mobileNetworkCode: Long,
    val locationAreaCode: Long,
    val cellId: Long,
    val signalStrength: Long
) {
    // Signal strength is not part of a tower's identity
    override fun equals(other: Any?): Boolean =
        other is CellTower && radioType == other.radioType && mobileCountryCode == other.mobileCountryCode &&
            mobileNetworkCode == other.mobileNetworkCode && locationAreaCode == other.locationAreaCode &&
            cellId == other.cellId

    /**
     * Mixes exactly the fields that equals compares, multiplying by 31 at each step, so towers
     * that are equal always share a hash.
     */
    override fun hashCode(): Int =
        (((radioType.hashCode() * 31 + mobileCountryCode.hashCode()) * 31 + mobileNetworkCode.hashCode()) * 31 +
            locationAreaCode.hashCode()) * 31 + cellId.hashCode()
}
