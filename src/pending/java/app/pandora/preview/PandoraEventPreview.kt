package app.pandora.preview

// Work done by the coroutine launched from show(): records the event and refreshes the list.
internal fun PandoraEventPreview.showEventCoroutine(event: String) {
    eventLogs.add(event)
    updateLogs()
}
