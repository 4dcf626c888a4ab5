/*
 * Keeps app settings and session values as typed key/value pairs in one private SharedPreferences
 * file. Every public putter goes through a private put overload that writes with one shared editor
 * and commits synchronously, so the value is on disk when the call returns. Reads go straight to
 * the preferences with fixed defaults (false, 0, 0L, empty string), so callers cannot tell a
 * missing key from a stored default. clearData wipes the whole file at once.
 */
package com.welmelix.sul.repo.pack

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class PrefRepo(val context: Context) {
    /**
     * All keys below live in this one file, so clearing it also drops any other keys written to
     * "JUCHA_PREF" elsewhere.
     */
    private val pref = context.getSharedPreferences("JUCHA_PREF", Context.MODE_PRIVATE)
    /**
     * One editor is created once and reused by every write; because each put commits right away,
     * no staged change is left waiting for a later call.
     */
    private val editor = pref.edit()
    private val gson: Gson = Gson()

    private fun put(key: String, value: Long) {
        editor.putLong(key, value)
        // commit() writes synchronously and blocks the calling thread until the write is done; its
        // success flag is not passed back to callers.
        editor.commit()
    }

    private fun put(key: String, value: Int) {
        editor.putInt(key, value)
        editor.commit()
    }

    private fun put(key: String, value: String?) {
        // Null is stored as "", so putToken(null) makes token read "", exactly as if it had never
        // been set.
        editor.putString(key, value ?: "")
        editor.commit()
    }

    private fun put(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * These defaults are what callers see for unset keys and after clearData: false, 0, 0L and "".
     */
    private fun getBoolean(key: String) = pref.getBoolean(key, false)
    private fun getInt(key: String) = pref.getInt(key, 0)
    private fun getLong(key: String) = pref.getLong(key, 0L)
    /**
     * Since put never stores null, the "" default keeps this non-null; a key written with another
     * type would make getString throw ClassCastException.
     */
    private fun getString(key: String) = pref.getString(key, "")!!

    fun clearData() {
        // SharedPreferences applies clear() before any other change in the same commit, so every
        // key in the file is removed, including login, token and admin values.
        editor.clear()
        editor.commit()
    }


    fun putAdView(data: Boolean) = put("JUCHA_PREF_AD_VIEW", data)
    fun putAdTestView(data: Boolean) = put("JUCHA_PREF_AD_TEST_VIEW", data)
    fun putAdPlatform(data: String) = put("JUCHA_PREF_AD_PLATFORM", data)
    fun putDriversLicense(licenseFile: String) = put("JUCHA_PREF_DRIVERS_LICENSE", licenseFile)
    fun putFcmToken(data: String) = put("JUCHA_PREF_FCM_TOKEN", data)
    fun putFcmRefreshToken(data: String) = put("JUCHA_PREF_FCM_REFRESH_TOKEN", data)
    fun putZaloRefreshToken(refreshToken: String) =
        put("JUCHA_PREF_ZALO_REFRESH_TOKEN", refreshToken)

    /**
     * The time is stored as a Long; unset reads as 0L.
     */
    fun putFcmTokenTime(data: Long) = put("JUCHA_PREF_FCM_TOKEN_TIME", data)
    fun putCodeChallenge(loginType: String) = put("JUCHA_PREF_CODE_CHALLENGE", loginType)
    fun putCodeVerifier(loginType: String) = put("JUCHA_PREF_CODE_VERIFIER", loginType)
    fun putVehicle(data: String) = put("JUCHA_PREF_VEHICLE", data)
    fun putLang(lang: String) = put("JUCHA_PREF_LANG", lang)
    fun putPushBadge(data: Int) = put("JUCHA_PREF_PUSH_BADGE", data)
    fun putAlarm(data: Boolean) = put("JUCHA_PREF_ALARM", data)
    fun putCommuNickname(data: String) = put("JUCHA_PREF_COMMU_NICKNAME", data)
    fun putCommuProfile(data: String) = put("JUCHA_PREF_COMMU_PROFILE", data)
    val commuProfile: String get() = getString("JUCHA_PREF_COMMU_PROFILE")
    /**
     * Coordinates are kept as strings; an unset value reads as "", which is not a number.
     */
    fun putLastLat(lat: String) = put("JUCHA_PREF_LAST_LAT", lat)
    fun putLastLng(lng: String) = put("JUCHA_PREF_LAST_LNG", lng)
    fun putCommuSelectedLat(data: String) = put("JUCHA_PREF_COMMU_SELECTED_LAT", data)
    fun putCommuSelectedLng(data: String) = put("JUCHA_PREF_COMMU_SELECTED_LNG", data)
    fun putCommuSkipNickname(data: Boolean) = put("JUCHA_PREF_COMMU_SKIP_NICKNAME", data)

    fun putToken(data: String?) = put("JUCHA_PREF_TOKEN", data)
    fun putEventPopupEnable(data: String) = put("JUCHA_PREF_ENVET_POPUP_ENABLE", data)
    /**
     * Stored as an Int; updateSkip reads 0 until this is called.
     */
    fun putUpdateSkip(ver: Int) = put("JUCHA_PREF_UPDATE_SKIP", ver)
    fun putLoginType(loginType: String) = put("JUCHA_PREF_LOGIN_TYPE", loginType)
    fun putLoginId(loginId: String) = put("JUCHA_PREF_LOGIN_ID", loginId)
    fun putLoginEmail(email: String) = put("JUCHA_PREF_LOGIN_EMAIL", email)
    fun putPhoneNumber(email: String) = put("JUCHA_PREF_PHONE_NUMBER", email)
    fun putLoginPw(loginPw: String) = put("JUCHA_PREF_LOGIN_PW", loginPw)
    fun putUserId(userId: String) = put("JUCHA_PREF_USER_ID", userId)
    fun putNotificationPermission(data: Boolean) =
        put("JUCHA_PREF_NOTIFICATION_PERMISSION", data)

    fun putRegVehicleSkip(skip: Boolean) = put("JUCHA_PREF_REG_VEHICLE_SKIP", skip)
    fun putIsAdmin(isAdmin: Boolean) = put("JUCHA_PREF_LOGIN_IS_ADMIN", isAdmin)

    val adPlatform: String get() = getString("JUCHA_PREF_AD_PLATFORM")
    val adView: Boolean get() = getBoolean("JUCHA_PREF_AD_VIEW")
    val adTestView: Boolean get() = getBoolean("JUCHA_PREF_AD_TEST_VIEW")
    val notificationPermission: Boolean get() = getBoolean("JUCHA_PREF_NOTIFICATION_PERMISSION")
    val driversLicense: String get() = getString("JUCHA_PREF_DRIVERS_LICENSE")

    val vehicle: String get() = getString("JUCHA_PREF_VEHICLE")
    val lang: String get() = getString("JUCHA_PREF_LANG")
    /**
     * Unset reads as 0.
     */
    val pushBadge: Int get() = getInt("JUCHA_PREF_PUSH_BADGE")
    val alarm: Boolean get() = getBoolean("JUCHA_PREF_ALARM")
    val commuNickname: String get() = getString("JUCHA_PREF_COMMU_NICKNAME")
    val commuSkipNickname: Boolean get() = getBoolean("JUCHA_PREF_COMMU_SKIP_NICKNAME")
    /** The community post template, fields split by "/". */
    val commuContentsData: String get() = getString("JUCHA_PREF_COMMU_CONTENTS_DATA")
    val lastLat: String get() = getString("JUCHA_PREF_LAST_LAT")
    val lastLng: String get() = getString("JUCHA_PREF_LAST_LNG")
    val commuSelectedLat: String get() = getString("JUCHA_PREF_COMMU_SELECTED_LAT")
    val commuSelectedLng: String get() = getString("JUCHA_PREF_COMMU_SELECTED_LNG")

    /**
     * Reads "" after putToken(null) or clearData, so an empty string is what marks a missing
     * token.
     */
    val token: String get() = getString("JUCHA_PREF_TOKEN")
    val fcmToken: String get() = getString("JUCHA_PREF_FCM_TOKEN")
    val fcmRefreshToken: String get() = getString("JUCHA_PREF_FCM_REFRESH_TOKEN")
    val zaloRefreshToken: String get() = getString("JUCHA_PREF_ZALO_REFRESH_TOKEN")

    val fcmTokenTime: Long get() = getLong("JUCHA_PREF_FCM_TOKEN_TIME")
    val codeChallenge: String get() = getString("JUCHA_PREF_CODE_CHALLENGE")
    val codeVerifier: String get() = getString("JUCHA_PREF_CODE_VERIFIER")
    val loginType: String get() = getString("JUCHA_PREF_LOGIN_TYPE")
    val loginId: String get() = getString("JUCHA_PREF_LOGIN_ID")
    val loginEmail: String get() = getString("JUCHA_PREF_LOGIN_EMAIL")
    val phoneNumber: String get() = getString("JUCHA_PREF_PHONE_NUMBER")

    val loginPw: String get() = getString("JUCHA_PREF_LOGIN_PW")
    val userId: String get() = getString("JUCHA_PREF_USER_ID")
    val regVehicleSkip: Boolean get() = getBoolean("JUCHA_PREF_REG_VEHICLE_SKIP")
    val updateSkip: Int get() = getInt("JUCHA_PREF_UPDATE_SKIP")
    val eventPopupEnable: String get() = getString("JUCHA_PREF_ENVET_POPUP_ENABLE")

    // Exposed to Java as getIsAdmin() rather than the default isAdmin()
    @get:JvmName("getIsAdmin")
    val isAdmin: Boolean get() = getBoolean("JUCHA_PREF_LOGIN_IS_ADMIN")


}
