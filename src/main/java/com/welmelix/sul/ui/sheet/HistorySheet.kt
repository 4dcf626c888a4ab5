/*
 * A bottom sheet that shows one history entry (a Uses record) and acts on its buttons. The layout
 * binds to the sheet itself, so its click handlers call onClick. That method opens navigation in
 * Google Maps or the phone dialer for the shop, or starts a paid check on the use. The check's
 * result either opens a PaySheet or goes through handleResult.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.databinding.SheetHistoryBinding
import com.welmelix.sul.repo.data.Uses
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The default Uses has every field null, so a sheet built without arguments still binds; the call
 * and share buttons then do nothing, because their ?.let blocks are skipped.
 */
class HistorySheet(
    val uses: Uses = Uses(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null),
) : BaseBindingBottomSheetDialogFrag<SheetHistoryBinding>(R.layout.sheet_history) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The result of the base call is discarded; binding is only read after it.
        super.onCreateView(inflater, container, savedInstanceState)
        // Setting the lifecycle owner lets observable data in the layout update the views while
        // this sheet is alive.
        binding.lifecycleOwner = this
        binding.vmHistory = historyVm
        binding.sheet = this
        binding.item = uses
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog -> dialog.setOnKeyListener(DialogKeyListener(this, 9)) }
    }

    fun onClick(view: View){
        with(uses){
            when(view.id){
                R.id.find_way->{
                    try {
                        // startActivity throws if no app handles the intent, for example when Maps
                        // is missing. The exception is swallowed, and the sheet is dismissed
                        // either way.
                        startActivity(Intent(Intent.ACTION_VIEW, "google.navigation:q=$shopLat,$shopLon".toUri(), ).apply {
                            `package` = "com.google.android.apps.maps"
                        })
                    }catch (_ : Exception){
                    }
                    dismissAllowingStateLoss()
                }
                R.id.btn_call->{
                    shopTel?.let { shopTel->
                        try {
                            startActivity(Intent(Intent.ACTION_DIAL).apply { data = "tel:${shopTel}".toUri() })
                        }catch (_ : Exception){

                        }
                        dismissAllowingStateLoss()
                    }

                }
                R.id.btn_share->{
                    useId?.let { nnUse->
                        lifecycleScope.launch {
                            // The flow is collected in lifecycleScope. The trailing lambda turns
                            // the loading flag off.
                            vmMain.rRepo.paidCheck(nnUse){
                                vmMain.setLoading(false)
                            }.collect { state->
                                if(state.result){
                                    // Only unpaid or failed uses open the payment sheet
                                    if(state.state == "READY" || state.state == "FAILED") {
                                        // PaySheet comes from Koin with the check state and the
                                        // use id as parameters. It is shown on the activity's
                                        // fragment manager so that it is not tied to this sheet,
                                        // which is dismissed next.
                                        inject<PaySheet> { parametersOf(state,nnUse) }.value.run {
                                            show(this@HistorySheet.requireActivity().supportFragmentManager, tag)
                                        }
                                        dismissAllowingStateLoss()
                                    }
                                }else{
                                    // For a non-true result, the first lambda raises shareEvent
                                    // and closes the sheet. The second lambda does nothing.
                                    handleResult(state, {
                                        vmMain.shareEvent.value = true
                                        dismissAllowingStateLoss()
                                    }, {

                                    })
                                }
                            }

                        }
                    }

                }
                R.id.btn_cancel->{
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
