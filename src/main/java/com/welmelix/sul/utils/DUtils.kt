package com.welmelix.sul.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import coil.load
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.welmelix.sul.R
import com.welmelix.sul.model.AdPlatform
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.data.WearVehicle
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.tasks.await

/**
 * The app's shared helpers: text and HTML, number and date formats, input checks, watch payloads,
 * map icons and ad ids.
 */
object DUtils {
    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val DATE = "dd/MM/yyyy"

    /** Units of a relative age, smallest first: the age is divided by each divisor in turn. */
    enum class TimeValue(val divisor: Long, val maxValue: Long, val suffix: String) {
        SEC(60, 60, "m"), MIN(60, 24, "h"), HOUR(24, 30, "d"), DAY(30, 12, "mo"), MONTH(12, Long.MAX_VALUE, "y")
    }

    data class AppVersion(val versionName: String?, val versionCode: Long)

    // text and HTML
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    fun toHtml(html: String): Spanned = fromHtml(html)
    fun parseHtml(html: String): Spanned = fromHtml(html)
    fun formatText(text: String): Spanned = fromHtml(text)

    // numbers: 12000 -> "12,000"
    fun formatPrice(price: Int): String = DecimalFormat("#,###").format(price)
    fun formatPrice(price: String?): String = price?.toLongOrNull()?.let { DecimalFormat("#,###").format(it) } ?: (price ?: "")
    fun formatAmount(amount: String?): String = formatPrice(amount)

    /** "123456" -> "12-345.6": two leading characters, a dash, and a dot before the last one. */
    fun formatVehicleNumber(number: String): String {
        val raw = number.replace("-", "").replace(".", "")
        if (raw.length <= 2) return raw
        val tail = raw.substring(2)
        return raw.substring(0, 2) + "-" + if (tail.length > 1) tail.dropLast(1) + "." + tail.last() else tail
    }
    fun formatPlateNumber(number: String): String = formatVehicleNumber(number)

    /** Milliseconds as "mm:ss". */
    fun formatTime(millis: Long): String = String.format("%02d:%02d", millis / 60000, millis / 1000 % 60)

    /** "yyyy-MM-dd HH:mm:ss" -> "dd/MM/yyyy", the form today() gives. */
    fun formatDate(dateTime: String): String =
        SimpleDateFormat(DATE).format(SimpleDateFormat(DATE_TIME).parse(dateTime)!!)

    // dates
    fun today(): String = SimpleDateFormat(DATE).format(Date())
    fun currentDateTime(): String = SimpleDateFormat(DATE_TIME).format(Date())
    fun nowDateTime(): String = currentDateTime()
    fun getNowDateTime(): String = currentDateTime()
    val curr: String get() = currentDateTime()

    // input checks
    /** At least 8 characters without spaces, with a digit and a lower-case letter. */
    fun isValidPassword(password: String): Boolean = Regex("^(?=.*[0-9])(?=.*[a-z])(?=\\S+$).{8,}$").matches(password)
    fun isValidEmail(email: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

    // watch payloads
    fun toWearVehicle(
        token: String?, vehicle: Vehicle?, usesUcId: List<String>? = null, serial: String? = null,
        qrtId: String? = null, qrToken: String? = null, qrtCrtDt: String? = null, strDt: String? = null
    ) = WearVehicle(
        token, vehicle?.ucId, vehicle?.vehicleType, vehicle?.vehicleNum, vehicle?.vehicleBrand,
        vehicle?.vehicleModel, vehicle?.vehicleModelCodeId, vehicle?.vehicleRegFileUrl,
        vehicle?.vehicleFile1, vehicle?.vehicleFile2, vehicle?.isTheft, usesUcId, serial, qrtId,
        qrToken, qrtCrtDt, strDt
    )
    fun createWearVehicle(token: String?, vehicle: Vehicle?, usesUcId: List<String>?, serial: String? = null) =
        toWearVehicle(token, vehicle, usesUcId, serial)
    fun buildWearVehicle(token: String?, vehicle: Vehicle?, usesUcId: List<String>?) =
        toWearVehicle(token, vehicle, usesUcId)
    fun toJson(data: Any?): String = Gson().toJson(data)
    fun toBytes(data: Any?): ByteArray = toJson(data).toByteArray(Charsets.UTF_8)

    /** True when the wearable data layer answers with its connected nodes. */
    suspend fun isWearAvailable(context: Context): Boolean = try {
        Wearable.getNodeClient(context).connectedNodes.await()
        true
    } catch (e: Exception) {
        false
    }

    // map icons: the view drawn into a bitmap
    fun toBitmapDescriptor(view: View): BitmapDescriptor {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(maxOf(view.measuredWidth, 1), maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
    fun toMarkerIcon(view: View): BitmapDescriptor = toBitmapDescriptor(view)
    fun createIcon(view: View): BitmapDescriptor = toBitmapDescriptor(view)

    // UI
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
    fun dpToPx(value: Int): Int = dp(value)

    /** Animates the layout change when the divider in this layout is shown. */
    fun setupDivider(activity: Activity, layout: ConstraintLayout) = TransitionManager.beginDelayedTransition(layout)

    /** Stretches the bottom sheet to the screen's height. */
    fun adjustSheetHeight(context: Context, bottomSheet: ViewGroup) {
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = context.resources.displayMetrics.heightPixels }
    }

    fun loadImage(imageView: ImageView, url: String?) {
        imageView.load(url)
    }

    // ads: the banner id for the platform, none for a platform without banners
    fun getAdUnitId(context: Context, platform: String, position: String): String? =
        if (platform == AdPlatform.GOOGLE.platform) context.getString(R.string.google_banner_id) else null
    fun getDynamicAdId(context: Context, platform: String, position: String): String? = getAdUnitId(context, platform, position)
}
