/*
 * Exercises MainAct's map tab end to end: each test seeds users, vehicles, sessions or shops into
 * `state`, starts the activity signed in, waits with `settle` until navigation and the map are
 * ready, then moves the camera, taps buttons, chips and markers, and checks markers, view-model
 * events, dialogs and started intents. Three helpers reach a ready MapFrag. mapTab does its own
 * sign-in seeding and also waits for a stored vehicle. shopSheet goes on to tap a shop marker and
 * open its sheet. mapOf only finds the fragment of an already signed-in activity. shownShopIds
 * reduces the map's markers to the shop ids in their tags, which is the common measure of what the
 * map shows.
 */
package com.welmelix.sul.map

import android.Manifest
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import backend.Session
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.model.ShopInfo
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.ui.frag.main.MapFrag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.webkit.WebView
import com.google.android.gms.maps.model.CameraPosition
import com.welmelix.sul.ui.dialog.EventWebViewDialog
import com.welmelix.sul.ui.dialog.RiderMapDialog
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.act.binding
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.flow.single
import androidx.viewpager.widget.ViewPager
import android.location.Location
import android.location.LocationManager
import com.google.android.material.chip.Chip
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welmelix.sul.ui.dialog.ThumbDialog

/** Issues 7 and 17: the map tab from MainAct's launch, signed in, against the backend stand-in, on a 360x640dp phone. */
class MapTest : AppTest() {

    /**
     * Seeds a user with a car and a session, stores the matching token and login details in
     * PrefRepo, then launches. It waits until the nav host shows menu_map, googleMap can be read
     * without throwing, and a vehicle has been written to prefs. The phone number is 09 plus the
     * last eight characters of the id's hash code. The plate is 51A- plus the id's length plus
     * 1234, so mapuser2 (8 characters) gives 51A-81234.
     */
    private fun mapTab(loginId: String): MapFrag {
        val app = RuntimeEnvironment.getApplication()
        // Granted before launch, so the activity finds these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val user = state.addUser(loginId, "Abc12!", "ID", "09${loginId.hashCode().toString().takeLast(8)}", "$loginId@x.com")
        state.addVehicle(user.userId, "CAR", "51A-${loginId.length}1234")
        val token = "tok-$loginId"
        // Both time arguments are an hour from now, so the token outlasts the test.
        state.sessions[token] = Session(token, user.userId, System.currentTimeMillis() + 3_600_000, System.currentTimeMillis() + 3_600_000)
        PrefRepo(app).apply { putToken(token); putLoginType("ID"); putLoginId(loginId); putLoginPw("Abc12!"); putFcmToken("f"); putFcmRefreshToken("f") }
        val act = launch()
        val host = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(settle { host.navController.currentDestination?.id == R.id.menu_map })
        val frag = host.childFragmentManager.primaryNavigationFragment as MapFrag
        // The read of googleMap is wrapped in runCatching: the wait keeps looping while it throws
        // and ends once it returns and the stored vehicle list is non-empty.
        assertTrue(settle { runCatching { frag.googleMap }.isSuccess && PrefRepo(app).vehicle.isNotEmpty() })
        return frag
    }

    /**
     * Only markers whose tag is a ShopInfo count; other markers are dropped, and duplicate ids
     * collapse into the set.
     */
    private fun shownShopIds(frag: MapFrag) = frag.markers.mapNotNull { (it.tag as? ShopInfo)?.shopId }.toSet()

    @Test
    fun afterACameraMoveTheShopsInViewAreMarkers() {
        val frag = mapTab("mapuser1")
        // Zoom 15 keeps the visible region to a few streets; the refresh button then searches that
        // region.
        frag.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(10.7725, 106.6980), 15f))
        tap(frag.requireView().findViewById(R.id.btnRefresh))
        // Bounds are read after the move, so the expected set uses the same region the refresh
        // searched.
        val bounds = frag.googleMap.projection.visibleRegion.latLngBounds
        // The user's vehicle is a car, so only shops with car places are asked for.
        val inView = state.shops.filterValues {
            bounds.contains(LatLng(it["lat"].toString().toDouble(), it["lon"].toString().toDouble())) &&
                (it["maxCarPking"]?.toString()?.toDoubleOrNull() ?: 0.0) > 0
        }.keys
        assertTrue(inView.isNotEmpty())
        // Markers are awaited first; clusterEvent is then compared with no retry, a null value
        // read as empty.
        assertTrue(settle { shownShopIds(frag) == inView })
        assertEquals(inView, frag.vmMap.clusterEvent.value.orEmpty().mapNotNull { it.shopId }.toSet())
    }

    @Test
    fun aSearchListsTheShopAndIsKeptInTheHistory() {
        val frag = mapTab("mapuser2")
        val act = frag.requireActivity() as MainAct
        // The vehicle chip above the map shows the car's plate and opens the list of cars, where a row is picked.
        assertEquals(listOf("51A-81234"), texts(act.binding.constraintContent))
        tap(act.binding.constraintContent)
        assertEquals(listOf("51A-81234"), texts(act.binding.linearContainer))
        // Picking the first row must close the list and bring the chip back into view.
        tap(act.binding.linearContainer.getChildAt(0))
        assertTrue(settle { act.binding.constraintContent.isShown })
        // A finger on the search field reaches it: the chip lies above the search bar, clear of it.
        val input = frag.requireView().findViewById<EditText>(R.id.frag_map_searchInput)
        touch(input)
        assertTrue(settle { input.hasFocus() })
        input.setText("Ben Thanh")
        tap(frag.requireView().findViewById(R.id.btnSearch))
        assertTrue(settle { frag.vmMap.clusterEvent.value.orEmpty().any { it.shopName == "Ben Thanh Parking" } })
        // The result list opens in the sheet, over the map.
        val list = frag.mapPersistBottomFrag.expandBinding.listExpand.root
        assertTrue(settle { "Ben Thanh Parking" in texts(list) })
        // settle retries until the stored history, read from the repository's flow, contains the
        // query.
        assertTrue(settle { runBlocking { frag.vmMap.repository.getSearchHistory().first() }.any { it.search == "Ben Thanh" } })
        // Back to the field: the history lists the search under it.
        input.clearFocus()
        tap(input)
        input.requestFocus()
        // The panel must hold exactly two texts: the query and today's date as dd/MM in the
        // Asia/Ho_Chi_Minh zone, for example 01/03 on 1 March.
        assertTrue(settle { texts(frag.binding.panelLayout) == listOf("Ben Thanh", java.time.LocalDate.now(java.time.ZoneId.of("Asia/Ho_Chi_Minh")).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM"))) })
    }

    @Test
    fun aChipFiltersTheShopsByType() {
        val frag = mapTab("mapuser3")
        // Zoom 12 shows a wider area than the zoom 15 used by the other tests.
        frag.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(10.7725, 106.6980), 12f))
        val chips = frag.binding.chipGroup
        assertTrue(settle { chips.childCount > 1 })
        // single fails if no chip, or more than one chip, reads Building parking.
        tap((0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Building parking" })
        // The chip sets cameraEvent's codeId at once (no settle), to the same code the shops carry
        // as shopType.
        assertEquals("2", frag.vmMap.cameraEvent.value?.codeId)
        // Only building parking (with car places) in view is marked.
        assertTrue(settle { shownShopIds(frag).isNotEmpty() && shownShopIds(frag).all { state.shops.getValue(it)["shopType"] == "2" } })
    }

    /** MainAct signed in on the map tab (the phone at [at], when given), with [shopId]'s marker tapped and its detail sheet open. */
    private fun shopSheet(loginId: String, shopId: String, at: LatLng? = null): MapFrag {
        val act = signedIn(loginId)
        val host = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(settle { host.navController.currentDestination?.id == R.id.menu_map })
        val frag = host.childFragmentManager.primaryNavigationFragment as MapFrag
        assertTrue(settle { runCatching { frag.googleMap }.isSuccess })
        // Only when at is given: otherwise no fix is fed and locationLiveData is not awaited.
        at?.let {
            // Back in the foreground, the map asks for a fix (for 5 s) and the phone gives one.
            controller.pause().resume()
            shadowOf(act.getSystemService(LocationManager::class.java))
                .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = it.latitude; longitude = it.longitude })
            assertTrue(settle { frag.vmMap.locationLiveData.value != null })
        }
        val shop = state.shops.getValue(shopId)
        frag.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(shop["lat"].toString().toDouble(), shop["lon"].toString().toDouble()), 15f))
        tap(frag.requireView().findViewById(R.id.btnRefresh))
        assertTrue(settle { shopId in shownShopIds(frag) })
        // first throws if no marker carries the shop, though the line above has just awaited one.
        frag.googleMap.clickMarker(frag.markers.first { (it.tag as? ShopInfo)?.shopId == shopId })
        // The sheet is ready once its bound item carries the shop's id.
        assertTrue(settle { frag.mapPersistBottomFrag.expandBinding.shopExpand.item?.shopId == shopId })
        return frag
    }

    @Test
    fun aShopsPhotosOpenInTheThumbDialog() {
        // A shop with photos and a payment note: its page is taller than the tab.
        state.shops.getValue("S5").putAll(mapOf("tempPayText" to "Pay at the exit gate.",
            "photos" to listOf(mapOf("spId" to "p1", "fileKey" to "k1", "fileUrl" to "${backend.url}files/k1"), mapOf("spId" to "p2", "fileKey" to "k2", "fileUrl" to "${backend.url}files/k2"))))
        val frag = shopSheet("70000001", "S5")
        val pager: ViewPager = frag.mapPersistBottomFrag.expandBinding.shopExpand.viewPager
        assertTrue(settle { pager.childCount > 0 })
        // The sheet opens to its full height, the shop's name below the vehicle chip.
        val (name, chip) = listOf(frag.mapPersistBottomFrag.expandBinding.shopExpand.shopNameText, (frag.requireActivity() as MainAct).binding.constraintContent)
            .map { android.graphics.Rect().apply { it.getGlobalVisibleRect(this) } }
        // A zero height means the name is clipped out of sight; a top at or below the chip's
        // bottom means the two don't overlap.
        assertTrue("$name under $chip", name.height() > 0 && name.top >= chip.bottom)
        tap(pager.getChildAt(0))
        val fm = frag.requireActivity().supportFragmentManager
        assertTrue(settle { fm.fragments.any { it is ThumbDialog && it.isAdded } })
        val dialog = fm.fragments.filterIsInstance<ThumbDialog>().first()
        assertEquals("S5", dialog.binding.item?.shopId)
        // Two photos were seeded, so the pager's adapter must report 2.
        assertEquals(2, dialog.binding.viewPager.adapter?.count)
        // The photos fill the screen above the close button.
        val screen = frag.requireActivity().window.decorView
        assertEquals(screen.width, dialog.binding.viewPager.width)
        // Integer arithmetic: with a 640-high window the pager must be taller than 480.
        assertTrue(dialog.binding.viewPager.height > screen.height * 3 / 4)
        assertTrue(outlivesTurning(ThumbDialog::class.java))
        // The dialog is looked up again in the activity the controller now holds; single requires
        // exactly one ThumbDialog there.
        val turned = (controller.get() as MainAct).supportFragmentManager.fragments.filterIsInstance<ThumbDialog>().single()
        tap(turned.binding.buttonClose)
        assertTrue(settle { !turned.isAdded })
    }

    @Test
    fun aMarkerOpensTheShopSheetWithItsDetailsAndButtons() {
        // The fix is set at the same point the other tests centre the camera on, so the sheet's
        // distance is measured from there to S2.
        val frag = shopSheet("70000007", "S2", at = LatLng(10.7725, 106.6980))
        val shop = frag.mapPersistBottomFrag.expandBinding.shopExpand
        val shown = texts(shop.root)
        // Name, distance from the user (about 600 m), places of each kind, the buttons, address and hours.
        assertEquals(listOf("Nguyen Hue Tower Parking", "624m", "0/0", "60/120", "Directions", "Share", "Street view", "Call",
            "Address", "Nguyen Hue, District 1", "Hours", "00:00 ~ 24:00"), shown)
        for (id in listOf(R.id.parkingRoadView, R.id.expandParkingShareBtn, R.id.expandParkingImgView, R.id.parkingCall)) {
            val button = shop.root.findViewById<android.view.View>(id)
            val seen = android.graphics.Rect()
            // Each button must be at least partly visible and must end no lower than the
            // fragment's height.
            assertTrue(button.getGlobalVisibleRect(seen) && seen.bottom <= frag.requireView().height)
        }
        // The map behind the open sheet is dimmed.
        assertTrue(settle { frag.binding.flash.isShown })
    }

    @Test
    fun shareSendsTheBackendsLinkToTheChooser() {
        val frag = shopSheet("70000002", "S1")
        val started = shadowOf(frag.requireActivity())
        // Drains intents started during launch, so the next one read comes from the tap.
        while (started.nextStartedActivity != null) Unit
        tap(frag.mapPersistBottomFrag.expandBinding.shopExpand.root.findViewById(R.id.expandParkingShareBtn))
        var chooser: Intent? = null
        // The block keeps the first chooser it finds and skips other started intents until one
        // arrives.
        assertTrue(settle { chooser = chooser ?: started.nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the backend's link path with the shop id as its query parameter.
        assertEquals("${backend.url}link?shopId=S1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Waits as mapTab does, but with no seeding and no vehicle check. This overload takes a
     * MainAct, so calls with pairs elsewhere in the class still reach Kotlin's mapOf.
     */
    private fun mapOf(act: MainAct): MapFrag {
        val host = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(settle { host.navController.currentDestination?.id == R.id.menu_map })
        val frag = host.childFragmentManager.primaryNavigationFragment as MapFrag
        assertTrue(settle { runCatching { frag.googleMap }.isSuccess })
        return frag
    }

    @Test
    fun aDeepLinkWithAShopIdOpensThatShopsSheet() {
        // The block builds the launch intent. It carries serialized DynamicLinkData under the
        // extra key that Firebase Dynamic Links reads, with the shop id in the link's query.
        val act = signedIn("70000003") {
            val link = "https://sul.page.link/?shopId=S4"
            Intent(RuntimeEnvironment.getApplication(), MainAct::class.java).putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA",
                SafeParcelableSerializer.serializeToBytes(DynamicLinkData(link, link, 0, 0L, null, null)))
        }
        val frag = mapOf(act)
        assertTrue(settle { frag.mapPersistBottomFrag.expandBinding.shopExpand.item?.shopId == "S4" })
        // Being bound is not enough; the sheet must also be fully expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, frag.mapPersistBottomFrag.bottomSheetBehavior.state)
    }

    @Test
    fun theParkedCarsMarkerStandsAtTheUsesShop() {
        val act = signedIn("70000004") {
            // The user's car takes a QR token and the shop S4 scans it: the car is parked there.
            val ucId = state.vehicles.values.single { it.vehicleNum == "51A-70000004" }.ucId
            // useToken is reached through the RRepo Koin holds, and single waits for its one
            // emission; the callback passed is empty.
            runBlocking { GlobalContext.get().get<RRepo>().useToken(UseTokenPOST(ucId, "CASH")) {}.single() }
            // The token is read inside synchronized(state); single fails unless exactly one QR
            // token belongs to this car.
            state.scanQr(synchronized(state) { state.qrTokens.values.single { it.ucId == ucId }.token }, "S4")
            null
        }
        val frag = mapOf(act)
        val shop = state.shops.getValue("S4")
        // selectedShops holds the parked car's marker, and exactly one is expected.
        assertTrue(settle { frag.selectedShops.size == 1 })
        val parked = frag.selectedShops.single()
        assertEquals(LatLng(shop["lat"].toString().toDouble(), shop["lon"].toString().toDouble()), parked.position)
        assertEquals("S4", (parked.tag as ShopInfo).shopId)
        assertTrue(parked in frag.googleMap.markers)
        // The shop shows once: the search of its area gives it no plain marker.
        frag.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(parked.position, 15f))
        tap(frag.requireView().findViewById(R.id.btnRefresh))
        assertTrue(settle { frag.vmMap.clusterEvent.value.orEmpty().any { it.shopId == "S4" } })
        // The search result includes S4, yet no plain marker may carry it.
        assertTrue("S4" !in shownShopIds(frag))
        frag.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(10.7725, 106.6980), 15f))
        // From the camera moved away, btnRentList must bring the camera back to exactly the parked
        // shop's position.
        tap(frag.requireView().findViewById(R.id.btnRentList))
        assertTrue(settle { frag.googleMap.cameraPosition.target == parked.position })
    }

    @Test
    fun confirmingTheRiderMapOpensTheAddressPageForTheCameraCentre() {
        val act = signedIn("70000005")
        val frag = mapOf(act)
        tap(frag.requireView().findViewById(R.id.tvRiderMap))
        // The dialog's map is ready once its googleMap can be read without throwing.
        assertTrue(settle { act.supportFragmentManager.fragments.filterIsInstance<RiderMapDialog>().any { runCatching { it.googleMap }.isSuccess } })
        val dialog = act.supportFragmentManager.fragments.filterIsInstance<RiderMapDialog>().single()
        dialog.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(10.78, 106.7), 17f))
        val started = shadowOf(act)
        while (started.nextStartedActivity != null) Unit
        tap(dialog.binding.root.findViewById(R.id.button_confirm))
        val intent = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The camera centre goes into the query as lat and lng, with the doubles printed as 10.78
        // and 106.7.
        assertEquals("https://address.example/?type=add&lat=10.78&lng=106.7", intent.dataString)
    }

    @Test
    fun theEventPageLoadsAndIsHandedTheToken() {
        // The stand-in's event page (seed.json's relative "event" link).
        val link = "${backend.url}event"
        val act = signedIn("70000006")
        mapOf(act)
        // No tap is made: the event dialog must appear by itself once the map tab is up.
        assertTrue(settle { act.supportFragmentManager.fragments.any { it is EventWebViewDialog && it.isAdded } })
        val webView = act.supportFragmentManager.fragments.filterIsInstance<EventWebViewDialog>().single().binding.webView
        assertEquals(link, shadowOf(webView as WebView).lastLoadedUrl)
        // The page finishes loading: the dialog hands it the signed-in token through the bridge.
        webView.webViewClient.onPageFinished(webView, link)
        // The handler must run JavaScript that calls receiveWebBridge with the token PrefRepo
        // holds.
        assertEquals("receiveWebBridge('userToken', '${PrefRepo(act).token}')", shadowOf(webView as WebView).lastEvaluatedJavascript)
    }
}
