package app.pandora

/**
 * What the pandora SDK asks of the device: memory and storage as (available, total) bytes, and
 * the network type. Each answer is null when it cannot be read.
 */
abstract class DeviceInfoSource {
    abstract fun getMemoryInfo(): Pair<Long, Long>?

    abstract fun getInternalStorage(): Pair<Long, Long>?

    abstract fun getExternalStorage(): Pair<Long, Long>?

    abstract fun getNetworkType(): String?
}
