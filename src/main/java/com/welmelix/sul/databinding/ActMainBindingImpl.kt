/*
 * Keeps the main screen's views in step with a MainVM by recomputing only the groups of view
 * values whose inputs changed. Setters, field-change callbacks and invalidateAll OR bits into
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads the view model, and writes visibility, padding, icons, texts and margins. While it
 * runs it ORs extra branch bits into its local copy, so later steps know which case an earlier
 * step chose. The three click callbacks all forward to the bound MainAct, and the included
 * progress layout is refreshed and invalidated along with this binding.
 */
package com.welmelix.sul.databinding

import com.welmelix.sul.R

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.welmelix.sul.binding.setDebounceListener
import com.welmelix.sul.binding.setTopMargin
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.ui.vm.MapVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Slots come from mapBindings. Slot 0 is the root layout and slot 12 the plate text, both kept
 * here. Slots 1 to 8, 10 and 11 go to the superclass, and slot 9 is only mapped.
 */
class ActMainBindingImpl private constructor(view: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>) : ActMainBinding(bindingComponent, view, bindings[10] as FrameLayout?, bindings[1] as BottomNavigationView?, bindings[2] as ConstraintLayout?, bindings[3] as AppCompatImageView?, bindings[11] as ImageFilterView?, bindings[6] as MaterialButton?, bindings[5] as ConstraintLayout?, bindings[4] as ConstraintLayout?, bindings[8] as LayoutProgressBinding?, bindings[7] as LinearLayoutCompat?), OnClickListener.Listener {
    // Bit set of bindings that still need to be refreshed
    var dirtyFlags: Long = -1L
    /**
     * Root view from slot 0; its start and end padding follow the device type.
     */
    val rootLayout: ConstraintLayout
    /**
     * Click callback at position 1, attached to constraintRoot through the debounce adapter; like
     * the other two, it routes through _internalCallbackOnClick to the bound MainAct.
     */
    val mCallback16: OnClickListener
    /**
     * Position 2, attached to constraintContent.
     */
    val mCallback17: OnClickListener
    /**
     * Position 3, attached to linearContainer.
     */
    val mCallback18: OnClickListener
    /** The vehicle chip's plate (slot 12). */
    val vehiclePlate: TextView

    /**
     * Maps thirteen slots, 0 to 12. Slot 8 holds the included progress layout.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds))

    /**
     * Clears the tags that mapBindings used to find each bound view and links the included
     * progress binding to this one. It ends with invalidateAll, so the first executeBindings pass
     * sees bit 0x1000 and fills every view.
     */
    init {
        this.bottomNav.setTag(null)
        this.constraintRoot.setTag(null)
        this.imageView.setTag(null)
        this.bottomQr.setTag(null)
        this.constraintContent.setTag(null)
        this.constraintOverlay.setTag(null)
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.setContainedBinding(this.progressLayout)
        this.linearContainer.setTag(null)
        this.vehiclePlate = bindings[12] as TextView
        this.vehiclePlate.setTag(null)
        this.setRootTag(view)
        this.mCallback16 = OnClickListener(this, 1)
        this.mCallback17 = OnClickListener(this, 2)
        this.mCallback18 = OnClickListener(this, 3)
        this.invalidateAll()
    }

    /**
     * Positions 1 to 3 are the callbacks made in init; other positions are ignored, and so is a
     * click while no MainAct is bound. The act is read at click time, so setAct takes effect
     * without re-attaching listeners.
     */
    override fun _internalCallbackOnClick(position: Int, view: View) {
        if (position == 1 || position == 2 || position == 3) {
            val act = this.mAct
            if (act != null) {
                act.onClick(view)
            }
        }
    }

    /**
     * Copies dirtyFlags and clears them under the lock, so changes that arrive during the pass
     * mark the next pass. Masks such as 0x1003 or 0x1081 combine bit 1 (view model replaced),
     * 0x1000 (invalidateAll) and the bit of one observed change. Example: after invalidateAll the
     * copy is 0x1000, so every group recomputes and the click listeners are attached.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val vmMain: MainVM? = this.mVmMain
        var animateTop = 0.0f
        var adMap = false
        var icon: Drawable? = null
        var visibility: Int
        var padding: Float
        var vehicleList: List<String?>?
        var usesUcId: Boolean
        var isLoading: Boolean
        var adView: Boolean
        var vehicleFlow: StateFlow<*>?
        var vehicle: Vehicle?
        var noVehicle: Boolean
        var iconSize: Float
        // 0x1f93 is the union of the group masks below; when none of them is dirty, all derived
        // values fall to the defaults in the else branch.
        if ((dirtyFlags and 0x1f93L) != 0L) {
            // Bit 2 comes from the pageStatus LiveData changing.
            val pageStatusFlags = dirtyFlags and 0x1003L
            if (pageStatusFlags != 0L) {
                var pageStatus: LiveData<*>? = null
                if (vmMain != null) {
                    pageStatus = vmMain.pageStatus
                }
                // Registering again on every pass moves observation to the new LiveData when
                // vmMain or its pageStatus is replaced.
                this.updateLiveDataRegistration(1, pageStatus)
                // A null LiveData or null value unboxes to false, which hides the bottom
                // navigation.
                val pageVisible = ViewDataBinding.safeUnbox(pageStatus?.value as Boolean?)
                if (pageStatusFlags != 0L) {
                    // Branch bits like these record which case was picked; of all of them, only
                    // 0x8000, 0x80000, 0x40000000 and 0x100000000 are tested later.
                    dirtyFlags = dirtyFlags or (if (pageVisible) 67108864L else 33554432L)
                }
                // 8 and 0 are View.GONE and View.VISIBLE.
                visibility = if (!pageVisible) 8 else 0
            } else {
                visibility = 0
            }
            // Mask 0x1081 adds bit 0x80, which onChangeVmMain sets for field id 29.
            val deviceTypeFlags = dirtyFlags and 0x1081L
            if (deviceTypeFlags != 0L) {
                var deviceType: String? = null
                if (vmMain != null) {
                    deviceType = vmMain.deviceType
                }
                // Any deviceType other than exactly "TABLET", including null, selects the phone
                // padding.
                val deviceTypeTablet: Boolean = deviceType == "TABLET"
                if (deviceTypeFlags != 0L) {
                    if (deviceTypeTablet) {
                        dirtyFlags = dirtyFlags or 16777216L
                    } else {
                        dirtyFlags = dirtyFlags or 8388608L
                    }
                }
                padding = this.rootLayout.getResources().getDimension((if (deviceTypeTablet) R.dimen.main_root_padding_tablet else R.dimen.main_root_padding))
            } else {
                padding = 0.0f
            }
            // Mask 0x1111 adds vehicleFlow (0x10) and field id 90 (0x100), since the in-use
            // background also depends on the current vehicle.
            val usesUcIdFlags = dirtyFlags and 0x1111L
            if (usesUcIdFlags != 0L) {
                if (vmMain != null) {
                    vehicleList = vmMain.usesUcId
                } else {
                    vehicleList = null
                }
                // A null list falls back to false for isEmpty, so usesUcId is true; only a
                // non-null empty list makes it false. Example: a null list sets branch bit
                // 0x40000000, but containsUcId still ends false because the list is null.
                usesUcId = !(if (vehicleList != null) vehicleList.isEmpty() else false)
                if (usesUcIdFlags != 0L) {
                    // Bit 0x40000000 makes the later block check whether the vehicle's ucId is in
                    // the list.
                    dirtyFlags = (if (usesUcId) dirtyFlags or 0x40000000L else dirtyFlags or 0x20000000L)
                }
            } else {
                usesUcId = false
                vehicleList = null
            }
            // isLoading is read only when 0x1801 is dirty (field id 53, a new view model or a full
            // refresh); otherwise it is false.
            isLoading = if ((dirtyFlags and 0x1801L) != 0L && vmMain != null) vmMain.isLoading else false
            // Mask 0x1601 covers field ids 4 (0x200) and 54 (0x400).
            val adViewFlags = dirtyFlags and 0x1601L
            if (adViewFlags != 0L) {
                if (vmMain != null) {
                    adView = vmMain.isAdView
                } else {
                    adView = false
                }
                if (adViewFlags != 0L) {
                    // Bit 0x100000000 (adView true) gates the isMap read below.
                    dirtyFlags = (if (adView) dirtyFlags or 0x100000000L else dirtyFlags or 0x80000000L)
                }
            } else {
                adView = false
            }
            // Mask 0x1011 refreshes the vehicle texts, the icon and the icon size.
            val vehicleFlags = dirtyFlags and 0x1011L
            if (vehicleFlags != 0L) {
                if (vmMain != null) {
                    vehicleFlow = vmMain.vehicleFlow
                } else {
                    vehicleFlow = null
                }
                @Suppress("UNCHECKED_CAST")
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, vehicleFlow as Flow<Any>?)
                if (vehicleFlow != null) {
                    vehicle = vehicleFlow.value as Vehicle?
                } else {
                    vehicle = null
                }
                noVehicle = (vehicle == null)
                if (vehicleFlags != 0L) {
                    // A present vehicle sets 0x8088000, which holds 0x8000 and 0x80000, so the
                    // type icon and plate text are built below. No vehicle sets 0x10110000, which
                    // no later test uses, so the placeholder icon and text apply instead.
                    dirtyFlags = dirtyFlags or (if (noVehicle) 269549568L else 134774784L)
                }
                // The empty-state button uses its own icon size dimension.
                iconSize = this.bottomQr.getResources().getDimension(if (noVehicle) R.dimen.main_icon_size_empty else R.dimen.main_icon_size)
            } else {
                iconSize = 0.0f
                noVehicle = false
                vehicleFlow = null
                vehicle = null
            }
        } else {
            padding = 0.0f
            iconSize = 0.0f
            visibility = 0
            isLoading = false
            usesUcId = false
            adView = false
            noVehicle = false
            vehicleFlow = null
            vehicle = null
            vehicleList = null
        }
        // isMap is read only when adView was true, since the ad top margin needs both.
        val isMap: Boolean = if ((0x100000000L and dirtyFlags) != 0L && vmMain != null) vmMain.isMap else false
        var drawable: Drawable?
        var number: String?
        var containsUcId: Boolean
        // Entered when a vehicle exists (0x8000, 0x80000) or the in-use check is pending
        // (0x40000000). The flow is read and registered again because this can run without the
        // vehicle group, for example when only field id 90 changed.
        if ((dirtyFlags and 0x40088000L) != 0L) {
            if (vmMain != null) {
                vehicleFlow = vmMain.vehicleFlow
            }
            @Suppress("UNCHECKED_CAST")
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, vehicleFlow as Flow<Any>?)
            if (vehicleFlow != null) {
                vehicle = vehicleFlow.value as Vehicle?
            }
            val vehicleTypeFlags = dirtyFlags and 0x8000L
            if (vehicleTypeFlags != 0L) {
                val vehicleType: String? = if (vehicle != null) vehicle.vehicleType else null
                // Only the exact string "MOTORCYCLE" picks the motorcycle icon; other types and
                // null get the car icon.
                val motorcycle = vehicleType == "MOTORCYCLE"
                if (vehicleTypeFlags != 0L) {
                    if (motorcycle) {
                        dirtyFlags = dirtyFlags or 16384L
                    } else {
                        dirtyFlags = dirtyFlags or 8192L
                    }
                }
                drawable = AppCompatResources.getDrawable(this.bottomQr.getContext(), (if (motorcycle) R.drawable.ic_vehicle_motorcycle else R.drawable.ic_vehicle_car))
            } else {
                drawable = null
            }
            if ((dirtyFlags and 0x80000L) != 0L) {
                val vehicleNum: String? = if (vehicle != null) vehicle.vehicleNum else null
                if (vehicleNum != null) {
                    // Line separators in the plate become spaces so the text shows on one line;
                    // the separator is used as a regex pattern.
                    number = vehicleNum.replace(System.getProperty("line.separator").toRegex(), " ")
                } else {
                    number = null
                }
            } else {
                number = null
            }
            if ((dirtyFlags and 0x40000000L) != 0L) {
                val ucId: String? = if (vehicle != null) vehicle.ucId else null
                if (vehicleList != null) {
                    // ucId is null here when the vehicle is null or has no ucId, and the list is
                    // then searched for null.
                    containsUcId = vehicleList.contains(ucId)
                } else {
                    containsUcId = false
                }
            } else {
                containsUcId = false
            }
        } else {
            containsUcId = false
            drawable = null
            number = null
        }
        // With no vehicle, the placeholder icon and button string replace the values above. When
        // this group is not dirty both are cleared, but they are only applied under the same mask.
        if ((dirtyFlags and 0x1011L) != 0L) {
            if (noVehicle) {
                drawable = AppCompatResources.getDrawable(this.bottomQr.getContext(), R.drawable.ic_no_vehicle)
            }
            if (noVehicle) {
                number = this.bottomQr.getResources().getString(R.string.no_vehicle_button)
            }
        } else {
            drawable = null
            number = null
        }
        // usesUcId false forces the plain background even if containsUcId was computed earlier;
        // the in-use background needs the vehicle's ucId to be in the list.
        val iconFlags = dirtyFlags and 0x1111L
        if (iconFlags != 0L) {
            if (!usesUcId) {
                containsUcId = false
            }
            if (iconFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (containsUcId) 4194304L else 2097152L)
            }
            val context: Context
            val drawableId: Int
            if (containsUcId) {
                context = this.imageView.getContext()
                drawableId = R.drawable.bg_vehicle_icon_in_use
            } else {
                context = this.imageView.getContext()
                drawableId = R.drawable.bg_vehicle_icon
            }
            icon = AppCompatResources.getDrawable(context, drawableId)
        }
        // The ad overlay margin applies only when adView and isMap are both true; any other
        // combination uses the normal margin.
        val topMarginFlags = dirtyFlags and 0x1601L
        if (topMarginFlags != 0L) {
            if (adView) {
                adMap = isMap
            }
            if (topMarginFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (adMap) 262144L else 131072L)
            }
            animateTop = this.constraintOverlay.getResources().getDimension(if (adMap) R.dimen.overlay_top_margin_ad else R.dimen.overlay_top_margin)
        }
        // Views are written only for dirty groups, after every value has been computed.
        if ((dirtyFlags and 0x1003L) != 0L) {
            this.bottomNav.setVisibility(visibility)
        }
        // Listeners are attached only on a full refresh (0x1000), which init triggers. The root
        // click goes through the debounce adapter, while the other two use plain listeners.
        if ((0x1000L and dirtyFlags) != 0L) {
            setDebounceListener(this.constraintRoot, this.mCallback16)
            this.constraintContent.setOnClickListener(this.mCallback17)
            this.linearContainer.setOnClickListener(this.mCallback18)
        }
        if ((dirtyFlags and 0x1111L) != 0L) {
            ViewBindingAdapter.setBackground(this.imageView, icon)
        }
        if ((dirtyFlags and 0x1011L) != 0L) {
            // The same text goes to the button and the plate, so the plate also shows the
            // placeholder string when there is no vehicle.
            TextViewBindingAdapter.setText(this.bottomQr, number)
            TextViewBindingAdapter.setText(this.vehiclePlate, number)
            this.bottomQr.setIcon(drawable)
            // The pixel dimension is truncated to Int.
            this.bottomQr.setIconSize(iconSize.toInt())
        }
        if ((dirtyFlags and 0x1601L) != 0L) {
            setTopMargin(this.constraintOverlay, animateTop)
        }
        if ((0x1081L and dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.rootLayout, padding)
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, padding)
        }
        if ((dirtyFlags and 0x1801L) != 0L) {
            this.progressLayout.setIsVisible(isLoading)
        }
        // Runs the included progress binding's pending work in the same pass, whether or not this
        // binding had changes.
        ViewDataBinding.executeBindingsOn(this.progressLayout)
    }

    /**
     * Sets bit 32, which no group mask includes; the act is read at click time instead.
     */
    override fun setAct(act: MainAct?) {
        this.mAct = act
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 32L
        }
        this.notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Only stores the repository; no dirty bit is set and no rebind is requested.
     */
    override fun setPrefRepo(prefRepo: PrefRepo?) {
        this.mPrefRepo = prefRepo
    }

    /**
     * Registers the view model at index 0 so its property changes reach onChangeVmMain, then sets
     * bit 1, which every view-model group mask includes.
     */
    override fun setVmMain(vmMain: MainVM?) {
        this.updateRegistration(0, vmMain)
        this.mVmMain = vmMain
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        this.notifyPropertyChanged(98)
        super.requestRebind()
    }

    /**
     * Reports pending work if this binding's flags or the included progress binding has any.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        return this.progressLayout.hasPendingBindings()
    }

    /**
     * Only stores the map view model; nothing is marked dirty.
     */
    override fun setVmMap(vmMap: MapVM?) {
        this.mVmMap = vmMap
    }

    /**
     * Replaces, rather than ORs, the flags with 0x1000, which every view-writing mask contains,
     * and invalidates the included layout too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4096L
        }
        this.progressLayout.invalidateAll()
        super.requestRebind()
    }

    /**
     * index is the registration slot: 0 view model, 1 pageStatus, 2 progress layout, 3 map view
     * model, 4 vehicle flow. Each handler turns a change into a dirty bit, and returning true
     * leads the base class to request a rebind.
     */
    override fun onFieldChange(index: Int, mainVM: Any?, fieldId: Int): Boolean {
        when (index) {
            0 -> return onChangeVmMain(mainVM as MainVM?, fieldId)
            1 -> return onChangePageStatus(mainVM as MutableLiveData<*>?, fieldId)
            2 -> return onChangeProgressLayout(mainVM as LayoutProgressBinding?, fieldId)
            3 -> return onChangeVmMap(mainVM as MapVM?, fieldId)
            4 -> return onChangeVehicleFlow(mainVM as StateFlow<*>?, fieldId)
        }
        return false
    }

    /**
     * Field id 0 (whole object) sets bit 1. Ids 29, 90, 4, 54 and 53 set 0x80, 0x100, 0x200, 0x400
     * and 0x800, each feeding the group whose mask holds that bit. Unknown ids return false.
     */
    private fun onChangeVmMain(vmMain: MainVM?, fieldId: Int): Boolean {
        var id = fieldId
        if (id == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1L
                return true
            }
        }
        if (id == 29) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 128L
                return true
            }
        }
        if (id == 90) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 256L
                return true
            }
        }
        if (id == 4) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 512L
                return true
            }
        }
        if (id == 54) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1024L
                return true
            }
        }
        if (id == 53) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2048L
                return true
            }
        }
        return false
    }

    /**
     * Only a whole-value change (field id 0) counts.
     */
    private fun onChangePageStatus(pageStatus: MutableLiveData<*>?, fieldId: Int): Boolean {
        var id = fieldId
        if (id == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    /**
     * Bit 4 is not in any mask tested above; the included binding's work runs through
     * executeBindingsOn.
     */
    private fun onChangeProgressLayout(progressLayout: LayoutProgressBinding?, fieldId: Int): Boolean {
        var id = fieldId
        if (id == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Bit 8 is not in any mask tested above.
     */
    private fun onChangeVmMap(vmMap: MapVM?, fieldId: Int): Boolean {
        var id = fieldId
        if (id == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 8L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x10 refreshes the vehicle texts, icon, icon size and the in-use background.
     */
    private fun onChangeVehicleFlow(vehicleFlow: StateFlow<*>?, fieldId: Int): Boolean {
        var id = fieldId
        if (id == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 16L
                return true
            }
        }
        return false
    }

    /**
     * Also passes the owner to the included binding, so its LiveData observers use the same owner.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.progressLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * 98, 1, 99 and 66 route to the matching setter; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result = true
        if (98 == variableId) {
            this.setVmMain(variable as MainVM?)
        } else if (1 == variableId) {
            this.setAct((variable as MainAct?))
        } else if (99 == variableId) {
            this.setVmMap((variable as MapVM?))
        } else if (66 == variableId) {
            this.setPrefRepo((variable as PrefRepo?))
        } else {
            result = false
        }
        return result
    }

    companion object {
        /**
         * Slot 0, the root, includes layout_progress, whose binding lands in slot 8.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(13)

        /**
         * Views that have ids but no expressions, in slots 9, 10 and 11; only 10 and 11 are passed
         * to the superclass.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(0, arrayOf("layout_progress"), intArrayOf(8), intArrayOf(R.layout.layout_progress))
            sViewsWithIds.put(R.id.act_main_v0214, 9)
            sViewsWithIds.put(R.id.act_main_frameLayout, 10)
            sViewsWithIds.put(R.id.act_main_filterImage, 11)
        }
    }
}
