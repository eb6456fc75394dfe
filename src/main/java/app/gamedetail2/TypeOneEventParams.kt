package app.gamedetail2


object TypeOneEventParams: Function1<MutableMap<String, String>, Unit> {
    override fun invoke(p1: MutableMap<String, String>) {
        // Overwrites any existing "type" entry in the event map.
        p1["type"] = "1"
    }
}
