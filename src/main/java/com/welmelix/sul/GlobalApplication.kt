/*
 * Sets up the process-wide application object: on creation it starts Koin with the preference,
 * network, persistence, repository, view-model, location and local fragment modules, registers a
 * global Sandwich response operator, and wraps the app for the Zalo SDK. The fragment module
 * builds sheets and dialogs from values callers pass at lookup, so each lookup yields a new
 * instance. The constructor stores the object in a companion field that getInstance reads.
 * loadBannerAd uses stored preferences to decide whether a banner slot shows and which ad unit
 * fills it.
 */
package com.welmelix.sul

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.welmelix.sul.model.AdPlatform
import com.welmelix.sul.module.locationModule
import com.welmelix.sul.module.networkModule
import com.welmelix.sul.module.persistenceModule
import com.welmelix.sul.module.prefModule
import com.welmelix.sul.module.repositoryModule
import com.welmelix.sul.module.viewModelModule
import com.welmelix.sul.network.GlobalResponseOperator
import com.welmelix.sul.repo.data.Notis
import com.welmelix.sul.repo.data.Shop
import com.welmelix.sul.repo.data.Theft
import com.welmelix.sul.repo.data.Uses
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.result.UsePaidCheckResult
import com.welmelix.sul.ui.dialog.ImageFitDialog
import com.welmelix.sul.ui.dialog.MapDialog
import com.welmelix.sul.ui.dialog.ThumbDialog
import com.welmelix.sul.ui.dialog.WebViewDialog
import com.welmelix.sul.ui.sheet.AddVehicleSheet
import com.welmelix.sul.ui.sheet.HistorySheet
import com.welmelix.sul.ui.sheet.NoticeSheet
import com.welmelix.sul.ui.sheet.PaySheet
import com.welmelix.sul.ui.sheet.TheftSheet
import com.skydoves.sandwich.SandwichInitializer
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication
import java.util.Timer
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.dsl.module

class GlobalApplication : Application() {
    /**
     * Each destructured factory reads its parameters by position, so callers must pass the values
     * in the order and types listed.
     */
    private val fragmentModule = module {
        factory { (vehicle: Vehicle) ->
            AddVehicleSheet().apply {
                this.vehicle = vehicle
                brandCodes = ArrayList()
                modelCodes = ArrayList()
                brandNames = ArrayList()
                selectedModel = ""
            }
        }
        factory { (theft: Theft) ->
            TheftSheet().apply {
                this.theft = theft
            }
        }
        factory { (uses: Uses) ->
            HistorySheet(uses)
        }
        factory { (notis: Notis) ->
            NoticeSheet(notis)
        }
        factory { (usePaidCheckResult: UsePaidCheckResult, registrationId: String) ->
            PaySheet(usePaidCheckResult, registrationId)
        }
        factory { (title: String, lat: Double, lng: Double) ->
            MapDialog(title, lat, lng)
        }
        factory { (images: List<String>) ->
            ImageFitDialog(images)
        }

        factory { (shop: Shop) ->
            ThumbDialog(shop)
        }
        // The first Boolean sets showAgreement, the second showPrivacy and the third value the
        // url, each when given; callers pass none, two or three of them, or only a callback run on closing.
        factory { params ->
            WebViewDialog().apply {
                // Comparing with == true turns a missing or non-Boolean value into false instead
                // of failing.
                this.showAgreement = params.values.getOrNull(0) == true
                this.showPrivacy = params.values.getOrNull(1) == true
                // The safe cast leaves url null when the third value is absent or not a String.
                this.url = params.values.getOrNull(2) as? String
                // A lone callback sits at index 0, where the Boolean check above yields false and
                // this cast picks it up; with a Boolean at index 0 the cast gives null.
                @Suppress("UNCHECKED_CAST")
                this.onClose = params.values.getOrNull(0) as? () -> Unit
            }
        }
    }
    /**
     * Nothing in this class assigns the timer, so it stays null until other code sets it through
     * the shared instance.
     */
    var timer: Timer? = null

    init {
        // Assigned during construction, so getInstance already works when onCreate and later code
        // run.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@GlobalApplication)
            fragmentFactory()
            modules(
                listOf(
                    prefModule,
                    networkModule,
                    persistenceModule,
                    repositoryModule,
                    viewModelModule,
                    fragmentModule,
                    locationModule
                )
            )
        }
        // The operator goes into Sandwich's shared operator list, so it applies to responses
        // app-wide rather than per call.
        SandwichInitializer.sandwichOperators.add(
            GlobalResponseOperator()
        )
        ZaloSDKApplication.wrap(this)
    }

    fun loadBannerAd(
        activity: FragmentActivity,
        prefRepo: PrefRepo,
        layout: FrameLayout,
        bannerId: String?
    ) {
        // The slot needs both the ad preference and a banner id; failing either, it is set to GONE
        // and takes no layout space.
        if (prefRepo.adView && bannerId != null) {
            layout.visibility = View.VISIBLE
            if (prefRepo.adPlatform == AdPlatform.GOOGLE.platform) {
                val adView = AdView(activity)
                adView.adSize = AdSize.BANNER
                // With test view on, the id from resources replaces the one passed in.
                adView.adUnitId = if (prefRepo.adTestView) getString(R.string.google_banner_id) else bannerId
                layout.addView(adView)
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            } else if (prefRepo.adPlatform == AdPlatform.APPLOVIN.platform) {
                // No banner is loaded for AppLovin.
            }
        } else {
            layout.visibility = View.GONE
        }
    }

    companion object {
        @Volatile
        private var instance: GlobalApplication? = null
        /**
         * Throws if called before the framework has constructed the application.
         */
        fun getInstance(): GlobalApplication =
            instance ?: throw IllegalStateException("kotlin.Unit")
    }
}
