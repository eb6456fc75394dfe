// Stand-in for the app's backend server (not served): a local HTTP server on 127.0.0.1 for runs and tests.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress

/**
 * Answers the calls of app.api.ApiService, friend.FriendApi and the account calls in the backend's
 * envelope {"code": 200, "message": "", "data": ...} (com.meta.box.data.base.ApiResult; DataSource
 * counts only code 200 as success). Data comes from the JSON files in [dataDir] (games, the signed-in
 * user, other users, circles/articles/comments, config); what the app posts (a comment, an appraise, a
 * follow, a friend request, a profile edit, a subscribe) is kept in memory so a later GET shows it.
 * Refusals (unknown id, wrong password or code, empty content) and unknown paths answer an error
 * envelope with a clear message (an unknown PUT also with HTTP 404). Pay and ad calls answer "not paid" / "no ad".
 * OSS uploads (getOssToken's endpoint is this server; getUploadToken's uploads when the system property oss.endpoint is
 * BASE/oss) are PUT under /oss/ and kept, and served back by GET.
 *
 * Use: `val base = BackendStandIn().start()`, then set System property metabox.base.url to it
 * (com.meta.box.BuildConfig.BASE_URL reads it); `shutdown()` when done.
 */
class BackendStandIn(private val dataDir: File = defaultDataDir()) {

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val store = Store(dataDir)

    /** The analytics events the app has sent (each as its sender put it in a post's "log"), oldest first. */
    val events: List<JsonObject> get() = synchronized(store) { store.events.toList() }
    /** The feedbacks the app has submitted, as posted, oldest first. */
    val feedbacks: List<JsonObject> get() = synchronized(store) { store.feedbacks.toList() }
    /** The messages the app has sent to players who are no friends, as posted, oldest first. */
    val strangerMessages: List<JsonObject> get() = synchronized(store) { store.strangerMessages.toList() }
    /** The invites of friends into the account's MGS room, as posted, oldest first. */
    val roomInvites: List<JsonObject> get() = synchronized(store) { store.roomInvites.toList() }
    /** Whether the backend takes le-coin payments of taken orders (placeLeCoinOrder); unpaid unless a test's own call sets it. */
    @Volatile var leCoinOrdersPaid = false
    /** How the backend refuses an unpaid le-coin order: its code and message; 403 支付失败 unless a test's own call sets another. */
    @Volatile var leCoinOrderRefusal = 403 to "支付失败"
    /** How long (ms) the TTai config answers take, as on a slow network; none unless a test's own call sets it. */
    @Volatile var ttaiDelayMs = 0L
    /** How long (ms) the games' packages take to come, as on a slow network; none unless a test's own call sets it. */
    @Volatile var apkDelayMs = 0L
    private var server: Any? = null
    private val ossObjects = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** Starts the server on 127.0.0.1 at a free port; returns its base URL, e.g. http://127.0.0.1:PORT/. */
    fun start(): String {
        // MockWebServer 4.x extends JUnit's ExternalResource, which the main class path leaves out
        // (JUnit is test scope), so it is created by name; at run time JUnit must be on the class path.
        val cls = Class.forName("okhttp3.mockwebserver.MockWebServer")
        val s = cls.getConstructor().newInstance()
        cls.getMethod("setDispatcher", Dispatcher::class.java).invoke(s, Routes())
        cls.getMethod("start", InetAddress::class.java, Int::class.javaPrimitiveType)
            .invoke(s, InetAddress.getByName("127.0.0.1"), 0)
        server = s
        val base = "http://127.0.0.1:${cls.getMethod("getPort").invoke(s)}/"
        // The games' packages come from the stand-in itself (apk/ID.apk), so their URLs take its port.
        store.games.forEach { g -> g.get("cdnUrl").asString.replace("http://127.0.0.1/", base).let { g.addProperty("cdnUrl", it); g.addProperty("na", it) } }
        // A game's info names the SHA-1 of its package's central directory, which the app compares with the installed package's.
        store.games.filter { it.get("cdnUrl").asString.isNotEmpty() }.forEach { g -> g.addProperty("centralDirectorySHA1", centralDirSha1(apk(g))) }
        return base
    }

    fun shutdown() {
        val s = server ?: return
        s.javaClass.getMethod("shutdown").invoke(s)
        server = null
    }

    /** One incoming call: its query parameters and its body (a JSON object, or form fields). */
    private class Call(val request: RecordedRequest) {
        val url = request.requestUrl
        fun q(name: String): String? = url?.queryParameter(name)
        /** The body as text; an "Ed-Version: AO" body comes AES-encrypted (RequestBodyEncodingInterceptor), its key the
         *  odd characters of the app's channel (its channelId header) padded with 0s to 16, as CryptoUtils.encryptBody makes it. */
        val text: String by lazy {
            val raw = request.body.clone().readUtf8()
            if (request.getHeader("Ed-Version") != "AO") return@lazy raw
            val key = request.getHeader("channelId").orEmpty().filterIndexed { i, _ -> i % 2 == 0 }.take(16).padEnd(16, '0')
            val cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(key.toByteArray(), "AES"))
            String(cipher.doFinal(java.util.Base64.getDecoder().decode(raw)))
        }
        val body: JsonObject by lazy {
            try {
                JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            } catch (e: Exception) {
                JsonObject()
            }
        }
        fun b(name: String): String? = body.get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        /** A parameter from the query or the body. */
        fun p(name: String): String? = q(name) ?: b(name)
        fun int(name: String, default: Int): Int = p(name)?.toIntOrNull() ?: default
    }

    private fun ok(data: Any?): MockResponse = envelope(200, "", data)

    private fun error(code: Int, message: String): MockResponse = envelope(code, message, null)

    private fun envelope(code: Int, message: String, data: Any?): MockResponse {
        val o = JsonObject()
        o.addProperty("code", code)
        o.addProperty("message", message)
        o.add("data", if (data is JsonElement) data else gson.toJsonTree(data))
        return json(o)
    }

    private fun json(e: JsonElement, status: Int = 200): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(e))

    private inner class Routes : Dispatcher() {
        private val routes: Map<String, (Call) -> MockResponse> = buildRoutes()

        override fun dispatch(request: RecordedRequest): MockResponse {
            val path = request.requestUrl?.encodedPath?.trimStart('/') ?: ""
            // OSS objects (getOssToken's bucket "oss"): a PUT keeps the body, a GET serves it back.
            if (path.startsWith("oss/") && request.method == "PUT") return MockResponse().also { ossObjects[path] = request.body.readByteArray() }
            if (request.method == "GET") ossObjects[path]?.let { return MockResponse().setBody(okio.Buffer().write(it)) }
            val handler = routes["${request.method} $path"]
                ?: return error(404, "backend stand-in: no route for ${request.method} /$path").let { if (request.method == "PUT") it.setResponseCode(404) else it }
            // A token the account has lost by logging in again since (e.g. on another device) is refused.
            if (synchronized(store) { request.getHeader("Authorization") in store.revokedTokens }) return error(401, "登录已失效，请重新登录")
            return try {
                synchronized(store) { handler(Call(request)) }
            } catch (e: Exception) {
                error(500, "backend stand-in: ${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }

    private fun buildRoutes(): Map<String, (Call) -> MockResponse> {
        val r = LinkedHashMap<String, (Call) -> MockResponse>()
        fun get(path: String, h: (Call) -> MockResponse) { r["GET $path"] = h }
        fun post(path: String, h: (Call) -> MockResponse) { r["POST $path"] = h }

        // --- start-up: config, toggles, update, disaster notice, home tabs and feed, the signed-in user, counts, ads
        get("getUpdateInfo") { c ->
            // The update is offered only to an app older than it (the appVersionCode header the app sends); else none.
            val update = store.config.get("update")?.takeIf { it.isJsonObject }?.asJsonObject
            val appVersion = c.request.getHeader("appVersionCode")?.toIntOrNull() ?: 0
            if (update != null && update.get("targetVersionCode").asInt > appVersion) ok(update) else ok(JsonNull.INSTANCE)
        }
        // The region lock ("repair") config: the data's, not locked by default.
        post("getRepairConfig") { ok(store.config.get("repair")) }
        get("getDisasterInfo") { ok(store.config.get("disaster")) }
        get("getTTaiConfig") { c ->
            val id = c.int("p0", -1)
            store.ttai(id)?.let { ok(it) } ?: error(404, "no config with id $id")
        }
        get("getTTaiConfigs") { c ->
            val ids = c.q("key").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
            ok(JsonArray().apply { store.config.getAsJsonArray("ttai").filter { it.asJsonObject.get("id").asInt in ids }.forEach { add(it) } })
                .setHeadersDelay(ttaiDelayMs, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        // Analytics events (app.config.PandoraApi, appKey com.meta.box): batches of stored events (postLog, default path),
        // single events (postRtEvents) and request timings (postMonitor), each a gzipped JSON body {"log": [...], common
        // params...}; the sender reads only the HTTP status. The events are kept (events).
        for (path in listOf("cn-push/com.meta.box/bG9nX21haW4K", "rt-cn-push/com.meta.box/bG9nX21haW4K", "rt-cn-push/com.meta.box/bG9nX21vbml0b3IK")) post(path) { c ->
            val body = c.request.body.clone().inputStream().let { if (c.request.getHeader("Content-Encoding") == "gzip") java.util.zip.GZIPInputStream(it) else it }
            JsonParser.parseString(body.reader().readText()).asJsonObject.getAsJsonArray("log")?.forEach { store.events.add(it.asJsonObject) }
            ok(JsonNull.INSTANCE)
        }
        // The analytics SDK's own config (monitor strategy and the like): the data's "pandora" entry, none unless a test's config gives it.
        post("cn-gateway/v1/getConfig") { ok(store.config.get("pandora")) }
        // A/B toggles (the analytics gateway's config): the data's "abtest" values by toggle key, not joined yet.
        post("cn-gateway/abtest/v4/getConfig") {
            val tests = JsonObject()
            // Each toggle's variant id is a number (the app sends the ids back as numbers).
            store.config.getAsJsonObject("abtest")?.entrySet()?.forEachIndexed { i, (key, value) ->
                tests.add(key, obj("vid" to "${i + 1}", "val" to value.asString, "is_new_member_day" to false, "has_join" to 0))
            }
            ok(obj("abtest_switch_parameter" to tests))
        }
        get("getConfigTabInfo") { ok(store.config.get("tabs")) }
        // The install's attribution (a boutique plan for an install from a boutique ad link) and the first-run interest tags.
        get("queryBoutiqueInfo") { ok(store.config.get("boutique")) }
        get("getRecommendTagList") { ok(store.config.get("recommendTags")) }
        // Operation entries by position (config.json "uniOperation": position → RalroVikConfig list; none by default)
        get("getUniOperationConfig") { c -> ok(store.config.getAsJsonObject("uniOperation")?.get(c.q("operatingPosition").orEmpty()) ?: JsonArray()) }
        // Start-up calls answered with "nothing": no relay to jump to (a clicked link, a share), no H5 page config (the app keeps
        // its own), never withdrawn; the device info is taken.
        get("fetchRelayFlow") { ok(JsonNull.INSTANCE) }
        get("fetchRelayData") { ok(JsonNull.INSTANCE) }
        post("getH5PageConfig") { ok(JsonArray()) }
        // The controller hub's entries the app asks for ([{"keys": "a,b"}]) that config.json "controllerHub" holds (key →
        // ControllerHubResult, e.g. key_lock_nps_url; none by default).
        post("queryControllerHub") { c ->
            val hub = store.config.getAsJsonObject("controllerHub") ?: JsonObject()
            val asked = JsonParser.parseString(c.text).asJsonArray.flatMap { it.asJsonObject.get("keys").asString.split(',') }
            ok(JsonObject().apply { asked.filter { hub.has(it) }.forEach { add(it, hub.get(it)) } })
        }
        get("withdrawStatus") { ok(false) }
        post("postDeviceInfo") { ok(JsonNull.INSTANCE) }
        // The app sends the page number (from 1) as "offset" (ChoiceHomeViewModel's pageIndex).
        get("getChoiceCardList") { c ->
            val cards = store.config.getAsJsonArray("cards").map { store.card(it.asJsonObject) }
            page(cards, c.int("offset", 1), c.int("limit", 20)) { slice, end -> obj("dataList" to array(slice), "end" to end,
                "collectionLinks" to (store.config.get("choiceLabels") ?: JsonArray())) }
        }
        // A choice label's games (type 1; tagId: a tag id of config.json gameTags), all on one page.
        post("getLabelGameSet") { c ->
            val tag = store.config.getAsJsonArray("gameTags")?.map { it.asJsonObject }?.firstOrNull { it.get("tagId").asString == c.b("tagId") }
                ?: return@post error(404, "标签不存在")
            val games = store.games.filter { g -> g.getAsJsonArray("tagList").any { it.asString == tag.get("tagName").asString } }
            ok(obj("list" to array(games.map { store.choiceGame(it) }), "lastOrderNum" to 0, "end" to true))
        }
        // All game labels (the choice page's "All" label, resId -1): config.json gameTags as GameLabelInfo.
        get("getAllGameLabel") { _ ->
            ok(array(store.config.getAsJsonArray("gameTags").map { obj("tagId" to it.asJsonObject.get("tagId").asString, "tagName" to it.asJsonObject.get("tagName")) }))
        }
        // A card's games by page (from 1), 20 a page as getChoiceCardList's; the last page ends.
        get("getChoiceGameListByCardId") { c ->
            val id = c.int("cardId", -1)
            val card = store.config.getAsJsonArray("cards").firstOrNull { it.asJsonObject.get("cardId").asInt == id }
                ?: return@get error(404, "内容不存在")
            page(store.card(card.asJsonObject).getAsJsonArray("gameList").toList(), c.int("page", 1), 20) { slice, end -> obj("dataList" to array(slice), "end" to end) }
        }
        // The feed by offset: page is the last answer's nextOffset (0 first), limit the count (the first page's when 0:
        // config.json "recommendPageSize", 20 by default); the last page has no nextOffset.
        get("getRecommendGames") { c ->
            val offset = c.int("page", 0)
            val limit = c.int("limit", 0).takeIf { it > 0 } ?: store.config.get("recommendPageSize")?.asInt ?: 20
            val items = store.games.drop(offset).take(limit).map { store.recommendItem(it) }
            val end = offset + items.size >= store.games.size
            ok(obj("items" to array(items), "isEnd" to end, "hasRec" to 1, "reqId" to "stand-in", "nextOffset" to (if (end) null else offset + items.size)))
        }
        // The plain feed (personal recommendations off): all the games on one page.
        get("getRecommendGamesBackup") { ok(obj("items" to array(store.games.map { store.recommendItem(it) }), "isEnd" to true, "hasRec" to 0, "reqId" to "stand-in")) }
        get("getHomeHotGame") { c ->
            val offset = c.int("offset", 0)
            val limit = c.int("limit", 20)
            val items = store.games.map { store.choiceGame(it) }
            val slice = items.drop(offset).take(limit)
            ok(obj("dataList" to array(slice), "first" to (offset == 0), "end" to (offset + slice.size >= items.size),
                "pageNum" to offset / limit.coerceAtLeast(1) + 1, "pageSize" to limit, "total" to items.size, "reqId" to "stand-in"))
        }
        get("getRankTags") { ok(array(listOf(obj("rankId" to "1", "rankName" to "Top rated")))) }
        get("getGameListByRankId") { c ->
            if (c.q("rankId") != "1") return@get error(404, "榜单不存在")
            val ranked = store.games.sortedByDescending { it.get("rating").asDouble }
            page(ranked, c.int("page", 1), c.int("pageSize", 20)) { slice, end -> obj("dataList" to array(slice), "end" to end) }
        }
        // The visitor's token (a guest start, a logout) gets the visitor's profile.
        get("getUserInfo") { c -> store.visitor().let { v -> ok(if (c.request.getHeader("Authorization") == v.get("token").asString) v.get("myInfo") else store.profile) } }
        get("getSystemMessageUnreadCount") { ok(0) }
        // System messages: the data's groups (systemMessageGroups; none by default), each with its messages, newest first.
        get("getSystemMessageGroupList") { ok(array(store.systemGroups().map { g -> g.deepCopy().apply { remove("messages") } })) }
        post("getSubGroupMsgList") { c ->
            val g = store.systemGroups().firstOrNull { it.get("groupId").asString == c.b("groupId") } ?: return@post error(404, "消息不存在")
            val before = c.b("lastRecordTime")?.toLong() ?: Long.MAX_VALUE
            ok(array(g.getAsJsonArray("messages").map { it.asJsonObject }.filter { m -> m.get("sendTime").asLong < before &&
                (c.b("subGroupKey") == null || m.getAsJsonObject("subGroup")?.get("subGroupKey")?.asString == c.b("subGroupKey")) }.take(c.b("pageSize")?.toInt() ?: 20)))
        }
        get("friend/v1/ask/unread/count/query") { ok(store.incomingRequests.count { !it.read }) }
        post("friend/v1/ask/unread/count/clear") { store.incomingRequests.forEach { it.read = true }; ok(true) }
        get("unreadMatchNoticeNum") { ok(0) }
        // The family photo's match hall: config.json "family" (opt-in; none by default): the users offered to pair with
        // (matchUsers, FamilyMatchUser; refuse: why the backend turns an application to that user down) and the NPCs (npcs,
        // FamilyMatchNpc); an application to a user marks that user applied (matchStatus 1).
        fun family(key: String): JsonArray = store.config.getAsJsonObject("family")?.getAsJsonArray(key) ?: JsonArray()
        get("getAvailableMatchList") { ok(family("matchUsers")) }
        get("getFamilyMatchNpcList") { ok(obj("list" to family("npcs"))) }
        post("applyFamilyMatch") { c ->
            val user = family("matchUsers").map { it.asJsonObject }.firstOrNull { it.get("uuid").asString == c.b("targetId") }
                ?: return@post error(404, "用户不存在")
            user.get("refuse")?.let { error(400, it.asString) } ?: ok(true).also { user.addProperty("matchStatus", 1) }
        }
        // The pair messages (family "messages", BrataVelMessage): inviteStatus 1 the ones others sent me (received), 0 mine
        // (sent), a page each (bin: page, messageCount: size); agreeing or refusing one sets its askStatus 1 or 2.
        fun messages(invite: Int, c: Call) = family("messages").filter { it.asJsonObject.get("inviteStatus").asInt == invite }
            .let { all -> page(all, c.int("bin", 1), c.int("messageCount", 20)) { slice, _ -> obj("dataList" to array(slice), "total" to all.size) } }
        get("getReceivePairMessage") { c -> messages(1, c) }
        get("getSendPairMessage") { c -> messages(0, c) }
        fun answer(c: Call, status: Int) = family("messages").map { it.asJsonObject }.firstOrNull { it.get("uuid").asString == c.b("targetId") }
            ?.let { it.addProperty("askStatus", status); ok(true) } ?: error(404, "申请不存在")
        post("agreeMatchApply") { c -> answer(c, 1) }
        post("refuseMatchApply") { c -> answer(c, 2) }
        // The user's own family (MyFamilyInfo): none yet, so the my-match page lists the pair messages.
        get("getMyFamilyInfo") { ok(JsonNull.INSTANCE) }
        // The family's group photos (family photos, GroupPhoto with its memberList; none by default): the photo hall and the
        // user's own photos list the same ones, a page at a time (pageNum, pageSize); a photo's members are its memberList.
        fun photos(c: Call) = family("photos").drop((c.int("pageNum", 1) - 1) * c.int("pageSize", 20)).take(c.int("pageSize", 20))
        get("getGroupPhotoHotList") { c -> ok(array(photos(c))) }
        get("getMyGroupPhotoList") { c -> ok(array(photos(c))) }
        // A like on a photo (addLikeToPhoto) and its taking back (cancelLikeToPhoto): kept as the photo's isLike, with its likeCount.
        for ((path, like) in listOf("addLikeToPhoto" to true, "cancelLikeToPhoto" to false)) post(path) { c ->
            val photo = family("photos").map { it.asJsonObject }.firstOrNull { it.get("photoId").asString == c.b("photoId") } ?: return@post error(404, "合照不存在")
            if (photo.get("isLike")?.asBoolean == true != like) photo.apply { addProperty("isLike", like); addProperty("likeCount", get("likeCount").asInt + if (like) 1 else -1) }
            ok(true)
        }
        get("getRalviLiaMemberList") { c ->
            ok(family("photos").map { it.asJsonObject }.firstOrNull { it.get("photoId").asString == c.q("photoId") }?.get("memberList") ?: JsonArray())
        }
        // The user's own match switch (open to pair applications): on until the app turns it off, as the app reads no answer.
        var matchOn = true
        get("getMatchState") { ok(matchOn) }
        post("changeMatchState") { c -> matchOn = c.b("newStatus") == "true"; ok(true) }
        get("queryUserMuteStatus") { ok(obj("uid" to store.myUuid, "startTime" to 0, "endTime" to 0)) }
        // Membership and its privileges (adList: the ad-free entries): the data's, none by default (nothing is paid).
        post("getUserMemberInfos") { ok(store.config.get("members")) }
        get("fetchUserPrivilege") { ok(store.config.get("privilege")) }
        get("getUserPrivilegedTag") { ok(JsonArray()) }
        // An OSS upload's token per file asked (bizCode/file name under bucket "oss"): the endpoint is the stand-in's own
        // host and port as the app called it, where the upload is PUT and its url serves it back.
        post("getOssToken") { c ->
            val host = c.request.getHeader("Host") ?: "${c.url!!.host}:${c.url!!.port}"
            ok(array(c.body.getAsJsonArray("requests")?.map { it.asString }.orEmpty().map { f ->
                val key = "${c.b("bizCode")}/${File(f).name}"
                obj("securityToken" to "stand-in", "accessKeySecret" to "stand-in", "accessKeyId" to "stand-in", "bucket" to "oss", "key" to key,
                    "endPointDomain" to host, "protocol" to "http://", "url" to "http://$host/oss/$key")
            }))
        }
        // The signed upload token of a multi-file upload (feedback images, a post's media): the Date header and an
        // Authorization for the signature asked. The app's fixed Aliyun endpoint is pointed here by the system property
        // oss.endpoint (BASE/oss), so the file is PUT under /oss/BUCKET/KEY and served back there.
        post("getUploadToken") { c ->
            val date = java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC))
            ok(obj("date" to date, "authorization" to "OSS stand-in:${c.q("uploadFileName")}"))
        }
        // Ads: none, nothing granted.
        get("getUserAdPassCount") { ok(obj("type" to 0, "giveCount" to store.adPassGiven, "count" to 0)) }
        get("getUserGameSplashAdStatus") { ok(false) }
        post("recommendAdCtrl") { ok(JsonNull.INSTANCE) }
        post("reportAdAnalytic") { ok(JsonNull.INSTANCE) }
        get("getUserFreeCouponCount") { ok(0) }
        // Recommended coupons (a popup on the main screen): config.json "recommendCoupons" (opt-in; none by default); one with stock 0 is refused.
        get("getRecommendInAppCoupons") { ok(obj("reqId" to "stand-in", "list" to (store.config.get("recommendCoupons") ?: JsonArray()))) }
        post("receiveCoupon") { c ->
            // A coupon to receive on a game's pay page (unReceivedCoupons, by its code) moves to the account's coupons.
            c.b("code")?.let { code ->
                val unreceived = store.config.getAsJsonArray("unReceivedCoupons")
                val offered = unreceived?.firstOrNull { it.asJsonObject.get("code")?.asString == code }?.asJsonObject ?: return@post error(400, "优惠券已领完")
                unreceived.remove(offered)
                offered.remove("code")
                if (!store.config.has("coupons")) store.config.add("coupons", JsonArray())
                store.config.getAsJsonArray("coupons").add(offered)
                return@post ok(offered)
            }
            val coupon = store.config.getAsJsonArray("recommendCoupons")?.map { it.asJsonObject }?.firstOrNull { it.get("couponToken")?.asString == c.b("receiveCode") }
            if (coupon == null || coupon.get("stock")?.asInt == 0) return@post error(400, "优惠券已领完")
            ok(obj("couponId" to c.b("receiveCode"), "baseCouponId" to coupon.get("baseCouponId"), "couponType" to coupon.get("type"), "displayName" to coupon.get("displayName"),
                "deductionAmount" to coupon.get("deductionAmount"), "limitAmount" to coupon.get("limitAmount"), "status" to 1, "conditionList" to JsonArray()))
        }
        // Le codes (copied to the clipboard): config.json "leCodes", code → its parse answer (none by default); using one (by its
        // lePwdToken) grants its data's giveNum ad-free coupons once, a used one grants none ("0").
        post("lePasswordParse") { c -> store.config.getAsJsonObject("leCodes")?.get(c.b("lePwd").orEmpty())?.let { ok(it) } ?: error(404, "口令无效") }
        post("lePasswordUse") { c ->
            val code = store.config.getAsJsonObject("leCodes")?.entrySet()?.map { it.value.asJsonObject }?.firstOrNull { it.get("lePwdToken")?.asString == c.b("lePwdToken") }
                ?: return@post error(404, "口令无效")
            val give = if (store.usedLeCodes.add(code.get("lePwdToken").asString)) JsonParser.parseString(code.get("data").asString).asJsonObject.get("giveNum").asInt else 0
            store.adPassGiven += give
            ok(obj("bizCode" to code.get("bizCode"), "data" to "$give"))
        }
        // Pay: nothing is paid. The channels a game's order is offered (config.json payChannels) and the extra-buy member offer
        // beside it (extraBuy; none by default).
        get("getPayChannels") { ok(store.config.get("payChannels")) }
        get("getValviRexInfo") { ok(store.config.get("extraBuy")) }
        // A game's order from its pay page (createOrder: its products) is taken; paying it (payOrder) is refused, but by the
        // account's le coins (channel 32), paid as placeLeCoinOrder below.
        post("createOrder") { c ->
            val products = c.body.getAsJsonArray("products")?.map { it.asJsonObject }.orEmpty()
            ok(obj("orderCode" to "order-${products.firstOrNull()?.get("outOrderId")?.asString}", "payAmount" to products.sumOf { it.get("payAmount").asInt }))
        }
        post("payOrder") { c -> if (leCoinOrdersPaid && c.b("payChannel") == "32") ok(obj("orderCode" to c.b("orderCode"))) else error(403, "支付失败") }
        // A taken order paid with the account's le coins: paid only once a test's own call sets leCoinOrdersPaid.
        post("placeLeCoinOrder") { c -> if (leCoinOrdersPaid) ok(obj("orderCode" to c.b("orderCode"))) else error(leCoinOrderRefusal.first, leCoinOrderRefusal.second) }
        // A game's in-app purchase (le coins): the product's prices as the game asks them, the account's coupons (config.json
        // coupons, com.meta.box.data.model.pay.CouponInfo; none by default) and those to receive (unReceivedCoupons, each with its
        // code; none by default); an order needs the account's real name, as the backend refuses one without it (22300), and is
        // taken but paid only as placeLeCoinOrder above says (getRechargeResult false).
        post("postDiscount") { c ->
            fun yuan(cents: String?) = cents?.toIntOrNull()?.let { "¥%.2f".format(it / 100.0) }
            ok(obj("productName" to c.b("productName"), "totalPriceText" to yuan(c.b("productPrice")), "originalPriceText" to yuan(c.b("originalPrice"))))
        }
        get("queryCoupon") { ok(obj("receivedList" to (store.config.get("coupons") ?: JsonArray()), "unReceivedList" to (store.config.get("unReceivedCoupons") ?: JsonArray()))) }
        get("getCouponGameInfo") { ok(obj("list" to (store.config.get("coupons") ?: JsonArray()))) }
        post("takeOrder") { c ->
            if (store.realNames[store.myUuid] == null && store.profile.get("bindIdCard")?.asBoolean != true)
                return@post error(22300, "根据国家规定，充值前需要先完成实名认证")
            ok(obj("orderCode" to "order-${c.b("nonce")}", "payAmount" to c.b("payAmount")?.toIntOrNull(), "productCode" to c.b("productCode"),
                "productName" to c.b("productName"), "couponAmount" to 0))
        }
        get("queryOrderStatus") { ok(false) }
        get("getRechargeResult") { ok(false) }
        get("hasCashOrder") { ok(false) }
        // The account's last paid order (customer service shows its pay time): none, nothing is paid.
        get("queryLastOrder") { ok(JsonNull.INSTANCE) }
        // The account's le coins: config.json leCoins (none by default).
        post("getUserBalance") { (store.config.get("leCoins")?.asLong ?: 0).let { ok(obj("leCoinNum" to it, "leCoinBaseNum" to it, "leCoinAwardNum" to 0)) } }

        // --- account: the app's own phone / password / guest login
        post("loginByAccount") { c ->
            // The app sends the password RSA-encrypted with the backend's public key (passwordEncrypt); the stand-in has
            // no private key to read it, so an encrypted password counts as the account's.
            val password = c.b("password")
            val okPassword = c.b("account") == store.user.get("account").asString &&
                (password == store.user.get("password").asString || password == null && !c.b("passwordEncrypt").isNullOrBlank())
            if (okPassword) ok(store.newLogin()) else error(400, "账号或密码错误")
        }
        get("getLoginPhoneCode") { c -> if (c.p("phoneNumber").isNullOrEmpty()) error(400, "请输入手机号") else ok(true) }
        post("loginByPhone") { c ->
            when {
                c.b("phone") != store.user.get("phone").asString -> error(400, "手机号未注册")
                c.b("phoneCode") != store.user.get("phoneCode").asString -> error(400, "验证码错误")
                else -> ok(store.newLogin())
            }
        }
        // The carrier's one-key login (its token), QQ's (its openid) and WeChat's (its auth code): config.json's "oauthLogins"
        // maps each to the account it signs in as (user.json's uuid); any other is refused.
        fun oauthLogin(platform: String, key: String?, refused: String) = if (store.oauth(platform, key) == store.myUuid) ok(store.newLogin()) else error(400, refused)
        post("loginByOneKey") { c -> oauthLogin("oneKey", c.b("token"), "本机号码认证失败") }
        post("loginByOauth") { c -> oauthLogin("qq", c.b("openId"), "该QQ未绑定账号") }
        post("loginByWx") { c -> oauthLogin("wx", c.b("code"), "该微信未绑定账号") }
        // A guest's own account (the register page): the caller, known by its token, keeps its uuid and becomes that account;
        // an account name already taken is refused. The password comes RSA-encrypted (passwordEncrypt) and is kept as sent.
        post("registerByAccountOrBind") { c ->
            val account = c.b("account").orEmpty()
            val v = store.visitor()
            when {
                account.isEmpty() || account.length > 20 -> error(400, "账号为1-20个字符")
                account == store.user.get("account").asString || account in store.registered -> error(400, "账号已存在")
                c.request.getHeader("Authorization") != v.get("token").asString -> error(401, "仅游客可以注册")
                else -> {
                    store.registered[account] = c.b("password") ?: c.b("passwordEncrypt").orEmpty()
                    v.getAsJsonObject("myInfo").run { addProperty("account", account); addProperty("isGuest", false); addProperty("bindAccount", true) }
                    ok(v)
                }
            }
        }
        // A forgotten password (the login page's "forgot password"): the account (its 233 number or name) shows its bound phone,
        // a code sent to that phone (user.json's phoneCode) gives a sign code, and the sign code sets the new password (kept as
        // sent) and logs the account in.
        get("checkMetaNumberBindPhone") { c ->
            val number = c.q("metaNumber")
            if (number != store.profile.get("metaNumber").asString && number != store.user.get("account").asString) return@get error(404, "账号不存在")
            ok(obj("bindPhone" to true, "phoneNumber" to store.user.get("phone").asString))
        }
        post("accountPasswordFindPhoneCode") { c ->
            val phone = c.b("phoneNumber")
            if (phone != store.user.get("phone").asString) error(400, "手机号未绑定") else { store.findCodesSent.add(phone!!); ok(true) }
        }
        post("verifyFindPhoneCode") { c ->
            val phone = c.b("phone")
            if (phone !in store.findCodesSent || c.b("phoneCode") != store.user.get("phoneCode").asString) return@post error(400, "验证码错误")
            val sign = "stand-in-sign-${store.signCodes.size + 1}"
            store.signCodes.add(sign)
            ok(obj("signCode" to sign, "account" to store.user.get("account").asString))
        }
        post("accountPasswordSetWithVerify") { c ->
            val number = c.b("account")
            val password = c.b("password") ?: c.b("passwordEncrypt")
            when {
                number != store.profile.get("metaNumber").asString && number != store.user.get("account").asString -> error(404, "账号不存在")
                !store.signCodes.remove(c.b("signCode")) -> error(400, "验证已过期，请重新验证")
                password.isNullOrEmpty() -> error(400, "请输入密码")
                else -> { store.user.addProperty("password", password); ok(store.newLogin()) }
            }
        }
        // A phone bound to the caller (known by its token): a code goes to a well-formed number (user.json's phoneCode is the
        // code that number gets); the account's own phone, bound already, is refused for anyone else.
        get("getBindPhoneCode") { c ->
            val phone = c.q("phoneNumber").orEmpty()
            if (!phone.matches(Regex("1\\d{10}"))) error(400, "手机号格式错误") else { store.bindCodesSent.add(phone); ok(true) }
        }
        post("bindPhone") { c ->
            val phone = c.b("phone").orEmpty()
            val v = store.visitor()
            val mine = c.request.getHeader("Authorization") != v.get("token").asString
            when {
                phone !in store.bindCodesSent || c.b("phoneCode") != store.user.get("phoneCode").asString -> error(400, "验证码错误")
                !mine && phone == store.user.get("phone").asString -> error(400, "该手机号已绑定其他账号")
                else -> {
                    val login = if (mine) store.login() else v
                    login.getAsJsonObject("myInfo").run { addProperty("bindPhone", true); addProperty("phoneNumber", phone) }
                    if (mine) store.user.addProperty("phone", phone)
                    ok(login)
                }
            }
        }
        // A QQ or WeChat account bound to the caller (known by its token): one that signs in another account is refused; else it
        // signs in the caller from now on (oauthLogins) and the caller's profile shows it bound.
        fun bindOauth(c: Call, platform: String, key: String?, bound: String, refused: String): MockResponse {
            val v = store.visitor()
            val login = if (c.request.getHeader("Authorization") == v.get("token").asString) v else store.login()
            if (key.isNullOrEmpty() || store.oauth(platform, key).let { it != null && it != login.get("uuid").asString })
                return error(400, refused)
            store.oauthLogins(platform).addProperty(key, login.get("uuid").asString)
            login.getAsJsonObject("myInfo").addProperty(bound, true)
            return ok(login)
        }
        post("bindQq") { c -> bindOauth(c, "qq", c.b("openId"), "bindQQ", "该QQ已绑定其他账号") }
        get("getWxBindInfo") { c -> bindOauth(c, "wx", c.q("code"), "bindWeChat", "该微信已绑定其他账号") }
        // Account settings: a guest (known by its token) sets a password and so gets an account (its password kept as sent);
        // changing the bound phone: a code to the account's phone (the number as the app holds it), the code checked
        // (user.json's phoneCode) gives a one-use sign code, with which a code goes to the new number and the new number is bound.
        post("setAccountPassword") { c ->
            val password = c.b("password") ?: c.b("passwordEncrypt")
            if (password.isNullOrEmpty()) return@post error(400, "请输入密码")
            val v = store.visitor()
            val guest = c.request.getHeader("Authorization") == v.get("token").asString
            val login = if (guest) v else store.login()
            if (guest) store.registered[c.b("account").takeUnless { it.isNullOrEmpty() } ?: v.get("uuid").asString] = password
            else store.user.addProperty("password", password)
            login.getAsJsonObject("myInfo").addProperty("bindAccount", true)
            ok(login)
        }
        get("getVerifyCode") { c ->
            if (c.q("phoneNumber") != store.profile.get("phoneNumber").asString) error(400, "手机号未绑定") else { store.changeCodeSent = true; ok(true) }
        }
        post("verifyCode") { c ->
            if (!store.changeCodeSent || c.b("phone") != store.profile.get("phoneNumber").asString || c.b("phoneCode") != store.user.get("phoneCode").asString)
                return@post error(400, "验证码错误")
            val sign = "stand-in-sign-${store.signCodes.size + 1}"
            store.signCodes.add(sign)
            ok(obj("signCode" to sign, "account" to store.user.get("account").asString))
        }
        get("getNewVerifyCode") { c ->
            val phone = c.q("phoneNumber").orEmpty()
            when {
                c.q("signCode") !in store.signCodes -> error(400, "验证已过期，请重新验证")
                !phone.matches(Regex("1\\d{10}")) -> error(400, "手机号格式错误")
                else -> { store.bindCodesSent.add(phone); ok(true) }
            }
        }
        post("changeNewPhone") { c ->
            val phone = c.b("phone").orEmpty()
            when {
                c.b("originPhone") != store.profile.get("phoneNumber").asString -> error(400, "手机号未绑定")
                phone !in store.bindCodesSent || c.b("phoneCode") != store.user.get("phoneCode").asString -> error(400, "验证码错误")
                else -> {
                    store.user.addProperty("phone", phone)
                    store.profile.addProperty("phoneNumber", phone)
                    ok(store.login())
                }
            }
        }
        // Deleting the account (log off): a code to the account's bound phone (the number as the app shows it), the code
        // checked (user.json's phoneCode), then the application, after which the account waits LOGOFF_WAIT_SECONDS (the
        // stand-in's own period) before it goes; getLogoffStatus gives the seconds left (0: none applied), cancelLogoff withdraws.
        get("fetchLogoffPhoneSmsCode") { c ->
            if (c.q("phoneNumber") != store.profile.get("phoneNumber").asString) error(400, "手机号未绑定") else { store.logoffCodeSent = true; ok(true) }
        }
        post("verifyLogoffSmsCode") { c ->
            store.logoffVerified = store.logoffCodeSent && c.b("code") == store.user.get("phoneCode").asString
            if (store.logoffVerified) ok(true) else error(400, "验证码错误")
        }
        post("applyLogoff") {
            if (!store.logoffVerified) return@post error(403, "请先验证手机号")
            store.logoffAppliedAt = System.currentTimeMillis()
            ok(true)
        }
        get("getLogoffStatus") {
            val at = store.logoffAppliedAt ?: return@get ok(0L)
            ok((LOGOFF_WAIT_SECONDS - (System.currentTimeMillis() - at) / 1000).coerceAtLeast(1L))
        }
        post("cancelLogoff") { if (store.logoffAppliedAt == null) error(400, "未申请注销") else { store.logoffAppliedAt = null; ok(true) } }
        // A QR login of another device (its login page's code, scanned): the codes waiting are config.json's "qrLogins" (code →
        // the tips the app shows; none by default); the signed-in user's confirmation logs that device in, once.
        get("getQrResultByUrl") { c ->
            val code = c.q("code").orEmpty()
            val tips = store.config.getAsJsonObject("qrLogins")?.get(code) ?: return@get error(404, "二维码无效")
            ok(obj("action" to "qrLogin", "data" to obj("tips" to tips.asString, "icon" to null,
                "url" to "confirmQrLogin?code=" + java.net.URLEncoder.encode(code, "UTF-8"))))
        }
        post("confirmQrLogin") { c ->
            val code = c.q("code").orEmpty()
            when {
                store.config.getAsJsonObject("qrLogins")?.has(code) != true -> error(404, "二维码无效")
                code in store.qrLoginsConfirmed -> error(400, "二维码已失效")
                else -> { store.qrLoginsConfirmed[code] = store.myUuid; ok(true) }
            }
        }
        // A fresh install's guest login: the signed-in user, or the visitor when config.json's "guestStart" is true (opt-in).
        post("postGuestLogin") { ok(if (store.config.get("guestStart")?.asBoolean == true) store.visitor() else store.login()) }
        get("getVisitorInfo") { ok(store.visitor()) }
        get("getLastLoginInfoV2") {
            val p = store.profile
            ok(obj("loginType" to "account", "loginContent" to store.user.get("account").asString,
                "avatar" to p.get("avatar"), "nickname" to p.get("nickname"), "uuid" to p.get("uuid")))
        }
        post("refreshToken") { ok(store.user.get("token").asString) }

        // --- real name: the dialog texts (config.json realNameConfig: the minors' play-time limit), the name and
        // ID number of the signed-in user (they come RSA-encrypted with the backend's public key; the stand-in holds no private
        // key, so it keeps them as sent and takes the age from the account's birth date), and the details kept
        get("getRealNameConfig") { ok(store.config.get("realNameConfig")) }
        post("realNameSave") { c ->
            val name = c.b("realNameEncrypt").orEmpty()
            val cardNo = c.b("cardNoEncrypt").orEmpty()
            if (name.isBlank() || cardNo.isBlank()) return@post error(400, "请输入姓名和身份证号码")
            val age = java.time.Period.between(java.time.LocalDate.parse(store.profile.get("birth").asString), java.time.LocalDate.now()).years
            store.realNames[store.myUuid] = obj("uuid" to store.myUuid, "verifyStatus" to 1, "realName" to name, "cardNo" to cardNo, "age" to age)
            store.profile.addProperty("bindIdCard", true)
            ok(true)
        }
        get("getRealNameDetail") { ok(store.realNames[store.myUuid]) }
        // The name and ID number a refused recharge (12001) asks for: any given pass the check.
        post("rechargeCheckRealName") { c ->
            if (c.q("realName").isNullOrBlank() || c.q("idCardNumber").isNullOrBlank()) error(400, "请输入姓名和身份证号码") else ok(true)
        }
        // The platform's reward for a real name (a skin shown in the real-name dialog): none.
        get("getRealNameReward") { ok(JsonNull.INSTANCE) }
        // Clearing them to enter them anew: the name and ID number given must be the ones kept (a pair realNameSave kept
        // encrypted never matches: the stand-in cannot read it); the account then counts as unverified.
        post("clearRealName") { c ->
            val kept = store.realNames[store.myUuid]
            if (kept == null || c.b("name") != kept.get("realName")?.asString || c.b("cardNo") != kept.get("cardNo")?.asString)
                return@post error(400, "姓名或身份证号码不正确")
            store.realNames.remove(store.myUuid)
            store.profile.addProperty("bindIdCard", false)
            ok(true)
        }
        // The real-name check a game's process runs before the game starts: the game's compliance info (config.json
        // "complianceGames": game id → com.meta.box.data.model.game.ComplianceGameInfo; none by default), and the account's
        // play time left in it (config.json "realNameGameTimes": game id → RealNameSurplusGameTime; absent: no popup, no limit).
        get("getComplianceGameInfo") { c -> ok(c.q("gameId")?.let { store.config.getAsJsonObject("complianceGames")?.get(it) }) }
        get("getRealNameSurplusGameTimeV3") { c ->
            ok(c.q("gameId")?.let { store.config.getAsJsonObject("realNameGameTimes")?.get(it) }
                ?: obj("popup" to "no_popup", "type" to "", "surplusGameTime" to 0L, "message" to null))
        }
        // Alipay authorisation: the auth request the app hands to the Alipay SDK, for the signed-in user; the auth code Alipay
        // gave back verifies the account with the identity config.json "alipayAuths" holds for it (code → realName, cardNo, age; none by default).
        get("getThirdPlatformAuthParameter") { ok(obj("token" to "apiname=com.alipay.account.auth&target_id=${store.myUuid}")) }
        post("sendAuthResult") { c ->
            val id = store.config.getAsJsonObject("alipayAuths")?.getAsJsonObject(c.b("authCode").orEmpty()) ?: return@post error(400, "授权失败")
            store.realNames[store.myUuid] = obj("uuid" to store.myUuid, "verifyStatus" to 1, "realName" to id.get("realName"), "cardNo" to id.get("cardNo"), "age" to id.get("age"))
            store.profile.addProperty("bindIdCard", true)
            ok(true)
        }
        // Asking an adult for help: the card shared to WeChat or QQ (config.json parentHelp: title, content, iconUrl; none by
        // default), its link on this server naming the account.
        post("createShareCard") { c ->
            val help = store.config.getAsJsonObject("parentHelp") ?: return@post error(404, "暂时无法分享，请稍后再试")
            ok(help.deepCopy().apply { addProperty("h5Url", c.url!!.resolve("/parent-help?uuid=${store.myUuid}&channel=${c.b("shareChannel")}").toString()) })
        }

        // --- parental guardian mode: the signed-in user's password and recharge / play-time limits as the app sets them
        // (none until opened); closing and changing the limits take the password the mode was opened with
        get("queryParentalModel") {
            val p = store.parental[store.myUuid]
            ok(obj("playTimeLimit" to (p?.get("playTimeLimit")?.asInt ?: 0), "payLimit" to (p?.get("payLimit")?.asInt ?: 0), "userProfile" to JsonNull.INSTANCE))
        }
        post("openParentalModel") { c ->
            val password = c.b("passwd").orEmpty()
            if (password.isBlank()) return@post error(400, "请输入密码")
            store.parental[store.myUuid] = obj("passwd" to password, "payLimit" to c.int("payLimit", 0), "playTimeLimit" to c.int("playTimeLimit", 0))
            ok(true)
        }
        post("checkParentalModelPassword") { c ->
            val p = store.parental[store.myUuid] ?: return@post error(400, "家长模式未开启")
            if (c.b("passwd") != p.get("passwd").asString) error(400, "密码错误") else ok(true)
        }
        post("closeParentalModel") { c ->
            val p = store.parental[store.myUuid] ?: return@post error(400, "家长模式未开启")
            if (c.b("passwd") != p.get("passwd").asString) return@post error(400, "密码错误")
            store.parental.remove(store.myUuid)
            ok(true)
        }
        post("updateParentalModel") { c ->
            val p = store.parental[store.myUuid] ?: return@post error(400, "家长模式未开启")
            p.addProperty("payLimit", c.int("payLimit", 0))
            p.addProperty("playTimeLimit", c.int("playTimeLimit", 0))
            ok(true)
        }
        // Game categories a parent may lock (config.json gameCategories; none by default), and the ones the user has locked.
        get("getGameCategoryTitle") { ok(store.config.get("gameCategories") ?: JsonArray()) }
        post("queryLockedCategories") { c ->
            val asked = c.body.getAsJsonArray("tagIdList")?.map { it.asString }.orEmpty()
            ok(array(asked.filter { it in store.lockedTags }.map { gson.toJsonTree(it) }))
        }
        post("gameTagLock") { c ->
            val id = c.b("tagId")
            if (store.config.getAsJsonArray("gameCategories")?.none { it.asJsonObject.get("tagId").asString == id } != false) error(404, "分类不存在")
            else { store.lockedTags.add(id!!); ok("true") }
        }
        post("gameTagUnLock") { c -> if (store.lockedTags.remove(c.b("tagId"))) ok("true") else error(404, "该分类未锁定") }
        // Single games a parent has locked (games.json ids), the asked ones that are, and the locked ones newest first.
        post("queryLockedGames") { c ->
            ok(array(c.body.getAsJsonArray("gameIdList")?.map { it.asString }.orEmpty().filter { it in store.lockedGames }.map { gson.toJsonTree(it) }))
        }
        post("gameLock") { c ->
            val g = store.game(c.b("gameId")?.toLongOrNull()) ?: return@post error(404, "游戏不存在")
            store.lockedGames.add(g.get("id").asString)
            ok(true)
        }
        post("gameUnlock") { c -> if (store.lockedGames.remove(c.b("gameId"))) ok(true) else error(404, "该游戏未锁定") }
        get("getGameLockList") { c ->
            val list = store.lockedGames.reversed().mapNotNull { store.game(it.toLong()) }.map { g ->
                obj("gameId" to g.get("id"), "iconUrl" to g.get("iconUrl"), "name" to g.get("displayName"), "packageName" to g.get("packageName"), "isLock" to true)
            }
            page(list, c.int("pageNum", 1), c.int("pageSize", 20)) { slice, _ -> obj("total" to list.size, "dataList" to array(slice)) }
        }

        // --- games: detail, search
        get("getGameDetail") { c ->
            // Not wrapped: the call returns Response<MetaAppInfoEntity>.
            val id = c.q("gameId")?.toLongOrNull()
            val missing = "no game with id ${c.q("gameId")}"
            store.game(id)?.let { json(it) } ?: json(obj("message" to missing), 404).setStatus("HTTP/1.1 404 $missing")
        }
        // A game's privacy policy page (the game's privacyUrl; none in the data).
        get("getGamePrivateUrl") { c ->
            store.game(c.q("resId")?.toLongOrNull())?.let { ok(obj("url" to it.get("privacyUrl"))) } ?: error(404, "游戏不存在")
        }
        // A game under review, by its id (config "reviewGames": none by default).
        get("searchReviewGameById") { c ->
            val game = store.config.getAsJsonArray("reviewGames")?.firstOrNull { it.asJsonObject.get("code").asString == c.q("gameId") }
            game?.let { ok(it) } ?: error(404, "游戏不存在")
        }
        // The detail page's likes (none yet) and its score from the appraises kept: their stars' mean on the app's 10-point
        // scale (the pages draw half of it as stars), their count and the count at each star.
        get("getGameExtraInfo") { c ->
            val stars = store.appraises.filter { it.get("gameId").asString == c.q("gameId") }.map { it.get("score").asInt }
            val score = obj("avg" to "%.1f".format(java.util.Locale.US, if (stars.isEmpty()) 0.0 else stars.average() * 2),
                "commentCount" to stars.size, "ratingData" to obj(*(1..5).map { n -> "$n" to stars.count { it == n } }.toTypedArray()))
            if (store.game(c.q("gameId")?.toLongOrNull()) == null) error(404, "游戏不存在")
            else ok(obj("likeCount" to 0, "isLike" to false, "scoreInfo" to score))
        }
        // A game's operation entries, its circle's tags (config.json "gameOperations": game id → com.meta.box.data.model.community.OperationInfo; none by default).
        get("getGameDetailOperationInfo") { c ->
            val list = store.config.getAsJsonObject("gameOperations")?.getAsJsonArray(c.q("gameCode")) ?: JsonArray()
            ok(obj("dataList" to list, "end" to true, "total" to list.size()))
        }
        // A game's BT versions (config.json "btGames": origin game id → its BT games; none by default).
        get("getBtGamesListInfo") { c -> ok(store.config.getAsJsonObject("btGames")?.get(c.q("id")) ?: JsonArray()) }
        // The trial seconds left of a BT game (config.json "trialSeconds": game id → seconds; other games have no limit).
        get("getGarvoBexRemainder") { c ->
            val seconds = store.config.getAsJsonObject("trialSeconds")?.get(c.q("gameId"))?.asLong
            ok(obj("playableSeconds" to (seconds ?: 0L), "limit" to (seconds != null)))
        }
        // A motivation task finished (type 4: five minutes in one game; 9: the day's play time): rewarded once.
        post("finishMotivationTask") { c -> ok(store.finishedTasks.add("${c.b("taskType")}:${c.b("taskContent")}")) }
        // A game's play time, reported from its process: taken.
        post("reportGameTime") { ok(JsonNull.INSTANCE) }
        // The account's ban in a game it opens (config.json "bannedGames": game id → message and bizRule, 17 the appealable
        // rule; none by default): code 3009 with the rule when banned.
        get("queryUserBannedInGame") { c ->
            c.q("gameId")?.let { store.config.getAsJsonObject("bannedGames")?.getAsJsonObject(it) }
                ?.let { envelope(3009, it.get("message").asString, it.get("bizRule")) } ?: ok(JsonNull.INSTANCE)
        }
        // Seconds before an origin game's BT toast: none set (the app keeps -1, "not set").
        get("getOriginGameToastGarvoBexSeconds") { ok(JsonNull.INSTANCE) }
        // The games swiped through on the in/out detail page: the game itself, on the first page only (none for an unknown id).
        get("getGameInOut") { c ->
            val game = store.game(c.q("gameId")?.toLongOrNull())?.takeIf { c.int("offset", 0) == 0 }
            ok(obj("items" to array(listOfNotNull(game)), "isEnd" to true, "hasRec" to 0, "reqId" to "stand-in"))
        }
        get("getMetaAppInfo") { c ->
            val key = c.q("url").orEmpty()
            val g = store.games.firstOrNull { it.get("packageName").asString == key || it.get("id").asString == key }
            g?.let { ok(it) } ?: error(404, "no game for $key")
        }
        get("getIdByPackageName") { c ->
            val g = store.games.firstOrNull { it.get("packageName").asString == c.q("packageName") }
            g?.let { ok(it.get("id").asString) } ?: error(404, "no game with package ${c.q("packageName")}")
        }
        get("getGamesByIds") { c ->
            val ids = c.q("ids").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
            ok(array(ids.mapNotNull { store.game(it) }))
        }
        // A circle's games as a list (the circle page's play button, for a circle of several games: ids joined by commas).
        get("getMultiGameList") { c ->
            val ids = c.q("key").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
            ok(array(ids.mapNotNull { store.game(it) }))
        }
        get("searchGame") { c ->
            val keyword = c.q("keyword").orEmpty().trim().lowercase()
            val page = c.int("page", 1)
            val pageSize = c.int("pageSize", 20)
            val hits = store.games.filter { keyword.isNotEmpty() && it.get("displayName").asString.lowercase().contains(keyword) }
            val slice = hits.drop((page - 1) * pageSize).take(pageSize)
            ok(obj("games" to array(slice), "end" to (page * pageSize >= hits.size)))
        }
        // The youth-mode home: the games of config.json melderexGames (ids; none by default), page p0 of p1.
        get("getMelderexHome") { c ->
            val ids = store.config.getAsJsonArray("melderexGames")?.map { it.asLong }.orEmpty()
            page(ids.mapNotNull { store.game(it) }, c.int("p0", 1), c.int("p1", 100)) { slice, _ -> obj("dataList" to array(slice)) }
        }
        // The search page's results (app.search.SearchViewModel) and its related words as a keyword is typed (RelatedWordFetcher):
        // the games whose name holds the keyword, pages of 20 from 0.
        for (path in listOf("getParentalSearchGames", "searchRelatedWords", "getParentalRelatedWords")) get(path) { c ->
            val keyword = c.q("keyword").orEmpty().trim().lowercase()
            val hits = store.games.filter { keyword.isNotEmpty() && it.get("displayName").asString.lowercase().contains(keyword) }
            ok(obj("searchReqId" to "stand-in", "items" to array(hits.drop(c.int("page", 0) * 20).take(20))))
        }
        // A game's package (cdnUrl): an APK is a zip, here of fileSize bytes (one stored entry of zeros); a range of it as the downloader asks.
        for (g in store.games) get(g.get("cdnUrl").asString.substringAfter("127.0.0.1/")) { c ->
            val apk = apk(g)
            val range = c.request.getHeader("Range")?.removePrefix("bytes=")?.split('-')?.map { it.toInt() }
            val from = range?.get(0) ?: 0
            val to = range?.get(1)?.coerceAtMost(apk.size - 1) ?: (apk.size - 1)
            MockResponse().setResponseCode(if (range == null) 200 else 206).setHeader("Content-Type", "application/vnd.android.package-archive")
                .setHeader("Content-Range", "bytes $from-$to/${apk.size}").setBody(okio.Buffer().write(apk, from, to - from + 1))
                .setBodyDelay(apkDelayMs, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        get("getHotSearch") { ok(obj("popularSearch" to store.config.get("hotSearch"), "popularTags" to JsonArray())) }
        get("getRelatedWords") { c ->
            val k = c.p("keyword").orEmpty().lowercase()
            ok(array(store.games.filter { k.isNotEmpty() && it.get("displayName").asString.lowercase().contains(k) }.map { it.get("displayName") }))
        }
        // A tag's games (config.json gameTags names each tag id's tag of games.json tagList), page from 1.
        get("getTagGameList") { c ->
            val id = c.q("tagId")?.toLongOrNull()
            val tag = store.config.getAsJsonArray("gameTags")?.map { it.asJsonObject }?.firstOrNull { it.get("tagId").asLong == id }
                ?: return@get error(404, "标签不存在")
            val games = store.games.filter { g -> g.getAsJsonArray("tagList").any { it.asString == tag.get("tagName").asString } }
            page(games, c.int("page", 1), c.int("pageSize", 20)) { slice, end ->
                obj("list" to array(slice.map { g -> obj("gameType" to 1, "pgcGame" to obj("id" to g.get("id"), "displayName" to g.get("displayName"),
                    "iconUrl" to g.get("iconUrl"), "score" to g.get("rating"))) }), "end" to end)
            }
        }

        // A game's recommended tag on its detail page (the app sends the game's id as tagId): its first tag of gameTags with
        // that tag's other games, as getTagGameList's items.
        get("getDetailTagGame") { c ->
            val game = store.game(c.q("tagId")?.toLongOrNull()) ?: return@get error(404, "游戏不存在")
            val names = game.getAsJsonArray("tagList").map { it.asString }
            val tag = store.config.getAsJsonArray("gameTags")?.map { it.asJsonObject }?.firstOrNull { it.get("tagName").asString in names }
                ?: return@get ok(JsonNull.INSTANCE)
            val games = store.games.filter { g -> g !== game && g.getAsJsonArray("tagList").any { it.asString == tag.get("tagName").asString } }
            ok(obj("tagId" to tag.get("tagId"), "tagNameShow" to tag.get("tagName"), "list" to array(games.map { g -> obj("gameType" to 1,
                "pgcGame" to obj("id" to g.get("id"), "displayName" to g.get("displayName"), "iconUrl" to g.get("iconUrl"), "score" to g.get("rating"))) })))
        }

        // --- game appraises (comments on a game)
        post("queryAppraises") { c ->
            val gameId = c.b("moduleContentId") ?: c.b("gameId")
            if (store.game(gameId?.toLongOrNull()) == null && store.ugcGame(gameId) == null) return@post error(404, "游戏不存在")
            val newest = store.appraises.filter { it.get("gameId").asString == gameId }.sortedByDescending { it.get("commentTime").asLong }
            // queryType 3 is the hottest first: by likes, the newer first among equal likes.
            val all = if (c.int("queryType", 0) == 3) newest.sortedByDescending { it.get("likeCount").asLong } else newest
            page(all, c.int("pageNum", 1), c.int("pageSize", 20)) { items, end -> obj("total" to all.size, "end" to end, "dataList" to array(items.map(store::appraiseSeen))) }
        }
        // A user's own appraise of a game, as a page of one.
        post("queryAppraiseByUid") { c ->
            val gameId = c.b("moduleContentId")
            if (store.game(gameId?.toLongOrNull()) == null) return@post error(404, "游戏不存在")
            val mine = store.appraises.filter { it.get("gameId").asString == gameId && it.get("uid").asString == c.b("otherUid") }
                .sortedByDescending { it.get("commentTime").asLong }.take(1)
            ok(obj("total" to mine.size, "end" to true, "dataList" to array(mine.map(store::appraiseSeen))))
        }
        post("publishAppraise") { c ->
            val gameId = c.b("gameId")
            val content = c.b("content").orEmpty()
            when {
                store.game(gameId?.toLongOrNull()) == null && store.ugcGame(gameId) == null -> error(404, "游戏不存在")
                content.isBlank() -> error(400, "请输入内容")
                else -> ok(store.addAppraise(gameId!!, content, c.b("rating")?.toDoubleOrNull()?.toInt() ?: 0))
            }
        }
        for (path in listOf("deleteGameAppraise", "deleteUgcComment")) post(path) { c ->
            val id = c.p("commentId")
            if (store.appraises.removeIf { it.get("commentId").asString == id && it.get("uid").asString == store.myUuid }) ok(true)
            else error(404, "评论不存在")
        }
        // A reply to a game appraise (com.meta.box.data.model.appraise.AddAppraiseReplyRequest), kept in its replyCommonPage; answers the reply's id.
        post("addAppraiseReply") { c ->
            val comment = store.appraises.firstOrNull { it.get("commentId").asString == c.b("commentId") } ?: return@post error(404, "评论不存在")
            val content = c.b("content").orEmpty()
            if (content.isBlank()) error(400, "请输入内容") else ok(store.addAppraiseReply(comment, content, c.b("replyContentId"), c.b("replyUid"), c.b("replyNickname")))
        }
        // The replies to a game appraise (com.meta.box.data.model.appraise.AppraiseReplyListRequest), those addAppraiseReply kept, oldest first.
        post("getAppraiseReplyList") { c ->
            val comment = store.appraises.firstOrNull { it.get("commentId").asString == c.b("commentId") } ?: return@post error(404, "评论不存在")
            val replies = comment.getAsJsonObject("replyCommonPage")?.getAsJsonArray("dataList")?.toList() ?: emptyList()
            page(replies, c.int("pageNum", 1), c.int("pageSize", 20)) { slice, end -> obj("dataList" to array(slice), "total" to replies.size, "end" to end) }
        }
        get("getCommentById") { c ->
            store.appraises.firstOrNull { it.get("commentId").asString == c.q("commentId") }?.let { ok(store.appraiseSeen(it)) }
                ?: error(404, "评论不存在")
        }
        // A like on a game appraise (com.meta.box.ui.attentioncircle.AttentionRequest: opinion 1 likes, 0 takes the like back):
        // the signed-in user's like is kept (likedAppraises), the count on the appraise.
        post("updateAttention") { c ->
            val id = c.b("resId")
            val comment = store.appraises.firstOrNull { it.get("commentId").asString == id } ?: return@post error(404, "评论不存在")
            val like = c.b("opinion") == "1"
            if (if (like) store.likedAppraises.add(id!!) else store.likedAppraises.remove(id))
                comment.addProperty("likeCount", comment.get("likeCount").asLong + if (like) 1 else -1)
            ok(true)
        }
        // A like on a reply to a game appraise (the same AttentionRequest): kept as the reply's opinion, with its count.
        post("likeAppraiseReply") { c ->
            val reply = store.appraises.flatMap { it.getAsJsonObject("replyCommonPage")?.getAsJsonArray("dataList") ?: JsonArray() }
                .map { it.asJsonObject }.firstOrNull { it.get("replyId").asString == c.b("resId") } ?: return@post error(404, "回复不存在")
            val like = c.b("opinion") == "1"
            if ((reply.get("opinion")?.asInt == 1) != like) {
                reply.addProperty("likeCount", reply.get("likeCount").asLong + if (like) 1 else -1)
                reply.addProperty("opinion", if (like) 1 else 0)
            }
            ok(true)
        }

        // --- game welfare: the groups in config.json "welfare" by game id (opt-in; none by default); a claimed one shows as got,
        // one marked captcha is claimed only with the captcha's token
        get("getGameWelfareCount") { c -> ok(store.welfare(c.q("gameId")).sumOf { it.asJsonObject.getAsJsonArray("activityList").size() }) }
        get("getGameWelfareList") { c -> ok(store.welfare(c.q("gameId"))) }
        // The word captcha itself is a human check the stand-in does not serve: asking for one is refused, so no token comes.
        post("captcha") { error(400, "验证失败，请稍后再试") }
        get("checkCaptchaNeeded") { c ->
            store.welfareActivity(c.q("activityId"))?.let { ok(it.get("captcha")?.asBoolean == true) } ?: error(404, "活动不存在")
        }
        post("joinGameActivity") { c ->
            val a = store.welfareActivity(c.b("activityId")) ?: return@post error(404, "活动不存在")
            when {
                a.get("activityStatus").asInt != 3 -> error(400, "该福利暂不可领取")
                a.get("captcha")?.asBoolean == true && c.b("verifyToken").isNullOrEmpty() -> error(400, "请先完成验证")
                else -> {
                    a.addProperty("activityStatus", 2)
                    a.addProperty("userAttend", true)
                    val award = a.getAsJsonArray("awardList")?.firstOrNull()?.asJsonObject
                    ok(obj("goodsValue" to award?.get("goodsValue"), "effEndTime" to (award?.get("effEndTime") ?: 0)))
                }
            }
        }

        // --- subscribe a game
        get("getGameSubscribeStatus") { c ->
            val id = c.q("gameId")?.toLongOrNull()
            if (store.game(id) == null) error(404, "游戏不存在") else ok(store.subscribeInfo(id!!))
        }
        post("subscribeGame") { c ->
            val id = c.b("gameId")?.toLongOrNull()
            if (store.game(id) == null) error(404, "游戏不存在") else { store.subscribed.add(id!!); ok(store.subscribeInfo(id)) }
        }
        post("cancelSubscribeGame") { c ->
            val id = c.b("gameId")?.toLongOrNull()
            if (id == null || !store.subscribed.remove(id)) error(404, "未预约该游戏") else ok(true)
        }
        // A game set (config.json gameSets; type 3: games open for pre-registration, the others open to play) with its games.
        get("getNewSet") { c ->
            val set = store.config.getAsJsonArray("gameSets")?.map { it.asJsonObject }?.firstOrNull { it.get("id").asString == c.q("ugcId") }
                ?: return@get error(404, "合集不存在")
            val type = set.get("type").asInt
            val games = set.getAsJsonArray("gameIds").mapNotNull { store.game(it.asLong) }.map { g ->
                val id = g.get("id").asLong
                obj("gameId" to id, "gameName" to g.get("displayName"), "iconUrl" to g.get("iconUrl"), "packageName" to g.get("packageName"),
                    "rating" to g.get("rating"), "tagList" to g.get("tagList"), "type" to 1, "activeStatus" to if (type == 3) "SUBSCRIBED" else "OPEN",
                    "subscribed" to store.subscribed.contains(id), "subscriptions" to if (store.subscribed.contains(id)) 1 else 0)
            }
            ok(obj("collection" to obj("id" to set.get("id"), "name" to set.get("name"), "title" to set.get("name"), "type" to type), "games" to array(games)))
        }
        get("getMySubscribedGames") { c ->
            val items = store.subscribed.map { store.subscribeInfo(it) }
            page(items, c.int("page", 1), c.int("pageSize", 20)) { slice, end ->
                obj("dataList" to array(slice), "first" to (c.int("page", 1) <= 1), "end" to end, "pageNum" to c.int("page", 1),
                    "pageSize" to c.int("pageSize", 20), "total" to items.size, "reqId" to "stand-in")
            }
        }
        // The account's subscribed games as my games' 我的预约 reads them (fetchSubscribedGames): subscribed, not out yet.
        get("getHomeSubscribe") { c ->
            val offset = c.int("offset", 0)
            val items = store.subscribed.map { store.choiceGame(store.game(it)!!).apply { addProperty("subStatus", 2) } }
            val slice = items.drop(offset).take(c.int("limit", 20))
            ok(obj("dataList" to array(slice), "end" to (offset + slice.size >= items.size), "total" to items.size))
        }
        // 我的预约's delete (the row's menu, or edit mode): drops the games of gidList from the account's subscribed games.
        post("deleteMySubscribedGame") { c ->
            c.body.getAsJsonArray("gidList")?.forEach { id -> id.asString.toLongOrNull()?.let { store.subscribed.remove(it) } }
            ok(true)
        }

        // A game's pre-registration detail page (SubscribeDetailResult): its cards in config.json "subscribeDetail" by game id (opt-in;
        // none by default); a game circle card (cardType 110) lists the posts of the game.
        get("getSubscribeDetail") { c ->
            val game = store.game(c.q("subId")?.toLongOrNull()) ?: return@get error(404, "游戏不存在")
            val cards = store.config.getAsJsonObject("subscribeDetail")?.getAsJsonArray(c.q("subId"))?.deepCopy() ?: JsonArray()
            val posts = store.articles.filter { it.get("gameId")?.asString == c.q("subId") }.mapNotNull { store.article(it.get("resId").asString) }
            cards.map { it.asJsonObject }.filter { it.get("cardType").asInt == 110 }.forEach { it.add("postDetailList", array(posts)) }
            ok(obj("cards" to cards, "metaAppInfoEntity" to game))
        }

        // --- my games: the games the account has played (config playedGames: [{gameId, duration, lastPlayTime}]; none by default)
        get("getMyPlayedGames") { c ->
            val played = store.config.getAsJsonArray("playedGames")?.map { it.asJsonObject }.orEmpty()
            val items = played.mapNotNull { p -> store.game(p.get("gameId").asLong)?.let { store.playedGame(it, p) } }
            page(items, c.int("page", 1), 20) { slice, end -> obj("dataList" to array(slice), "end" to end) }
        }
        // A user's recently played games (their homepage): the account's playedGames, page of pageSize; none for other users.
        get("fetchRecentGameListByUuid") { c ->
            val played = if (c.q("uuid") == store.myUuid) store.config.getAsJsonArray("playedGames")?.map { it.asJsonObject }.orEmpty() else emptyList()
            val items = played.mapNotNull { p -> store.game(p.get("gameId").asLong)?.let { store.playedGame(it, p) } }
            page(items, c.int("page", 1), c.int("pageSize", 20)) { slice, _ -> array(slice) }
        }
        // --- share the app for le coins: the activity config.json "shareLeCoin" names (opt-in; none by default)
        get("getAppShareLeCoinInfo") { ok(store.config.get("shareLeCoin")) }
        // --- save archives of the archive game (config.json "archives": its tabs, the shared archives (list; moduleId: their tab) and the
        // account's own builds (mine); opt-in, none by default): a like counts on the archive; a published build goes to review
        fun archives(key: String) = store.config.getAsJsonObject("archives")?.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
        fun archivePage(list: List<JsonObject>, c: Call) = page(list, c.int("page", 1), 20) { slice, end -> obj("list" to array(slice), "end" to end) }
        // A like counts on the archive, or on the UGC game (ugcGames) of that id.
        fun like(c: Call, on: Boolean): MockResponse {
            val a = archives("list").firstOrNull { it.get("id").asString == c.b("contentId") } ?: store.ugcGame(c.b("contentId"))
                ?: return error(404, "作品不存在")
            if (a.get("likeIt")?.asBoolean == true != on) a.addProperty("loveQuantity", (a.get("loveQuantity")?.asLong ?: 0) + if (on) 1 else -1)
            a.addProperty("likeIt", on)
            return ok(true)
        }
        get("getArchivedTabs") { ok(obj("moduleList" to array(archives("tabs")))) }
        get("getArchivedMainInfo") { c -> archivePage(archives("list"), c) }
        get("fetchArchivedModuleGames") { c -> archivePage(archives("list").filter { it.get("moduleId")?.asString == c.q("moduleId") }, c) }
        get("getArchivedLikeGames") { c -> archivePage(archives("list").filter { it.get("likeIt").asBoolean }, c) }
        post("archivedLike") { c -> like(c, true) }
        post("archivedUnlike") { c -> like(c, false) }
        post("archivedBrowse") { ok(true) }
        get("getArchivedUnpublished") { ok(obj("unReleaseGameCount" to archives("mine").count { it.get("auditStatus").asInt == 1 })) }
        // The account's builds in one page (a later page, after lastId, is empty).
        get("getPublishedByCreate") { c -> ok(obj("list" to array(if (c.q("lastId") == null) archives("mine") else emptyList()), "end" to true)) }
        post("archivedPublish") { c ->
            val b = archives("mine").firstOrNull { it.get("auditId").asString == c.b("auditId") } ?: return@post error(404, "作品不存在")
            if (b.get("auditStatus").asInt != 1) return@post error(400, "作品已发布")
            b.addProperty("auditStatus", 2)
            b.addProperty("auditStatusDesc", "审核中")
            ok(true)
        }
        // --- cloud saves (config.json "cloudSaves": totalCapacity and the account's saves, com.meta.box.data.model.editor.EditorZenvaDex;
        // opt-in, none by default): the space used is their size; a deleted save frees its space
        fun saves() = store.config.getAsJsonObject("cloudSaves")?.getAsJsonArray("saves") ?: JsonArray()
        get("getCloudDiskInfo") { ok(obj("id" to 1, "diskType" to 1, "totalCapacity" to (store.config.getAsJsonObject("cloudSaves")?.get("totalCapacity")?.asLong ?: 0),
            "useFileSize" to saves().sumOf { it.asJsonObject.get("fileSize").asLong }, "userId" to store.myUuid)) }
        // One page (a later page, after cursor, is empty).
        get("getZenvaDexList") { c -> ok(obj("list" to if (c.q("cursor") == null) saves() else JsonArray(), "end" to true)) }
        get("getZenvaDexCount") { ok(obj("totalCount" to saves().size())) }
        post("deleteZenvaDex") { c ->
            val save = saves().firstOrNull { it.asJsonObject.get("id").asString == c.q("saveId") } ?: return@post error(404, "存档不存在")
            saves().remove(save)
            ok(true)
        }
        // --- share a game: each share of a known game gets an id and a link on this server, kept with its platform
        post("fetchSybeNoInfo") { c ->
            val g = store.game(c.b("gameId")?.toLongOrNull()) ?: return@post error(404, "游戏不存在")
            val shareId = "share-${store.shares.size + 1}"
            store.shares[shareId] = obj("gameId" to g.get("id"), "platform" to c.b("platform"))
            ok(obj("jumpUrl" to c.url!!.resolve("/share?shareId=$shareId").toString(), "logoUrl" to g.get("iconUrl"), "shareId" to shareId,
                "gameInfo" to obj("id" to g.get("id"), "packageName" to g.get("packageName"), "displayName" to g.get("displayName"),
                    "description" to g.get("description"), "iconUrl" to g.get("iconUrl"), "rating" to g.get("rating"),
                    "fileSize" to g.get("fileSize"), "appDownCount" to g.get("appDownCount"), "gameTags" to g.get("tagList"))))
        }

        // The circles a game can be shared to (community.json's), and those whose name holds a keyword, a page at a time (from 1)
        fun shareCircle(circle: JsonObject) = obj("bgUrl" to circle.get("backend"), "circleId" to circle.get("id"), "description" to circle.get("description"),
            "hide" to false, "icon" to circle.get("icon"), "name" to circle.get("name"), "online" to true)
        get("fetchShareGameCircles") { ok(array(store.circles.map { shareCircle(it) })) }
        get("getGameDetailShareCircleSearch") { c ->
            val found = store.circles.filter { it.get("name").asString.contains(c.q("keyword").orEmpty(), ignoreCase = true) }.map { shareCircle(it) }
            page(found, c.int("pageIndex", 1), c.int("pageSize", 20)) { slice, _ -> obj("total" to found.size, "dataList" to array(slice)) }
        }

        // A UGC game's share (sceneInfo names it): an id and a link on this server
        post("createShare") { c ->
            val shareId = "share-${store.shares.size + 1}"
            store.shares[shareId] = obj("sceneInfo" to c.b("sceneInfo"), "platform" to c.b("platform"))
            ok(obj("jumpUrl" to c.url!!.resolve("/share?shareId=$shareId").toString(), "shareId" to shareId, "title" to "", "subtitle" to "", "icon" to ""))
        }
        // An MGS room's share (the room panel's QQ, QR code, WeChat): an id and a link on this server, with the game and the room it invites to
        post("mgs/share/information/create") { c ->
            val g = store.game(c.b("gameId")?.toLongOrNull()) ?: return@post error(404, "游戏不存在")
            val shareId = "share-${store.shares.size + 1}"
            store.shares[shareId] = obj("gameId" to g.get("id"), "roomIdFromCp" to c.b("roomIdFromCp"), "platform" to c.b("shareChannel"))
            ok(obj("jumpUrl" to c.url!!.resolve("/share?shareId=$shareId").toString(), "shareId" to shareId, "autoFriend" to false,
                "title" to g.get("displayName"), "subtitle" to g.get("description"), "icon" to g.get("iconUrl"),
                "content" to obj("roomIdFromCp" to c.b("roomIdFromCp"))))
        }

        // --- team rooms of a game: the rooms in config.json "gameRooms" (opt-in; none by default), listed by game, found by room id
        get("getGameRoomListV2") { c ->
            val rooms = store.rooms.filter { it.get("gameId").asString == c.q("gameId") }
            val from = rooms.indexOfFirst { it.get("roomId").asString == c.q("maxId") } + 1
            val slice = rooms.drop(from).take(c.int("pageSize", 20))
            ok(obj("maxId" to (slice.lastOrNull()?.get("roomId")?.asString ?: c.q("maxId")), "dataList" to array(slice)))
        }
        // The account's own private room of a game: a room of gameRooms whose ownerUuid is the account's; none (null) otherwise.
        get("getGamePrivateRoom") { c ->
            ok(store.rooms.firstOrNull { it.get("gameId").asString == c.q("mgsGameId") && it.get("ownerUuid")?.asString == store.myUuid } ?: JsonNull.INSTANCE)
        }
        get("searchGameRoom") { c ->
            store.rooms.firstOrNull { it.get("roomId").asString == c.q("roomId") }?.let { ok(it) } ?: error(404, "房间已解散")
        }
        // A room's new name and join settings, as its setting page sends them.
        post("updatePrivateRoom") { c ->
            val room = store.rooms.firstOrNull { it.get("roomId").asString == c.b("roomId") } ?: return@post error(404, "房间已解散")
            if (c.b("roomName").isNullOrBlank()) return@post error(400, "请输入房间名称")
            room.addProperty("roomName", c.b("roomName"))
            room.addProperty("allowJoin", c.b("allowJoin") == "true")
            room.addProperty("allowFriendJoin", c.b("allowFriendJoin") == "true")
            ok(JsonNull.INSTANCE)
        }
        // The extra parameter a room status query carries: none.
        get("getRoomStatusParam") { ok("") }
        // A room's status for a join (its roomStatus in the data; 0, open, when absent).
        get("getRoomStatus") { c ->
            store.rooms.firstOrNull { it.get("roomId").asString == c.q("roomId") }?.let { ok(obj("roomStatus" to (it.get("roomStatus")?.asInt ?: 0))) }
                ?: error(404, "房间已解散")
        }
        // An invited game's type (TSTypeInfo) for the invite's launch, by id (type / p0): the data's games are plain ones (type 1, no MGS tag)
        fun tsType(id: String?) = store.game(id?.toLongOrNull())?.let { ok(obj("code" to id, "packageName" to it.get("packageName"), "tags" to JsonArray(),
            "type" to 1, "displayName" to it.get("displayName"))) } ?: error(404, "游戏不存在")
        get("getTsTypeInfo") { c -> tsType(c.q("type")) }
        get("getMgsGameInfo") { c -> tsType(c.q("p0")) }
        // A player's in-game card: the user's profile, how they stand to the account (2 friends, 1 asked, 0 none), no UGC games or dress
        get("getMgsUserCard") { c ->
            val id = c.q("uuid")
            val u = store.userOf(id) ?: return@get error(404, "用户不存在")
            ok(obj("uuid" to id, "nickname" to u.get("nickname"), "avatar" to u.get("avatar"), "gender" to u.get("gender"),
                "signature" to u.get("signature"), "metaNumber" to u.get("metaNumber"),
                "friendRelation" to when { store.friends.contains(id) -> 2; store.outgoingRequests.containsKey(id) -> 1; else -> 0 },
                "ugcGameList" to JsonArray(), "roleEditingGameId" to "", "dressList" to JsonArray()))
        }
        // An MGS game's scene on the ball: its like shown, whether the account likes it; its maker shown for a UGC game
        // (config.json ugcGameMakers: game id → uuid; none by default), whose openId is the uuid as in a room; no chat box
        get("getMgsSceneConfig") { c ->
            store.game(c.q("gameId")?.toLongOrNull()) ?: return@get error(404, "游戏不存在")
            val maker = store.userOf(store.config.getAsJsonObject("ugcGameMakers")?.get(c.q("gameId"))?.asString)
            ok(obj("avatar" to maker?.get("avatar"), "nickname" to maker?.get("nickname"), "openId" to maker?.get("uuid"), "userShowSwitch" to (maker != null),
                "likeShowSwitch" to true, "liked" to store.likedScenes.contains(c.q("gameId")), "boxChatSwitch" to false, "isUGCGameType" to (maker != null)))
        }
        // A UGC game's player card by openId (the uuid): the user's profile, whether the account follows them, no works counted
        get("mgs/user/ugc/card/query") { c ->
            val id = c.q("openId")
            val u = store.userOf(id) ?: return@get error(404, "用户不存在")
            ok(obj("uuid" to id, "openId" to id, "nickname" to u.get("nickname"), "avatar" to u.get("avatar"), "gender" to u.get("gender"),
                "signature" to u.get("signature"), "metaNumber" to u.get("metaNumber"), "isFollow" to store.following.contains(id),
                "friendRelation" to if (store.friends.contains(id)) 2 else 0, "birth" to "", "city" to "", "province" to "", "gameMapName" to "",
                "roleEditingGameId" to "", "gameDuration" to 0, "gameLikeCnt" to 0, "gamePlayerCnt" to 0, "ugcAuthorGameCnt" to 0))
        }
        // That player's works on the card: the UGC games of the data (ugcGames) under their nickname (userName), after lastOrderId (an id)
        post("mgs/user/ugc/game/list/query/v2") { c ->
            val name = store.userOf(c.b("openId"))?.get("nickname")?.asString
            val works = store.config.getAsJsonArray("ugcGames")?.map { it.asJsonObject }?.filter { it.get("userName")?.asString == name }.orEmpty()
            val after = works.drop(works.indexOfFirst { it.get("id").asString == c.b("lastOrderId") } + 1)
            ok(obj("dataList" to array(after.take(c.b("pageSize")?.toIntOrNull() ?: 10)), "total" to works.size))
        }
        get("getMgsSceneLike") { c -> ok(store.likedScenes.add(c.q("gameId").orEmpty())) }
        post("mgsSceneUnLike") { c -> ok(store.likedScenes.remove(c.b("gameId").orEmpty())) }
        // An MGS game's room the game joins (roomIdFromCp): the account and the users config.json "mgsRooms" puts in it (opt-in; none by default),
        // its chat room named after it; its members may write each other privately
        post("mgs/room/join") { c ->
            val id = c.b("roomIdFromCp").orEmpty()
            store.mgsRoom = id
            val members = listOf(store.profile) + store.config.getAsJsonObject("mgsRooms")?.getAsJsonArray(id)?.mapNotNull { store.userOf(it.asString) }.orEmpty()
            ok(obj("roomIdFromCp" to id, "roomId" to "mgs-$id", "roomChatId" to "chat-$id", "voiceId" to "", "roomName" to id, "roomLimit" to 4,
                "roomShowNum" to id, "roomState" to 0, "canRoomChat" to true, "privateChatSwitch" to true, "friendWindowSwitch" to false,
                "memberList" to array(members.map { u -> obj("uuid" to u.get("uuid"), "openId" to u.get("uuid"), "nickname" to u.get("nickname"),
                    "avatar" to u.get("avatar"), "gender" to u.get("gender"), "signature" to u.get("signature"),
                    "relation" to if (store.friends.contains(u.get("uuid").asString)) "2" else "0") })))
        }
        // The account leaves the MGS room it joined; a room it is not in is refused.
        post("mgs/room/leave") { c ->
            if (store.mgsRoom == null || store.mgsRoom != c.b("roomIdFromCp")) return@post error(400, "你不在该房间中")
            store.mgsRoom = null
            ok(true)
        }
        // An invite of a friend into the account's MGS room: kept (roomInvites); only friends can be invited.
        post("mgs/room/invite") { c ->
            if (!store.friends.contains(c.b("targetUuid"))) return@post error(400, "对方不是你的好友")
            store.roomInvites.add(c.body)
            ok(true)
        }
        // A message to a player who is no friend, from an MGS room: kept (strangerMessages)
        post("sendStrangeMessage") { c -> store.strangerMessages.add(c.body); ok(true) }
        // Whether an invite's room can be joined: a room of the data (gameRooms) of that game can; another is gone
        get("mgs/room/can/join/query") { c ->
            if (store.rooms.any { it.get("roomId").asString == c.q("roomIdFromCp") && it.get("gameId").asString == c.q("gameId") }) ok(true)
            else error(404, "房间已解散")
        }

        // --- UGC games: config.json "ugcGames" (opt-in; none by default): the square's list by page, the search by name
        get("getUgcGameListByPage") { c ->
            val games = store.config.getAsJsonArray("ugcGames")?.map { it.asJsonObject } ?: emptyList()
            page(games, c.int("page", 1), 20) { slice, end -> obj("games" to array(slice), "end" to end, "reqId" to "", "releaseCount" to games.size) }
        }
        post("searchUgcGameList") { c ->
            val name = c.b("gameName").orEmpty()
            val found = store.config.getAsJsonArray("ugcGames")?.map { it.asJsonObject }?.filter { name.isNotEmpty() && it.get("ugcGameName").asString.contains(name, true) } ?: emptyList()
            page(found, c.int("pageNum", 1), c.int("pageSize", 20)) { slice, end -> obj("end" to end, "total" to found.size, "ugcGameList" to array(slice)) }
        }
        // The UGC games the account played lately: config.json "ugcRecentPlay" (opt-in; none by default), by skip and size
        get("getNetRecentUgcGames") { c ->
            val played = store.config.getAsJsonArray("ugcRecentPlay")?.map { it.asJsonObject } ?: emptyList()
            ok(obj("total" to played.size, "dataList" to array(played.drop(c.int("skip", 0)).take(c.int("size", 20)))))
        }
        // A UGC game's detail page: its entry in ugcGames (archivedLike keeps likes on it), the account's feature ban (none), the template to make the same
        get("getUgcDetailPage") { c -> store.ugcGame(c.q("ugid"))?.let { ok(it) } ?: error(404, "游戏不存在") }
        get("getFeatureBanStatus") { ok(obj("risk" to false)) }
        // The UGC role-view and plaza games (UgcGameConfig): config.json's ugcGameConfig, none by default.
        get("getUgcGameConfig") { ok(store.config.get("ugcGameConfig")) }
        get("getGameTemplate") { c ->
            val g = store.config.getAsJsonArray("ugcGames")?.map { it.asJsonObject }?.firstOrNull { it.get("gameCode")?.asString == c.q("activityId") }
                ?: return@get error(404, "模板不存在")
            ok(obj("id" to g.get("gameCode"), "gameIdentity" to g.get("gameCode"), "gid" to g.get("gameCode"), "packageName" to g.get("packageName"), "name" to g.get("ugcGameName")))
        }

        // --- creator center: config.json "creatorCenter" (opt-in; none by default): the account's center (center, with its sums),
        // the content config (content: event banners, selected content), the account's works with their counts (works, by
        // orderId; cannotJoin: why a work may not join an event), the answer to an application (apply)
        fun creator(key: String): JsonElement? = store.config.getAsJsonObject("creatorCenter")?.get(key)
        fun works(): List<JsonObject> = creator("works")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        get("getUgcCreatorCenter") { creator("center")?.let { ok(it) } ?: error(404, "no creator center") }
        get("fetchCreatorContentConfig") { creator("content")?.let { ok(obj("id" to 0, "dataType" to 0, "value" to it.toString())) } ?: error(404, "no creator content") }
        post("applyUgcCreator") { creator("apply")?.let { ok(it) } ?: error(404, "申请失败") }
        // The works after the one of orderId, ten a page; the first page carries the center's sums.
        get("getUgcCreatorWorkList") { c ->
            val all = works()
            val after = c.q("orderId")
            val slice = all.drop(if (after == null) 0 else all.indexOfFirst { it.get("orderId").asString == after } + 1).take(10)
            val sums = if (after == null) creator("center")?.asJsonObject?.get("sumData") else null
            ok(obj("end" to (slice.isEmpty() || slice.last() == all.last()), "sumData" to sums, "gameList" to array(slice)))
        }
        // The account's works by name (all for an empty content), to pick one for an event post; whether it may join.
        get("searchUgcGame") { c ->
            val content = c.q("content").orEmpty()
            val found = works().filter { it.get("ugcGameName").asString.contains(content, true) }
            page(found, c.int("page", 1), 20) { slice, end -> obj("end" to end, "games" to array(slice)) }
        }
        get("getUgcWorkStatus") { c ->
            val work = works().firstOrNull { it.get("id").asString == c.q("ugcId") } ?: return@get error(404, "作品不存在")
            ok(obj("canJoin" to (work.get("cannotJoin") == null), "cannotReason" to work.get("cannotJoin")))
        }

        // The create page's templates: config.json "ugcTemplates" (opt-in; none by default), by page, each with its project
        // (a zip with one file, and its sha1) and its asset list, which the stand-in serves itself
        val templates = store.config.getAsJsonArray("ugcTemplates")?.map { it.asJsonObject } ?: emptyList()
        val templateZip = zip(16)
        for (t in templates) {
            get("ugcTemplate/${t.get("id").asString}.zip") { MockResponse().setBody(okio.Buffer().write(templateZip)) }
            get("ugcTemplate/${t.get("id").asString}.assets") { MockResponse().setBody("[]") }
        }
        get("getUgcTemplateList") { c ->
            val base = "http://127.0.0.1:${c.url?.port}/ugcTemplate/"
            val sha1 = java.security.MessageDigest.getInstance("SHA-1").digest(templateZip).joinToString("") { "%02x".format(it) }
            page(templates, c.int("page", 1), 20) { slice, _ ->
                array(slice.map { t -> t.deepCopy().apply { val id = get("id").asString
                    add("fileUrl", obj("zipUrl" to "$base$id.zip", "zipUrlSha1" to sha1, "assetDataListUrl" to "$base$id.assets")) } })
            }
        }
        // The create page's formworks (sections of games made from a template, whose "make the same" asks getGameTemplate): none.
        get("getFormworkList") { ok(obj("list" to JsonArray())) }

        // A TS (engine) game's launch info: its expand (version and id) and package, from a template (gid), a UGC game (id or gameCode)
        // or a data game of resType METAVERSE;
        // the account's game identity (openId, appKey) for it
        // (getExpandInfo: the same asked by POST, its params in the body: a developer's launch, a game's TS version for its rooms)
        fun launchExpand(c: Call): MockResponse {
            val id = c.q("gameId").orEmpty()
            val pkg = (templates.firstOrNull { it.get("gid")?.asString == id }
                ?: store.config.getAsJsonArray("ugcGames")?.map { it.asJsonObject }?.firstOrNull { it.get("id").asString == id || it.get("gameCode")?.asString == id }
                ?: store.game(id.toLongOrNull())?.takeIf { it.get("resType")?.asString == "METAVERSE" })
                ?.get("packageName")?.asString ?: return error(404, "游戏不存在")
            return ok(obj("gameCode" to id, "displayName" to "", "expand" to """{"version":"1","gameId":"$id"}""", "packageName" to pkg, "canPlay" to 1))
        }
        get("getLaunchMWGameExpand") { c -> launchExpand(c) }
        post("getExpandInfo") { c -> launchExpand(c) }
        get("getLaunchMWMgsInfo") { ok(obj("uuid" to store.myUuid, "openId" to store.myUuid, "appKey" to "stand-in", "nickname" to store.profile.get("nickname"))) }

        // The account's published UGC works (its homepage's works tab): config.json "ugcPublished" (opt-in; none by default), less the deleted
        val deletedPublished = HashSet<String>()
        fun published() = (store.config.getAsJsonArray("ugcPublished")?.map { it.asJsonObject } ?: emptyList()).filter { it.get("id").asString !in deletedPublished }
        get("getPublishedByUpdateV3") { c -> ok(obj("games" to array(if (c.q("orderId").isNullOrEmpty()) published() else emptyList()), "end" to true)) }
        // The same works on the create page's creations list (one page: a later one, after orderId, is empty).
        get("getPublishedCreationList") { c -> ok(obj("games" to array(if (c.q("orderId").isNullOrEmpty()) published() else emptyList()), "end" to true)) }
        post("deleteEditorPublished") { c ->
            val id = c.b("ugid")?.toDoubleOrNull()?.toLong()?.toString()
            if (published().none { it.get("id").asString == id }) error(404, "作品不存在") else { deletedPublished.add(id!!); ok(true) }
        }

        // --- community: circles, articles, article comments
        get("getCircleList") { c ->
            val circles = store.circles
            page(circles, c.int("pageNum", 1), c.int("pageSize", 20)) { slice, _ -> obj("total" to circles.size, "dataList" to array(slice.map { store.circleInfo(it) })) }
        }
        // A game circle (by circleId, else by its game) with its boards, and its feed: the newest posts, or one board's.
        get("getPrireNixDetail") { c ->
            val circle = store.circles.firstOrNull { it.get("id").asString == c.q("circleId") || it.get("androidGameId").asString == c.q("gameId") }
                ?: return@get error(404, "圈子不存在")
            ok(obj("prireNix" to store.circleInfo(circle), "topList" to JsonArray()))
        }
        get("getBlockList") { c ->
            val circle = store.circles.firstOrNull { it.get("id").asString == c.q("prireNixId") } ?: return@get error(404, "圈子不存在")
            ok(circle.get("blocks") ?: JsonArray())
        }
        post("circleBlockFeed") { c ->
            val block = c.b("blockId")
            val posts = store.articles.filter { it.get("prireNixId").asString == c.b("prireNixId") && (block == null || block in it.get("blockIds").asString.split(',')) }
                .mapNotNull { store.article(it.get("resId").asString) }
            page(posts, c.int("pageNum", 1), c.int("pageSize", 20)) { slice, _ -> array(slice) }
        }
        // Circles the signed-in user follows (attentionState 1 follows, 0 leaves), and the circles to recommend after a cursor circle.
        post("attentionCircle") { c ->
            val id = c.b("circleId")
            when {
                store.circles.none { it.get("id").asString == id } -> error(404, "圈子不存在")
                c.b("attentionState") == "1" -> { store.followedCircles.add(id!!); ok(true) }
                else -> { store.followedCircles.remove(id); ok(true) }
            }
        }
        get("getFollowCircle") { c ->
            val list = store.followedCircles.mapNotNull { id -> store.circles.firstOrNull { it.get("id").asString == id } }.map { store.circleInfo(it) }
            page(list, c.int("pageNo", 1), c.int("pageSize", 20)) { slice, _ -> obj("total" to list.size, "dataList" to array(slice)) }
        }
        get("getAttentionRecommendList") { c ->
            val after = c.q("circleId")
            val from = if (after == null) 0 else store.circles.indexOfFirst { it.get("id").asString == after } + 1
            val list = store.circles.drop(from).take(c.int("limit", 10)).map { store.circleInfo(it) }
            ok(obj("total" to store.circles.size, "dataList" to array(list)))
        }
        // Posting: the signed-in user is muted until config.json's muteEndTime (opt-in; not muted by default); a post (title, its content
        // blocks as posted, e.g. its uploaded images, and their text as its description) joins its circle.
        post("forbidStatus") { ok(obj("endQuitTime" to (store.config.get("muteEndTime")?.asLong ?: 0))) }
        post("publishPost") { c ->
            val circle = store.circles.firstOrNull { it.get("id").asString == c.b("prireNixId") } ?: return@post error(404, "圈子不存在")
            val title = c.b("title").orEmpty()
            val blocks = JsonParser.parseString(c.b("content") ?: "[]").asJsonArray.map { it.asJsonObject }
            val text = blocks.filter { it.get("blockType")?.asString == "text" }.joinToString("") { it.get("text")?.asString.orEmpty() }
            if (title.isBlank() && text.isBlank()) error(400, "请输入内容") else ok(store.addArticle(circle, title, text, c.b("content") ?: "[]", c.b("blockIds").orEmpty()))
        }
        // The home community tab's recommended posts: the articles, page pageNum of pageSize.
        get("getHomeCommunityRecommend") { c ->
            val posts = store.articles.mapNotNull { store.article(it.get("resId").asString) }
            page(posts, c.int("pageNum", 1), c.int("pageSize", 20)) { slice, end -> obj("postItems" to array(slice), "isEnd" to end) }
        }
        get("getArticleDetailById") { c ->
            store.article(c.q("articleId"))?.let { ok(it) } ?: error(404, "帖子不存在")
        }
        get("getArticleComment") { c ->
            val id = c.q("resourceId") ?: c.q("resId")
            if (store.article(id) == null) return@get error(404, "帖子不存在")
            val list = store.articleComments.filter { it.get("articleId").asString == id }
            // Paged by cursor: the comments after lastCommentId, commentNum at a time.
            val after = c.q("lastCommentId")?.takeIf { it.isNotEmpty() }
            val from = if (after == null) 0 else list.indexOfFirst { it.get("commentId").asString == after } + 1
            val slice = list.drop(from).take(c.int("commentNum", 20))
            ok(obj("commentTotal" to list.size, "playerComments" to array(slice), "starCommentSet" to JsonArray()))
        }
        get("queryCommentById") { c ->
            val id = c.q("resourceId")
            val comment = store.articleComments.firstOrNull { it.get("commentId").asString == c.q("commentId") && it.get("articleId").asString == id }
            comment?.let { ok(it) } ?: error(404, "评论不存在")
        }
        post("addComment") { c ->
            val id = c.b("postId")
            val content = c.b("content").orEmpty()
            when {
                store.article(id) == null -> error(404, "帖子不存在")
                content.isBlank() -> error(400, "请输入内容")
                else -> ok(mapOf("commentId" to store.addArticleComment(id!!, content)))
            }
        }
        // A comment's replies, newest first, replyNum after replyId; a reply joins its comment.
        get("getMoreArticleReplay") { c ->
            val comment = store.articleComments.firstOrNull { it.get("commentId").asString == c.q("commentId") } ?: return@get error(404, "评论不存在")
            val list = comment.getAsJsonArray("reply").map { it.asJsonObject }
            val after = c.q("replyId")?.takeIf { it.isNotEmpty() }
            ok(array(list.drop(if (after == null) 0 else list.indexOfFirst { it.get("replyId").asString == after } + 1).take(c.int("replyNum", 20))))
        }
        post("commentComment") { c ->
            val comment = store.articleComments.firstOrNull { it.get("commentId").asString == c.b("commentId") } ?: return@post error(404, "评论不存在")
            val content = c.b("content").orEmpty()
            if (content.isBlank()) error(400, "请输入内容") else ok(store.addReply(comment, content))
        }
        // An article's like (isLike 1 likes it, 0 takes the like back), kept on the article with its count.
        post("articleStar") { c ->
            val article = store.article(c.b("resId")) ?: return@post error(404, "帖子不存在")
            val like = if (c.b("isLike") == "1") 1 else 0
            if (article.get("isLike").asInt != like) article.addProperty("likeCount", article.get("likeCount").asInt + like * 2 - 1)
            article.addProperty("isLike", like)
            ok(true)
        }

        // --- users: profile, follows
        get("getHomepageDetail") { c ->
            store.homepage(c.q("homepageId"))?.let { ok(it) } ?: error(404, "用户不存在")
        }
        post("updateUserProfile") { c ->
            val p = store.profile
            for (k in listOf("nickname", "signature", "avatar", "birth", "province", "city", "gender")) c.body.get(k)?.takeIf { !it.isJsonNull }?.let { p.add(k, it) }
            ok(true)
        }
        // The signed-in user's privacy switches (others see their follows / recent games); a save is kept for the next read.
        val privacy = obj("followerShowSwitch" to true, "recentGamePlayShowSwitch" to true, "uuid" to store.myUuid)
        get("getPrivacySwitch") { ok(privacy) }
        post("setPrivacySwitch") { c ->
            for (k in listOf("followerShowSwitch", "recentGamePlayShowSwitch")) c.b(k)?.toBooleanStrictOrNull()?.let { privacy.addProperty(k, it) }
            ok(true)
        }
        post("followUser") { c ->
            val id = c.b("idolUuid")
            if (store.userOf(id) == null || id == store.myUuid) error(404, "用户不存在") else { store.following.add(id!!); ok(true) }
        }
        // A like on a user's space (once per user; the signed-in user's likes are kept).
        post("likeHomepage") { c ->
            val id = c.q("targetId")
            if (store.userOf(id) == null) error(404, "用户不存在") else if (!store.likedSpaces.add(id!!)) error(400, "已点赞") else ok(true)
        }
        post("unfollowUser") { c ->
            val id = c.b("idolUuid")
            if (store.userOf(id) == null) error(404, "用户不存在") else { store.following.remove(id); ok(true) }
        }
        get("getFollowList") { c ->
            val uid = c.q("userId")
            if (store.userOf(uid) == null) return@get error(404, "用户不存在")
            val list = if (uid == store.myUuid) store.following.mapNotNull { store.userOf(it) }.map { store.fan(it) } else emptyList()
            page(list, c.int("page", 1), c.int("pageSize", 20)) { slice, end -> obj("total" to list.size, "dataList" to array(slice), "end" to end) }
        }
        get("getFansList") { c ->
            val uid = c.q("userId")
            if (store.userOf(uid) == null) return@get error(404, "用户不存在")
            val list = store.fansOf(uid!!).map { store.fan(it) }
            val offset = c.int("offset", 0)
            val limit = c.int("limit", 20)
            ok(obj("total" to list.size, "dataList" to array(list.drop(offset).take(limit)), "end" to (offset + limit >= list.size)))
        }
        get("getSimpleUserInfo") { c -> store.userOf(c.q("uuid"))?.let { ok(store.friendInfo(it)) } ?: error(404, "用户不存在") }
        // The IM login of the caller (known by its token): the stand-in IM (V2TIMManager) takes any token.
        get("getImInfo") { c ->
            val v = store.visitor()
            val uuid = if (c.request.getHeader("Authorization") == v.get("token").asString) v.get("uuid").asString else store.myUuid
            ok(obj("channelType" to "TENCENT", "imAppKey" to "stand-in-im", "imToken" to "stand-in-im-$uuid", "selfPackageName" to "com.meta.box", "uuid" to uuid))
        }
        // The chat's text check: a text holding one of config.json's sensitiveWords (opt-in; none by default) does not pass.
        post("checkMessage") { c ->
            val text = c.body.getAsJsonObject("imMsg")?.getAsJsonObject("imContent")?.get("content")?.asString.orEmpty()
            ok(store.config.getAsJsonArray("sensitiveWords")?.none { text.contains(it.asString) } ?: true)
        }
        get("getFriendInfo") { c ->
            val id = c.p("userId")
            store.userOf(id)?.let { ok(store.friendInfo(it)) } ?: error(404, "用户不存在")
        }

        // --- feedback: the data's problem types (feedbackTypes) and feedback group (feedbackGroup; none by default); a submitted
        // feedback is kept (refused without a problem type).
        get("getFeedbackItems") { ok(store.config.get("feedbackTypes") ?: JsonArray()) }
        get("getFeedbackGroupInfo") { ok(store.config.get("feedbackGroup")) }
        post("submitFeedback") { c ->
            if (c.body.getAsJsonArray("problemType")?.size() ?: 0 == 0) return@post error(400, "请选择问题类型")
            store.feedbacks.add(c.body)
            ok(true)
        }

        // --- customer service: the data's extra session params (customerService, expandParams; none by default)
        get("getCustomerServiceConfig") { ok(store.config.get("customerService")) }

        // --- friends (friend.FriendApi)
        post("friend/v1/add") { c ->
            val id = c.b("friendId")
            val u = store.userOf(id)
            when {
                u == null || id == store.myUuid -> error(404, "用户不存在")
                store.friends.contains(id) -> error(400, "已是好友")
                else -> {
                    store.outgoingRequests[id!!] = c.b("reason").orEmpty()
                    // A stand-in user that accepts friend requests does so at once.
                    if (u.get("acceptsFriendRequests")?.asBoolean == true) store.friends.add(id)
                    ok(true)
                }
            }
        }
        post("friend/v1/ask/apply") { c ->
            val id = c.b("friendId")
            val req = store.incomingRequests.firstOrNull { it.uuid == id && it.status == 0 } ?: return@post error(404, "好友申请不存在")
            req.status = 1
            store.friends.add(id!!)
            ok(true)
        }
        post("friend/v1/ask/deny") { c ->
            val id = c.b("friendId")
            val req = store.incomingRequests.firstOrNull { it.uuid == id && it.status == 0 } ?: return@post error(404, "好友申请不存在")
            req.status = 2
            ok(true)
        }
        post("friend/v1/delete") { c ->
            val id = c.b("friendId")
            if (store.friends.remove(id)) ok(true) else error(404, "你们还不是好友")
        }
        post("friend/v1/remark/add") { c ->
            val id = c.b("friendId")
            if (!store.friends.contains(id)) error(404, "你们还不是好友") else { store.remarks[id!!] = c.b("remark").orEmpty(); ok(true) }
        }
        get("friend/v1/list/query") { c ->
            val list = store.friends.mapNotNull { store.userOf(it) }.map { store.friendInfo(it) }
            pagingResult(list, c.int("pageNum", 1), c.int("pageSize", 20))
        }
        get("friend/v1/ask/list/query") { c ->
            val list = store.incomingRequests.map { store.requestInfo(it) }
            pagingResult(list, c.int("pageNum", 1), c.int("pageSize", 20))
        }
        // The game each friend plays (config.json friendPlayedGames: uuid → game id; none by default), in the first room of
        // gameRooms under that game (none: no room).
        get("getFriendPlayedGame") { c ->
            val playing = store.config.getAsJsonObject("friendPlayedGames") ?: JsonObject()
            val list = store.friends.filter { playing.has(it) }.map { id ->
                val u = store.userOf(id)!!
                val g = store.game(playing.get(id).asLong)!!
                val roomId = store.rooms.firstOrNull { it.get("gameId").asString == g.get("id").asString }?.get("roomId")?.asString.orEmpty()
                val room = obj("hasPassword" to false, "memberCount" to 1, "roomIdFromCp" to roomId, "roomLimit" to 4, "roomName" to "", "roomShowNum" to 1, "roomState" to 0)
                obj("avatar" to u.get("avatar"), "gender" to u.get("gender"), "name" to u.get("nickname"), "remark" to store.remarks[id].orEmpty(), "uuid" to id,
                    "bothFriend" to true, "status" to obj("status" to 1, "playTime" to obj("gameId" to g.get("id"), "gameName" to g.get("displayName"), "gameTime" to 0),
                        "gameStatus" to obj("gameIcon" to g.get("iconUrl"), "gameId" to g.get("id"), "gameName" to g.get("displayName"), "mgsGameType" to 1,
                            "packageName" to g.get("packageName"), "room" to room)))
            }
            page(list, c.int("pageNum", 1), c.int("pageSize", 20)) { slice, _ -> array(slice) }
        }
        // The signed-in user's own QR code (its text: a user-page link naming the account, as a scanned one is read).
        get("getQrCode") { ok("https://qr.example/user?my_uniq_id=${store.myUuid}") }
        // Users by their number, or a part of their name.
        get("searchFriends") { c ->
            val k = c.q("keyword").orEmpty()
            val list = (store.users + store.profile).filter { it.get("metaNumber").asString == k || it.get("nickname").asString.contains(k) }
                .map { store.friendInfo(it).apply { add("nickname", it.get("nickname")) } }
            pagingResult(list, c.int("page", 1), c.int("pageSize", 20))
        }
        post("user/friend/v1/user/roll/query") { c ->
            ok(obj("rollId" to JsonNull.INSTANCE, "targetIds" to array(store.following.map { gson.toJsonTree(it) }), "relationType" to (c.b("relationType") ?: "FOLLOW")))
        }
        return r
    }

    private val packages = HashMap<Long, ByteArray>()

    /** Game [g]'s package, made once: a zip of its fileSize bytes. */
    private fun apk(g: JsonObject): ByteArray = packages.getOrPut(g.get("id").asLong) { zip(g.get("fileSize").asInt - zip(0).size) }

    /** The SHA-1 (hex) of [apk]'s central directory, whose size and offset its end record (the zip's last 22 bytes) holds at 12 and 16. */
    private fun centralDirSha1(apk: ByteArray): String {
        val end = java.nio.ByteBuffer.wrap(apk).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        val sha1 = java.security.MessageDigest.getInstance("SHA-1").apply { update(apk, end.getInt(apk.size - 22 + 16), end.getInt(apk.size - 22 + 12)) }
        return sha1.digest().joinToString("") { "%02x".format(it) }
    }

    private fun zip(size: Int): ByteArray = java.io.ByteArrayOutputStream().also { out ->
        java.util.zip.ZipOutputStream(out).use { z ->
            val data = ByteArray(size)
            z.putNextEntry(java.util.zip.ZipEntry("assets/data").apply {
                method = java.util.zip.ZipEntry.STORED; this.size = size.toLong(); crc = java.util.zip.CRC32().apply { update(data) }.value
            })
            z.write(data)
            z.closeEntry()
        }
    }.toByteArray()

    /** Cuts [all] to page [pageNum] (from 1) of [pageSize] and lets [wrap] build the data. */
    private fun <T> page(all: List<T>, pageNum: Int, pageSize: Int, wrap: (List<T>, Boolean) -> JsonElement): MockResponse {
        val from = (pageNum.coerceAtLeast(1) - 1) * pageSize
        val slice = all.drop(from).take(pageSize)
        return ok(wrap(slice, from + slice.size >= all.size))
    }

    private fun pagingResult(list: List<JsonElement>, pageNum: Int, pageSize: Int): MockResponse =
        page(list, pageNum, pageSize) { slice, end ->
            obj("dataList" to array(slice), "first" to (pageNum <= 1), "end" to end, "pageNum" to pageNum, "pageSize" to pageSize, "total" to list.size)
        }

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        for ((k, v) in pairs) add(k, if (v is JsonElement) v else gson.toJsonTree(v))
    }

    private fun array(items: List<JsonElement>): JsonArray = JsonArray().apply { items.forEach { add(it) } }

    /** A friend request someone sent to the signed-in user; status 0 waiting, 1 agreed, 2 denied. */
    private class IncomingRequest(val uuid: String, var status: Int = 0, var read: Boolean = false)

    /** The data files and what calls have posted since the server started. */
    private inner class Store(private val dir: File) {
        private fun read(name: String): JsonElement = JsonParser.parseString(File(dir, name).readText())

        val games: List<JsonObject> = (read("games.json").asJsonArray + (read("config.json").asJsonObject.getAsJsonArray("moreGames") ?: JsonArray())).map { it.asJsonObject }
        val user: JsonObject = read("user.json").asJsonObject
        val profile: JsonObject = user.getAsJsonObject("profile")
        val myUuid: String = profile.get("uuid").asString
        val users: List<JsonObject> = read("users.json").asJsonArray.map { it.asJsonObject }
        private val community: JsonObject = read("community.json").asJsonObject
        val circles: List<JsonObject> = community.getAsJsonArray("circles").map { it.asJsonObject }
        val articles: MutableList<JsonObject> = (community.getAsJsonArray("articles") + (read("config.json").asJsonObject.getAsJsonArray("moreArticles") ?: JsonArray())).map { it.asJsonObject }.toMutableList()
        val articleComments: MutableList<JsonObject> = community.getAsJsonArray("articleComments").map { it.asJsonObject }.toMutableList()
        val appraises: MutableList<JsonObject> = community.getAsJsonArray("appraises").map { it.asJsonObject }.toMutableList()
        val config: JsonObject = read("config.json").asJsonObject
        /** config.json "profile" (opt-in): entries put over the signed-in user's profile, e.g. a verified real name. */
        init { config.getAsJsonObject("profile")?.entrySet()?.forEach { (k, v) -> profile.add(k, v) } }

        val following = LinkedHashSet<String>()
        val friends = LinkedHashSet<String>(config.getAsJsonArray("friends")?.map { it.asString }.orEmpty())
        val remarks = HashMap<String, String>()
        val outgoingRequests = LinkedHashMap<String, String>()
        val incomingRequests: List<IncomingRequest> =
            (users.filter { it.get("requestsMyFriendship")?.asBoolean == true }.map { it.get("uuid").asString } +
                config.getAsJsonArray("friendRequests")?.map { it.asString }.orEmpty()).map { IncomingRequest(it) }
        val subscribed = LinkedHashSet<Long>()
        /** The welfare groups of games, by game id; a claim changes its activity here. */
        private val welfareByGame: JsonObject = config.getAsJsonObject("welfare") ?: JsonObject()
        fun welfare(gameId: String?): JsonArray = welfareByGame.getAsJsonArray(gameId.orEmpty()) ?: JsonArray()
        fun welfareActivity(id: String?): JsonObject? = welfareByGame.entrySet().flatMap { it.value.asJsonArray }
            .flatMap { it.asJsonObject.getAsJsonArray("activityList") }.map { it.asJsonObject }.firstOrNull { it.get("activityId").asString == id }
        /** The team rooms of games. */
        val rooms: MutableList<JsonObject> = config.getAsJsonArray("gameRooms")?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf()
        /** The shares made, by share id: the game and the platform. */
        val shares = LinkedHashMap<String, JsonObject>()
        /** QR logins confirmed: code → the uuid that confirmed it. */
        val qrLoginsConfirmed = HashMap<String, String>()
        /** The account's logoff: code sent, code verified, when it was applied (null: not applied or withdrawn). */
        var logoffCodeSent = false
        var logoffVerified = false
        var logoffAppliedAt: Long? = null
        /** A code sent to the account's phone to change it. */
        var changeCodeSent = false
        /** Phones a bind code went to. */
        val bindCodesSent = HashSet<String>()
        /** Phones a find-password code went to, and the sign codes their verified codes gave (each good for one password). */
        val findCodesSent = HashSet<String>()
        val signCodes = HashSet<String>()
        /** Accounts registered by the guest since the start: account name to password (as sent). */
        val registered = HashMap<String, String>()
        /** The circles the signed-in user follows, by id. */
        val followedCircles = LinkedHashSet<String>()
        /** The users whose space the signed-in user has liked, by uuid. */
        val likedSpaces = LinkedHashSet<String>()
        /** The motivation tasks the signed-in user has finished, as type and content (a game's id). */
        val finishedTasks = LinkedHashSet<String>()
        /** The MGS games whose scene the signed-in user has liked, by game id. */
        val likedScenes = LinkedHashSet<String>()
        /** The game appraises the signed-in user has liked, by comment id; an appraise shows that user's like as its opinion. */
        val likedAppraises = LinkedHashSet<String>()
        fun appraiseSeen(a: JsonObject): JsonObject = a.deepCopy().apply { addProperty("opinion", if (a.get("commentId").asString in likedAppraises) 1 else 0) }
        /** The real name and ID number each user has submitted, by uuid; config.json "realName" (opt-in): the signed-in user's. */
        val realNames = HashMap<String, JsonObject>().apply { config.getAsJsonObject("realName")?.let { put(myUuid, it) } }
        /** The parental mode each user has opened (its password and limits), by uuid. */
        val parental = HashMap<String, JsonObject>()
        /** The game categories the signed-in user has locked, by tag id. */
        val lockedTags = LinkedHashSet<String>()
        /** The single games the signed-in user has locked, by game id, in the order locked. */
        val lockedGames = LinkedHashSet<String>()
        /** The le codes used (by lePwdToken), and the ad-free coupons they gave. */
        val usedLeCodes = HashSet<String>()
        var adPassGiven = 0
        /** The feedbacks submitted, as posted. */
        val feedbacks = ArrayList<JsonObject>()
        /** The messages sent to players who are no friends (from an MGS room), as posted. */
        val strangerMessages = ArrayList<JsonObject>()
        /** The MGS room the account is in (roomIdFromCp), null when it is in none. */
        var mgsRoom: String? = null
        /** The invites of friends into the account's MGS room, as posted. */
        val roomInvites = ArrayList<JsonObject>()
        /** The analytics events received, as sent. */
        val events = ArrayList<JsonObject>()
        private var nextId = 1

        fun game(id: Long?): JsonObject? = games.firstOrNull { id != null && it.get("id").asLong == id }
        fun ugcGame(id: String?): JsonObject? = config.getAsJsonArray("ugcGames")?.map { it.asJsonObject }?.firstOrNull { it.get("id").asString == id }

        /** A played game as MyGameInfoEntity: the game's own fields and circle (community.json's, by its game) with the play record's duration and last play time. */
        fun playedGame(g: JsonObject, p: JsonObject): JsonObject = obj("gameId" to g.get("id"), "name" to g.get("displayName"),
            "iconUrl" to g.get("iconUrl"), "packageName" to g.get("packageName"), "cdnUrl" to g.get("cdnUrl"), "fileSize" to g.get("fileSize"),
            "briefIntro" to g.get("briefIntro"), "duration" to p.get("duration"), "lastPlayTime" to p.get("lastPlayTime"),
            "circleId" to circles.firstOrNull { it.get("androidGameId").asLong == g.get("id").asLong }?.get("id"))

        fun systemGroups(): List<JsonObject> = config.getAsJsonArray("systemMessageGroups")?.map { it.asJsonObject }.orEmpty()

        fun ttai(id: Int): JsonObject? = config.getAsJsonArray("ttai").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

        fun card(c: JsonObject): JsonObject {
            val out = c.deepCopy()
            val ids = out.remove("gameIds")?.asJsonArray?.map { it.asLong }.orEmpty()
            out.add("gameList", array(ids.mapNotNull { game(it) }.map { choiceGame(it) }))
            return out
        }

        fun choiceGame(g: JsonObject): JsonObject = g.deepCopy().apply {
            addProperty("title", g.get("displayName").asString)
            addProperty("imageUrl", g.get("iconUrl").asString)
            addProperty("contentId", g.get("id").asString)
            addProperty("type", 1)
        }

        fun recommendItem(g: JsonObject): JsonObject = g.deepCopy().apply {
            addProperty("isCache", false)
            addProperty("cacheType", 0)
            addProperty("contentType", "GAME")
            addProperty("contentType2", "GAME")
        }

        fun login(): JsonObject = obj("token" to user.get("token").asString, "uuid" to myUuid, "myInfo" to profile, "firstBinding" to false)

        private var logins = 0
        val revokedTokens = HashSet<String>()

        /** A login with the account's password or phone code issues a new token; the one before stops working. */
        fun newLogin(): JsonObject {
            revokedTokens.add(user.get("token").asString)
            user.addProperty("token", "stand-in-token-$myUuid-${++logins}")
            return login()
        }

        /** config.json "oauthLogins" of a platform (oneKey, qq, wx): its token, openid or auth code → the uuid it signs in as. */
        private val oauthLogins: JsonObject = config.getAsJsonObject("oauthLogins") ?: JsonObject()
        fun oauthLogins(platform: String): JsonObject = oauthLogins.getAsJsonObject(platform) ?: JsonObject().also { oauthLogins.add(platform, it) }
        fun oauth(platform: String, key: String?): String? = oauthLogins(platform).get(key.orEmpty())?.asString

        /** After a logout the app goes on as the visitor of user.json. */
        fun visitor(): JsonObject = user.getAsJsonObject("visitor").let { v ->
            obj("token" to v.get("token").asString, "uuid" to v.getAsJsonObject("profile").get("uuid").asString, "myInfo" to v.getAsJsonObject("profile"), "firstBinding" to false)
        }

        fun userOf(uuid: String?): JsonObject? = if (uuid == myUuid) profile else users.firstOrNull { it.get("uuid").asString == uuid }

        fun fansOf(uuid: String): List<JsonObject> =
            if (uuid == myUuid) users.filter { it.get("followsMe")?.asBoolean == true }
            else if (following.contains(uuid)) listOf(profile) else emptyList()

        fun fan(u: JsonObject): JsonObject = obj("uuid" to u.get("uuid"), "avatar" to u.get("avatar"), "nickname" to u.get("nickname"),
            "signature" to u.get("signature"), "isFollow" to following.contains(u.get("uuid").asString))

        fun friendInfo(u: JsonObject): JsonObject {
            val id = u.get("uuid").asString
            return obj("uuid" to id, "name" to u.get("nickname"), "avatar" to u.get("avatar"), "gender" to u.get("gender"),
                "signature" to u.get("signature"), "metaNumber" to u.get("metaNumber"), "remark" to remarks[id],
                "bothFriend" to friends.contains(id), "relationCode" to if (friends.contains(id)) "1" else "2",
                "status" to config.getAsJsonObject("friendStatuses")?.get(id))
        }

        fun requestInfo(r: IncomingRequest): JsonObject {
            val u = userOf(r.uuid)!!
            return obj("uuid" to r.uuid, "name" to u.get("nickname"), "avatar" to u.get("avatar"), "reason" to "", "status" to r.status)
        }

        fun homepage(uuid: String?): JsonObject? {
            val u = userOf(uuid) ?: return null
            val id = u.get("uuid").asString
            val attention = if (id == myUuid) following.size else 0
            return obj("nickname" to u.get("nickname"), "portrait" to u.get("avatar"), "signature" to u.get("signature"),
                "gender" to u.get("gender"), "metaNumber" to u.get("metaNumber"), "birth" to u.get("birth"),
                "attentionCount" to attention, "fansCount" to fansOf(id).size, "isLike" to following.contains(id),
                "bothFriend" to friends.contains(id), "tagList" to JsonArray(), "ifLikeSpace" to likedSpaces.contains(id),
                "likeSpaceCount" to if (likedSpaces.contains(id)) 1 else 0, "totalLikeCount" to if (likedSpaces.contains(id)) 1 else 0)
        }

        /** A circle as the circle page and the followed-circles lists read it: its id also as circleId, whether followed, its games (config.json circleGames). */
        fun circleInfo(circle: JsonObject): JsonObject = circle.deepCopy().apply {
            remove("blocks")
            addProperty("circleId", circle.get("id").asString)
            addProperty("follow", followedCircles.contains(circle.get("id").asString))
            config.getAsJsonObject("circleGames")?.getAsJsonArray(circle.get("id").asString)?.let { ids ->
                add("androidGameList", array(ids.mapNotNull { game(it.asLong) }.map { obj("gameId" to it.get("id"), "gameName" to it.get("displayName")) }))
            }
        }

        fun article(id: String?): JsonObject? = articles.firstOrNull { it.get("resId").asString == id }?.also {
            it.addProperty("commentCount", articleComments.count { c -> c.get("articleId").asString == id })
        }

        fun addArticle(circle: JsonObject, title: String, text: String, content: String, blockIds: String): JsonObject {
            val now = System.currentTimeMillis()
            val article = obj("resId" to "a-new-${nextId++}", "prireNixId" to circle.get("id"), "prireNixName" to circle.get("name"),
                "prireNixIcon" to circle.get("icon"), "blockIds" to blockIds, "title" to title, "content" to content, "description" to text,
                "uid" to myUuid, "uname" to profile.get("nickname"), "uportrait" to profile.get("avatar"), "clickCount" to 0, "commentCount" to 0,
                "likeCount" to 0, "dizzyCount" to 0, "hateCount" to 0, "isFollow" to 0, "isLike" to 0, "isOfficial" to false, "essence" to false,
                "createTime" to now, "replyTime" to now, "gameId" to circle.get("androidGameId"))
            articles.add(0, article)
            return article
        }

        fun addArticleComment(articleId: String, content: String): String {
            val id = "ac-new-${nextId++}"
            articleComments.add(obj("articleId" to articleId, "commentId" to id, "content" to content, "uuid" to myUuid,
                "username" to profile.get("nickname"), "avatar" to profile.get("avatar"), "commentTime" to System.currentTimeMillis(),
                "official" to false, "replyCount" to 0, "top" to 0, "ups" to 0, "reply" to JsonArray()))
            return id
        }

        fun addReply(comment: JsonObject, content: String): String {
            val id = "ar-new-${nextId++}"
            val reply = obj("replyId" to id, "commentId" to comment.get("commentId"), "content" to content, "uuid" to myUuid,
                "username" to profile.get("nickname"), "avatar" to profile.get("avatar"), "replyTime" to System.currentTimeMillis(), "official" to false)
            comment.add("reply", JsonArray().apply { add(reply); addAll(comment.getAsJsonArray("reply")) })
            comment.addProperty("replyCount", comment.get("replyCount").asInt + 1)
            return id
        }

        fun addAppraiseReply(comment: JsonObject, content: String, replyContentId: String?, replyUid: String?, replyName: String?): String {
            val id = "r-new-${nextId++}"
            val page = comment.getAsJsonObject("replyCommonPage") ?: obj("total" to 0, "dataList" to JsonArray()).also { comment.add("replyCommonPage", it) }
            page.getAsJsonArray("dataList").add(obj("replyId" to id, "uid" to myUuid, "nickname" to profile.get("nickname"), "avatar" to profile.get("avatar"),
                "content" to content, "selfVisible" to true, "replyContentId" to (replyContentId ?: comment.get("commentId").asString), "replyName" to replyName,
                "replyTime" to System.currentTimeMillis(), "replyUid" to replyUid, "likeCount" to 0, "commentId" to comment.get("commentId")))
            page.addProperty("total", page.get("total").asLong + 1)
            return id
        }

        fun addAppraise(gameId: String, content: String, score: Int): String {
            val id = "g-new-${nextId++}"
            appraises.add(obj("gameId" to gameId, "commentId" to id, "uid" to myUuid, "nickname" to profile.get("nickname"),
                "avatar" to profile.get("avatar"), "content" to content, "likeCount" to 0, "score" to score, "opinion" to 0,
                "commentTime" to System.currentTimeMillis(), "top" to false, "isQuality" to false))
            return id
        }

        fun subscribeInfo(gameId: Long): JsonObject {
            val g = game(gameId)!!
            val on = subscribed.contains(gameId)
            return g.deepCopy().apply {
                addProperty("hint", on)
                addProperty("visible", true)
                addProperty("download", false)
                addProperty("autoDownload", on)
            }
        }
    }

    companion object {
        /** How long an applied logoff waits before the account goes: seven days. */
        private const val LOGOFF_WAIT_SECONDS = 7 * 24 * 3600L

        /** The data files: System property metabox.stub.data, else stubs/backend/data under the working directory. */
        fun defaultDataDir(): File = File(System.getProperty("metabox.stub.data") ?: "stubs/backend/data")
    }
}
