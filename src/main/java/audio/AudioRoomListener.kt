package audio

/** Told about an MGS voice room the user joins (AudioRoomManager.joinRoom); the app's listener declares no callbacks. */
interface AudioRoomListener
