/*
 * Runs a non-dismissable bottom-sheet payment flow for one use, identified by useId, and shows the
 * use's start time, end time, duration and amount due. A button press moves through the three
 * payStatus stages. Stage "1" sends the chosen pay method through userRepo.paidType, then posts a
 * payment through rRepo.paid and opens PayWebDialog when a pay URL comes back. Stage "2" asks
 * rRepo.paid for the payment state, which the Timer also polls. Stage "3" closes the sheet. The
 * sheet talks to the rest of the app only through the vmMain and webViewVm live values and the
 * handleResult callbacks.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.databinding.SheetPayBinding
import com.welmelix.sul.repo.dto.UsePaidPOST
import com.welmelix.sul.repo.dto.UsePaidPUT
import com.welmelix.sul.repo.dto.UsePaidTypePUT
import com.welmelix.sul.repo.result.UsePaidCheckResult
import com.welmelix.sul.ui.dialog.PayWebDialog
import com.welmelix.sul.utils.DUtils
import com.welmelix.sul.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The constructor's userPaidCheckResult supplies only the first amount shown. useId goes into
 * every pay-type, POST and PUT request this sheet sends.
 */
class PaySheet(
    private val userPaidCheckResult: UsePaidCheckResult,
    private val useId: String,
) : BaseBindingBottomSheetDialogFrag<SheetPayBinding>(R.layout.sheet_pay) {

    /**
     * Polling timer created in submitPaidType once a pay URL is returned. It is cancelled on PAID,
     * before a READY restart, and in onDestroyView, so ticks stop once the view is gone.
     */
    private var timer: Timer? = null

    // "EPAYMOMO","MOMO"
    private var payMethod = "MOMO"

    // "1","2","3" - 1 -> payment; 2 -> show payment page; 3 -> finish
    private var payStatus = "1"

    companion object {
        /**
         * Used as the visibility that shows loadingView, so it is the same value as View.VISIBLE.
         */
        const val DEFAULT_CODE = View.VISIBLE

        /**
         * Builds a new Main-dispatcher scope on every call, not bound to the fragment lifecycle.
         * This lets the Timer's background thread change views on the main thread.
         */
        private fun runOnMainDispatcher(function: () -> Unit) {
            CoroutineScope(Dispatchers.Main).launch {
                function.invoke()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Returning true consumes every back-key event, down and up, so the dialog never
            // reaches its own back handling and stays open. Other keys return false and are
            // handled normally.
            setOnKeyListener { _, keyCode, _ ->
                // keep the sheet open on back press
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binds this fragment, as sheet, and vmMain to the layout. The amount shown first comes
        // from userPaidCheckResult and is replaced by the server amount after a pay-type call
        // succeeds.
        binding.apply {
            lifecycleOwner = this@PaySheet
            sheet = this@PaySheet
            vm = vmMain

            // set total amount
            tvAmount.text = "${DUtils.formatAmount(userPaidCheckResult.amount)}${getString(R.string.currency)}"
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the polling Timer before the binding is released, so no further tick launches a
        // request that would touch views.
        timer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog
        // The behaviour is only adjusted when the framework dialog is a BottomSheetDialog. The
        // sheet opens fully expanded and cannot be dragged or swiped away, so the pay button is
        // the only exit.
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false // Vô hiệu hóa kéo
                isHideable = false // Vô hiệu hóa vuốt để đóng
                isCancelable = false // Vô hiệu hóa đóng khi chạm ra ngoài
                setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true) // Tùy chọn, để đảm bảo kích thước
            }
        }
        // set time and duration
        val useToken = vmMain.qrUseFlow.value
        // With no current use token, all time fields keep their layout values.
        if (useToken != null) {
            val use = useToken.use
            // A use without strDt is treated as starting now, so its duration comes out as zero
            // minutes.
            val dateStart = use?.strDt ?: DUtils.currentDateTime()

            // time start
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Both strDt and DUtils.currentDateTime are read with the "yyyy-MM-dd HH:mm:ss"
            // pattern. The start label is only set when parsing returns a date.
            val date: Date? = sdf.parse(dateStart)
            val sdf2 = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            if (date != null) {
                binding.tvStartTime.text = sdf2.format(date)
            }

            // The first 17 characters keep everything up to the minute's trailing colon, and "00"
            // zeroes the seconds. For example, a start at 10:15:42 becomes 10:15:00, so the
            // duration counts whole clock minutes.
            val dateTimeStr: String = dateStart.substring(0, 17).plus("00")
            val dStart: Long = DateUtils.parseDate(dateTimeStr).time

            // time end
            val dateEnd: String = if (use != null) {
                // The end time is the moment the sheet's view is created, shown and then truncated
                // to the minute in the same way as the start.
                val dateE = DUtils.currentDateTime()
                val dateDEnd: Date? = sdf.parse(dateE)
                if (dateDEnd != null) {
                    binding.tvEndTime.text = sdf2.format(dateDEnd)
                }
                val dateTimeEndStr: String = dateE.substring(0, 17).plus("00")
                dateTimeEndStr
            } else {
                ""
            }
            // A use that is null leaves dateEnd empty, which gives dEnd 0, and then the duration
            // is not shown.
            val dEnd: Long = if (dateEnd.isNotEmpty()) {
                DateUtils.parseDate(dateEnd).time
            } else {
                0
            }

            // Example: a start of 10:15:42 and an end of 12:03:09 truncate to 10:15:00 and
            // 12:03:00, a difference of 6,480,000 ms.
            if (dEnd != 0L && dStart != 0L) {
                val durationInMillis = dEnd - dStart

                // The difference is split into whole days, then the hours left, then the minutes
                // left. For example, 26h05m gives days 1, hours 2 and minutes 5, which shows as
                // "1d2h5p". The 6,480,000 ms case gives 0, 1 and 48, shown as "1h48p".
                val days = TimeUnit.MILLISECONDS.toDays(durationInMillis)
                val remainingMillisAfterDays =
                    durationInMillis - TimeUnit.DAYS.toMillis(days)

                val hours = TimeUnit.MILLISECONDS.toHours(remainingMillisAfterDays)
                val remainingMillisAfterHours =
                    remainingMillisAfterDays - TimeUnit.HOURS.toMillis(hours)

                val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillisAfterHours)
                var una = ""
                if (days > 0) {
                    una = "${days}d"
                }
                if (hours > 0) {
                    una += "${hours}h"
                }
                // Days and hours are dropped when they are zero, but this test is always true for
                // a non-negative duration. Minutes therefore always appear, and a zero-length use
                // shows "0p".
                if (minutes >= 0) {
                    una += "${minutes}p"
                }
                binding.tvDuration.text = una
            }
        }
    }

    /**
     * The layout's click bindings call this handler. btnPayTop advances the payment flow, and the
     * other two buttons only pick the pay method.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnPayTop -> {
                // The pay button does nothing while no method is selected.
                if (!TextUtils.isEmpty(payMethod)) {
                    when (payStatus) {
                        "1" -> {
                            // First stage: register the pay method. Everything after that,
                            // including the payment POST, the web page and the timer, happens in
                            // submitPaidType.
                            submitPaidType(
                                UsePaidTypePUT(
                                    useId,
                                    payMethod
                                )
                            )
                        }

                        "2" -> {
                            // Second stage: a manual status check with the same PUT request the
                            // timer sends, for when the user comes back from the payment page.
                            val paidPUT = UsePaidPUT(useId)
                            binding.btnPay.setLoading(true)
                            runOnMainDispatcher {
                                binding.loadingView.visibility = DEFAULT_CODE
                            }
                            lifecycleScope.launch {
                                vmMain.rRepo.paid(paidPUT, {
                                    hideLoading()
                                }).collect { result ->
                                    binding.btnPay.setLoading(false)
                                    if (result.result) {
                                        when (result.state) {
                                            "READY" -> {
                                                // READY means the payment is not started or has been
                                                // reset. The current timer is cancelled first
                                                // because submitPaidType replaces the timer field
                                                // with a new one, and the old one would otherwise
                                                // keep polling unreferenced.
                                                timer?.cancel()
                                                submitPaidType(
                                                    UsePaidTypePUT(
                                                        useId,
                                                        payMethod
                                                    )
                                                )
                                            }

                                            "PAID" -> {
                                                // PAID switches the sheet to its finished look: a
                                                // green bar, the success text and the fulfil button.
                                                // It then sets payStatus to "3", so the next press
                                                // closes the sheet.
                                                timer?.cancel()
                                                binding.loadingView.visibility = View.GONE
                                                payStatus = "3"
                                                binding.ivStatus.setImageResource(R.drawable.ic_complete)
                                                binding.viewStatusBar.setBackgroundColor(
                                                    resources.getColor(
                                                        R.color.colorGreen,
                                                        null
                                                    )
                                                )
                                                binding.tvStatus.text =
                                                    getString(R.string.payment_success)
                                                binding.tvStatus.setTextColor(
                                                    resources.getColor(
                                                        R.color.colorDarkGray,
                                                        null
                                                    )
                                                )
                                                binding.btnPay.apply {
                                                    setBg(R.drawable.bg_green_radius_selector)
                                                    setText(getString(R.string.fulfill))
                                                }
                                                binding.layoutStatus.visibility = View.VISIBLE

                                                // flag the completed payment on the main view model
                                                vmMain.theftEvent.value = true
                                            }

                                            else -> {
                                                // Any other state only hides the loading overlay.
                                                // payStatus stays "2" and the timer keeps polling.
                                                binding.loadingView.visibility = View.GONE
                                            }
                                        }
                                    } else {
                                        binding.loadingView.visibility = View.GONE
                                        // handleResult gets two callbacks. One raises shareEvent
                                        // on vmMain and closes the sheet, and the other shows the
                                        // server's error message.
                                        handleResult(
                                            result,
                                            {
                                                vmMain.shareEvent.value = true
                                                dismissAllowingStateLoss()
                                            },
                                            {
                                                showMessage(result.error)
                                            })
                                    }
                                }
                            }
                        }

                        "3" -> {
                            // Last stage: the payment is complete, so the button only closes the
                            // sheet. State loss is allowed in case the state has already been
                            // saved.
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }

            R.id.btnMoMo -> {
                // Selecting MoMo swaps the check drawable onto ivMomo and the plain wallet
                // drawable onto ivEpay. The other option does the reverse.
                payMethod = "MOMO"
                binding.ivMomo.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_check_momo, null)
                binding.ivEpay.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_wallet, null)
            }

            R.id.btnEPAY -> {
                payMethod = "EPAYMOMO"
                binding.ivMomo.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_wallet, null)
                binding.ivEpay.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_check_momo, null)
            }
        }
    }

    /**
     * Passed as the second argument of every repository call, and it clears both the button
     * spinner and the full-screen overlay.
     */
    private fun hideLoading() {
        binding.btnPay.setLoading(false)
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Chains two requests. The pay-type PUT returns the amount due, and only a positive amount
     * leads to the payment POST, whose pay URL opens the web dialog and starts polling.
     */
    private fun submitPaidType(paidTypePUT: UsePaidTypePUT) {
        binding.btnPay.setLoading(true)
        runOnMainDispatcher {
            binding.loadingView.visibility = DEFAULT_CODE
        }
        lifecycleScope.launch {
            vmMain.userRepo.paidType(paidTypePUT, {
                hideLoading()
            }).collect { result ->
                if (result.result) {
                    // The amount from the server replaces the one passed in the constructor,
                    // because it reflects the selected pay method.
                    binding.tvAmount.text =
                        "${DUtils.formatAmount(result.amount)}${getString(R.string.currency)}"
                    // submit payment
                    val check = result.amount
                    if (check != null) {
                        // The amount arrives as a string and is read as an integer. For a null
                        // amount, or one that is zero or less, no payment is posted and payStatus
                        // stays "1".
                        if (Integer.parseInt(check) > 0) {
                            // The POST reuses the useId carried in the pay-type request, which is
                            // the sheet's own useId.
                            val paidPOST = UsePaidPOST(paidTypePUT.useId)
                            lifecycleScope.launch {
                                vmMain.rRepo.paid(paidPOST, {
                                    hideLoading()
                                }).collect { result1 ->
                                    binding.btnPay.setLoading(false)
                                    if (result1.result) {
                                        // open the payment page when a pay URL is returned
                                        val payUrl = result1.payUrl
                                        // Without a pay URL the sheet shows no dialog, starts no
                                        // timer and does not advance payStatus.
                                        if (!payUrl.isNullOrEmpty()) {
                                            // The URL is handed over through webViewVm.errorLive
                                            // before the dialog is shown, so PayWebDialog can read
                                            // it from the shared view model.
                                            webViewVm.errorLive.value = payUrl
                                            val webDialog = PayWebDialog()
                                            // show throws IllegalStateException when the fragment
                                            // manager has already saved its state. That case is
                                            // logged, and polling and the stage change still go
                                            // ahead.
                                            try {
                                                webDialog.show(
                                                    requireActivity().supportFragmentManager,
                                                    webDialog.tag
                                                )
                                            } catch (e: IllegalStateException) {
                                                Timber.d(e)
                                            }
                                            // A new Timer replaces the field each time a pay URL
                                            // arrives. With scheduleAtFixedRate, the first check
                                            // runs 5 s after the page opens and later checks
                                            // follow every 10 s.
                                            timer = Timer()
                                            timer!!.scheduleAtFixedRate(object : TimerTask() {
                                                // run() executes on the Timer's own thread. So the
                                                // overlay change is sent to the main thread, and the
                                                // request is launched in lifecycleScope, whose
                                                // dispatcher runs the collect block on the main
                                                // thread.
                                                override fun run() {
                                                    val paidPUT = UsePaidPUT(useId)
                                                    runOnMainDispatcher {
                                                        binding.loadingView.visibility = DEFAULT_CODE
                                                    }
                                                    lifecycleScope.launch {
                                                        vmMain.rRepo.paid(paidPUT, {
                                                            hideLoading()
                                                        }).collect { result2 ->
                                                            binding.btnPay.setLoading(false)
                                                            if (result2.result) {
                                                                when (result2.state) {
                                                                    "PAID" -> {
                                                                        // A polled PAID applies the same finished look and
                                                                        // stage "3" as a manual PAID check, and cancels the
                                                                        // timer so polling stops.
                                                                        timer?.cancel()
                                                                        binding.loadingView.visibility = View.GONE
                                                                        payStatus = "3"
                                                                        binding.ivStatus.setImageResource(
                                                                            R.drawable.ic_complete
                                                                        )
                                                                        binding.viewStatusBar.setBackgroundColor(
                                                                            resources.getColor(
                                                                                R.color.colorGreen,
                                                                                null
                                                                            )
                                                                        )
                                                                        binding.tvStatus.text =
                                                                            getString(R.string.payment_success)
                                                                        binding.tvStatus.setTextColor(
                                                                            resources.getColor(
                                                                                R.color.colorDarkGray,
                                                                                null
                                                                            )
                                                                        )
                                                                        binding.btnPay.apply {
                                                                            setBg(R.drawable.bg_green_radius_selector)
                                                                            setText(
                                                                                getString(
                                                                                    R.string.fulfill
                                                                                )
                                                                            )
                                                                        }
                                                                        binding.layoutStatus.visibility =
                                                                            View.VISIBLE

                                                                        // flag the completed payment on the main view model
                                                                        vmMain.theftEvent.value =
                                                                            true
                                                                    }

                                                                    "READY" -> {
                                                                        // keep polling
                                                                    }

                                                                    else -> {
                                                                        // Unknown states hide the overlay but leave the
                                                                        // timer running, so the next tick checks again.
                                                                        binding.loadingView.visibility =
                                                                            View.GONE
                                                                    }
                                                                }
                                                            } else {
                                                                binding.loadingView.visibility = View.GONE
                                                                // A failed poll does not cancel the timer. Polling
                                                                // goes on until the close callback dismisses the
                                                                // sheet, whose onDestroyView then cancels it.
                                                                handleResult(
                                                                    result2,
                                                                    {
                                                                        vmMain.shareEvent.value =
                                                                            true
                                                                        dismissAllowingStateLoss()
                                                                    },
                                                                    {
                                                                        showMessage(result2.error)
                                                                    })
                                                            }
                                                        }
                                                    }
                                                }
                                            }, 5000, 10000)

                                            // Moving to stage "2" makes the next button press run
                                            // a manual status check instead of sending the pay
                                            // type again. The pending icon, blue bar and continue
                                            // text show that.
                                            payStatus = "2" // show pay page
                                            binding.ivStatus.setImageResource(R.drawable.ic_pending)
                                            binding.viewStatusBar.setBackgroundColor(
                                                resources.getColor(
                                                    R.color.colorLightBlue,
                                                    null
                                                )
                                            )
                                            binding.tvStatus.setTextColor(
                                                resources.getColor(
                                                    R.color.colorDarkGray,
                                                    null
                                                )
                                            )
                                            binding.btnPay.apply {
                                                setBg(R.drawable.bg_blue_radius_selector)
                                                setText(getString(R.string.continue_to_go))
                                            }
                                            binding.layoutStatus.visibility = View.VISIBLE
                                        }
                                    } else {
                                        binding.loadingView.visibility = View.GONE
                                        // A failed payment POST hides the overlay and leaves
                                        // payStatus at "1", so pressing the button again repeats
                                        // the whole chain.
                                        handleResult(
                                            result1,
                                            {
                                                vmMain.shareEvent.value = true
                                                dismissAllowingStateLoss()
                                            },
                                            {
                                                showMessage(result1.error)
                                            })
                                    }
                                }
                            }
                        }
                    }
                } else {
                    binding.btnPay.setLoading(false)
                    binding.loadingView.visibility = View.GONE
                    // A failed pay-type call clears the spinner and overlay directly, then hands
                    // the result to handleResult with the same close and message callbacks used
                    // elsewhere.
                    handleResult(
                        result,
                        {
                            vmMain.shareEvent.value = true
                            dismissAllowingStateLoss()
                        },
                        {
                            showMessage(result.error)
                        })
                }
            }
        }
    }
}
