package com.welmelix.sul

import android.Manifest
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.welmelix.sul.repo.dto.UserLoginPOST
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.pack.RRepo
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import android.os.Looper
import android.view.View
import backend.Backend
import backend.BackendState
import com.welmelix.sul.ui.act.MainAct
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the app for a job's test as a phone would: the backend stand-in in-process with the app's base URLs pointed at
 * it (the sul.backend.url setting), MainAct launched through the manifest's launcher intent, and the main looper run
 * while network and database work go on in real time.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            if (!::backend.isInitialized) backend = Backend.start()
            System.setProperty("sul.backend.url", backend.url)
        }
    }

    val state: BackendState get() = backend.state
    lateinit var controller: ActivityController<out Activity>

    @After
    fun closeApp() {
        // The app closes as a phone closes it: what it registered until onStop (CommuFrag's receivers, in the
        // process-wide LocalBroadcastManager) does not outlive the test and answer the next test's broadcasts.
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        stopKoin()
    }

    /** Starts the app from its launcher intent (or [from], as a notification's tap does) and lets the start settle. */
    fun launch(from: android.content.Intent? = null): MainAct {
        val app = RuntimeEnvironment.getApplication()
        startProviders(app)
        // A phone always has an ANDROID_ID (HeaderInterceptor sends it); Robolectric's settings start empty.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "robolectric")
        val intent = from ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(launcher, intent).setup()
        settle()
        return controller.get() as MainAct
    }

    /** Turns the phone: the activity is built again with the fragments it showed, each by its no-argument constructor;
     *  true once a [kind] shows again. */
    fun <F : androidx.fragment.app.DialogFragment> outlivesTurning(kind: Class<F>): Boolean {
        controller.recreate()
        return settle { (controller.get() as MainAct).supportFragmentManager.fragments.any { kind.isInstance(it) && (it as F).dialog?.isShowing == true } }
    }

    /** What turning the phone does first to the shown [fragment]: the system builds it again by its no-argument constructor. */
    fun rebuilt(fragment: androidx.fragment.app.Fragment) =
        fragment.parentFragmentManager.fragmentFactory.instantiate(fragment.javaClass.classLoader!!, fragment.javaClass.name)

    /** Runs the main looper until [done] holds (or for [millis] when nothing is awaited); false on time-out. */
    fun settle(millis: Long = 1500, done: (() -> Boolean)? = null): Boolean {
        val end = System.currentTimeMillis() + if (done == null) millis else 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done?.invoke() == true) return true
            Thread.sleep(10)
        }
        return done == null
    }

    /** A user with one car who signed in on an earlier run (stored login and push token), with location allowed;
     *  [beforeLaunch] runs once the login is stored and may give the intent that starts the app. */
    fun signedIn(loginId: String, beforeLaunch: () -> android.content.Intent? = { null }): MainAct {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        state.addVehicle(state.addUser(loginId, "pass1234a", phone = "09$loginId").userId, "CAR", "51A-$loginId")
        storeSession(loginId)
        return launch(beforeLaunch()).also { act -> assertTrue(settle { act.mainVM.vehicleFlow.value != null }) }
    }

    /** Logs the backend's user [loginId] (password pass1234a) in through the app's login call and stores the login and
     *  push token as the app keeps them, without starting the app. */
    fun storeSession(loginId: String) {
        val app = RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "robolectric")
        val koin = GlobalContext.get()
        val login = runBlocking { koin.get<RRepo>().userLogin(UserLoginPOST("ID", loginId, "pass1234a")) {}.single() }
        shadowOf(Looper.getMainLooper()).idle()
        koin.get<PrefRepo>().apply {
            putToken(login.token); putUserId(login.userId ?: ""); putLoginType("ID"); putLoginId(loginId); putLoginPw("pass1234a")
            putFcmToken("push-$loginId"); putFcmRefreshToken("push-$loginId")
        }
    }

    /** The text of the QR code an image view shows, read as the pure code it is drawn as (without that hint
     *  the finder-pattern search misreads about one random token in a hundred). */
    fun qrText(view: ImageView): String? {
        val bmp = (view.drawable as? BitmapDrawable)?.bitmap ?: return null
        val pixels = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        val source = RGBLuminanceSource(bmp.width, bmp.height, pixels)
        return runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text }.getOrNull()
    }

    fun <V : View> MainAct.view(id: Int): V = findViewById(id)

    /** Taps [view] as a user would: only a view that is shown, has a size and lies (at least partly) on the screen. */
    fun tap(view: View) {
        val seen = android.graphics.Rect()
        // A view without a resource id (a chip the code adds) is named by its class.
        assertTrue("${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)} is not on screen",
            view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen) &&
                seen.intersect(0, 0, view.rootView.width, view.rootView.height))
        view.performClick()
        settle(300)
    }

    /** Touches [view]'s centre (as drawn, a rotated view's too) as a finger does: through its window (the activity's,
     *  a dialog's or a sheet's), so whatever lies over it there takes the touch. */
    fun touch(view: View) {
        val at = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, at.exactCenterX(), at.exactCenterY(), 0))
        }
        settle(300)
    }

    /** A code box's digit reads against the middle of the box's background (an image), as a user reads it. */
    fun assertReadable(box: android.widget.TextView) {
        val bg = (box.background as BitmapDrawable).bitmap
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(box.currentTextColor, bg.getPixel(bg.width / 2, bg.height / 2)) >= 3.0)
    }

    /** The app's windows as the phone shows them (dialogs and sheets over the activity): writes target/screens/[name].png
     *  (drawn only under @GraphicsMode(NATIVE)) and returns the visible texts of the top window. */
    fun screen(name: String): List<String> {
        val global = Class.forName("android.view.WindowManagerGlobal").let { it.getMethod("getInstance").invoke(null) }
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val base = roots.first()
        val bitmap = android.graphics.Bitmap.createBitmap(base.width, base.height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        roots.filter { it.isShown }.forEach { root ->
            val lp = root.layoutParams as android.view.WindowManager.LayoutParams
            if (root !== base && lp.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(android.graphics.Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val vertical = lp.gravity and android.view.Gravity.VERTICAL_GRAVITY_MASK
            val x = (base.width - root.width) / 2f
            val y = when (vertical) { android.view.Gravity.TOP -> 0f; android.view.Gravity.BOTTOM -> (base.height - root.height).toFloat()
                else -> (base.height - root.height) / 2f }
            canvas.save(); canvas.translate(x, y); root.draw(canvas); canvas.restore()
        }
        java.io.File("target/screens").mkdirs()
        java.io.File("target/screens/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        return texts(roots.last { it.isShown })
    }

    /** Taps [control] and picks [photo] in the photo picker it opens (one that picks [several], as the control asks),
     *  as a user does who allows the camera and photos: each activity it starts (the permission checks, the picker
     *  library's result proxy) runs from the manifest and closes once it has handed on, and the picker hands the
     *  photo back. */
    fun pick(control: View, photo: android.net.Uri, several: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        while (shadowOf(app).nextStartedActivity != null) continue
        tap(control)
        val opened = mutableListOf<ActivityController<Activity>>()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            assertTrue("${next.component} is not in the manifest", app.packageManager.resolveActivity(next, 0) != null)
            @Suppress("UNCHECKED_CAST")
            val started = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().also { opened += it }.get()
            settle(300)
            // What an activity started for its result (the picker, by the proxy); Robolectric lists plain starts too.
            val picker = generateSequence { shadowOf(started).nextStartedActivityForResult }.lastOrNull { it.requestCode >= 0 } ?: continue
            assertTrue(app.packageManager.resolveActivity(shadowOf(app).nextStartedActivity, 0) != null)
            val picked = android.content.Intent().apply {
                if (several) putParcelableArrayListExtra("EXTRA_SELECTED_URI_LIST", arrayListOf(photo)) else putExtra("EXTRA_SELECTED_URI", photo) }
            shadowOf(started).receiveResult(picker.intent, Activity.RESULT_OK, picked)
            settle()
        }
        opened.forEach { assertTrue(it.get().isFinishing); it.pause().stop().destroy() }
        settle()
    }

    /** Scrolls [view] into its screen, as a user does to reach it. */
    fun <V : View> reach(view: V): V = view.also { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true); settle(300) }

    /** Scrolls [list] down as a user does until it goes no further (its rows may settle their height after a scroll). */
    fun toEnd(list: View) {
        while (list.canScrollVertically(1)) { list.scrollBy(0, 100_000); settle(300) }
    }

    /** The texts a user sees in [view]: shown text views' non-blank texts, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is android.widget.TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A phone creates the manifest's content providers when the process starts (Firebase, WorkManager and
     *  TedPermission initialize there), with the Application as their context; Robolectric creates them only on
     *  first use, with its base context. */
    private fun startProviders(app: android.app.Application) {
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            val provider = Class.forName(it.name).getDeclaredConstructor().newInstance() as android.content.ContentProvider
            provider.attachInfo(app, it)
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(it.authority, provider)
        }
    }
}
