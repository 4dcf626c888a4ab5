// Stand-in for the app's backend (README: "Backend stand-in"): one small REST server on 127.0.0.1 that answers every
// call of ApiService, WidgetService and ZaloService, and takes the pre-signed S3 PUT uploads, working on BackendState.
// Requests to "." or "oapi/" are routed by their "api-path" header and HTTP method; the user comes from the
// "Authorization: Bearer <token>" header that the app's HeaderInterceptor sends. Every answer is the app's result
// envelope: result, error, isTokenExpired and isServerBlock beside the result class's own fields.
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    fun parse(text: String): Any? = if (text.isBlank()) null else adapter.fromJson(text)
    fun write(value: Any?): String = adapter.toJson(value)
}

/** A business failure: answered with result false and the message in error, as the app shows it. */
class Fail(message: String, val tokenExpired: Boolean = false) : Exception(message)

/** A taken nickname: the app (CommuUserNicknameCollector) knows it by "중복" ("duplicate") in the error. */
const val NICK_TAKEN = "중복: this nickname is taken."

class Req(val method: String, val route: String, val query: Map<String, String>, val body: Map<String, Any?>,
          val bytes: ByteArray, val token: String?, val contentType: String?) {
    /** A body or query value as the app's String field holds it (Moshi reads JSON numbers as doubles). */
    fun s(name: String): String? = (body[name] ?: query[name])?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
    fun need(name: String): String = s(name)?.takeIf { it.isNotEmpty() } ?: throw Fail("$name is required")
    fun int(name: String, default: Int) = s(name)?.toIntOrNull() ?: default
}

class Backend private constructor(private val server: HttpServer, val state: BackendState) {
    val url: String get() = state.url
    private val routes = mutableMapOf<String, (Req) -> Map<String, Any?>>()
    private fun on(method: String, path: String, handler: (Req) -> Map<String, Any?>) { routes["$method $path"] = handler }

    fun stop() = server.stop(0)

    companion object {
        fun start(port: Int = 0): Backend {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val backend = Backend(server, BackendState())
            backend.state.url = "http://127.0.0.1:${server.address.port}/"
            val seed = File(System.getProperty("backend.seed") ?: "stubs/backend/seed.json")
            if (seed.exists()) backend.state.seed(seed)
            backend.routes()
            server.createContext("/") { backend.handle(it) }
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
            server.start()
            return backend
        }
    }

    private fun handle(ex: HttpExchange) {
        val (status, body, type) = try {
            answer(ex)
        } catch (e: Exception) {
            Triple(500, Json.write(mapOf("result" to false, "error" to e.toString(), "code" to 500, "message" to e.toString())).toByteArray(), "application/json")
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun answer(ex: HttpExchange): Triple<Int, ByteArray, String> {
        val path = ex.requestURI.rawPath.removePrefix("/")
        val query = params(ex.requestURI.rawQuery)
        val bytes = ex.requestBody.readBytes()
        val contentType = ex.requestHeaders.getFirst("Content-Type")
        if (path.startsWith("s3/")) return s3(ex.requestMethod, URLDecoder.decode(path.removePrefix("s3/"), "UTF-8"), query, bytes, contentType)
        if (path == "event") return Triple(200, EVENT_PAGE.toByteArray(), "text/html; charset=utf-8")
        val text = String(bytes, Charsets.UTF_8)
        val body: Map<String, Any?> = when {
            contentType?.startsWith("application/x-www-form-urlencoded") == true -> params(text)
            else -> try { Json.parse(text) as? Map<String, Any?> ?: emptyMap() } catch (e: Exception) {
                return error(400, "malformed JSON body") }
        }
        val route = ex.requestHeaders.getFirst("api-path") ?: path
        val handler = routes["${ex.requestMethod} $route"] ?: return error(404, "no endpoint ${ex.requestMethod} $route")
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val req = Req(ex.requestMethod, route, query, body, bytes, token, contentType)
        val out: Map<String, Any?> = try {
            synchronized(state) {
                // An expired access token is refused on every call that carries it but its refresh, as the app reads it.
                if (route != "user/refresh" && token?.let { state.sessions[it] }?.let { state.clock() > it.expiresAt } == true)
                    throw Fail("token expired", true)
                handler(req)
            }.let { if (route.startsWith("v2.0/") || route.startsWith("v4/")) it else envelope(true, "", null) + it }
        } catch (f: Fail) {
            envelope(false, f.message ?: "", if (f.tokenExpired) true else null) + required["${req.method} $route"].orEmpty()
        }
        return Triple(200, Json.write(out).toByteArray(), "application/json; charset=utf-8")
    }

    /** The non-null fields of a result class that a failure must still carry for the app's Moshi to read it. */
    private val required = mapOf(
        "GET version" to mapOf("versionCode" to 0, "reqVersionCode" to 0),
        "GET comm/thread" to listOf("lat", "lon", "userId", "crtDt", "udtDt").associateWith { "" } +
            listOf("viewCnt", "isLike", "likeCnt", "hateCnt").associateWith { "0" })

    private fun envelope(ok: Boolean, error: String, expired: Boolean?) =
        mapOf("result" to ok, "error" to error, "isTokenExpired" to expired, "isServerBlock" to "0")

    /** An HTTP error: the body carries code and message (the app's Error) beside the envelope. */
    private fun error(status: Int, message: String) = Triple(status,
        Json.write(envelope(false, message, null) + mapOf("code" to status, "message" to message)).toByteArray(), "application/json")

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to "" else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    /**
     * Unlike a real S3 pre-signed URL, which carries an expiry and is refused once that time has
     * passed, a key here is accepted with its sig for as long as this server runs. A PUT is
     * checked only by matching the query's "sig" against the value recorded when the link was
     * handed out.
     */
    private fun s3(method: String, key: String, query: Map<String, String>, bytes: ByteArray, type: String?) = synchronized(state) {
        when (method) {
            "PUT" -> if (state.presigned[key] == null || state.presigned[key] != query["sig"]) error(403, "signature does not match")
            else {
                state.uploads[key] = Upload(key, type, bytes)
                Triple(200, "{}".toByteArray(), "application/json")
            }
            "GET" -> state.uploads[key]?.let { Triple(200, it.bytes, it.contentType ?: "application/octet-stream") } ?: error(404, "no such key")
            else -> error(405, "method not allowed")
        }
    }

    // ---------------------------------------------------------------- helpers on the state

    private fun user(req: Req): User {
        val session = state.sessions[req.token ?: throw Fail("login required", true)] ?: throw Fail("invalid token", true)
        if (state.clock() > session.expiresAt) throw Fail("token expired", true)
        return state.users[session.userId] ?: throw Fail("no such user", true)
    }

    private fun issueToken(user: User): String {
        val token = UUID.randomUUID().toString()
        state.sessions[token] = Session(token, user.userId, state.clock() + state.accessTtlMs, state.clock() + state.refreshTtlMs)
        return token
    }

    private fun vehicle(user: User, ucId: String?): Vehicle =
        state.vehicles[ucId]?.takeIf { it.userId == user.userId } ?: throw Fail("no such vehicle")

    private fun checkedPhone(scId: String?, phone: String? = null): String {
        val checked = state.smsChecked[scId] ?: throw Fail("phone not verified")
        if (phone != null && phone != checked) throw Fail("phone not verified")
        return checked
    }

    private fun <T> page(list: List<T>, req: Req): List<T> {
        val size = req.int("pageSize", 20).coerceAtLeast(1)
        return list.drop((req.int("pageNo", 1).coerceAtLeast(1) - 1) * size).take(size)
    }

    private fun code() = (100000..999999).random().toString()

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = Math.PI / 180
        val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).pow(2)
        return 12742 * asin(sqrt(a))
    }

    private fun Any?.d() = this?.toString()?.toDoubleOrNull()

    private fun vehicleJson(v: Vehicle) = mapOf("ucId" to v.ucId, "vehicleType" to v.vehicleType, "vehicleNum" to v.vehicleNum,
        "vehicleBrand" to v.vehicleBrand, "vehicleModel" to v.vehicleModel, "vehicleModelCodeId" to v.vehicleModelCodeId,
        "vehicleRegFileUrl" to state.fileUrl(v.regKey), "vehicleFile1" to state.fileUrl(v.file1), "vehicleFile2" to state.fileUrl(v.file2),
        "isTheft" to if (state.thefts.values.any { it.ucId == v.ucId }) "1" else "0")

    private fun userJson(u: User) = mapOf("loginId" to u.loginId, "userId" to u.userId, "phone" to u.phone, "email" to u.email,
        "licenseFileUrl" to state.fileUrl(u.licenseKey), "isPush" to if (u.pushToken != null) "1" else "0",
        "crtDt" to u.crtDt, "udtDt" to u.udtDt, "vehicles" to state.vehicles.values.filter { it.userId == u.userId }.map(::vehicleJson))

    private fun shopJson(shop: Map<String, Any?>, lat: Double?, lon: Double?): Map<String, Any?> {
        // In whole metres, as the app's distanceKm binding reads it (1234 shows as 1.2km).
        val distance = if (lat != null && lon != null) (distanceKm(lat, lon, shop["lat"].d() ?: 0.0, shop["lon"].d() ?: 0.0) * 1000).roundToInt().toString() else null
        return shop + mapOf("distance" to distance, "photos" to (shop["photos"] ?: emptyList<Any>()))
    }

    private fun usesJson(u: Use): Map<String, Any?> {
        val shop = state.shops[u.shopId].orEmpty()
        val v = state.vehicles[u.ucId]
        val minutes = ((u.endAt ?: u.tempEndAt ?: state.clock()) - u.strAt) / 60000
        return mapOf("useId" to u.useId, "state" to u.state, "shopId" to u.shopId, "shopName" to shop["shopName"],
            "shopAddr" to shop["address"], "shopTel" to shop["tel"], "shopLat" to shop["lat"], "shopLon" to shop["lon"],
            "ucId" to u.ucId, "vehicleType" to v?.vehicleType, "vehicleNum" to v?.vehicleNum, "tempNum" to null,
            "strDt" to u.strDt, "endDt" to u.endDt, "ccsShopId" to null, "ccsDt" to null, "ccuDt" to null,
            "pkingPrice" to u.amount.toString(), "pkingDc" to u.pkingDc.toString(), "pkingQrDc" to u.pkingQrDc.toString(),
            "crtDt" to u.strDt, "udtDt" to u.udtDt, "shopType" to shop["shopType"], "useTime" to minutes.toString(),
            "strWeek" to null, "tempPayText" to shop["tempPayText"], "photos" to emptyList<Any>())
    }

    private fun useTotals(list: List<Use>) = mapOf("totalPkingPrice" to list.sumOf { it.amount }.toString(),
        "totalPkingDc" to list.sumOf { it.pkingDc }.toString(), "totalPkingQrDc" to list.sumOf { it.pkingQrDc }.toString())

    /** Bounds as a database reads them: the app sends unpadded months and days ("2026-3-1 00:00:00"). */
    private fun bound(req: Req, name: String) = req.s(name)?.takeIf { it.isNotEmpty() }?.replace(Regex("\\b(\\d)\\b"), "0$1")

    private fun inDates(dt: String, req: Req) = (bound(req, "strDtStr")?.let { dt.take(it.length) >= it } ?: true) &&
        (bound(req, "strDtEnd")?.let { dt.take(it.length) <= it } ?: true)

    private fun theftJson(t: Theft): Map<String, Any?> {
        val uc = state.vehicles[t.ucId]
        val model = state.models.entries.firstNotNullOfOrNull { (brand, list) -> list.firstOrNull { it["codeId"] == t.vehicleModelCode }?.let { brand to it } }
        val brand = state.brands.values.flatten().firstOrNull { it["codeId"] == model?.first }
        return mapOf("theftId" to t.theftId, "userId" to t.userId, "ucId" to t.ucId, "ucVehicleType" to uc?.vehicleType,
            // a report on a registered vehicle is listed with that vehicle's type and number
            "ucVehicleNum" to uc?.vehicleNum, "vehicleType" to (t.vehicleType ?: uc?.vehicleType), "vehicleNum" to (t.vehicleNum ?: uc?.vehicleNum),
            "vehicleBrand" to t.vehicleBrand, "vehicleModel" to t.vehicleModel, "vehicleModelCode" to t.vehicleModelCode,
            "vehicleModelCodeName" to model?.second?.get("codeName"), "vehicleBrandCodeId" to model?.first,
            "vehicleBrandCodeName" to brand?.get("codeName"), "theftDt" to t.theftDt, "lat" to t.lat, "lon" to t.lon, "content" to t.content)
    }

    private fun theftFrom(req: Req, t: Theft) {
        req.s("ucId")?.let { t.ucId = it }
        t.vehicleType = req.s("vehicleType"); t.vehicleNum = req.s("vehicleNum"); t.vehicleBrand = req.s("vehicleBrand")
        t.vehicleModel = req.s("vehicleModel"); t.vehicleModelCode = req.s("vehicleModelCode")
        // kept as a datetime column keeps it: "yyyy-MM-dd HH:mm" gains its seconds
        t.theftDt = req.s("theftDt")?.let { if (it.length == 16) "$it:00" else it }
        t.lat = req.s("lat"); t.lon = req.s("lon"); t.content = req.s("content")
    }

    private fun nick(userId: String) = state.users[userId]?.nickname

    private fun contentJson(t: CommuThread, cmtText: String? = null) = mapOf("contentId" to t.contentId, "userId" to t.userId,
        "userName" to nick(t.userId), "videoKey" to state.fileUrl(t.videoKey), "thumbnail" to state.fileUrl(t.photoKeys.firstOrNull()),
        "photoCnt" to t.photoKeys.size.toString(), "lat" to t.lat, "lon" to t.lon, "contentTitle" to t.title, "contentText" to t.content,
        "viewCnt" to t.viewCnt.toString(), "likeCnt" to t.likes.values.count { it == "-1" }.toString(),
        "hateCnt" to t.likes.values.count { it == "1" }.toString(), "isDel" to t.isDel, "crtDt" to t.crtDt, "udtDt" to t.udtDt,
        "cmtText" to cmtText)

    private fun commentJson(c: Comment): Map<String, Any?> {
        val t = state.threads[c.contentId]
        return mapOf("contentId" to c.contentId, "contentThumbnail" to state.fileUrl(t?.photoKeys?.firstOrNull()),
            "contentTitle" to t?.title, "contentText" to t?.content, "contentUserId" to t?.userId,
            "contentUserName" to t?.let { nick(it.userId) }, "contentUserPhoto" to t?.let { state.fileUrl(state.users[it.userId]?.photoKey) },
            "contentIsDel" to if (t == null || t.deleted) "1" else "0", "cmtId" to c.cmtId, "cmtUserId" to c.userId,
            "cmtUserName" to nick(c.userId), "cmtUserPhoto" to state.fileUrl(state.users[c.userId]?.photoKey), "cmtText" to c.text,
            "crtDt" to c.crtDt, "udtDt" to c.udtDt)
    }

    private fun thread(id: String?) = state.threads[id]?.takeIf { !it.deleted } ?: throw Fail("no such thread")
    private fun comment(id: String?) = state.comments[id]?.takeIf { !it.deleted } ?: throw Fail("no such comment")

    @Suppress("UNCHECKED_CAST")
    private fun keys(req: Req, name: String) = (req.body[name] as List<Any?>?).orEmpty().mapNotNull { state.fileKey(it?.toString()) }

    private fun openUse(ucId: String) = state.uses.values.firstOrNull { it.ucId == ucId && it.state == "0" }

    private fun useOf(user: User, useId: String?) = state.uses[useId]?.takeIf { it.userId == user.userId } ?: throw Fail("no such use")

    private fun useToken(req: Req): Map<String, Any?> {
        val user = user(req)
        val v = vehicle(user, req.s("ucId"))
        state.qrTokens.values.removeIf { it.ucId == v.ucId }
        val qrt = QrToken(state.newId("QRT"), UUID.randomUUID().toString().replace("-", ""), user.userId, v.ucId,
            req.s("payGubun"), state.now(), state.clock())
        state.qrTokens[qrt.qrtId] = qrt
        val use = openUse(v.ucId)?.let { mapOf("useId" to it.useId, "strDt" to it.strDt, "shop" to state.shops[it.shopId]?.let { s -> shopJson(s, null, null) }) }
        return mapOf("qrtId" to qrt.qrtId, "token" to qrt.token, "qrtCrtDt" to qrt.crtDt, "use" to use)
    }

    // ---------------------------------------------------------------- endpoints

    private fun routes() {
        // account, open
        on("POST", "/oapi/user/login") { req ->
            val type = req.need("loginType"); val id = req.need("loginId")
            val user = state.users.values.firstOrNull { it.loginType == type && it.loginId == id }
                ?: throw Fail("The ID or password is incorrect.")
            if (type == "ID" && user.loginPw != req.s("loginPw")) throw Fail("The ID or password is incorrect.")
            mapOf("token" to issueToken(user), "userId" to user.userId, "isAdmin" to user.isAdmin)
        }
        on("GET", "user/check") { req ->
            val exists = state.users.values.any { it.loginType == req.need("joinType") && it.loginId == req.need("loginId") }
            mapOf("isJoin" to if (exists) "1" else "0", "msg" to null)
        }
        on("POST", "/oapi/user/join") { req ->
            val type = req.need("loginType"); val id = req.need("loginId")
            if (state.users.values.any { it.loginType == type && it.loginId == id }) throw Fail("This account already exists.")
            if (type == "ID" && req.s("loginPw").isNullOrEmpty()) throw Fail("loginPw is required")
            val phone = checkedPhone(req.s("scId"))
            if (state.users.values.any { it.phone == phone }) throw Fail("This phone number is already registered.")
            state.smsChecked.remove(req.s("scId"))
            val referral = req.s("referralPhone")?.takeIf { it.isNotEmpty() }
            if (referral != null && state.users.values.none { it.phone == referral }) throw Fail("No user has the referral phone number.")
            val user = state.addUser(id, req.s("loginPw"), type, phone, req.s("email"))
            user.licenseKey = state.fileKey(req.s("licenseFile"))
            val v = req.s("vehicleNum")?.takeIf { it.isNotEmpty() }?.let {
                state.addVehicle(user.userId, req.s("vehicleType") ?: "CAR", it, req.s("vehicleBrand"), req.s("vehicleModel"),
                    req.s("vehicleModelCodeId")).apply { regKey = state.fileKey(req.s("vehicleRegFile")) }
            }
            mapOf("ucId" to v?.ucId, "theftMsg" to v?.let { theftMsg(it) })
        }
        on("POST", "user/refresh") { req ->
            val old = state.sessions[req.token ?: throw Fail("login required", true)] ?: throw Fail("invalid token", true)
            if (state.clock() > old.refreshUntil) throw Fail("token expired", true)
            // The old access token stays good until it expires: calls sent with it while the app stores the new one
            // (SplashFrag hands the new token to MainAct before it stores it) are not refused.
            mapOf("token" to issueToken(state.users[old.userId] ?: throw Fail("no such user", true)))
        }
        on("DELETE", "user/token") { req ->
            user(req); state.sessions.remove(req.token)
            mapOf("token" to null)
        }
        on("POST", "/oapi/user/sms/req") { req ->
            val phone = req.need("phone")
            if (req.s("isJoin") == "1" && state.users.values.any { it.phone == phone }) throw Fail("This phone number is already registered.")
            state.smsCodes[phone] = SmsCode(phone, code())
            mapOf("isReferral" to (phone in state.joinedPhones))
        }
        on("PUT", "sms/check") { req ->
            val phone = req.need("phone")
            val sms = state.smsCodes[phone] ?: throw Fail("Request a code first.")
            if (sms.code != req.s("code")) {
                sms.fails++
                val max = sms.fails >= state.maxSmsFails
                if (max) state.smsCodes.remove(phone)
                return@on envelope(false, "The code is incorrect.", null) + mapOf("scId" to null, "count" to sms.fails.toString(), "maxFail" to max)
            }
            state.smsCodes.remove(phone)
            val scId = state.newId("SC").also { state.smsChecked[it] = phone }
            mapOf("scId" to scId, "count" to "0", "maxFail" to false)
        }
        on("GET", "user/sms/referral") { req ->
            val found = state.users.values.any { it.phone == req.s("phone") }
            mapOf("isCheck" to found, "msg" to if (found) null else "No user has this phone number.")
        }
        on("POST", "user/find/id") { req ->
            val user = state.users.values.firstOrNull { it.loginType == "ID" && it.phone == req.need("phone") } ?: throw Fail("No account uses this phone number.")
            mapOf("loginId" to user.loginId)
        }
        on("POST", "/oapi/user/find/id-send") { req ->
            val phone = req.need("phone")
            val user = state.users.values.firstOrNull { it.loginType == "ID" && it.phone == phone } ?: throw Fail("No account uses this phone number.")
            state.outbox += phone to user.loginId
            emptyMap()
        }
        on("POST", "/oapi/user/find/pw") { req ->
            val phone = checkedPhone(req.s("scId"), req.need("phone"))
            val user = state.users.values.firstOrNull { it.loginType == "ID" && it.loginId == req.s("loginId") && it.phone == phone }
                ?: throw Fail("No account matches.")
            user.loginPw = req.need("loginPw"); user.udtDt = state.now()
            state.smsChecked.remove(req.s("scId"))
            emptyMap()
        }
        on("POST", "/oapi/user/find/pw-email") { req ->
            val email = req.need("email")
            val user = state.users.values.firstOrNull { it.loginType == "ID" && it.loginId == req.s("loginId") && it.email == email }
                ?: throw Fail("No account matches.")
            user.loginPw = UUID.randomUUID().toString().take(10); user.udtDt = state.now()
            state.outbox += email to user.loginPw!!
            emptyMap()
        }
        on("POST", "/oapi/email/req") { req ->
            state.emailCodes[req.need("email")] = code()
            emptyMap()
        }
        on("PUT", "email/check") { req ->
            val email = req.need("email")
            if (state.emailCodes[email] != req.s("code")) throw Fail("The code is incorrect.")
            mapOf("ecId" to state.newId("EC").also { state.emailChecked[it] = email })
        }
        on("PUT", "email/change") { req ->
            val user = user(req); val email = req.need("email")
            if (user.loginType == "ID" && user.loginPw != req.s("loginPw")) throw Fail("The password is incorrect.")
            if (state.emailCodes[email] != req.s("code")) throw Fail("The code is incorrect.")
            state.emailCodes.remove(email)
            user.email = email; user.udtDt = state.now()
            emptyMap()
        }
        on("GET", "version") { req -> state.versions[req.s("os")?.lowercase() ?: "android"] ?: throw Fail("unknown os") }
        on("GET", "google-ad") { state.googleAd }

        // user
        on("GET", "user") { req -> userJson(user(req)) }
        on("DELETE", "user") { req ->
            val user = user(req)
            if (user.loginType == "ID" && user.loginPw != req.s("loginPw")) throw Fail("The password is incorrect.")
            state.users.remove(user.userId)
            state.sessions.values.removeIf { it.userId == user.userId }
            state.vehicles.values.removeIf { it.userId == user.userId }
            emptyMap()
        }
        on("PUT", "user/pw") { req ->
            val user = user(req)
            if (user.loginPw != req.s("oriLoginPw")) throw Fail("The password is incorrect.")
            user.loginPw = req.need("loginPw"); user.udtDt = state.now()
            emptyMap()
        }
        on("PUT", "user/email") { req -> user(req).run { email = req.need("email"); udtDt = state.now() }; emptyMap() }
        on("PUT", "user/sms/change") { req ->
            val user = user(req)
            val phone = checkedPhone(req.s("scId"), req.need("phone"))
            if (state.users.values.any { it.phone == phone && it !== user }) throw Fail("This phone number is already registered.")
            state.smsChecked.remove(req.s("scId"))
            user.phone = phone; user.udtDt = state.now(); state.joinedPhones += phone
            emptyMap()
        }
        on("PUT", "/oapi/user/license") { req -> user(req).licenseKey = state.fileKey(req.s("photoKey")); emptyMap() }
        on("DELETE", "user/license") { req -> user(req).licenseKey = null; emptyMap() }
        on("GET", "user/photo") { req ->
            val v = vehicle(user(req), req.s("ucId"))
            mapOf("vehicleFile1" to state.fileUrl(v.file1), "vehicleFile2" to state.fileUrl(v.file2))
        }
        on("PUT", "/oapi/user/photo") { req ->
            val v = vehicle(user(req), req.s("ucId"))
            req.s("photoKey1")?.let { v.file1 = state.fileKey(it) }
            req.s("photoKey2")?.let { v.file2 = state.fileKey(it) }
            emptyMap()
        }
        on("DELETE", "user/photo") { req ->
            val v = vehicle(user(req), req.s("ucId"))
            when (req.s("isPhotoFile")) { "1" -> v.file1 = null; "2" -> v.file2 = null; else -> { v.file1 = null; v.file2 = null } }
            emptyMap()
        }
        on("POST", "user/att") { req ->
            val user = user(req); val today = state.now().take(10)
            if (today in user.atts) throw Fail("Already checked in today.")
            user.atts += today
            emptyMap()
        }
        on("GET", "user/att") { req ->
            val user = user(req)
            mapOf("isTodayAtt" to if (state.now().take(10) in user.atts) "1" else "0", "atts" to user.atts.map { mapOf("attDt" to it) })
        }
        on("GET", "user/event-page") { req ->
            user(req)
            // A relative link names a page of this server (the seed's "event": EVENT_PAGE).
            state.eventPage + ((state.eventPage["eventPageLink"] as String?)?.takeIf { !it.contains(':') }?.let { mapOf("eventPageLink" to state.url + it) } ?: emptyMap())
        }
        on("GET", "/oapi/user/deeplink") { req ->
            val id = req.need("shopId")
            if (!state.shops.containsKey(id)) throw Fail("no such shop")
            mapOf("link" to "${state.url}link?shopId=$id")
        }

        // vehicles
        on("POST", "/oapi/user/vehicle") { req ->
            val user = user(req); val num = req.need("vehicleNum")
            if (state.vehicles.values.any { it.userId == user.userId && it.vehicleNum == num }) throw Fail("This vehicle is already registered.")
            val v = state.addVehicle(user.userId, req.s("vehicleType") ?: "CAR", num, req.s("vehicleBrand"), req.s("vehicleModel"), req.s("vehicleModelCodeId"))
            v.regKey = state.fileKey(req.s("vehicleRegKey") ?: req.s("vehicleRegFile"))
            mapOf("ucId" to v.ucId, "theftMsg" to theftMsg(v))
        }
        on("PUT", "/oapi/user/vehicle") { req ->
            val v = vehicle(user(req), req.s("ucId"))
            v.vehicleType = req.s("vehicleType") ?: v.vehicleType; v.vehicleNum = req.s("vehicleNum") ?: v.vehicleNum
            v.vehicleBrand = req.s("vehicleBrand"); v.vehicleModel = req.s("vehicleModel"); v.vehicleModelCodeId = req.s("vehicleModelCodeId")
            (req.s("vehicleRegKey") ?: req.s("vehicleRegFile"))?.let { v.regKey = state.fileKey(it) }
            emptyMap()
        }
        on("DELETE", "user/vehicle") { req ->
            val v = vehicle(user(req), req.s("ucId"))
            if (openUse(v.ucId) != null) throw Fail("The vehicle is parked now.")
            state.vehicles.remove(v.ucId)
            emptyMap()
        }
        on("DELETE", "user/vehicle/regFile") { req -> vehicle(user(req), req.s("ucId")).regKey = null; emptyMap() }
        on("GET", "code/vehicle/brand") { req -> mapOf("codes" to state.brands[req.need("vehicleType")].orEmpty()) }
        on("GET", "code/vehicle/model") { req ->
            val brand = req.need("brandCodeId")
            if (state.brands[req.need("vehicleType")].orEmpty().none { it["codeId"] == brand }) throw Fail("no such brand")
            mapOf("codes" to state.models[brand].orEmpty())
        }

        // thefts
        on("POST", "user/theft") { req ->
            val user = user(req)
            req.s("ucId")?.let { vehicle(user, it) }
            Theft(state.newId("T"), user.userId, null, null, null, null, null, null, null, null, null, null).also {
                theftFrom(req, it); state.thefts[it.theftId] = it }
            emptyMap()
        }
        on("GET", "user/theft") { req ->
            val user = user(req)
            val t = state.thefts.values.lastOrNull { it.userId == user.userId &&
                (req.s("theftId") == null || it.theftId == req.s("theftId")) && (req.s("ucId") == null || it.ucId == req.s("ucId")) }
                ?: throw Fail("no such theft report")
            theftJson(t)
        }
        on("GET", "user/theft/list") { req ->
            val user = user(req)
            mapOf("thefts" to page(state.thefts.values.filter { it.userId == user.userId }.reversed(), req).map(::theftJson))
        }
        on("PUT", "user/theft") { req ->
            val user = user(req)
            val t = state.thefts[req.s("theftId")]?.takeIf { it.userId == user.userId } ?: throw Fail("no such theft report")
            theftFrom(req, t)
            emptyMap()
        }
        on("DELETE", "user/theft") { req ->
            val user = user(req)
            val t = state.thefts[req.s("theftId")]?.takeIf { it.userId == user.userId }
                ?: state.thefts.values.lastOrNull { it.userId == user.userId && it.ucId != null && it.ucId == req.s("ucId") }
                ?: throw Fail("no such theft report")
            state.thefts.remove(t.theftId)
            emptyMap()
        }

        // push, notices
        on("PUT", "user/push") { req -> user(req).run { pushToken = req.need("token"); pushOs = req.s("os") }; emptyMap() }
        on("DELETE", "user/push") { req -> user(req).run { pushToken = null; pushOs = null }; emptyMap() }
        on("GET", "user/push/list") { req ->
            val user = user(req)
            val mine = state.pushes.filter { it.userId == user.userId }.reversed()
            val newCount = mine.count { it.isRead == "0" }
            val list = page(mine, req).map {
                mapOf("pushId" to it.pushId, "useId" to it.useId, "state" to it.state, "title" to it.title, "content" to it.content,
                    "crtDt" to it.crtDt, "vehicleType" to it.vehicleType, "isRead" to it.isRead, "pDate" to it.crtDt.take(10))
                    .also { _ -> it.isRead = "1" }
            }
            mapOf("pushNewCount" to newCount.toString(), "pushs" to list)
        }
        on("GET", "noti/list") { req ->
            mapOf("notis" to page(state.notices.reversed(), req).map {
                mapOf("notiId" to it.notiId, "title" to it.title, "content" to it.content, "crtDt" to it.crtDt) })
        }

        // shops and codes
        on("GET", "code/shopTypes") { mapOf("codes" to state.shopTypes) }
        on("GET", "code/payPgList") { mapOf("codes" to state.payPgCodes) }
        on("GET", "shop") { req ->
            val shop = state.shops[req.need("shopId")] ?: throw Fail("no such shop")
            mapOf("shop" to shopJson(shop, req.s("centerLat").d(), req.s("centerLon").d()), "sec" to state.shopSecs[shop["shopId"]].orEmpty())
        }
        on("GET", "shop/list") { req ->
            val lat = req.s("centerLat").d(); val lon = req.s("centerLon").d()
            val box = listOf("startLat", "startLon", "endLat", "endLon").map { req.s(it).d() }
            val search = req.s("search")?.trim()?.lowercase().orEmpty()
            val temps = req.s("isTemp")?.split(',')?.map(String::trim)
            val list = state.shops.values.filter { s ->
                val sLat = s["lat"].d() ?: 0.0; val sLon = s["lon"].d() ?: 0.0
                (search.isEmpty() || listOf("shopName", "address").any { s[it]?.toString()?.lowercase()?.contains(search) == true }) &&
                    (req.s("shopType").isNullOrEmpty() || s["shopType"] == req.s("shopType")) &&
                    (temps == null || s["isTemp"]?.toString() in temps) &&
                    when (req.s("vehicleType")) { "CAR" -> (s["maxCarPking"].d() ?: 0.0) > 0; "MOTORCYCLE" -> (s["maxMcPking"].d() ?: 0.0) > 0; else -> true } &&
                    if (box.all { it != null }) sLat in minOf(box[0]!!, box[2]!!)..maxOf(box[0]!!, box[2]!!) && sLon in minOf(box[1]!!, box[3]!!)..maxOf(box[1]!!, box[3]!!)
                    else lat == null || lon == null || distanceKm(lat, lon, sLat, sLon) <= state.searchRadiusKm
            }.map { shopJson(it, lat, lon) }.sortedBy { it["distance"]?.toString()?.toDoubleOrNull() ?: 0.0 }
            mapOf("shops" to page(list, req))
        }

        // use, QR and payment
        on("POST", "use/token") { req -> useToken(req) }
        on("POST", "use/list") { req ->
            val user = user(req)
            val states = req.s("states")?.trim('[', ']')?.takeIf { it.isNotEmpty() }?.split(',')?.map(String::trim)  // the app sends "[0]"
            @Suppress("UNCHECKED_CAST") val sort = (req.body["sorts"] as List<Map<String, Any?>>?)?.firstOrNull()
            var list = state.uses.values.filter { u -> u.userId == user.userId && (req.s("ucId").isNullOrEmpty() || u.ucId == req.s("ucId")) &&
                (states == null || u.state in states) && inDates(u.strDt, req) &&
                (req.s("shopType").isNullOrEmpty() || state.shops[u.shopId]?.get("shopType") == req.s("shopType")) }.reversed()
            if (sort?.get("key") != null) list = list.sortedBy { usesJson(it)[sort["key"].toString()]?.toString() }
                .let { if (sort["isAsc"] == "1" || sort["isAsc"] == "true") it else it.reversed() }
            mapOf("uses" to page(list, req).map(::usesJson)) + useTotals(list)
        }
        on("POST", "use") { req ->
            val user = user(req)
            val list = state.uses.values.filter { u -> u.userId == user.userId && (req.s("ucId").isNullOrEmpty() || u.ucId == req.s("ucId")) &&
                inDates(u.strDt, req) }.reversed()
            mapOf("uses" to page(list, req).map(::usesJson), "totalQty" to list.size.toString(),
                "totalUseTime" to list.sumOf { usesJson(it)["useTime"].toString().toLong() }.toString()) + useTotals(list)
        }
        on("PATCH", "/oapi/use") { req ->
            val use = useOf(user(req), req.s("useId"))
            if (use.state != "0" || use.paidState != null) throw Fail("The use cannot be cancelled.")
            use.state = "2"; use.endAt = state.clock(); use.endDt = state.now(); use.udtDt = state.now()
            emptyMap()
        }
        on("GET", "adm/pking-price") { req ->
            val use = useOf(user(req), req.need("useId"))
            val price = if (use.state == "0" && use.paidState == null) state.price(use, state.clock()) else use.amount
            mapOf("pkingPrice" to price.toString(), "returnString" to null)
        }
        on("GET", "use/paid/check") { req ->
            val use = useOf(user(req), req.need("useId"))
            val failed = state.payments.values.lastOrNull { it.useId == use.useId }?.state == "FAILED"
            mapOf("payType" to use.payType, "state" to if (failed) "FAILED" else use.paidState, "amount" to use.amount.toString(),
                "tempEndDt" to use.tempEndDt, "errMsg" to if (failed) "The payment failed." else null)
        }
        on("PUT", "use/paid/type") { req ->
            val use = useOf(user(req), req.need("useId"))
            if (use.paidState != "READY") throw Fail("The use is not ready for payment.")
            use.payType = req.need("payType"); use.payUid = state.newId("PU")
            if (use.amount == 0) state.finishUse(use)
            mapOf("payUid" to use.payUid, "amount" to use.amount.toString())
        }
        on("POST", "/oapi/use/paid") { req ->
            val use = useOf(user(req), req.need("useId"))
            if (use.paidState != "READY" || use.amount <= 0) throw Fail("The use is not ready for payment.")
            val pg = use.payType ?: "MOMO"
            val id = state.newId("PAY")
            val pay = Payment(id, use.useId, pg, use.amount, "${state.url}pay/$id").also { state.payments[id] = it }
            mapOf("payUrl" to pay.payUrl)
        }
        on("PUT", "/oapi/use/paid") { req ->
            val use = useOf(user(req), req.need("useId"))
            val pay = state.payments.values.lastOrNull { it.useId == use.useId } ?: throw Fail("No payment was started.")
            if (pay.state == "PAID" && use.paidState != "PAID") state.finishUse(use)
            mapOf("state" to pay.state, "errMsg" to if (pay.state == "FAILED") "The payment failed." else null)
        }

        // community
        on("GET", "comm/thread/list") { req ->
            user(req)
            val (a, b, c, d) = listOf("latStart", "latEnd", "lonStart", "lonEnd").map { req.need(it).d() ?: throw Fail("$it is not a number") }
            mapOf("contents" to state.threads.values.filter { !it.deleted &&
                (it.lat.d() ?: 0.0) in minOf(a, b)..maxOf(a, b) && (it.lon.d() ?: 0.0) in minOf(c, d)..maxOf(c, d) }.map { contentJson(it) })
        }
        on("POST", "comm/thread/list") { req ->
            user(req)
            @Suppress("UNCHECKED_CAST") val ids = (req.body["contents"] as List<Any?>?).orEmpty().map { it.toString() }
            // A page of at most 100 threads: the app (CoBoundsIdLoader) drops the first 100 ids once it has them.
            mapOf("contents" to ids.take(100).mapNotNull { state.threads[it]?.takeIf { t -> !t.deleted } }.map { contentJson(it) })
        }
        on("GET", "comm/thread") { req ->
            val user = user(req)
            val t = thread(req.need("contentId"))
            t.viewCnt++
            contentJson(t) + mapOf("userPhoto" to state.fileUrl(state.users[t.userId]?.photoKey), "photoKey" to t.photoKeys.map { state.fileUrl(it) },
                "isLike" to (t.likes[user.userId] ?: "0"), "commentCnt" to state.comments.values.count { it.contentId == t.contentId && !it.deleted }.toString())
        }
        on("POST", "comm/thread") { req ->
            val user = user(req)
            val t = CommuThread(state.newId("C"), user.userId, req.need("lat"), req.need("lon"), req.need("title"), req.s("content").orEmpty(),
                req.s("isDel") ?: "0", keys(req, "photoKey"), state.fileKey(req.s("videoKey")), state.now())
            state.threads[t.contentId] = t
            emptyMap()
        }
        on("PUT", "comm/thread") { req ->
            val user = user(req)
            val t = thread(req.need("contentId")).takeIf { it.userId == user.userId } ?: throw Fail("Only the writer can edit the thread.")
            t.lat = req.need("lat"); t.lon = req.need("lon"); t.title = req.need("title"); t.content = req.s("content").orEmpty()
            t.isDel = req.s("isDel") ?: t.isDel; t.photoKeys = keys(req, "photoKey"); t.videoKey = state.fileKey(req.s("videoKey")); t.udtDt = state.now()
            emptyMap()
        }
        on("DELETE", "comm/thread") { req ->
            val user = user(req)
            val t = thread(req.need("contentId")).takeIf { it.userId == user.userId } ?: throw Fail("Only the writer can delete the thread.")
            t.deleted = true; t.udtDt = state.now()
            emptyMap()
        }
        on("PUT", "comm/thread/like") { req ->
            val user = user(req)
            val t = thread(req.need("contentId"))
            when (val v = req.need("isLike")) { "0" -> t.likes.remove(user.userId); "1", "-1" -> t.likes[user.userId] = v; else -> throw Fail("bad isLike") }
            emptyMap()
        }
        on("POST", "comm/thread/report") { req -> report(user(req), "thread", thread(req.need("contentId")).contentId, req) }
        on("POST", "comm/comment/report") { req -> report(user(req), "comment", comment(req.need("commentId")).cmtId, req) }
        on("GET", "comm/comment") { req ->
            user(req)
            val t = thread(req.need("contentId"))
            mapOf("comments" to page(state.comments.values.filter { it.contentId == t.contentId && !it.deleted }, req).map(::commentJson))
        }
        on("POST", "comm/comment") { req ->
            val user = user(req)
            val t = thread(req.need("contentId"))
            Comment(state.newId("CM"), t.contentId, user.userId, req.need("comment"), state.now()).also { state.comments[it.cmtId] = it }
            emptyMap()
        }
        on("PUT", "comm/comment") { req ->
            val user = user(req)
            val c = comment(req.need("commentId")).takeIf { it.userId == user.userId } ?: throw Fail("Only the writer can edit the comment.")
            c.text = req.need("comment"); c.udtDt = state.now()
            emptyMap()
        }
        on("DELETE", "comm/comment") { req ->
            val user = user(req)
            val c = comment(req.need("commentId")).takeIf { it.userId == user.userId } ?: throw Fail("Only the writer can delete the comment.")
            c.deleted = true
            emptyMap()
        }
        on("GET", "comm/user") { req ->
            val me = user(req)
            val u = req.s("comuUserId")?.takeIf { it.isNotEmpty() }?.let { state.users[it] ?: throw Fail("no such user") } ?: me
            mapOf("nickname" to u.nickname, "photoKey" to state.fileUrl(u.photoKey))
        }
        on("PUT", "comm/user") { req ->
            val user = user(req); val nick = req.need("nickname")
            if (state.users.values.any { it.nickname == nick && it !== user }) throw Fail(NICK_TAKEN)
            user.nickname = nick; user.photoKey = state.fileKey(req.s("photoKey")?.takeIf { it.isNotEmpty() })
            emptyMap()
        }
        on("GET", "comm/user/nickname") { req ->
            val user = user(req); val nick = req.need("nickname")
            // "1" passes the check: the app (CommuUserNicknameCollector) goes on to save the nickname only then. A taken
            // one fails with the duplicate marker that the app looks for in the error.
            if (state.users.values.any { it.nickname == nick && it !== user }) throw Fail(NICK_TAKEN)
            mapOf("nickCheck" to "1")
        }
        on("GET", "comm/user/thread") { req ->
            val u = req.s("comuUserId")?.takeIf { it.isNotEmpty() }?.let { user(req); state.users[it] ?: throw Fail("no such user") } ?: user(req)
            val list = state.threads.values.filter { it.userId == u.userId && !it.deleted }.reversed()
            mapOf("userId" to u.userId, "userName" to u.nickname, "contentsCount" to list.size.toString(), "contents" to page(list, req).map { contentJson(it) })
        }
        on("GET", "comm/user/comment") { req ->
            val u = req.s("comuUserId")?.takeIf { it.isNotEmpty() }?.let { user(req); state.users[it] ?: throw Fail("no such user") } ?: user(req)
            val list = state.comments.values.filter { it.userId == u.userId && !it.deleted }.reversed()
            mapOf("userId" to u.userId, "userName" to u.nickname, "comments" to page(list, req).map(::commentJson))
        }

        // uploads
        on("GET", "/oapi/s3/preSignedLink") { req ->
            val ext = if (req.s("ext") == "1") "mp4" else "jpg"
            val key = "${req.need("fileType")}/${UUID.randomUUID()}.$ext"
            val sig = UUID.randomUUID().toString().replace("-", "")
            state.presigned[key] = sig
            mapOf("uploadLink" to "${state.url}s3/$key?sig=$sig", "readLink" to state.fileUrl(key), "fileKey" to key)
        }

        // Zalo REST API (ZaloService): the answers are Zalo's own shapes, with no envelope
        on("POST", "v4/access_token") { req ->
            val zaloId = (if (req.s("grant_type") == "refresh_token") state.zaloRefreshTokens.remove(req.s("refresh_token"))
                else state.zaloCodes.remove(req.s("code"))) ?: return@on mapOf("error" to -14002, "message" to "invalid code", "access_token" to null)
            val token = UUID.randomUUID().toString().also { state.zaloTokens[it] = zaloId }
            val refresh = UUID.randomUUID().toString().also { state.zaloRefreshTokens[it] = zaloId }
            mapOf("access_token" to token, "refresh_token" to refresh, "expires_in" to "3600")
        }
        on("GET", "v2.0/me") { req ->
            val id = state.zaloTokens[req.s("access_token")] ?: return@on mapOf("error" to "-124", "message" to "Access token is invalid")
            mapOf("error" to "0", "message" to "Success", "id" to id, "name" to state.zaloProfiles[id],
                "picture" to mapOf("data" to mapOf("url" to "")))
        }
    }

    private fun theftMsg(v: Vehicle) = state.thefts.values.firstOrNull { it.vehicleNum == v.vehicleNum && it.userId != v.userId }
        ?.let { "This vehicle was reported stolen on ${it.theftDt}." }

    private fun report(user: User, kind: String, id: String, req: Req): Map<String, Any?> {
        if (state.reports.any { it.userId == user.userId && it.kind == kind && it.targetId == id }) throw Fail("Already reported.")
        state.reports += Report(state.newId("R"), user.userId, kind, id, req.need("report"), state.now())
        return emptyMap()
    }
}

/** Starts the stand-in on a port (first argument, default 8080) and prints its base URL and any SMS codes it sends. */
object BackendMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val backend = Backend.start(args.firstOrNull()?.toInt() ?: 8080)
        println(backend.url)
        val printed = mutableSetOf<String>()
        while (true) {
            Thread.sleep(1000)
            synchronized(backend.state) { backend.state.smsCodes.values.map { "SMS to ${it.phone}: ${it.code}" } }
                .filter(printed::add).forEach(::println)
        }
    }
}

/** The server's event page, which the app shows in EventWebViewDialog and drives through its JS bridge ("Android"):
 *  check-in asks the app for its rewarded ad (reqAttendanceShow); on the app's attendanceEnd it records the check-in
 *  (user/att) with the token the app handed it; close and "don't show again" close the popup. */
private const val EVENT_PAGE = """<!doctype html><html><head><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Event</title></head><body style="font-family:sans-serif;margin:16px">
<h2>Daily check-in</h2><p id="state">Check in every day for rewards.</p>
<p><button onclick="Android.nativeBridge('reqAttendanceShow', null, null)">Check in</button></p>
<p><button onclick="Android.nativeBridge('popupClose', null, null)">Close</button>
<button onclick="Android.nativeBridge('popupCloseAndAutoShowStop', null, null)">Don't show again</button></p>
<script>
var token = null;
function receiveWebBridge(cmd, data) {
  if (cmd == 'userToken') token = data;
  if (cmd == 'attendanceEnd') fetch('/', {method: 'POST', body: '{}', headers: {'api-path': 'user/att',
      'Authorization': 'Bearer ' + token, 'Content-Type': 'application/json'}})
    .then(function (r) { return r.json(); })
    .then(function (r) { document.getElementById('state').textContent = r.result ? 'Checked in today.' : r.error; });
}
</script></body></html>"""
