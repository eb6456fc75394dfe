/*
 * Holds a resolved location made of coordinates, codes and address parts. Every field defaults to
 * zero or empty, and EMPTY is that all-default value.
 */
package app.location

data class LocationResult(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val cityCode: String = "",
    val adCode: String = "",
    val province: String = "",
    val country: String = "",
    val address: String = "",
    val city: String = ""
) {
    companion object {
        val EMPTY = LocationResult()
    }

    override fun toString(): String {
        return "LocationResult(latitude=$latitude, longitude=$longitude, cityCode='$cityCode', adCode='$adCode', province='$province', country='$country', address='$address', city='$city')"
    }
}
