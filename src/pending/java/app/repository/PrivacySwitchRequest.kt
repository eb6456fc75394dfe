package app.repository

suspend fun UserRepository.privacySwitchRequest(
    recentPlaySwitch: Boolean,
    gameRecords: Boolean,
): MetaData<NewPrivacyInfo> {
    // Booleans go out as "true" or "false"; recentPlaySwitch fills followerShowSwitch.
    return this.metaApi.setPrivacySwitch(
        mapOf(
            "followerShowSwitch" to recentPlaySwitch.toString(),
            "recentGamePlayShowSwitch" to gameRecords.toString()
        )
    )
}
