// Stand-in for the app's backend (README: "Backend stand-in"): the in-memory state of the small REST server in
// Backend.kt. Public so tests can read and seed it; every access from the server holds the lock on this object.
package backend

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID

class User(val userId: String, var loginType: String, var loginId: String, var loginPw: String?,
           var phone: String?, var email: String?, var isAdmin: Boolean = false, val crtDt: String) {
    var udtDt: String = crtDt
    var licenseKey: String? = null
    var pushToken: String? = null
    var pushOs: String? = null
    var nickname: String? = null
    var photoKey: String? = null
    val atts = mutableListOf<String>()
}

/** A login session: the access token the app sends as "Authorization: Bearer …"; user/refresh trades it for a new one. */
class Session(val token: String, val userId: String, var expiresAt: Long, val refreshUntil: Long)

class Vehicle(val ucId: String, val userId: String, var vehicleType: String?, var vehicleNum: String?,
              var vehicleBrand: String?, var vehicleModel: String?, var vehicleModelCodeId: String?,
              var regKey: String? = null, var file1: String? = null, var file2: String? = null)

class SmsCode(val phone: String, val code: String, var fails: Int = 0)

class QrToken(val qrtId: String, val token: String, val userId: String, val ucId: String, val payGubun: String?,
              val crtDt: String, val crtAt: Long)

/** A parking use: state "0" while parked, "1" finished, "2" cancelled; paidState null, READY, PAID or FAILED. */
class Use(val useId: String, val userId: String, val ucId: String, val shopId: String, val strDt: String, val strAt: Long) {
    var state = "0"
    var endDt: String? = null
    var tempEndDt: String? = null
    var tempEndAt: Long? = null
    var endAt: Long? = null
    var amount = 0
    var pkingDc = 0
    var pkingQrDc = 0
    var paidState: String? = null
    var payType: String? = null
    var payUid: String? = null
    var udtDt: String = strDt
}

/** A payment at the provider (billing): READY until a test calls BackendState.markPaid. */
class Payment(val payId: String, val useId: String, val pg: String, val amount: Int, val payUrl: String) {
    var state = "READY"
}

class Theft(val theftId: String, val userId: String, var ucId: String?, var vehicleType: String?, var vehicleNum: String?,
            var vehicleBrand: String?, var vehicleModel: String?, var vehicleModelCode: String?, var theftDt: String?,
            var lat: String?, var lon: String?, var content: String?)

class Push(val pushId: String, val userId: String, val useId: String?, val state: String?, val title: String,
           val content: String, val crtDt: String, val vehicleType: String?) {
    var isRead = "0"
}

class Notice(val notiId: String, val title: String, val content: String, val crtDt: String)

class CommuThread(val contentId: String, val userId: String, var lat: String, var lon: String, var title: String,
                  var content: String, var isDel: String, var photoKeys: List<String>, var videoKey: String?, val crtDt: String) {
    var udtDt = crtDt
    var viewCnt = 0
    var deleted = false
    /** userId to the value the app last sent in isLike ("-1", "1" or "0"). */
    val likes = mutableMapOf<String, String>()
}

class Comment(val cmtId: String, val contentId: String, val userId: String, var text: String, val crtDt: String) {
    var udtDt = crtDt
    var deleted = false
}

class Report(val reportId: String, val userId: String, val kind: String, val targetId: String, val report: String, val crtDt: String)

class Upload(val key: String, val contentType: String?, val bytes: ByteArray)

class BackendState {
    /** Milliseconds now; a test may replace it to let parking time pass. */
    var clock: () -> Long = System::currentTimeMillis
    var accessTtlMs = 60 * 60 * 1000L
    var refreshTtlMs = 30L * 24 * 60 * 60 * 1000
    var qrTtlMs = 3 * 60 * 1000L
    var maxSmsFails = 5
    /** shop/list with a center and no bounds returns the shops within this many kilometres. */
    var searchRadiusKm = 30.0
    var url = ""

    val users = mutableMapOf<String, User>()
    val sessions = mutableMapOf<String, Session>()
    val vehicles = mutableMapOf<String, Vehicle>()
    /** The last code "sent" to each phone by SMS. */
    val smsCodes = mutableMapOf<String, SmsCode>()
    /** scId of a checked SMS code to its phone. */
    val smsChecked = mutableMapOf<String, String>()
    /** The last code "sent" to each address by email; emailChecked maps an ecId to its address. */
    val emailCodes = mutableMapOf<String, String>()
    val emailChecked = mutableMapOf<String, String>()
    /** Texts "sent" by SMS or email (find ID, new password), to the phone or address. */
    val outbox = mutableListOf<Pair<String, String>>()
    /** Phones that have joined once (a referral is offered only to new phones). */
    val joinedPhones = mutableSetOf<String>()
    val shops = linkedMapOf<String, MutableMap<String, Any?>>()
    /** Price sections (Sec) of each shop. */
    val shopSecs = mutableMapOf<String, List<Map<String, Any?>>>()
    val shopTypes = mutableListOf<Map<String, Any?>>()
    val payPgCodes = mutableListOf<Map<String, Any?>>()
    /** vehicleType to its brand codes; brandCodeId to its model codes. */
    val brands = mutableMapOf<String, List<Map<String, Any?>>>()
    val models = mutableMapOf<String, List<Map<String, Any?>>>()
    val versions = mutableMapOf<String, Map<String, Any?>>()
    var googleAd: Map<String, Any?> = mapOf("view" to false, "testView" to false, "platForm" to null)
    var eventPage: Map<String, Any?> = mapOf("title" to null, "eventPageLink" to null)
    val qrTokens = mutableMapOf<String, QrToken>()
    val uses = linkedMapOf<String, Use>()
    val payments = linkedMapOf<String, Payment>()
    val thefts = linkedMapOf<String, Theft>()
    val pushes = mutableListOf<Push>()
    val notices = mutableListOf<Notice>()
    val threads = linkedMapOf<String, CommuThread>()
    val comments = linkedMapOf<String, Comment>()
    val reports = mutableListOf<Report>()
    /** Pre-signed upload keys to their signature; uploads holds the bytes PUT there. */
    val presigned = mutableMapOf<String, String>()
    val uploads = mutableMapOf<String, Upload>()
    /** Zalo: authorization codes and access tokens to a Zalo id; zaloProfiles maps an id to its name. */
    val zaloCodes = mutableMapOf<String, String>()
    val zaloTokens = mutableMapOf<String, String>()
    val zaloRefreshTokens = mutableMapOf<String, String>()
    val zaloProfiles = mutableMapOf<String, String>()

    private var seq = 0
    fun newId(prefix: String) = synchronized(this) { "$prefix${++seq}" }
    fun now(): String = format(clock())
    fun format(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("Asia/Ho_Chi_Minh") }.format(Date(ms))
    fun fileUrl(key: String?): String? = key?.takeIf { it.isNotEmpty() }?.let { if (it.startsWith("http")) it else "${url}s3/$it" }
    fun fileKey(value: String?): String? = value?.removePrefix("${url}s3/")

    // ---- helpers for tests and the start command ----

    fun addUser(loginId: String, password: String?, loginType: String = "ID", phone: String? = null,
                email: String? = null, isAdmin: Boolean = false): User = synchronized(this) {
        User(newId("U"), loginType, loginId, password, phone, email, isAdmin, now()).also {
            users[it.userId] = it
            phone?.let(joinedPhones::add)
        }
    }

    fun addVehicle(userId: String, vehicleType: String, vehicleNum: String, brand: String? = null, model: String? = null,
                   modelCodeId: String? = null): Vehicle = synchronized(this) {
        Vehicle(newId("UC"), userId, vehicleType, vehicleNum, brand, model, modelCodeId).also { vehicles[it.ucId] = it }
    }

    fun addNotice(title: String, content: String): Notice = synchronized(this) {
        Notice(newId("N"), title, content, now()).also { notices.add(it) }
    }

    fun addPush(userId: String, title: String, content: String, useId: String? = null, state: String? = null): Push =
        synchronized(this) {
            val type = uses[useId]?.let { vehicles[it.ucId]?.vehicleType }
            Push(newId("P"), userId, useId, state, title, content, now(), type).also { pushes.add(it) }
        }

    /** The SMS code last sent to a phone, as a user would read it. */
    fun smsCode(phone: String): String? = synchronized(this) { smsCodes[phone]?.code }

    fun emailCode(email: String): String? = synchronized(this) { emailCodes[email] }

    /** Ends a session's access time, as if its token had aged; user/refresh still takes it. */
    fun expireToken(token: String) = synchronized(this) { sessions[token]?.expiresAt = clock() - 1 }

    /** Zalo sign-in: the authorization code the Zalo app would hand back for this account. */
    fun issueZaloCode(zaloId: String, name: String): String = synchronized(this) {
        zaloProfiles[zaloId] = name
        UUID.randomUUID().toString().also { zaloCodes[it] = zaloId }
    }

    /**
     * The shop's scanner reading a QR use token ("qrtId|token" in the app): a vehicle with no open use starts
     * one at the shop; a parked vehicle is charged up to the token's time and its payment becomes READY.
     */
    fun scanQr(token: String, shopId: String): Use = synchronized(this) {
        val qrt = qrTokens.values.firstOrNull { it.token == token } ?: error("unknown QR token")
        require(clock() - qrt.crtAt <= qrTtlMs) { "QR token expired" }
        require(shops.containsKey(shopId)) { "unknown shop" }
        val open = uses.values.firstOrNull { it.ucId == qrt.ucId && it.state == "0" }
        val use = if (open == null) {
            Use(newId("USE"), qrt.userId, qrt.ucId, shopId, qrt.crtDt, qrt.crtAt).also {
                uses[it.useId] = it
                addPush(qrt.userId, "Parking started", shops[shopId]?.get("shopName").toString(), it.useId, "0")
            }
        } else {
            open.tempEndDt = qrt.crtDt
            open.tempEndAt = qrt.crtAt
            open.amount = price(open, qrt.crtAt)
            open.paidState = "READY"
            open.udtDt = now()
            addPush(qrt.userId, "Payment ready", open.amount.toString(), open.useId, "5")
            open
        }
        qrTokens.remove(qrt.qrtId)
        use
    }

    /** The provider reporting a payment done: the use's latest payment (one is made if none) turns PAID. Tests alone call it. */
    fun markPaid(useId: String): Payment = synchronized(this) {
        val use = uses[useId] ?: error("unknown use")
        val pay = payments.values.lastOrNull { it.useId == useId }
            ?: Payment(newId("PAY"), useId, use.payType ?: "CASH", use.amount, "").also { payments[it.payId] = it }
        pay.state = "PAID"
        finishUse(use)
        pay
    }

    fun finishUse(use: Use) {
        use.paidState = "PAID"
        use.state = "1"
        use.endDt = use.tempEndDt ?: now()
        use.endAt = use.tempEndAt ?: clock()
        use.udtDt = now()
        addPush(use.userId, "Parking finished", use.amount.toString(), use.useId, "1")
    }

    /** Price up to a time: the shop's hourly price for the vehicle type per started hour, capped by its sections' maxPrice. */
    fun price(use: Use, untilMs: Long): Int {
        val shop = shops[use.shopId] ?: return 0
        val car = vehicles[use.ucId]?.vehicleType != "MOTORCYCLE"
        val hourly = (shop[if (car) "carPrice" else "mcPrice"] ?: shop["price"])?.toString()?.toDoubleOrNull()?.toInt() ?: 0
        val hours = ((untilMs - use.strAt).coerceAtLeast(1) + 3_599_999) / 3_600_000
        val cap = shopSecs[use.shopId].orEmpty().filter { (it[if (car) "isCar" else "isMc"] ?: "1") == "1" }
            .mapNotNull { it["maxPrice"]?.toString()?.toDoubleOrNull()?.toInt() }.maxOrNull()
        val total = (hours * hourly).toInt()
        return if (cap != null && cap > 0) minOf(total, cap) else total
    }

    /** Loads seed.json: shops (each with its "sec" list), shopTypes, payPgCodes, brands, models, versions, notices. */
    @Suppress("UNCHECKED_CAST")
    fun seed(file: File) = synchronized(this) {
        val root = Json.parse(file.readText()) as Map<String, Any?>
        (root["shops"] as List<Map<String, Any?>>?).orEmpty().forEach {
            val shop = LinkedHashMap(it)
            val id = shop["shopId"].toString()
            shopSecs[id] = (shop.remove("sec") as List<Map<String, Any?>>?).orEmpty()
            shops[id] = shop
        }
        shopTypes += (root["shopTypes"] as List<Map<String, Any?>>?).orEmpty()
        payPgCodes += (root["payPgCodes"] as List<Map<String, Any?>>?).orEmpty()
        brands += (root["brands"] as Map<String, List<Map<String, Any?>>>?).orEmpty()
        models += (root["models"] as Map<String, List<Map<String, Any?>>>?).orEmpty()
        versions += (root["versions"] as Map<String, Map<String, Any?>>?).orEmpty()
        (root["googleAd"] as Map<String, Any?>?)?.let { googleAd = it }
        (root["eventPage"] as Map<String, Any?>?)?.let { eventPage = it }
        (root["notices"] as List<Map<String, Any?>>?).orEmpty().forEach { addNotice(it["title"].toString(), it["content"].toString()) }
    }
}
