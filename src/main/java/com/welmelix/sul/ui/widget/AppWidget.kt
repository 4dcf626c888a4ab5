/*
 * Draws a home screen widget that shows a one-use QR code, or a guide panel when no login token or
 * vehicle is stored. On an update broadcast, onReceive reads both from PrefRepo, asks WidgetRepo
 * for a fresh code on an IO coroutine and passes each result to updateWidget for every widget of
 * this provider. updateWidget builds one RemoteViews and starts a 60-tick countdown. That
 * countdown is kept in GlobalApplication.timer, so each new draw cancels the previous one. The
 * refresh button sends the same update broadcast back to this provider, restarting the cycle.
 */
package com.welmelix.sul.ui.widget

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.pack.WidgetRepo
import com.welmelix.sul.repo.result.UseTokenResult
import com.welmelix.sul.ui.act.MainAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implementation of App Widget functionality.
 */
class AppWidget : AppWidgetProvider() {
    /**
     * Set at the start of every onReceive; updateWidget dereferences it with !!, so it must only
     * run after onReceive has assigned it.
     */
    var prefRepo: PrefRepo? = null
    /**
     * Shared between updateWidget and its timer tasks; counts down from 60000 by 1000 per tick.
     */
    private var countdownMillis=0

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        prefRepo=PrefRepo(context)

        if (intent != null) {
            // Other actions only reach super.onReceive; onUpdate is not overridden here.
            if(intent.action== AppWidgetManager.ACTION_APPWIDGET_UPDATE){
                val widgetManager = AppWidgetManager.getInstance(context)
                // Ids are looked up from the provider rather than read from the intent extras, so
                // the refresh broadcast, which carries no ids, still reaches every widget.
                val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, AppWidget::class.java))
                if(!TextUtils.isEmpty(prefRepo!!.token)) {
                    if (!TextUtils.isEmpty(prefRepo!!.vehicle)){
                        val gson=Gson()
                        val vehicle=gson.fromJson(prefRepo!!.vehicle, Vehicle::class.java)
                        // Every emitted result redraws all widgets; the empty lambda is the
                        // repository's second argument.
                        CoroutineScope(Dispatchers.IO).launch {
                            WidgetRepo(context).useToken(
                                UseTokenPOST(vehicle?.ucId,"CASH")
                            ){}.collect { useTokenResult ->
                                for (widgetId in widgetIds) {
                                    // A result missing either qrtId or token leaves that widget
                                    // untouched, keeping its previous picture.
                                    useTokenResult.qrtId?.let { qrtId ->
                                        useTokenResult.token?.let { token ->
                                            updateWidget(context,widgetManager,widgetId,qrtId,token,useTokenResult)
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // Token present but no vehicle saved: each widget gets the guide layout.
                        for (widgetId in widgetIds) {
                            updateWidget(context,widgetManager,widgetId,null,null,null)
                        }
                    }
                }else{
                    for (widgetId in widgetIds) {
                        updateWidget(context,widgetManager,widgetId,null,null,null)
                    }
                }
            }
        }
    }


    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager
                             , appWidgetId: Int,qrtId:String?,token:String?,useTokenResult: UseTokenResult?) {
        // Construct the RemoteViews object

        val update=Intent(context, AppWidget::class.java)
        // Tapping refresh re-sends this action to this provider, which fetches a new code.
        update.action=AppWidgetManager.ACTION_APPWIDGET_UPDATE

        val views = RemoteViews(context.packageName, R.layout.app_widget)
        if(!prefRepo!!.token.isNullOrEmpty() && qrtId != null){
            views.setViewVisibility(R.id.iv_qrcode,View.VISIBLE)
            views.setViewVisibility(R.id.ll_refresh,View.GONE)
            views.setViewVisibility(R.id.tv_timer,View.VISIBLE)
            views.setViewVisibility(R.id.ll_guide,View.GONE)
            // A null use field selects the dark background; any value selects the normal one.
            if(useTokenResult?.use==null){
                views.setInt(R.id.lo_qrcode,
                    "setBackgroundResource",R.drawable.shape_rect_round_dark)
            }else{
                views.setInt(R.id.lo_qrcode,
                    "setBackgroundResource",R.drawable.shape_rect_round)
            }
            // Payload is the two values joined by a bar, e.g. qrtId "Q7" and token "ab" give
            // "Q7|ab".
            val data = "$qrtId|$token"
            val qrCodeWriter = QRCodeWriter()
            val bitMatrix = qrCodeWriter.encode(data, BarcodeFormat.QR_CODE, 512, 512,null)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // Only black and white are needed, so a format without alpha is enough; the loop sets
            // 512 × 512 = 262,144 pixels.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            views.setImageViewBitmap(R.id.iv_qrcode, bmp)
            // Stop any earlier countdown so two timers never repaint the widgets at once.
            if(GlobalApplication.getInstance().timer!=null){
                GlobalApplication.getInstance().timer?.cancel()
            }
            countdownMillis=60000
            // The first tick runs at once, so the count reads 59000 after it and reaches 0 on the
            // 60th tick, about 59 seconds later.
            GlobalApplication.getInstance().timer = kotlin.concurrent.timer(period = 1000){
                countdownMillis-=1000
                // Timer ticks run on a background thread; the widget update is posted to the main
                // thread.
                CoroutineScope(Dispatchers.Main).launch{
                    try {
                        // The refresh button only shows once the countdown has run out
                        if(countdownMillis==0){
                            views.setViewVisibility(R.id.ll_refresh,View.VISIBLE)
                        }else{
                            views.setViewVisibility(R.id.ll_refresh,View.GONE)
                        }
                        // Pushes the same views object, QR included, to every widget of this
                        // provider, not just appWidgetId.
                        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidget::class.java)), views)
                    }catch (e:IllegalStateException){
                        Timber.d(e)
                    }
                }
                // cancel here stops this TimerTask, so the countdown ends once the refresh button
                // has been shown.
                if(countdownMillis==0){
                    cancel()
                }
            }
            // Request code 0 with FLAG_UPDATE_CURRENT replaces any earlier refresh intent; newer
            // Android versions require a mutability flag.
            val intent = PendingIntent.getBroadcast(
                context,
                0,
                update,
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            )

            views.setOnClickPendingIntent(R.id.ll_refresh,intent)
            val intentMain = Intent(context, MainAct::class.java)
            intentMain.action = Intent.ACTION_MAIN
            intentMain.addCategory(Intent.CATEGORY_LAUNCHER)
            intentMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Tapping the timer opens MainAct the way the launcher would.
            val intentMain1 = PendingIntent.getActivity(context, 0, intentMain, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)

            views.setOnClickPendingIntent(R.id.tv_timer,intentMain1)

        }else{
            views.setViewVisibility(R.id.iv_qrcode,View.GONE)
            views.setViewVisibility(R.id.ll_refresh,View.GONE)
            views.setViewVisibility(R.id.tv_timer,View.GONE)
            views.setViewVisibility(R.id.ll_guide,View.VISIBLE)
            views.setInt(R.id.lo_qrcode,
                    "setBackgroundResource",R.drawable.widget_border_oval)

            // Without this, a running countdown would keep repainting every widget with the old QR
            // views.
            if(GlobalApplication.getInstance().timer!=null){
                GlobalApplication.getInstance().timer?.cancel()
            }

            val intentMain = Intent(context, MainAct::class.java)
            intentMain.action = Intent.ACTION_MAIN
            intentMain.addCategory(Intent.CATEGORY_LAUNCHER)
            intentMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val intentMain1 = PendingIntent.getActivity(context, 0, intentMain, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
            // In the guide state the whole QR area opens the app.
            views.setOnClickPendingIntent(R.id.lo_qrcode,intentMain1)
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }


}
