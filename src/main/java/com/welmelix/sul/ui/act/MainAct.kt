package com.welmelix.sul.ui.act

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingAct
import com.welmelix.sul.binding.showMessage
import com.welmelix.sul.const_.Path
import com.welmelix.sul.databinding.ActMainBinding
import com.welmelix.sul.databinding.ItemVehicleMainBinding
import com.welmelix.sul.model.Events
import com.welmelix.sul.model.FileType
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.result.BaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The app's single activity: hosts nav_host_fragment, the bottom bar, the QR button and the
 * vehicle overlay. Opened with the PUSH_NAME_TYPE extra from pushes.
 */
class MainAct : BaseBindingAct<ActMainBinding>(R.layout.act_main), OnUserEarnedRewardListener {

    /** The bindables binding is protected; helpers read it through [MainAct.binding]. */
    internal val actBinding: ActMainBinding get() = binding

    val appUpdateManager: Lazy<AppUpdateManager> = lazy { AppUpdateManagerFactory.create(this) }
    var isAdLoading = false
    var hasUnfinishedFrag = false
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var isRewardPending = false
    var animationDrawable: AnimationDrawable? = null
    var lastTimestamp = 0L
    var nodeClient: NodeClient? = null
    var messageClient: MessageClient? = null
    private val wearListener = WearMessageListener(this)

    /** The language chosen in LangDialog (prefs) applies to the whole activity. */
    override fun attachBaseContext(newBase: Context) {
        val lang = PrefRepo(newBase).lang
        val config = Configuration(newBase.resources.configuration).apply { setLocale(Locale(lang)) }
        super.attachBaseContext(if (lang.isEmpty()) newBase else newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.setAct(this)
        binding.setVmMain(mainVM)
        binding.setVmMap(mapVM)
        binding.setPrefRepo(prefRepo)

        Events.serviceEvent.observe(this, MainEventObserver(0, this))
        mainVM.refreshRequest.observe(this, MainEventObserver(1, this))
        mainVM.theftEvent.observe(this, MainEventObserver(2, this))
        mainVM.token.observe(this, MainEventObserver(3, this))
        // The settings list's footer and number taps (vehicleSelectedEvent, matchedVehicleEvent) are SettingsFrag's;
        // a selection there (VehicleFlowWatcher) raises deleteEvent, which tells the watch.
        mainVM.deleteEvent.observe(this, MainActObserverAdapter { MainActVehicleWatchPush(this)(it == true) })
        settingsVM.addVehicleEvent.observe(this) { post ->
            mainVM.setLoading(true)
            mainVM.selectedItems = LinkedHashMap()
            lifecycleScope.launch { addVehicleTasks(this@MainAct, post!!, Ref.ObjectRef()) }
        }
        // The session's end (an expired token on any call, a logout): the first raise ends it, once.
        mainVM.logoutEvent.observe(this, MainActObserverAdapter {
            if (it == true) { mainVM.logoutEvent.removeObservers(this); MainActOnCreateObserver(this)(true) }
        })
        mainVM.langEvent.observe(this) {
            if (it != prefRepo.lang) { prefRepo.putLang(it); recreate() }
        }

        lifecycleScope.launch { collectUserResults() }
        lifecycleScope.launch { collectVehicles() }
        lifecycleScope.launch { initWear() }
        // The event page's attendance asks for the rewarded ad when the backend's ad setting shows ads.
        mainVM.attendanceShow.observe(this) { adView -> if (adView == true) loadRewardedAd() else mainVM.attendanceEnd.value = true }

        // Without the Play Store the update check fails and navigation is set up at once.
        appUpdateManager.value.appUpdateInfo
            .addOnSuccessListener(AppUpdateCheckAction(this))
            .addOnFailureListener(TaskFailureListener(this))
            .addOnCanceledListener(TaskFailureListener(this))
    }

    override fun onResume() {
        super.onResume()
        appUpdateManager.value.appUpdateInfo.addOnSuccessListener(MainActOnResumeUpdate(this))
        messageClient?.addListener(wearListener)
        updatePushBadge()
    }

    override fun onPause() {
        super.onPause()
        messageClient?.removeListener(wearListener)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        isAdLoading = false
        mainVM.attendanceEnd.value = true
    }

    /** Loads the rewarded ad; [MainActRewardLoadCallback] shows it once loaded. */
    fun loadRewardedAd() {
        isAdLoading = true
        isRewardPending = true
        RewardedInterstitialAd.load(this, getString(R.string.ad_unit_reward), AdRequest.Builder().build(), MainActRewardLoadCallback(this))
    }

    /** A push's tap while the app runs: the alarm tab, if the tabs are shown (else [NavDestinationListener] selects it on the next tab). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getStringExtra("PUSH_NAME_TYPE") == "PUSH_VALUE_ALARM" && binding.bottomNav.isShown) {
            binding.bottomNav.selectedItemId = R.id.freagment_alert
            intent.removeExtra("PUSH_NAME_TYPE")
        }
    }

    fun setupNavigation() {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        binding.bottomNav.setupWithNavController(navController)
        // A tap on the current tab stays put (an alarm push re-selects the alarm tab on each tab change).
        binding.bottomNav.setOnItemReselectedListener { }
        binding.bottomNav.menu.findItem(R.id.freagment_use)
            ?.setOnMenuItemClickListener(RegVehicleMenuListener(this))
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
        // Once the push's alarm tab is shown, the push is consumed so later tab changes stay where the user goes.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.freagment_alert) intent?.removeExtra("PUSH_NAME_TYPE")
        }
    }

    /** Shows the bars and the badge on a tab and loads the user once. */
    suspend fun initMainTab() {
        MainActBottomBarsVisibilityObserver(this)(false)
        updatePushBadge()
        if (mainVM.userResultFlow.value == null) loadUser { }
        if (mainVM.tokenLiveData.value == null) shopType(this)
        loadUseList(false)
    }

    fun showVehicles() {
        lifecycleScope.launch { showVehicles(this@MainAct) }
    }

    /** One row per vehicle in the overlay; a tap selects it through [VehicleSelectListener]. */
    fun populateVehicleList(vehicles: List<Vehicle>) {
        binding.linearContainer.removeAllViews()
        vehicles.forEach {
            val item = DataBindingUtil.inflate<ItemVehicleMainBinding>(
                LayoutInflater.from(this), R.layout.item_vehicle_main, binding.linearContainer, true
            )
            item.setItem(it)
            item.setVmMain(mainVM)
            item.lifecycleOwner = this
            item.root.tag = it
            item.root.setOnClickListener(VehicleSelectListener(this))
        }
    }

    fun updatePushBadge() {
        val count = prefRepo.pushBadge
        binding.bottomNav.getOrCreateBadge(R.id.freagment_alert).apply {
            number = count
            isVisible = count > 0
        }
    }

    /** The QR button issues a use token; the vehicle chip opens the list, or the add sheet. */
    fun onClick(view: View) {
        val vehicle = mainVM.vehicleFlow.value
        when (view) {
            binding.constraintRoot ->
                if (vehicle == null) AddVehicleOnLoad(this)()
                else lifecycleScope.launch {
                    mainVM.setLoading(true)
                    useToken(this@MainAct, vehicle)
                }
            binding.constraintContent ->
                if (vehicle == null) AddVehicleOnLoad(this)()
                else {
                    mainVM.userResultFlow.value?.vehicles?.let { populateVehicleList(it) }
                    binding.constraintContent.visibility = View.GONE
                    binding.linearContainer.visibility = View.VISIBLE
                }
            binding.linearContainer -> {
                binding.linearContainer.visibility = View.GONE
                binding.constraintContent.visibility = View.VISIBLE
            }
        }
    }

    suspend fun loadUseList(withContent: Boolean) = useList(this, withContent)

    /** A new token: reload the uses and hand the token to the watch. */
    suspend fun onTokenChanged() {
        loadUseList(false)
        messageAuth()
    }

    /** Gets an S3 link for the local file at [path], uploads it and keeps its key under [key]. */
    suspend fun uploadFile(type: FileType, path: String?, key: String) {
        path ?: return
        val body = File(path).asRequestBody("application/octet-stream".toMediaTypeOrNull())
        mainVM.fetchS3Link(type.path, null).collect(MainActS3UploadCollector(this, body, key))
    }

    fun loadCurrentLocation() {
        lifecycleScope.launch { collectCurLoc(this@MainAct) }
    }

    fun getCurrentLocation() = loadCurrentLocation()

    fun sendMessageToWatch(path: Path, json: String) = sendMessageToWatch(path, json.toByteArray())

    fun sendMessageToWatch(path: Path, bytes: ByteArray?) {
        messageClient ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            sendMessageWatch(this@MainAct, Wearable.getCapabilityClient(this@MainAct), path, bytes ?: ByteArray(0))
        }
    }

    fun messageAuth() = sendVehicle()

    fun messageVehicleList() = sendVehicleList()

    fun messageQr(vehicle: Vehicle) = useCashTokenAndShow(vehicle)

    suspend fun messageUseToken(vehicle: Vehicle) {
        mainVM.useToken(UseTokenPOST(vehicle.ucId, "CASH"), MainActNoop.instance)
            .collect(MainActUseTokenCollector(this))
    }

    fun messageSnackbar(event: MessageEvent) = showWatchMessage(event)

    fun vehicleSelectedMessage() = pushVehicle()
}

val MainAct.binding: ActMainBinding get() = actBinding

fun addVehicleFailure(act: MainAct): () -> Unit = { act.mainVM.setLoading(false) }

fun addVehicleCancel(act: MainAct): () -> Unit = { act.mainVM.sessionExpired.value = true }

fun addVehicleError(act: MainAct, result: BaseImpl): () -> Unit = { showMessage(act, result.error) }

fun mainDialogCallback(act: MainAct): () -> Unit = AddVehicleAction(act)

suspend fun sendToNode(act: MainAct, node: Node, path: Path, bytes: ByteArray?) =
    act.sendWatchMessage(node, path, bytes)
