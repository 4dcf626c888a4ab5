package com.welmelix.sul.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welmelix.sul.R
import com.welmelix.sul.model.Events
import com.welmelix.sul.repo.ApiService
import com.welmelix.sul.repo.dto.UserPushPUT
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.pack.URepo
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.widget.AppWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get

import timber.log.Timber

/**
 * 1. 기본적인 전달, 알림 관리
 */
class FCMService : FirebaseMessagingService() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val prefRepo: PrefRepo by lazy {
        PrefRepo(this)
    }

    /**
     * push received
     *
     * @param message
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Timber.tag("jdoe").d("From: ${message.from}")

        // Check if message contains a notification payload.
        message.notification?.let {
            Timber.d("Message Notification Body: ${it.body}")

            val body = it.body
            // Shown only when alarm is false and the body is non-null; each such message
            // raises the stored badge count by one.
            if (!prefRepo.alarm && body != null) {
                prefRepo.putPushBadge(prefRepo.pushBadge + 1)

                val intent = Intent(this, MainAct::class.java).apply {
                    putExtra("PUSH_NAME_TYPE", "PUSH_VALUE_ALARM")
                    action = Intent.ACTION_MAIN
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    // NEW_TASK is needed because the activity is started from a service rather
                    // than an activity context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // FLAG_IMMUTABLE is mandatory from Android 12; with request code 0 and
                // UPDATE_CURRENT, every push reuses one PendingIntent and overwrites its extras.
                val flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                val pendingIntent = PendingIntent.getActivity(this, 0, intent, flag)

                val channelId = getString(R.string.default_notification_channel_id)
                val defaultSoundUri = RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION
                )
                // The host segment is the package name; it must equal the application id or the
                // custom sound will not resolve.
                val defaultSoundUriPath =
                    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://com.welmelix.sul/${R.raw.bell_happy}")

                val notificationBuilder =
                    NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.icon_sul_logo)
                        .setContentTitle(getString(R.string.app_name)).setContentText(body).setAutoCancel(true)
                        .setSound(defaultSoundUriPath).setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT).setShowWhen(true)
                        .setGroup("com.welmelix.sul.DEFAULT_GROUP")

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Since android Oreo notification channel is needed.
                val channel = NotificationChannel(channelId, getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT).apply {
                    enableLights(true)
                    enableVibration(true)
                    setSound(
                        defaultSoundUriPath,
                        Notification.AUDIO_ATTRIBUTES_DEFAULT
                    )
                }
                notificationManager.createNotificationChannel(channel)

                val notificationManagerCompat = NotificationManagerCompat.from(this)
                // If permission is denied, the badge has already been incremented but nothing is
                // posted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    // A fixed id of 0 makes each new notification replace the previous one instead
                    // of stacking.
                    notificationManagerCompat.notify(DEFAULT_INDEX, notificationBuilder.build())
                }
            }
        }

        // Check if message contains a data payload.
        if (message.data.isNotEmpty()) {
            Timber.d("Message data payload: ${message.data}")
            Events.serviceEvent.postValue(message)

            // Only a non-empty state entry matters here; its value is not otherwise inspected.
            val notification = message.data["state"] as String?
            if (!notification.isNullOrEmpty()) {
                val intent = Intent(this, AppWidget::class.java).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        AppWidgetManager.getInstance(this@FCMService).getAppWidgetIds(
                            ComponentName(this@FCMService, AppWidget::class.java)
                        )
                    )
                }
                sendBroadcast(intent)
            }
        }
    }

    /**
     * There are two scenarios when onNewToken is called:
     * 1) When a new token is generated on initial app startup
     * 2) Whenever an existing token is changed
     * Under #2, there are three scenarios when the existing token is changed:
     * A) App is restored to a new device
     * B) User uninstalls/reinstalls the app
     * C) User clears app data
     *
     * @param token
     */
    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: $token")

        // Skipped while the token is empty. The refresh token is saved up front; putFcmToken runs
        // only after the server reports success.
        if (token.isNotEmpty() && prefRepo.token.isNotEmpty()) {
            prefRepo.putFcmRefreshToken(token)

            val userPush = UserPushPUT(token, "Android")
            // This scope is not tied to the service lifecycle, so the request can finish after
            // onNewToken returns.
            CoroutineScope(Dispatchers.Default + Job()).launch {
                URepo(get<ApiService>()).userPush(userPush) {}.collect { rsp ->
                    if (rsp.result) {
                        prefRepo.putFcmToken(token)
                    }
                }
            }
        }
    }
}
