// Stand-in: a small replacement for the app's REST backend (the real one can't be had). An HTTP server on
// localhost that keeps users, tokens and live-chat rooms in memory and serves the routes of the app's
// Retrofit services that the jobs call (AuthApiService, ConfigApiService, AppApiService sign-up, config
// and chat token, the fan's friends (and the best friends whose goodbye is reserved) and chat rooms (and their names and nicks, checked against the operator's
// forbidden words), the fan's profile (and its texts checked against the forbidden words), marketing consent and withdrawal, the countries of phone numbers, the tickets on sale and the ticket in use, owned emoticon packs and their auto-renewal (a fan's reply may carry an emoticon of them), a room's emoticon store (its packs the fan does not hold recommended), batch translation
// of chat messages, the artist themes on offer, LiveChatApiService, ChannelApiService's live room for its viewer; an artist's own room, messages and the fans' replies to them, uploaded files). Answers are the ApiResponse shape {success, data, errorType, errorData}.
// Point the app's base URL (RetrofitFactory.create's baseUrl) at url(); run alone: main(port).
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BackendServer(port: Int = 0) {
    class User(val id: String, val username: String, var password: String, val nickname: String, var level: String = "FAN") {
        /** The profile fields the fan edits (ProfileRequest / MarketingAgreeRequest names), starting with the sign-up nickname. */
        val profile: MutableMap<String, Any?> = java.util.Collections.synchronizedMap(mutableMapOf<String, Any?>("nick" to nickname))
        val createdAt: Long = System.currentTimeMillis()
    }
    class Session(val userId: String, val deviceId: String, val accessToken: String, val refreshToken: String, val issuedAt: Long)
    class Message(val messageId: String, val userId: String, val nickname: String, val content: String, val createdAt: Long, val high: Boolean)
    class Room(val id: String, var frozen: Boolean = false, var likeCount: Int = 0) {
        val messages = mutableListOf<Message>()
        val deleted = mutableListOf<String>()
        val mutedUntil = mutableMapOf<String, Long>()
    }

    /** A live broadcast of [hostId] viewers watch at [streamUrl]; its chat is the chat service's open channel named [id]. */
    class LiveRoom(val id: String, val title: String, val hostId: String, val hostName: String, val streamUrl: String, var startedAt: Long?) {
        /** Set when the host ended the broadcast; an ended room is gone for its viewers. */
        var endedAt: Long? = null
        /** The picture size the host sends, and the reports of its chat's senders (user id, message). */
        var size = 0 to 0
        val reports = mutableListOf<Pair<String, String>>()
        /** Who the broadcast is open to ("channel", "subscriber", ...), and the fans (user ids) they take in (null: everyone). */
        var targets = listOf("channel")
        var audience: Set<String>? = null
        /** The fans (user ids) the host banned from the room. */
        val banned: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /** At most maxSendCount messages in duration seconds, none holding a forbidden word. */
        var chatPolicy = mapOf("maxSendCount" to 0, "duration" to 0, "forbiddenWords" to emptyList<String>())
    }

    /** A fan's friendship with an artist and the chat room it opens (best friends hold a ticket). */
    class Friendship(val starId: String, val starName: String, val best: Boolean, val since: Long, var nick: String?, var roomName: String? = null) {
        /** A best friend whose friendship ends at the close of the ticket's term (the fan's goodbye). */
        var goodbyeReserved = false
        /** Whether the fan gets pushes of this room. */
        var pushEnabled = true
        /** The notice the room shows over its messages (its type, e.g. "expired": the best-friend term ended), null: none. */
        var notice: String? = null
        /** A best friend's ticket renews itself at the close of its term (till the fan revokes it). */
        var autoRenewal = true
    }

    /**
     * An emoticon pack a fan holds: free packs have no purchase behind them; bought ones may renew, through the
     * app's own pay when [paidWithAppPay] (the store's payment can charge it again), otherwise only by buying again.
     */
    class OwnedPack(val id: String, val title: String, val type: String, val endAt: Long?, var autoRenewal: Boolean,
        val paidWithAppPay: Boolean = false)

    /** A pack a room's emoticon store shows: bought or free packs download, others open [storeUrl]; [images] are its emoticons. */
    class StorePack(val pack: OwnedPack, val downloadable: Boolean, val storeUrl: String?, val images: List<String>)

    private class ApiError(val status: Int, val type: String, val data: Map<String, Any?> = emptyMap()) : Exception(type)

    private val users = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val codes = ConcurrentHashMap<String, Pair<String, Long>>()
    private val verifiedKeys = ConcurrentHashMap<String, String>()
    private val chatTokens = ConcurrentHashMap<String, String>()
    private val rooms = ConcurrentHashMap<String, Room>()
    private val liveRooms = ConcurrentHashMap<String, LiveRoom>()
    private val storePacks = ConcurrentHashMap<Pair<String, String>, StorePack>()
    private val friendships = ConcurrentHashMap<String, MutableList<Friendship>>()
    private val packs = ConcurrentHashMap<String, MutableList<OwnedPack>>()
    private val translations = ConcurrentHashMap<Pair<String, String>, String>()
    private val chatHistory = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()
    /** The files uploaded (the whole multipart body), by id. */
    private val resources = ConcurrentHashMap<String, ByteArray>()
    /** The artists the operator offers (GET /v2/arti/stars): id to name. */
    val stars = ConcurrentHashMap<String, String>()
    /** What an artist's profile shows: its picture, its background (addresses) and its status line. */
    class StarProfile(val profileUrl: String? = null, val backgroundUrl: String? = null, val statusMessage: String? = null)
    /** Each artist's profile (by star id), as the operator or a test sets it; none by default. */
    val starProfiles: MutableMap<String, StarProfile> = ConcurrentHashMap()
    /** The countries the operator lists for phone numbers (GET /v2/app/countries): name, ISO code, calling code. */
    val countries: MutableList<Triple<String, String, String>> = java.util.concurrent.CopyOnWriteArrayList(
        listOf(Triple("south korea", "KR", "+82"), Triple("japan", "JP", "+81"), Triple("united states", "US", "+1")))
    /** Artists a fan can befriend only as a best friend (with a ticket). */
    val bestFriendOnlyStars: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Each fan's favourite artists: user id to (star id to the time it was marked). */
    private val favorites = ConcurrentHashMap<String, MutableMap<String, Long>>()
    private val random = SecureRandom()
    private val mapAdapter = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** What the operator set: app versions per service ("fan", "arti") and the marketing banner switch. */
    val latestVersion = ConcurrentHashMap(mapOf("fan" to "1.0.0", "arti" to "1.0.0"))
    val forceUpdateVersion = ConcurrentHashMap(mapOf("fan" to "0.0.0", "arti" to "0.0.0"))
    var showMarketingBanner = true
    /** The banner the operator picks per page type (GET /v2/app/banners/pick?type=...): id, imageOverseas and linkUrlOverseas ({"en": ...}), backgroundColor; none by default. */
    val banners: MutableMap<String, Map<String, Any?>> = ConcurrentHashMap()
    /** The tickets the operator sells (GET /v2/purchase/subscriptions), each a store product; by default one for 1 and one for 2 friends. */
    val ticketsOnSale: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList(listOf(ticket("ticket-1", "ticket_month_1", 1), ticket("ticket-2", "ticket_month_2", 2)))
    fun ticket(id: String, productId: String, slot: Int): Map<String, Any?> = mapOf("id" to id, "playstoreProductId" to productId,
        "titleOverseas" to mapOf("en" to "$slot friend ticket"), "purchaseMethodOverseas" to mapOf("en" to "monthly"), "slot" to slot, "order" to slot)
    /** The ticket each fan (by username) holds (GET /v2/purchase/usingTicket): one of [ticketsOnSale], what a finished purchase leaves; none by default. */
    val ticketsInUse: MutableMap<String, Map<String, Any?>> = ConcurrentHashMap()
    /** The ticket each fan's ticket in use changes to at the close of its term (a scheduled change, e.g. to fewer slots; by username); a test sets it. */
    val nextTickets: MutableMap<String, Map<String, Any?>> = ConcurrentHashMap()
    /** The artist themes the operator offers (GET /v2/app/themes), each in the shape artiTheme gives. */
    val artiThemes: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    /** A theme named [name] (in English) with its launcher icon [iconId] and image addresses ("" for none), open to everyone. */
    fun artiTheme(id: String, name: String, iconId: String, iconImage: String = "", splashImage: String = "") = mapOf(
        "id" to id, "createdAt" to java.time.Instant.now().toString(), "adminName" to name, "nameOverseas" to mapOf("en" to name),
        "titleOverseas" to mapOf("en" to name), "colors" to emptyMap<String, Any?>(), "splashImage" to splashImage,
        "titleImage" to mapOf("dark" to "", "light" to ""), "recommendGroupOnly" to false, "groupOnly" to false,
        "bestFriendOnly" to false, "isForSale" to false, "minVersion" to "1.0.0", "enabled" to true, "iconImage" to iconImage,
        "iconId" to iconId, "storeUrl" to null, "group" to emptyList<Any>())
    /** Words the operator forbids in names and nicks. */
    val forbiddenWords: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Lifetime of an access token in seconds (sent as expiresIn). */
    var expiresIn: Long = 3600
    var codeLifetimeMillis: Long = 180_000

    init {
        http.createContext("/") { ex -> handle(ex) }
    }

    /**
     * The chat service's API host (ChatServer.httpUrl()): a prepared live room's chat is the open channel named by the room's id,
     * which the backend creates there (the chat service's platform API, as the real backend does). Null: rooms get no chat channel.
     */
    var chatApiUrl: String? = null

    fun start(): BackendServer = apply { http.start() }
    fun stop() = http.stop(0)
    fun url(): String = "http://127.0.0.1:${http.address.port}/"

    /** The mail the real backend would send: the last code mailed to [email]. */
    fun mailedCode(email: String): String? = codes[email]?.first

    /** A fan befriends an artist (what the app's purchase or add-friend flow ends in). */
    fun befriend(username: String, friendship: Friendship) { friendships.getOrPut(users.getValue(username).id) { mutableListOf() } += friendship }

    /** Puts [pack] in the emoticon store of room [hostChatRoomId]. */
    fun sellPack(hostChatRoomId: String, pack: StorePack) { storePacks[hostChatRoomId to pack.pack.id] = pack }

    /** A fan gets an emoticon pack (download of a free one or a finished purchase). */
    fun grantPack(username: String, pack: OwnedPack) { packs.getOrPut(users.getValue(username).id) { mutableListOf() } += pack }

    /** What the translation service holds: [text] is message [messageId] in language [languageCode]. */
    fun putTranslation(messageId: String, languageCode: String, text: String) { translations[messageId to languageCode] = text }

    /**
     * An artist writes [content] in their chat room [hostChatRoomId] at [createdAt] (epoch ms); a picture, video or voice
     * message ([type] image/video/sound) has its file as [content]; a text may carry [emoticon] (item <packId>-<n>).
     */
    fun postChatMessage(hostChatRoomId: String, messageId: String, starId: String, content: String, createdAt: Long,
                        type: String = "text", thumbnail: String? = null, runningTime: Long? = null, emoticon: String? = null) {
        val at = java.time.Instant.ofEpochMilli(createdAt).toString()
        chatHistory.getOrPut(hostChatRoomId) { java.util.Collections.synchronizedList(mutableListOf()) } += mapOf(
            "messageId" to messageId, "hostChatRoomId" to hostChatRoomId, "content" to content, "userId" to starId,
            "userType" to "star", "type" to type, "thumbnail" to thumbnail, "runningTime" to runningTime, "createdAt" to at, "updatedAt" to at,
            "emoticon" to emoticon?.let(::emoticonItem))
    }

    /** Emoticon item [id] (<packId>-<n>) as a message carries it: its image as a store sells it. */
    private fun emoticonItem(id: String): Map<String, Any?> {
        val packId = id.substringBeforeLast('-')
        val n = id.substringAfterLast('-').toIntOrNull() ?: 0
        val image = storePacks.values.firstOrNull { it.pack.id == packId }?.images?.getOrNull(n).orEmpty()
        return itemBody(packId, n, image)
    }

    /** Emoticon [n] of pack [packId] as the API gives it. */
    private fun itemBody(packId: String, n: Int, imageUrl: String) =
        mapOf("id" to "$packId-$n", "packId" to packId, "imageUrl" to imageUrl, "isAnimated" to false, "thumbnailUrl" to null, "num" to n)

    /** A store's pack, with its emoticons under [itemsKey]. */
    private fun storePackBody(sold: StorePack, itemsKey: String) = mapOf(
        "emoticonPack" to packBody(sold.pack) + mapOf("isDownloadable" to sold.downloadable, "storeUrl" to sold.storeUrl),
        itemsKey to sold.images.mapIndexed { i, url -> itemBody(sold.pack.id, i, url) })

    /** The account [username] becomes an artist's (level ARTI): its id is the artist's, its own room is room-<id> of host-<id>. */
    fun makeArtist(username: String): String = users.getValue(username).let { it.level = "ARTI"; stars[it.id] = it.nickname; it.id }

    /** A fan [fanId] replies [content] to artist message [starChatId] of room [hostChatRoomId] at [createdAt] (epoch ms). */
    fun postReply(hostChatRoomId: String, starChatId: String, messageId: String, fanId: String, fanNick: String, content: String, createdAt: Long) {
        val at = java.time.Instant.ofEpochMilli(createdAt).toString()
        val history = chatHistory.getOrPut(hostChatRoomId) { java.util.Collections.synchronizedList(mutableListOf()) }
        // The artist message is marked as replied to (existReplyAt: its latest reply's time).
        history.replaceAll { if (it["messageId"] == starChatId) it + mapOf("existReplyAt" to at, "updatedAt" to at) else it }
        history += mapOf(
            "messageId" to messageId, "hostChatRoomId" to hostChatRoomId, "content" to content, "userId" to fanId, "fanNick" to fanNick,
            "starChatId" to starChatId, "userType" to "fan", "type" to "text", "createdAt" to at, "updatedAt" to at)
    }

    /** The files uploaded so far (each the whole multipart body it came in). */
    fun uploadedFiles(): Int = resources.size

    /** The messages of [hostChatRoomId] as stored, oldest first (an artist's sent ones name the reply they mention). */
    fun chatMessages(hostChatRoomId: String): List<Map<String, Any?>> = chatHistory[hostChatRoomId].orEmpty().toList()

    /** A fan who signed up and in (what AuthApiService's sign-up and sign-in end in): the session's access token. */
    fun fanSession(username: String, nickname: String): String =
        issue(User(UUID.randomUUID().toString(), username, "", nickname).also { users[username] = it }, UUID.randomUUID().toString())["accessToken"] as String

    /** The id of [username]'s account. */
    fun userId(username: String): String = users.getValue(username).id

    /** An artist's live broadcast opens for viewers. */
    fun openLiveRoom(room: LiveRoom) { liveRooms[room.id] = room }

    /** The live room [id], if there is one. */
    fun liveRoom(id: String): LiveRoom? = liveRooms[id]

    /** An artist going live: opens a live-chat room with this id. */
    fun openLiveChatRoom(id: String) { rooms.putIfAbsent(id, Room(id)) }

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            200 to ok(route(ex))
        } catch (e: ApiError) {
            e.status to fail(e.type, e.data)
        } catch (e: Exception) {
            400 to fail("BAD_REQUEST")
        }
        val bytes = mapAdapter.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun ok(data: Any?) = mapOf("success" to true, "data" to data, "errorType" to null, "errorData" to null)
    private fun fail(type: String, data: Map<String, Any?> = emptyMap()) = mapOf("success" to false, "data" to null, "errorType" to type, "errorData" to data)

    private fun route(ex: HttpExchange): Any? {
        val method = ex.requestMethod
        val path = ex.requestURI.path
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val raw = ex.requestBody.readBytes()
        val text = raw.decodeToString()
        // A multipart body (an upload) is kept as it is; every other body is JSON.
        val multipart = ex.requestHeaders.getFirst("Content-Type")?.startsWith("multipart/") == true
        val body = if (text.isBlank() || multipart) emptyMap() else mapAdapter.fromJson(text)!!
        val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val seg = path.trim('/').split('/')
        return when {
            method == "POST" && path == "/auth/exist" -> user(body.str("username")).let { null }
            method == "POST" && path == "/auth/email/sendVerificationCode" -> sendCode(body.str("username"))
            method == "POST" && path == "/auth/email/verifyVerificationCode" -> verifyCode(body.str("username"), body.str("code"))
            method == "POST" && path == "/auth/resetPassword/email" -> resetPassword(ex.header("uuid"), body)
            method == "POST" && path == "/auth/signin" -> signIn(ex.header("uuid"), body)
            method == "POST" && path == "/auth/refresh" -> refresh(bearer)
            method == "POST" && path == "/v2/user/signUp/email" -> signUp(ex.header("uuid"), body)
            method == "GET" && path == "/v2/app/config" -> config(null)
            method == "GET" && path == "/v2/app/countries" -> mapOf("countries" to countries.mapIndexed { i, (name, code, number) ->
                mapOf("id" to i + 1, "name" to name, "phoneCountryCode" to code, "phoneCountryCodeNumber" to number)
            })
            method == "GET" && path == "/v2/app/themes" -> mapOf("themes" to artiThemes)
            method == "GET" && path == "/v2/app/banners/pick" -> mapOf("banner" to banners[query["type"]])
            method == "GET" && path == "/appConfigs" ->
                if (query["platform"] != "android" || !latestVersion.containsKey(query["service"])) throw ApiError(400, "BAD_REQUEST") else config(query["service"])
            method == "GET" && path.startsWith("/v2/chat/fanFriendAndChatRooms") -> friendsAndChatRooms(session(bearer))
            method == "POST" && path == "/translate/chat-messages" -> session(bearer).let { batchTranslate(body) }
            // A room's history (or its unread part, since the fan's last join): the newest [limit] messages between findStartAt and findEndAt, oldest first.
            method == "GET" && seg.size == 5 && seg[2] == "message" && (seg[4] == "messages" || seg[4] == "unreadMessages") -> session(bearer).let {
                fun at(m: Map<String, Any?>) = java.time.Instant.parse(m["createdAt"] as String)
                val end = java.time.Instant.parse(query.getValue("findEndAt"))
                val start = query["findStartAt"]?.let(java.time.Instant::parse)
                mapOf("messages" to chatHistory[seg[3]].orEmpty().toList().filter { at(it) < end && (start == null || at(it) > start) }
                    .sortedBy(::at).takeLast(query.getValue("limit").toInt()))
            }
            // A fan writes in an artist's room: the message joins the room's history and is answered as sent
            // (one holding a forbidden word is refused).
            method == "POST" && seg.size == 5 && seg[2] == "message" && seg[4] == "replies" -> session(bearer).let { u ->
                // A text holding a forbidden word is refused with the words it holds.
                val words = forbiddenWords.filter { body.str("content").contains(it, ignoreCase = true) }
                if (words.isNotEmpty()) throw ApiError(200, "FORBIDDEN_CONTENT", mapOf("words" to words))
                // An emoticon (item <packId>-<n>) goes with it when the fan holds its pack (its image as a store sells it).
                val emoticon = (body["emoticonItemId"] as? String)?.takeIf { it.isNotEmpty() }?.let { id ->
                    if (packs[u.id].orEmpty().none { it.id == id.substringBeforeLast('-') }) throw ApiError(200, "INVALID_EMOTICON")
                    emoticonItem(id)
                }
                val at = java.time.Instant.now().toString()
                val message = mapOf("messageId" to java.util.UUID.randomUUID().toString(), "hostChatRoomId" to seg[3],
                    "content" to body.str("content"), "code" to body.str("code"), "userId" to u.id, "userType" to "fan",
                    "type" to "text", "createdAt" to at, "updatedAt" to at, "emoticon" to emoticon)
                chatHistory.getOrPut(seg[3]) { java.util.Collections.synchronizedList(mutableListOf()) } += message
                mapOf("message" to message)
            }
            // The fans' messages of a room: the newest [limit] between findStartAt and findEndAt, oldest first.
            method == "GET" && seg.size == 5 && seg[2] == "message" && seg[4] == "replies" -> session(bearer).let {
                fun at(m: Map<String, Any?>) = java.time.Instant.parse(m["createdAt"] as String)
                val end = java.time.Instant.parse(query.getValue("findEndAt"))
                val start = query["findStartAt"]?.let(java.time.Instant::parse)
                mapOf("messages" to chatHistory[seg[3]].orEmpty().toList().filter { it["userType"] == "fan" && at(it) < end && (start == null || at(it) > start) }
                    .sortedBy(::at).takeLast(query.getValue("limit").toInt()))
            }
            // The fans' replies to one artist message, newest first, before findEndAt.
            method == "GET" && seg.size == 6 && seg[2] == "message" && seg[4] == "replies" -> session(bearer).let {
                val end = java.time.Instant.parse(query.getValue("findEndAt"))
                mapOf("messages" to chatHistory[seg[3]].orEmpty().toList().filter { it["starChatId"] == seg[5] && java.time.Instant.parse(it["createdAt"] as String) < end }
                    .sortedByDescending { it["createdAt"] as String }.take(query.getValue("limit").toInt()))
            }
            // The artist writes in their own room; a mention names the reply it answers.
            method == "POST" && seg.size == 5 && seg[2] == "message" && seg[4] == "messages" -> session(bearer).let { u ->
                if (u.level != "ARTI" || seg[3] != "host-${u.id}") throw ApiError(403, "FORBIDDEN")
                val mentioned = (body["mentionedMessageId"] as? String)?.takeIf { it.isNotEmpty() }?.let { id ->
                    chatHistory[seg[3]].orEmpty().toList().firstOrNull { it["messageId"] == id } ?: throw ApiError(200, "INVALID_MENTIONED_MESSAGE")
                }
                val at = java.time.Instant.now().toString()
                val message = mapOf("messageId" to java.util.UUID.randomUUID().toString(), "hostChatRoomId" to seg[3],
                    "content" to (body["content"] as? String).orEmpty(), "thumbnail" to body["thumbnail"], "runningTime" to body["runningTime"], "code" to body["code"], "userId" to u.id, "userType" to "star",
                    "type" to body.str("type"), "createdAt" to at, "updatedAt" to at,
                    "mentionedMessage" to mentioned?.let { mapOf("messageId" to it["messageId"], "userId" to it["userId"], "content" to it["content"]) })
                chatHistory.getOrPut(seg[3]) { java.util.Collections.synchronizedList(mutableListOf()) } += message
                mapOf("message" to message)
            }
            // The artist removes a message of their room (a fan's reply: userType fan).
            method == "DELETE" && seg.size == 6 && seg[2] == "message" && seg[4] == "messages" -> session(bearer).let { u ->
                if (u.level != "ARTI" || seg[3] != "host-${u.id}") throw ApiError(403, "FORBIDDEN")
                if (chatHistory[seg[3]]?.removeIf { it["messageId"] == seg[5] && it["userType"] == query["userType"] } != true) throw ApiError(200, "MESSAGE_NOT_FOUND")
                null
            }
            // A file the app uploads (multipart: width, height, file) is kept; its address is answered.
            method == "PUT" && path == "/v2/app/resource" -> session(bearer).let {
                val id = UUID.randomUUID().toString()
                resources[id] = raw
                mapOf("resource" to mapOf("url" to url() + "resource/" + id))
            }
            method == "GET" && path == "/v2/user/star/profile" -> session(bearer).let { u ->
                if (u.level != "ARTI") throw ApiError(200, "USER_NOT_FOUND")
                mapOf("profile" to mapOf("id" to u.id))
            }
            method == "GET" && seg.size == 4 && seg[2] == "starChatRooms" -> session(bearer).let { u ->
                if (u.level != "ARTI" || seg[3] != "room-${u.id}") throw ApiError(200, "CHATROOM_NOT_FOUND")
                mapOf("chatRoom" to roomBody(Friendship(u.id, u.nickname, best = false, since = 0, nick = null)))
            }
            method == "POST" && path == "/translate" -> session(bearer).let {
                val id = body.str("messageId")
                val language = body.str("languageCode")
                mapOf("translate" to mapOf("messageId" to id, "languageCode" to language,
                    "translatedText" to (translations[id to language] ?: throw ApiError(200, "TRANSLATION_FAIL"))))
            }
            method == "GET" && (path == "/v2/user/fan/profile" || path == "/v2/user/fan/profile/reader") -> mapOf("profile" to profile(session(bearer)))
            method == "PUT" && path == "/v2/user/fan/profile" -> session(bearer).let { updateProfile(it, body); mapOf("profile" to profile(it)) }
            // A profile text checked before it is taken: refused with the forbidden words it holds.
            method == "POST" && path == "/v2/user/fan/checkForbiddenWords" -> session(bearer).let {
                val text = body.str("content")
                val words = forbiddenWords.filter { text.contains(it, ignoreCase = true) }
                if (words.isNotEmpty()) throw ApiError(200, "FORBIDDEN_CONTENT", mapOf("words" to words))
                null
            }
            method == "DELETE" && path == "/v2/user/fan/withdrawal" -> withdraw(session(bearer))
            method == "PUT" && path == "/v2/user/fan/marketing" -> session(bearer).let { u ->
                // Only the fields sent change: a consent without a phone number keeps the one on file.
                listOf("isMarketingAgree", "phoneCountryCode", "phoneCountryCodeNumber", "phoneNumber").filter { it in body }.forEach { u.profile[it] = body[it] }; null
            }
            // The fan's ticket in use: none, since the store stand-in sells nothing.
            method == "GET" && path == "/v2/purchase/subscriptions" -> session(bearer).let { mapOf("subscriptions" to ticketsOnSale) }
            method == "GET" && path.startsWith("/v2/purchase/usingTicket") -> session(bearer).let { u -> mapOf("usingTicket" to ticketsInUse[u.username]?.let { t ->
                val now = System.currentTimeMillis()
                mapOf("id" to "purchase-${u.id}", "purchaseId" to "purchase-${u.id}", "originalPurchaseId" to "purchase-${u.id}", "currentTicket" to t,
                    "autoRenewal" to true, "nextTicket" to nextTickets[u.username], "startAt" to java.time.Instant.ofEpochMilli(now).toString(),
                    "endAt" to java.time.Instant.ofEpochMilli(now + 30L * 86_400_000).toString(), "leftDay" to 30)
            }) }
            method == "GET" && seg.size == 4 && seg[2] == "fanChatRooms" -> session(bearer).let { u ->
                mapOf("chatRoom" to friendships[u.id].orEmpty().firstOrNull { "room-${it.starId}" == seg[3] }?.let(::roomBody)
                    ?: throw ApiError(200, "CHATROOM_NOT_FOUND"))
            }
            method == "PUT" && seg.size == 4 && seg[2] == "fanChatRooms" -> updateRoom(session(bearer), seg[3], body)
            method == "GET" && path == "/v2/arti/friends" -> friendsAndChatRooms(session(bearer)) - "chatRooms"
            method == "GET" && path == "/v2/arti/stars" -> mapOf("stars" to stars.map { (id, name) -> starBody(id, name) })
            method == "GET" && path.startsWith("/v2/arti/stars/") -> starOf(session(bearer), path.removePrefix("/v2/arti/stars/"))
            method == "POST" && path == "/v2/arti/normalFrommFriends" -> session(bearer).let { u ->
                val id = body.str("starId")
                val name = stars[id] ?: throw ApiError(200, "STAR_NOT_FOUND")
                if (friendships[u.id].orEmpty().any { it.starId == id }) throw ApiError(200, "ALREADY_FRIEND")
                // The room nickname is refused when it holds a forbidden word.
                forbiddenWords.filter { body.str("nick").contains(it, ignoreCase = true) }.takeIf { it.isNotEmpty() }
                    ?.let { throw ApiError(200, "FORBIDDEN_CONTENT", mapOf("target" to "nick", "words" to it)) }
                val f = Friendship(id, name, false, System.currentTimeMillis(), body.str("nick"))
                befriend(u.username, f); favorites[u.id]?.remove(id)
                mapOf("friend" to friendBody(f), "sharedUrl" to "https://share.example/star/$id")
            }
            // The fan's goodbye: exactly the best friends named end at the close of the term; the others stay.
            method == "PUT" && path == "/v2/arti/normalFrommFriends/goodbyeReserved" -> session(bearer).let { u ->
                @Suppress("UNCHECKED_CAST") val ids = body["starIds"] as List<String>
                friendships[u.id].orEmpty().filter { it.best }.forEach { it.goodbyeReserved = it.starId in ids }; null
            }
            // A normal friend's goodbye: the friendship ends now.
            method == "DELETE" && path == "/v2/arti/normalFrommFriends" -> session(bearer).let { u ->
                val id = query["starId"] ?: throw ApiError(400, "BAD_REQUEST")
                if (!stars.containsKey(id)) throw ApiError(200, "STAR_NOT_FOUND")
                if (friendships[u.id]?.removeIf { it.starId == id && !it.best } != true) throw ApiError(200, "NOT_A_FRIEND"); null
            }
            // A best friend's auto-renewal: asked (available, or already on), turned on, revoked.
            method == "PUT" && path == "/v2/arti/bestFrommFriends/autoRenewal/check" -> bestFriendship(session(bearer), body.str("starId")).let {
                if (it.autoRenewal) throw ApiError(200, "ALREADY_RENEWED")
                mapOf("frommPayAvailable" to false, "autoRenewalAvailable" to true)
            }
            method == "PUT" && path == "/v2/arti/bestFrommFriends/autoRenewal" -> bestFriendship(session(bearer), body.str("starId")).let { it.autoRenewal = true; null }
            method == "PUT" && path == "/v2/arti/bestFrommFriends/revoke" -> bestFriendship(session(bearer), body.str("starId")).let { it.autoRenewal = false; null }
            method == "DELETE" && path == "/v2/arti/bestFrommFriends" -> session(bearer).let { u ->
                val id = query["starId"] ?: throw ApiError(400, "BAD_REQUEST")
                if (friendships[u.id]?.removeIf { it.starId == id && it.best } != true) throw ApiError(200, "NOT_A_BEST_FRIEND"); null
            }
            method == "POST" && path == "/v2/arti/starFavorites" -> session(bearer).let { u ->
                val id = body.str("starId")
                val name = stars[id] ?: throw ApiError(200, "STAR_NOT_FOUND")
                val marked = favorites.getOrPut(u.id) { ConcurrentHashMap() }
                if (marked.putIfAbsent(id, System.currentTimeMillis()) != null) throw ApiError(200, "ALREADY_FAVORITE")
                mapOf("favoriteStar" to favoriteBody(id, name, marked.getValue(id)))
            }
            method == "DELETE" && path == "/v2/arti/starFavorites" -> session(bearer).let { u ->
                val id = query["starId"] ?: throw ApiError(400, "BAD_REQUEST")
                if (!stars.containsKey(id)) throw ApiError(200, "STAR_NOT_FOUND")
                favorites[u.id]?.remove(id) ?: throw ApiError(200, "NOT_A_FAVORITE"); null
            }
            // A chat room's emoticon packs are the fan's own; each pack holds four plain items.
            method == "GET" && seg.size == 4 && seg[1] == "chat" && seg[2] == "emoticons" -> mapOf("emoticonPacks" to packs[session(bearer).id].orEmpty().map(::packBody))
            method == "GET" && seg.size == 5 && seg[2] == "emoticons" && seg[4] == "items" -> session(bearer).let {
                mapOf("emoticonItems" to (1..4).map { n -> itemBody(seg[3], n, "") })
            }
            method == "GET" && path == "/v2/arti/emoticons" -> mapOf("emoticonPacks" to packs[session(bearer).id].orEmpty().map(::packBody))
            // One pack of a room's store with its emoticons (v2/chat/emoticons/{hostChatRoomId}/emoticon/{packId}).
            method == "GET" && seg.size == 6 && seg[2] == "emoticons" && seg[4] == "emoticon" -> session(bearer).let {
                val sold = storePacks[seg[3] to seg[5]] ?: throw ApiError(200, "NO_EMOTICON")
                storePackBody(sold, "emoticonItems")
            }
            // A room's recommended packs: those of its store the fan does not hold, each with its emoticons.
            method == "GET" && seg.size == 4 && seg[2] == "recommendEmoticons" -> session(bearer).let { u ->
                val held = packs[u.id].orEmpty().map { it.id }.toSet()
                mapOf("recommendEmoticonPacks" to storePacks.filterKeys { it.first == seg[3] }.values.filter { it.pack.id !in held }.map { storePackBody(it, "representativeEmoticonItems") })
            }
            method == "POST" && path == "/v2/arti/emoticons/autoRenewal/check" -> renewablePack(session(bearer), body.str("emoticonPackId")).let {
                if (it.autoRenewal) throw ApiError(200, "AUTO_RENEWAL_ALREADY_RENEWED")
                mapOf("frommPayAvailable" to it.paidWithAppPay, "autoRenewalAvailable" to true)
            }
            method == "POST" && path == "/v2/arti/emoticons/autoRenewal" -> renewablePack(session(bearer), body.str("emoticonPackId")).let { it.autoRenewal = true; null }
            path == "/v2/user/chatToken" && (method == "GET" || method == "POST") -> chatToken(session(bearer), method == "POST")
            // The chat's sign-in token (the Firebase Auth stand-in takes the user id as its custom token).
            method == "GET" && (path == "/v2/auth/signin/firebase/secure" || path == "/v2/auth/signin/firebase/secure/reader") ->
                mapOf("accessToken" to session(bearer).id)
            // The device's push token is kept on the fan's profile.
            method == "POST" && path == "/v2/user/pushToken" -> session(bearer).let { it.profile["pushToken"] = body.str("token"); null }
            seg.size == 3 && seg[0] == "live-chat" && seg[2] == "messages" && method == "GET" ->
                messages(room(seg[1]), query["cursor"]?.toLong(), chatUser(bearer))
            seg.size == 3 && seg[0] == "live-chat" && seg[2] == "messages" && method == "DELETE" ->
                chatUser(bearer).let { room(seg[1]).run { deleted += messages.first { it.messageId == body.str("messageId") }.messageId }; null }
            path == "/live-chat/messages/normal" && method == "POST" -> send(room(body.str("liveChatRoomId")), chatUser(body.str("chatToken")), body.str("content"), false)
            path == "/live-chat/rooms/like" && method == "POST" ->
                chatUser(bearer).let { room(body.str("liveChatRoomId")).likeCount += (body["likeCount"] as Number).toInt(); null }
            seg.size == 3 && seg[0] == "live-chat" && seg[1] == "rooms" && method == "GET" -> chatUser(bearer).let { roomBody(room(seg[2]), it) }
            seg.size == 4 && seg[0] == "live-chat" && seg[3] == "mute" && method == "POST" -> chatUser(bearer).let {
                room(seg[2]).mutedUntil[body.str("userId")] = System.currentTimeMillis() + (body["duration"] as Number).toLong() * 1000; null
            }
            seg.size == 3 && seg[0] == "live" && seg[1] == "rooms" && method == "GET" -> session(bearer).let { u ->
                val room = liveRooms[seg[2]]?.takeIf { it.endedAt == null } ?: throw ApiError(200, "NOT_FOUND_LIVE_ROOM")
                if (u.id in room.banned) throw ApiError(200, "BANNED_FAN")
                if (room.audience?.contains(u.id) == false) throw ApiError(200, "NOT_TARGETS", mapOf("targets" to room.targets))
                mapOf("liveRoom" to mapOf("id" to room.id, "title" to room.title, "targets" to room.targets, "startedAt" to room.startedAt,
                    "host" to mapOf("userId" to room.hostId, "nickname" to mapOf("en" to room.hostName), "profileUrl" to ""),
                    "user" to mapOf("userId" to u.id, "level" to u.level, "hasSupervisor" to false, "chatToken" to (chatToken(u, false) as Map<*, *>)["token"],
                        "nickname" to u.nickname, "playbackUrl" to room.streamUrl, "chatPolicy" to room.chatPolicy),
                    "broadcast" to mapOf("streamUrl" to room.streamUrl)))
            }
            // The host puts the room on air (once; a resume keeps the first start) and ends it; anyone in it may report a sender.
            // A broadcaster prepares a room (not on air); its chat is the chat service's open channel named by its id, created there.
            path == "/live/rooms" && method == "POST" -> session(bearer).let { u ->
                val room = LiveRoom(UUID.randomUUID().toString(), body.str("title"), u.id, u.nickname, "", null)
                room.targets = (body["targets"] as List<*>).map { it as String }
                chatApiUrl?.let { createOpenChannel(it, room.id, room.title) }
                liveRooms[room.id] = room
                mapOf("liveRoom" to hostRoomBody(room))
            }
            seg.size == 4 && seg[0] == "live" && seg[1] == "rooms" && seg[3] == "start" && method == "POST" -> hostedRoom(session(bearer), seg[2]).let { room ->
                room.size = (body["width"] as Number).toInt() to (body["height"] as Number).toInt()
                if (room.startedAt == null) room.startedAt = System.currentTimeMillis()
                mapOf("liveRoom" to hostRoomBody(room))
            }
            seg.size == 4 && seg[0] == "live" && seg[1] == "rooms" && seg[3] == "end" && method == "POST" ->
                hostedRoom(session(bearer), seg[2]).let { it.endedAt = System.currentTimeMillis(); null }
            seg.size == 4 && seg[0] == "live" && seg[1] == "rooms" && seg[3] == "report" && method == "POST" -> session(bearer).let {
                val room = liveRooms[seg[2]] ?: throw ApiError(200, "NOT_FOUND_LIVE_ROOM")
                room.reports += body.str("userId") to body.str("message"); null
            }
            seg.size == 4 && seg[0] == "live-chat" && seg[3] == "freeze" && method == "POST" ->
                chatUser(bearer).let { room(seg[2]).frozen = body["freeze"] as Boolean; null }
            else -> throw ApiError(404, "NOT_FOUND")
        }
    }

    /** Creates the open channel [url] on the chat service at [api]; a refusal fails the request. */
    private fun createOpenChannel(api: String, url: String, name: String) {
        val c = java.net.URL(api.trimEnd('/') + "/v3/open_channels").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(mapAdapter.toJson(mapOf("channel_url" to url, "name" to name)).toByteArray()) }
        val status = c.responseCode
        c.disconnect()
        if (status != 200) throw ApiError(500, "CHAT_CHANNEL_NOT_CREATED")
    }

    /** A live room as its host sees it. */
    private fun hostRoomBody(room: LiveRoom): Map<String, Any?> = mapOf("id" to room.id, "title" to room.title, "targets" to room.targets, "startedAt" to room.startedAt,
        "host" to mapOf("userId" to room.hostId, "nickname" to mapOf("en" to room.hostName), "profileUrl" to ""),
        "user" to mapOf("userId" to room.hostId, "level" to "ARTI", "hasSupervisor" to false, "chatToken" to null,
            "nickname" to room.hostName, "playbackUrl" to room.streamUrl, "chatPolicy" to room.chatPolicy),
        "broadcast" to mapOf("streamUrl" to room.streamUrl))

    /** The live room [id] that [u] hosts and has not ended. */
    private fun hostedRoom(u: User, id: String): LiveRoom {
        val room = liveRooms[id]?.takeIf { it.endedAt == null } ?: throw ApiError(200, "NOT_FOUND_LIVE_ROOM")
        if (room.hostId != u.id) throw ApiError(403, "NOT_HOST")
        return room
    }

    private fun profile(u: User): Map<String, Any?> = mapOf(
        "id" to u.id, "email" to u.username, "gender" to 0, "isMarketingAgree" to false,
        "createdAt" to java.time.Instant.ofEpochMilli(u.createdAt).toString(), "databaseId" to u.id,
    ) + u.profile.filterKeys { it != "userInfoVersion" }

    /** Takes the fields sent; a nick or status message holding a forbidden word is refused and named as the target. */
    private fun updateProfile(u: User, body: Map<String, Any?>) {
        for (field in listOf("nick", "statusMessage")) {
            val text = body[field] as? String ?: continue
            val words = forbiddenWords.filter { text.contains(it, ignoreCase = true) }
            if (words.isNotEmpty()) throw ApiError(200, "FORBIDDEN_CONTENT", mapOf("target" to field, "words" to words))
        }
        body.forEach { (k, v) -> if (k != "userInfoVersion") u.profile[k] = v }
    }

    /** Every fan room's send rule: the longest line and the messages a fan may send (null: no limit). */
    @Volatile var chatMaxLength = 500
    @Volatile var maxSendChatCount: Int? = 30

    /** The fan's room with a friend: the artist is its host. */
    private fun roomBody(f: Friendship) = mapOf(
        "id" to "room-${f.starId}", "hostChatRoomId" to "host-${f.starId}", "chatRoomName" to f.roomName, "nick" to f.nick, "pushEnabled" to f.pushEnabled,
        "sendChatRules" to mapOf("today" to java.time.Instant.now().toString(), "chatCountInterval" to null, "chatMaxLength" to chatMaxLength,
            "maxSendChatCount" to maxSendChatCount, "forbiddenWords" to forbiddenWords.toList()),
        "host" to mapOf("userId" to f.starId, "userType" to "star", "defaultProfileUrl" to "", "nameAdmin" to f.starName, "nick" to f.starName,
            "defaultNameOverseas" to mapOf("en" to f.starName), "relationship" to if (f.best) "best_friend" else "normal_friend"),
        "notice" to f.notice?.let { mapOf("type" to it) },
    )

    /** Renames the fan's room or their nick in it, or switches its push; a field holding a forbidden word is refused and named as the target. */
    private fun updateRoom(u: User, roomId: String, body: Map<String, Any?>): Any {
        val friendship = friendships[u.id].orEmpty().firstOrNull { "room-${it.starId}" == roomId } ?: throw ApiError(200, "CHATROOM_NOT_FOUND")
        for (field in listOf("name", "nick")) {
            val text = body[field] as? String ?: continue
            val words = forbiddenWords.filter { text.contains(it, ignoreCase = true) }
            if (words.isNotEmpty()) throw ApiError(200, "FORBIDDEN_CONTENT", mapOf("target" to field, "words" to words))
        }
        (body["name"] as? String)?.let { friendship.roomName = it }
        (body["nick"] as? String)?.let { friendship.nick = it }
        (body["pushEnabled"] as? Boolean)?.let { friendship.pushEnabled = it }
        return mapOf("chatRoom" to null)
    }

    /** Translations of the messages asked for that the service holds, in the order asked; an empty batch or no language is refused. */
    private fun batchTranslate(body: Map<String, Any?>): Any {
        val language = body["languageCode"] as? String ?: ""
        @Suppress("UNCHECKED_CAST") val messages = body["messages"] as? List<Map<String, Any?>> ?: emptyList()
        if (messages.isEmpty() || language.isBlank()) throw ApiError(200, "INVALID_REQUEST")
        val found = messages.mapNotNull { m ->
            translations[m["messageId"] as String to language]?.let {
                mapOf("messageId" to m["messageId"], "languageCode" to language, "translatedText" to it,
                    "additionalTranslatedText" to (m["additionalMessageId"] as? String)?.let { id -> translations[id to language] })
            }
        }
        return mapOf("translates" to found, "totalCount" to messages.size, "notExistTranslation" to messages.size - found.size)
    }

    /** A pack the fan holds that was bought (free packs have no purchase to renew). */
    private fun renewablePack(u: User, id: String): OwnedPack {
        val pack = packs[u.id].orEmpty().firstOrNull { it.id == id } ?: throw ApiError(200, "NO_EMOTICON")
        if (pack.type == "free") throw ApiError(200, "NO_EMOTICON_PURCHASE_HISTORY")
        return pack
    }

    private fun packBody(p: OwnedPack) = mapOf(
        "id" to p.id, "titleNameOverseas" to mapOf("en" to p.title), "artiNamesOverseas" to emptyList<Any>(), "artiIds" to emptyList<Any>(),
        "nameAdmin" to p.title, "isAnimated" to false, "emoticonType" to p.type, "thumbnailUrl" to "", "tabIconUrl" to "", "storeUrl" to null,
        "isDownloadable" to true, "num" to null, "endAt" to p.endAt?.let { java.time.Instant.ofEpochMilli(it).toString() },
        "isAutoRenewal" to p.autoRenewal, "renewalAt" to null,
    )

    /** The fan's friends split into best and normal, with one chat room per friend (room ids follow the artist's). */
    private fun friendsAndChatRooms(u: User): Map<String, Any?> {
        val list = friendships[u.id].orEmpty()
        fun iso(t: Long) = java.time.Instant.ofEpochMilli(t).toString()
        return mapOf(
            "normalFriends" to list.filter { !it.best }.map(::friendBody),
            "bestFriends" to list.filter { it.best }.map(::friendBody),
            "reservedBestFriends" to list.filter { it.best && it.goodbyeReserved }.map {
                mapOf("star" to starBody(it.starId, it.starName), "dDay" to (System.currentTimeMillis() - it.since) / 86_400_000 + 1, "sharedUrl" to null)
            },
            "favoriteStars" to favorites[u.id].orEmpty().mapNotNull { (id, at) -> stars[id]?.let { favoriteBody(id, it, at) } },
            "chatRooms" to list.map(::roomBody),
            "lastUpdatedAt" to iso(list.maxOfOrNull { it.since } ?: 0),
        )
    }

    private fun friendBody(f: Friendship): Map<String, Any?> {
        fun iso(t: Long) = java.time.Instant.ofEpochMilli(t).toString()
        return mapOf(
            "star" to starBody(f.starId, f.starName), "startAt" to iso(f.since), "dDay" to (System.currentTimeMillis() - f.since) / 86_400_000 + 1, "chatRoomId" to "room-${f.starId}",
        ) + if (f.best) mapOf("endAt" to iso(f.since + 30L * 86_400_000), "ticketMonth" to 1, "isAutoRenewal" to f.autoRenewal) else emptyMap()
    }

    /** The fan's best friendship with [starId]. */
    private fun bestFriendship(u: User, starId: String?): Friendship =
        friendships[u.id].orEmpty().firstOrNull { it.starId == starId && it.best } ?: throw ApiError(200, "NOT_A_BEST_FRIEND")

    /** One artist as the fan sees it: a best or normal friendship, else the artist with its favorite mark. */
    private fun starOf(u: User, id: String): Map<String, Any?> {
        val name = stars[id] ?: throw ApiError(200, "STAR_NOT_FOUND")
        val f = friendships[u.id].orEmpty().firstOrNull { it.starId == id }
        val at = favorites[u.id]?.get(id)
        return mapOf("bestFriend" to f?.takeIf { it.best }?.let(::friendBody), "normalFriend" to f?.takeIf { !it.best }?.let(::friendBody),
            "star" to starBody(id, name), "isFavorite" to (at != null),
            "favoriteAddedAt" to at?.let { java.time.Instant.ofEpochMilli(it).toString() }, "sharedUrl" to "https://share.example/star/$id")
    }

    private fun starBody(id: String, name: String) = mapOf(
        "id" to id, "adminName" to name, "nameOverseas" to mapOf("ko" to name, "en" to name, "ja" to name, "zh" to name),
        "group" to emptyList<Any>(), "keywords" to emptyList<Any>(), "serviceStartAt" to java.time.Instant.EPOCH.toString(), "addBestFriendOnly" to (id in bestFriendOnlyStars),
        "profileUrl" to starProfiles[id]?.profileUrl, "backgroundUrl" to starProfiles[id]?.backgroundUrl, "statusMessage" to starProfiles[id]?.statusMessage,
    )

    private fun favoriteBody(id: String, name: String, at: Long) =
        mapOf("star" to starBody(id, name), "favoriteAddedAt" to java.time.Instant.ofEpochMilli(at).toString(), "sharedUrl" to null)

    /** Force-update and latest versions for android; [service] narrows them to one app. */
    private fun config(service: String?): Any = mapOf(
        "fanForceUpdateVersion" to mapOf("android" to forceUpdateVersion["fan"]).takeIf { service != "arti" },
        "artiForceUpdateVersion" to mapOf("android" to forceUpdateVersion["arti"]).takeIf { service != "fan" },
        "fan_latest_version_android" to latestVersion["fan"].takeIf { service != "arti" },
        "arti_latest_version_android" to latestVersion["arti"].takeIf { service != "fan" },
        "show_marketing_banner" to showMarketingBanner,
    )

    private fun HttpExchange.header(name: String) = requestHeaders.getFirst(name) ?: throw ApiError(400, "BAD_REQUEST")
    private fun Map<String, Any?>.str(key: String) = this[key] as? String ?: throw ApiError(400, "BAD_REQUEST")

    private fun user(username: String) = users[username] ?: throw ApiError(200, "USER_NOT_FOUND")

    private fun sendCode(email: String): Any? {
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) throw ApiError(200, "INVALID_EMAIL")
        val pending = codes[email]
        if (pending != null && System.currentTimeMillis() < pending.second) throw ApiError(200, "ALREADY_SENT")
        codes[email] = "%06d".format(random.nextInt(1_000_000)) to System.currentTimeMillis() + codeLifetimeMillis
        return null
    }

    private fun verifyCode(email: String, code: String): Any {
        val pending = codes[email] ?: throw ApiError(200, "INVALID_EMAIL")
        if (System.currentTimeMillis() >= pending.second) throw ApiError(200, "VERIFICATION_TIME_EXPIRED")
        if (pending.first != code) throw ApiError(200, "VERIFICATION_CODE_INCORRECT")
        codes.remove(email)
        val key = UUID.randomUUID().toString()
        verifiedKeys[email] = key
        return mapOf("verifiedKey" to key)
    }

    /** The app sends AES/CBC(key = deviceId[0,32), iv = deviceId[0,16)) of the password, in hex. */
    private fun decrypt(hex: String, deviceId: String): String = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(deviceId.substring(0, 32).toByteArray(), "AES"),
            IvParameterSpec(deviceId.substring(0, 16).toByteArray()))
        cipher.doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).decodeToString()
    } catch (e: Exception) {
        throw ApiError(200, "DEVICE_ID_INCORRECT")
    }

    private fun signUp(uuid: String, body: Map<String, Any?>): Any {
        val username = body.str("username")
        if (uuid != body.str("deviceId")) throw ApiError(200, "DEVICE_ID_INCORRECT")
        val password = decrypt(body.str("password"), uuid)
        // The email sign-up carries the key the code verification gave for this address (one use).
        val verifiedKey = body["verifiedKey"] as? String
        if (verifiedKey != null && !verifiedKeys.remove(username, verifiedKey)) throw ApiError(200, "VERIFIED_KEY_INCORRECT")
        val user = User(UUID.randomUUID().toString(), username, password, body["nickname"] as? String ?: username.substringBefore('@'))
        if (users.putIfAbsent(username, user) != null) throw ApiError(200, "USER_ALREADY_EXIST")
        return issue(user, uuid)
    }

    private fun signIn(uuid: String, body: Map<String, Any?>): Any {
        if (uuid != body.str("deviceId")) throw ApiError(200, "DEVICE_ID_INCORRECT")
        val user = users[body.str("username")]
        if (user == null || user.password != decrypt(body.str("password"), uuid)) throw ApiError(200, "USERNAME_OR_PASSWORD_INCORRECT")
        // One session per device: signing in again drops that device's older tokens.
        sessions.values.removeIf { it.userId == user.id && it.deviceId == uuid }
        return issue(user, uuid)
    }

    private fun resetPassword(uuid: String, body: Map<String, Any?>): Any? {
        val user = user(body.str("username"))
        if (verifiedKeys[user.username] != body.str("verifiedKey")) throw ApiError(200, "VERIFIED_KEY_INCORRECT")
        verifiedKeys.remove(user.username)
        user.password = decrypt(body.str("password"), uuid)
        sessions.values.removeIf { it.userId == user.id }
        return null
    }

    private fun refresh(refreshToken: String?): Any {
        val old = sessions.values.firstOrNull { it.refreshToken == refreshToken } ?: throw ApiError(200, "INVALID_CREDENTIALS")
        sessions.remove(old.accessToken)
        val user = users.values.first { it.id == old.userId }
        return issue(user, old.deviceId)
    }

    private fun token() = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun issue(user: User, deviceId: String): Map<String, Any> {
        val s = Session(user.id, deviceId, token(), token(), System.currentTimeMillis())
        sessions[s.accessToken] = s
        return mapOf(
            "accessToken" to s.accessToken,
            "refreshToken" to s.refreshToken,
            "resourceToken" to mapOf("signature" to token(), "policy" to "user/${user.id}/*",
                "publicKey" to deviceId.take(16), "domain" to url() + "resource/"),
            "expiresIn" to expiresIn,
            "level" to user.level,
            "userInfoVersion" to 1,
        )
    }

    /** The user behind a bearer access token; an unknown or expired one is 401. */
    /** A fan leaves: refused while a best-friend ticket or an auto-renewing pack runs; else the account and its sessions go. */
    private fun withdraw(u: User): Any? {
        if (friendships[u.id].orEmpty().any { it.best } || packs[u.id].orEmpty().any { it.autoRenewal }) throw ApiError(200, "ACTIVE_PURCHASES_EXIST")
        users.remove(u.username)
        sessions.values.removeIf { it.userId == u.id }
        friendships.remove(u.id)
        packs.remove(u.id)
        return null
    }

    private fun session(accessToken: String?): User {
        val s = sessions[accessToken ?: ""] ?: throw ApiError(401, "UNAUTHORIZED")
        if (System.currentTimeMillis() - s.issuedAt > expiresIn * 1000) throw ApiError(401, "TOKEN_EXPIRED")
        return users.values.first { it.id == s.userId }
    }

    private fun chatToken(user: User, renew: Boolean): Any {
        if (renew) chatTokens.values.remove(user.id)
        val token = chatTokens.entries.firstOrNull { it.value == user.id }?.key ?: token().also { chatTokens[it] = user.id }
        return mapOf("token" to token)
    }

    private fun chatUser(chatToken: String?): User {
        val id = chatTokens[chatToken ?: ""] ?: throw ApiError(401, "UNAUTHORIZED")
        return users.values.first { it.id == id }
    }

    private fun room(id: String) = rooms[id] ?: throw ApiError(404, "LIVE_CHAT_ROOM_NOT_FOUND")

    private fun send(room: Room, user: User, content: String, high: Boolean): Any {
        if (room.frozen && !high) throw ApiError(200, "LIVE_CHAT_ROOM_FROZEN")
        if ((room.mutedUntil[user.id] ?: 0) > System.currentTimeMillis()) throw ApiError(200, "USER_MUTED")
        val last = room.messages.lastOrNull()?.createdAt ?: 0
        val m = Message(UUID.randomUUID().toString(), user.id, user.nickname, content, maxOf(System.currentTimeMillis(), last + 1), high)
        synchronized(room) { room.messages += m }
        return mapOf("messageId" to m.messageId)
    }

    /** Newest first, [PAGE] at a time; cursor is the createdAt of the last message of the page before. */
    private fun messages(room: Room, cursor: Long?, user: User): Any {
        val page = synchronized(room) {
            room.messages.filter { it.messageId !in room.deleted && (cursor == null || it.createdAt < cursor) }
                .sortedByDescending { it.createdAt }.take(PAGE)
        }
        return mapOf(
            "messages" to page.map {
                mapOf("messageId" to it.messageId, "content" to it.content, "nickname" to it.nickname,
                    "userId" to it.userId, "createdAt" to it.createdAt)
            },
            "deletedMessages" to room.deleted.toList(),
            "cursor" to if (page.size == PAGE) page.last().createdAt else null,
        )
    }

    private fun roomBody(room: Room, user: User) = mapOf(
        "liveChatRoom" to mapOf("isFrozen" to room.frozen, "likeCount" to room.likeCount,
            "muteExpiresAt" to room.mutedUntil[user.id]?.takeIf { it > System.currentTimeMillis() }
                ?.let { java.time.Instant.ofEpochMilli(it).toString() },
            "isBanned" to false),
    )

    companion object {
        const val PAGE = 20
    }
}

fun main(args: Array<String>) {
    val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("backend at ${server.url()}")
}
