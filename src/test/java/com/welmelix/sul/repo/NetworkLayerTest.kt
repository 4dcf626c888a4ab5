package com.welmelix.sul.repo

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import com.welmelix.sul.AppTest
import com.welmelix.sul.repo.dto.UserLoginPOST
import com.welmelix.sul.repo.dto.ZaloAuthPOST
import com.welmelix.sul.repo.pack.LinkRepo
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.repo.pack.UploadRepo
import com.welmelix.sul.repo.pack.WidgetRepo
import com.welmelix.sul.repo.pack.ZaloRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The network layer: the repositories as GlobalApplication's Koin graph builds them (and the ones that build
 * their own clients), pointed by sul.backend.url at the in-process backend stand-in (AppTest starts both).
 */
class NetworkLayerTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val koin = GlobalContext.get()

    @Before
    fun setUp() {
        // The device id the HeaderInterceptor sends; a phone always has one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
    }

    /** Collects on IO and lets the main thread run the onLoading callbacks the repositories post there. */
    private fun <T> Flow<T>.collected(): List<T> = runBlocking { toList() }.also { shadowOf(Looper.getMainLooper()).idle() }

    private fun signIn(loginId: String) {
        state.addUser(loginId, "pass1234a", phone = "09$loginId")
        val login = koin.get<RRepo>().userLogin(UserLoginPOST("ID", loginId, "pass1234a")) {}.collected().single()
        assertTrue(login.error, login.result)
        koin.get<PrefRepo>().putToken(login.token)
    }

    @Test
    fun signedInUserIsReadWithTheStoredToken() {
        signIn("11111111")
        val user = koin.get<RRepo>().user {}.collected().single()
        assertTrue(user.error, user.result)
        assertEquals("11111111", user.loginId)
        // The widget builds its own client on the same server and the same stored token.
        assertEquals("11111111", WidgetRepo(app).user {}.collected().single().loginId)
    }

    @Test
    fun wrongPasswordComesBackAsTheServersError() {
        backend.state.addUser("22222222", "pass1234a", phone = "0922222222")
        val login = koin.get<RRepo>().userLogin(UserLoginPOST("ID", "22222222", "wrong999")) {}.collected().single()
        // LoginFragCoLogin shows `error` when `result` is false.
        assertEquals(false to "The ID or password is incorrect.", login.result to login.error)
    }

    @Test
    fun shopListHoldsTheSeededShopsInRangeOnly() {
        // District 1's box: Ben Thanh, Nguyen Hue and Pham Ngu Lao; not Thao Dien, the airport or Phu My Hung.
        val list = koin.get<RRepo>().shopList(1, 20, null, null, null, "10.772", "106.698",
            "10.760", "106.690", "10.780", "106.710", null) {}.collected().single()
        assertEquals(listOf("S1", "S2", "S3"), list.shops!!.map { it.shopId }.sortedBy { it })
    }

    @Test
    fun offlineCallEmitsNothingAndReportsFailure() {
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        var failed = false
        assertEquals(emptyList<Any>(), koin.get<RRepo>().version { failed = true }.collected())
        assertTrue(failed)
    }

    @Test
    fun fileIsUploadedToItsPreSignedLink() {
        val link = LinkRepo().s3Link("photo", null) {}.collected().single()
        var failed = false
        koin.get<UploadRepo>().s3Upload(link.uploadLink!!, "jpeg".toByteArray().toRequestBody()) { failed = true }.collected()
        assertEquals(false, failed)
        assertEquals("jpeg", String(state.uploads.getValue(link.fileKey!!).bytes))
    }

    @Test
    fun uploadRefusedByTheServerIsReportedNotEmitted() {
        val link = LinkRepo().s3Link("photo", null) {}.collected().single()
        var failed = false
        val sent = koin.get<UploadRepo>().s3Upload(link.uploadLink!!.substringBefore("?sig="), "x".toByteArray().toRequestBody()) {
            failed = true
        }.collected()
        assertEquals(emptyList<Any>(), sent)
        assertTrue(failed)
    }

    @Test
    fun zaloCodeIsExchangedForATokenAndProfile() {
        val code = state.issueZaloCode("zalo-7", "Lan")
        val zalo = koin.get<ZaloRepo>()
        val auth = zalo.zaloAuth(ZaloAuthPOST(code, "app", "authorization_code", "verifier")) {}.collected().single()
        val me = zalo.zaloMe(auth.access_token!!, "id,name,picture") {}.collected().single()
        assertEquals("zalo-7" to "Lan", me.id to me.name)
    }
}
