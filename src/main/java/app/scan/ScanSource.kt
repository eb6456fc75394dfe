package app.scan

/** Where a decoded QR code came from: the live camera scan or a picked image. */
enum class ScanSource {
    SCAN,
    IMAGE,
}
