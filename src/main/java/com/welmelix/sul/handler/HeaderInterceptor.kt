/*
 * Rebuilds each outgoing request with session and device headers before passing it on. These are a
 * bearer token when one is stored, the default locale, a fixed-zone UTC offset, the device
 * identifier, the app's version name and its long version code. Package lookups that throw are
 * swallowed, so a failed lookup falls back to a default header value instead of stopping the
 * request.
 */
package com.welmelix.sul.handler

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.utils.DUtils
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        // The token is read from a new PrefRepo on every call, and an empty token means no
        // Authorization header is added.
        val prefRepo = PrefRepo(context)
        val token = prefRepo.token
        if(token.isNotEmpty()){
            builder.addHeader("Authorization", "Bearer $token")
        }
        val lang = Locale.getDefault().toString()
        builder.addHeader("api-lang", lang)

        // The offset comes from this fixed zone, not the device zone; it is sent in numeric form
        // such as "+07:00".
        val tz = TimeZone.getTimeZone(ZoneId.of("Asia/Ho_Chi_Minh"))
        val offset = tz.toZoneId().rules.getOffset(Instant.now()).id
        builder.addHeader("api-tz", offset)
        builder.addHeader("api-date", "2023-04-27")
        var uid = ""
        val uid1 = Settings.Secure.getString(GlobalApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        // The device's ANDROID_ID from secure settings is sent as the request identifier.
        builder.addHeader("req-uuid", uid1)
        try {
            uid = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
        }
        // If the package lookup threw, this header carries an empty string.
        builder.addHeader("app-ver", uid)
        builder.addHeader("req-os", "android")
        var buildInfo: DUtils.AppVersion? = null
        try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }
            val versionName = packageInfo.versionName
            val longVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
            buildInfo = DUtils.AppVersion(versionName, longVersionCode)
        } catch (e: Exception) {
        }
        // A null safe-call result becomes the text "null" here, so that text is sent when the
        // version lookup failed.
        builder.addHeader("app-vercode", buildInfo?.versionCode.toString())
        return chain.proceed(builder.build())
    }
}
