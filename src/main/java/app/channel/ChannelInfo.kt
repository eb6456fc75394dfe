package app.channel

/** The channel the APK was packed for, and the other keys of its channel payload. */
data class ChannelInfo(val channel: String?, val extras: Map<String, String>)
