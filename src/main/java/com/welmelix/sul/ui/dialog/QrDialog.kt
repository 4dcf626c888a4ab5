/*
 * Shows a QR code that lets the user complete a use session, then watches the server until that
 * session changes state. A token result, either the one held in vmMain.qrUseFlow when the view is
 * created or a fresh one from requestToken, goes through showQr. showQr draws the time details,
 * the QR bitmap and a 60-second countdown on qrTimer. At the same time, stateTimer runs
 * RepeatStateTask every 2 seconds. That task polls the use list or the paid check and ends the
 * dialog by setting theftEvent, opening PaySheet or posting a paid type. Both timers live only as
 * long as the view: showQr and requestToken replace them, and onDestroyView cancels them.
 */
package com.welmelix.sul.ui.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogQrBinding
import com.welmelix.sul.model.AdPosition
import com.welmelix.sul.repo.dto.UseListPOST
import com.welmelix.sul.repo.dto.UsePaidTypePUT
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.result.UseTokenResult
import com.welmelix.sul.ui.sheet.PaySheet
import com.welmelix.sul.utils.DUtils
import com.welmelix.sul.utils.DateUtils
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class QrDialog : BaseBindingDialogFrag<DialogQrBinding>(R.layout.dialog_qr) {

    /**
     * Polling timer for RepeatStateTask; it is cancelled and recreated each time a new token
     * result is shown.
     */
    private var stateTimer: Timer? = null
    /**
     * Countdown timer started by showQr; cancelled before a new one is made, so at most one
     * countdown ticks at a time.
     */
    private var qrTimer: Timer? = null
    /**
     * Animated background of detailLayout1; the previous one is stopped before the reference is
     * replaced.
     */
    private var qrAnimation: AnimationDrawable? = null

    /**
     * Renders one token result. With no use yet, it shows an "on hold" state with only the start
     * time. With a use, it shows the start and end times, the elapsed duration and the parking
     * price. It always redraws the QR and restarts the countdown.
     */
    private fun showQr(result: UseTokenResult) {
        val qrtId = result.qrtId
        val token = result.token
        val qrtCrtDt = result.qrtCrtDt
        val use = result.use
        // Wall-clock time in the Asia/Ho_Chi_Minh zone, formatted like the server timestamps.
        val now = LocalDateTime.now(ZoneId.of("Asia/Ho_Chi_Minh"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

        val tempCrtDt: Long
        val tempEndDt: Long
        var datetime = ""

        // No use attached yet: red border, body hidden, and tempEndDt left at 0 so the duration
        // block below is skipped.
        if (use == null) {
            binding.detailLayout1.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_red_border_16, null)

            binding.bodyLayout.visibility = View.GONE
            binding.detailText1.text = getString(R.string.on_hold)
            binding.detailText1.setTextColor(requireContext().getColor(R.color.colorError))

            // Reformats the token creation time from yyyy-MM-dd HH:mm:ss to dd/MM/yyyy HH:mm:ss
            // and wraps it in a font tag for the HTML badge.
            val tpIni = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(qrtCrtDt ?: "")
            datetime = if (tpIni != null) {
                val iniDt = SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(tpIni)
                "<font color=#1b7cff>$iniDt</font>"
            } else {
                ""
            }
            tempCrtDt = DateUtils.toDate(qrtCrtDt ?: "").time
            tempEndDt = 0L
        } else {
            binding.detailLayout1.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_black_radius_16, null)
            val useId = use.useId
            use.shop
            if (useId != null) {
                // Loads the parking price for this use and shows it in detailText2 with the we
                // suffix. If the call succeeds without a price but with a message, that message is
                // shown in a non-cancelable alert instead. The progress header is hidden whatever
                // the outcome.
                lifecycleScope.launch {
                    vmMain.admPkingPrice(useId) { }.collect {
                        with(it) {
                            if (it.result) {
                                if (!pkingPrice.isNullOrEmpty()) {
                                    binding.detailText2.text =
                                        DUtils.formatPrice(pkingPrice) + getString(R.string.we)
                                } else if (!returnString.isNullOrEmpty()) {
                                    MaterialAlertDialogBuilder(requireActivity())
                                        .setMessage(returnString)
                                        .setPositiveButton(R.string.accept) { dialogInterface, _ ->
                                            dialogInterface.dismiss()
                                        }
                                        .setCancelable(false)
                                        .show()
                                }
                            } else {
                                handleResult(it, { vmMain.shareEvent.value = true }, {})
                            }
                            binding.headerLayout.visibility = View.GONE
                        }
                    }
                }
            }
            // The start time falls back to the current time when the use has none, so the badge
            // and the duration always have a start value.
            val strDt = use.strDt ?: DUtils.nowDateTime()
            val tpIni = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strDt)
            datetime = if (tpIni != null) {
                val iniDt = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                    .format(tpIni)
                "<font color=#1b7cff>$iniDt</font>"
            } else {
                ""
            }
            tempCrtDt = DateUtils.toDate(strDt).time
            // Start and end times share the badge, joined by a line break only when the start time
            // rendered.
            if (datetime.isNotEmpty()) datetime = "$datetime<br>"
            val tpFini = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(qrtCrtDt)
            if (tpFini != null) {
                val fIniDt = SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(tpFini)
                datetime = "$datetime<font color=#ff4545>$fIniDt</font>"
            }

            tempEndDt = DateUtils.toDate(qrtCrtDt).time
        }

        // The duration is drawn only when both ends are known, which the on-hold branch prevents
        // by leaving tempEndDt at 0.
        if (tempEndDt != 0L && tempCrtDt != 0L) {
            // The difference is split into whole days, hours and minutes. For example, 93,780,000
            // ms gives 1 day, leaving 7,380,000, then 2 hours, leaving 180,000, then 3 minutes, so
            // the label becomes "1d2h3p".
            var duration = tempEndDt - tempCrtDt
            val days = TimeUnit.MILLISECONDS.toDays(duration)
            duration -= TimeUnit.DAYS.toMillis(days)
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            duration -= TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)

            var duraDt = ""
            if (days > 0) duraDt += (days.toString() + "d")
            if (hours > 0) duraDt += (hours.toString() + "h")
            // Minutes use >= 0, so a non-negative difference always gets a minute part; a
            // 45-second difference shows "0p".
            if (minutes >= 0) duraDt += (minutes.toString() + "p")

            duraDt = if (TextUtils.isEmpty(duraDt)) "" else " : $duraDt"

            binding.detailText1.text = "[ ${getString(R.string.using_time)}$duraDt ]"
            binding.detailText1.setTextColor(requireContext().getColor(R.color.colorAccent))
        }

        binding.plateBadge.text = DUtils.fromHtml(datetime)
        qrAnimation?.stop()
        // The cast needs both border drawables used above to be animation lists; any other
        // drawable type throws ClassCastException here.
        qrAnimation = binding.detailLayout1.background as AnimationDrawable
        qrAnimation?.setEnterFadeDuration(10)
        qrAnimation?.setExitFadeDuration(resources.getInteger(R.integer.qr_exit_fade_duration))
        qrAnimation?.start()

        // The QR payload is the token id and the token joined by a pipe; only the id is logged.
        val content = "$qrtId|$token"
        Timber.e("qr content : $qrtId")

        // Encodes a 512×512 bit matrix and copies it pixel by pixel into a bitmap. RGB_565 is
        // enough because only black and white are written.
        val writer = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 512, 512)
        val bmp = Bitmap.createBitmap(writer.width, writer.height, Bitmap.Config.RGB_565)
        for (x in 0 until writer.width) {
            for (y in 0 until writer.height) {
                bmp.setPixel(x, y, if (writer.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        with(binding) {
            qrImage.setImageBitmap(bmp)
            detailLayout2.visibility = View.VISIBLE

            // Sizes the overlay to qrImage's current width and height, so it matches only once
            // qrImage has been laid out.
            val params = shapeImage.layoutParams
            params.height = qrImage.height
            params.width = qrImage.width
            shapeImage.layoutParams = params
        }

        qrTimer?.cancel()
        // The countdown starts at 60,000 ms and loses 1,000 per tick. Because the first tick runs
        // at once, the first text shows 59 seconds, and the 60th tick reaches 0.
        var milliSec = 60 * 1000
        qrTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    milliSec -= 1000
                    // TimerTask runs on the timer's own thread, so view updates are posted to the
                    // main thread through the fragment's lifecycle scope.
                    lifecycleScope.launch(Dispatchers.Main) {
                        try {
                            // At zero, the text switches to ready_to_use and the overlay covers
                            // the QR; before that, the overlay stays hidden and the remaining
                            // seconds are shown.
                            if (milliSec == 0) {
                                binding.detailText3.text = getString(R.string.ready_to_use)
                                binding.shapeImage.visibility = View.VISIBLE
                            } else {
                                binding.shapeImage.visibility = View.GONE
                                binding.detailText3.text = DUtils.fromHtml(
                                    getString(R.string.please_complete_the_transaction_within) +
                                            " <font color=#ff3e3e><b>${milliSec / 1000}</b>" + getString(R.string.sec) + "</font>")
                            }
                        } catch (ex: IllegalStateException) {
                            Timber.d(ex)
                        }
                    }
                    // Stops the timer after the zero tick, so the countdown runs exactly 60 times.
                    if (milliSec == 0) {
                        cancel()
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Asks the server for a new QR token for the selected vehicle and the current payment type. It
     * does nothing when no vehicle is selected.
     */
    private fun requestToken() {
        vmMain.vehicleFlow.value?.let { vehicle ->
            with(binding) {
                // The progress indicator's color reflects the payment type, and headerLayout stays
                // visible while the request is in flight. onClick reads that visibility to ignore
                // taps during a request.
                when (vmMain.paymentType) {
                    "CASH" -> progressIndicator.setIndicatorColor(
                        requireContext().getColor(R.color.colorPrimary)
                    )
                    else -> progressIndicator.setIndicatorColor(
                        requireContext().getColor(R.color.gray_eee)
                    )
                }
                headerLayout.visibility = View.VISIBLE
            }
            lifecycleScope.launch {
                vmMain.useToken(
                    UseTokenPOST(
                        vehicle.ucId,
                        vmMain.paymentType
                    )
                ) {
                    // The failure callback may run off the main thread, so it hides the header
                    // through a main-dispatcher coroutine.
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.headerLayout.visibility = View.GONE
                    }
                }.collect {
                    if (it.result) {
                        showQr(it)
                        stateTimer?.cancel()
                        stateTimer = Timer()
                        // Polling starts 2 seconds after the QR is shown and repeats every 2
                        // seconds with the result just received.
                        stateTimer?.scheduleAtFixedRate(
                            RepeatStateTask(it, this@QrDialog),
                            2000,
                            2000
                        )
                        binding.headerLayout.visibility = View.GONE
                    } else {
                        handleResult(it, { vmMain.shareEvent.value = true }, {})
                    }
                }
            }
        }
    }

    /**
     * Polls the server every 2 seconds for the session tied to one token result. It dismisses the
     * dialog when that session moves on. It holds the dialog so it can reach its view models and
     * lifecycle scope from the timer thread.
     */
    private class RepeatStateTask(
        private val result: UseTokenResult,
        private val dialog: QrDialog
    ) : TimerTask() {
        /**
         * Each tick launches a new request in the dialog's lifecycle scope, which runs on the main
         * thread. A tick does not wait for the previous tick's request to finish.
         */
        override fun run() {
            // Without a use, it looks up the use list for the current vehicle. A first entry whose
            // state is "0" raises theftEvent and closes the dialog.
            if (result.use == null) {
                dialog.lifecycleScope.launch {
                    dialog.historyVm.useList(
                        UseListPOST(
                            1,
                            1,
                            null,
                            null,
                            dialog.vmMain.vehicleFlow.value?.ucId,
                            null,
                            null,
                            null
                        )
                    ) {}.collect {
                        if (it.result) {
                            if (!it.uses.isNullOrEmpty() && it.uses!![0].state == "0") {
                                dialog.vmMain.theftEvent.value = true
                                dialog.dismissAllowingStateLoss()
                            }
                        } else {
                            dialog.handleResult(it, { dialog.vmMain.shareEvent.value = true }, {})
                        }
                    }
                }
            } else result.use?.useId?.let { useId ->
                val qrtCrtDt = result.qrtCrtDt
                dialog.lifecycleScope.launch {
                    // With a use, it checks payment. PAID raises theftEvent and closes the dialog.
                    // READY acts only when the server's tempEndDt equals the creation time of this
                    // token. Any other state leaves the dialog open for the next tick.
                    dialog.vmMain.paidCheck(useId) {}.collect {
                        if (it.result) {
                            Timber.e("qrtCrtDt: $qrtCrtDt, tempEndDt: ${it.tempEndDt}")
                            when (it.state) {
                                "PAID" -> {
                                    dialog.vmMain.theftEvent.value = true
                                    dialog.dismissAllowingStateLoss()
                                }
                                "READY" -> if (it.tempEndDt == qrtCrtDt) {
                                    val amount = it.amount
                                    // A positive amount hands over to PaySheet, built from the
                                    // check result and the use id, and closes the dialog.
                                    if (amount != null && amount.toInt() > 0) {
                                        val payFrag by dialog.inject<PaySheet> {
                                            parametersOf(it, useId)
                                        }
                                        payFrag.show(
                                            dialog.requireActivity().supportFragmentManager,
                                            payFrag.tag
                                        )
                                        dialog.dismissAllowingStateLoss()
                                    } else {
                                        // A zero or missing amount posts the "EPAYMOMO" paid type
                                        // for the use in qrUseFlow, which may differ from this
                                        // task's result. On success, it raises theftEvent and
                                        // closes the dialog.
                                        val paidUseId = dialog.vmMain.qrUseFlow.value?.use?.useId
                                        val put = UsePaidTypePUT(
                                            paidUseId,
                                            "EPAYMOMO"
                                        )
                                        dialog.lifecycleScope.launch {
                                            dialog.vmMain.paidType(put) {}.collect {
                                                if (it.result) {
                                                    dialog.vmMain.theftEvent.value = true
                                                    dialog.dismissAllowingStateLoss()
                                                } else {
                                                    dialog.handleResult(it, { dialog.vmMain.shareEvent.value = true }, {})
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            dialog.handleResult(it, { dialog.vmMain.shareEvent.value = true }, {})
                        }
                    }
                }
            }
        }
    }

    /**
     * Payment toggle and refresh handler. Tapping firstActionLayout requests a new token with the
     * current payment type. Tapping secondActionLayout or captionText switches between CASH and
     * POINT, restyles both halves and requests a token.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.firstActionLayout -> requestToken()
            R.id.secondActionLayout -> {
                // Taps are ignored while a token request is pending, and when the selected type is
                // already active.
                if (binding.headerLayout.visibility == View.VISIBLE) return
                when (vmMain.paymentType) {
                    "CASH" -> {
                        return
                    }
                    else -> {
                        with(binding) {
                            firstActionLayout.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.shape_right_radius_16,
                                null
                            )
                            leftIcon.setImageResource(R.drawable.ic_16_individual_gray_aaa)
                            rightIcon.setImageResource(R.drawable.ic_24_security_white)
                            labelText.setTextColor(resources.getColor(R.color.white, null))

                            secondActionLayout.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.shape_left_radius_16,
                                null
                            )
                            topIcon.setImageResource(R.drawable.ic_24_cash_black)
                            bottomIcon.setImageResource(R.drawable.ic_24_bullet_gray_eee)
                            captionText.setTextColor(resources.getColor(R.color.gray_aaa, null))
                        }
                        // paymentType is set before requestToken because the request reads it for
                        // both the indicator color and the POST body.
                        vmMain.paymentType = "CASH"
                        requestToken()
                    }
                }
            }
            R.id.captionText -> {
                if (binding.headerLayout.visibility == View.VISIBLE) return
                when (vmMain.paymentType) {
                    "POINT" -> {
                        return
                    }
                    else -> {
                        with(binding) {
                            firstActionLayout.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.shape_left_radius_16,
                                null
                            )
                            leftIcon.setImageResource(R.drawable.ic_24_cash_black)
                            rightIcon.setImageResource(R.drawable.ic_24_right_white)
                            labelText.setTextColor(resources.getColor(R.color.gray_aaa, null))

                            secondActionLayout.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.shape_left_radius_16_selected,
                                null
                            )
                            topIcon.setImageResource(R.drawable.ic_16_legal_gray_aaa)
                            bottomIcon.setImageResource(R.drawable.ic_24_bullet_white)
                            captionText.setTextColor(resources.getColor(R.color.white, null))
                        }
                        vmMain.paymentType = "POINT"
                        requestToken()
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applies the QR enter and exit animation style to the dialog window.
        dialog.window?.attributes?.windowAnimations = R.style.AppTheme_Qr_Animation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Gives the data-binding layout its lifecycle owner, the dialog, the view model and the
        // preferences. It then loads a banner ad into frameContainer, using the ad unit for the
        // bottom-of-QR position on the configured ad platform.
        binding.apply {
            lifecycleOwner = this@QrDialog
            dialog = this@QrDialog
            vmMain = this@QrDialog.vmMain
            prefRepo = this@QrDialog.prefRepo
            GlobalApplication.getInstance().loadBannerAd(
                requireActivity(),
                this@QrDialog.prefRepo,
                frameContainer,
                DUtils.getAdUnitId(
                    requireActivity(),
                    this@QrDialog.prefRepo.adPlatform,
                    AdPosition.BANNER_QR_BOTTOM.position
                )
            )
            return root
        }
    }

    /**
     * Cancelling both timers stops further ticks from touching binding or launching requests after
     * the view is gone.
     */
    override fun onDestroyView() {
        qrTimer?.cancel()
        stateTimer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window is 90% of the screen width and full height. A transparent background lets the
        // layout's own rounded shapes show.
        val w = (resources.displayMetrics.widthPixels * 0.9).toInt()
        val h = resources.displayMetrics.heightPixels
        dialog!!.window?.setLayout(w, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when a stored QR result exists. It shows that result at once and starts
        // polling, while the payment code list loads in parallel.
        vmMain.qrUseFlow.value?.let {
            lifecycleScope.launch {
                vmMain.pgList {}.collect {
                    if (it.result) {
                        // Stores the returned codes as vmMain.vehicleList. The second action is
                        // hidden when the list is empty or the request fails.
                        it.codes?.let {
                            vmMain.vehicleList = it
                        }
                        if (it.codes.isNullOrEmpty()) binding.secondActionLayout.visibility =
                            View.GONE
                    } else {
                        binding.secondActionLayout.visibility = View.GONE
                        handleResult(it, { vmMain.shareEvent.value = true }, {})
                    }
                }
            }

            showQr(it)
            stateTimer?.cancel()
            stateTimer = Timer()
            stateTimer?.scheduleAtFixedRate(RepeatStateTask(it, this@QrDialog), 2000, 2000)
        }
    }

}
