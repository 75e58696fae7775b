/*
 * Posts a single notification that opens the messages page of MainTabActivity, and only when no
 * foreground process of this app is found. Before each post it registers a high-importance channel
 * whose id comes from the package name, so channel creation runs on every post. It also reports
 * whether app notifications are enabled and opens system settings: the app notification page if
 * they are off, otherwise this channel's page, and the general settings page if either launch
 * throws. Every post uses NOTIFICATION_ID, so a new notification replaces the visible one.
 */
package com.lansanex.xiaoguan.toc.managers

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.toc.MainTabActivity
import com.lansanex.xiaoguan.toc.utils.Channel
import com.lansanex.xiaoguan.toc.utils.IntentUtils

class AppNotificationManager(private val context: Context) {
    companion object {
        // 默认推送铃声 Uri
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        /**
         * One fixed id for every post, so each notify call replaces the earlier notification
         * instead of adding another.
         */
        const val NOTIFICATION_ID = 10011011
        val channelName = "消息通知"
        val descriptionText = "消息通知描述"
    }

    /**
     * Recomputed on each read, e.g. package "a.b" gives "channelid_a.b". The builder, channel
     * creation and the channel settings intent must all see this same value.
     */
    val channelID: String
        get() = "channelid_" + context.packageName

    fun checkAppAndShowNotification(title: String) {
        if (!isAppInForeground()) {
            showNotification(title)
        }
    }

    /**
     * True only if some process whose name equals the package name reports IMPORTANCE_FOREGROUND.
     * Processes with a suffixed name such as ":remote" never match. A null process list counts as
     * background, so the notification is shown.
     */
    private fun isAppInForeground(): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false

        val packageName = context.packageName
        return runningAppProcesses.any { appProcess ->
            appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName == packageName
        }
    }

    private fun showNotification(title: String) {
        val notification = buildNotification(title)
        // The builder only stores the channel id, so the channel must exist before notify, not
        // before build. On Android 8+ a post to a missing channel is not displayed. Creating an
        // existing channel again only updates its name and description, not its importance or
        // sound.
        createNotificationChannelIfNeeded()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun buildNotification(message: String): Notification {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainTabActivity at the top of its task,
        // which then gets this page extra through onNewIntent.
        val launchIntent = Intent(context, MainTabActivity::class.java).apply {
            putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_MESSAGES)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // overwrite its extras.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        // On Android 8+ the channel's importance and sound win. Priority, defaults and sound set
        // here take effect only on older versions.
        return NotificationCompat.Builder(context, channelID)
            .setSmallIcon(if(Channel.ENABLE_TEMP_ICON) R.drawable.logo_79_temp else R.drawable.logo_79)
            .setContentTitle(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDefaults(
                Notification.DEFAULT_SOUND
            )
            .setSound(defaultSoundUri)
            .build()
    }

    private fun createNotificationChannelIfNeeded() {
        // 创建通知渠道
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .build()
        // HIGH lets the notification appear as a heads-up banner.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelID, channelName, importance).apply {
            description = descriptionText
            setBypassDnd(true)
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setSound(defaultSoundUri, audioAttributes)
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Reflects only the app-level switch. A single channel can still be blocked while this returns
     * true.
     */
    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun requestNotificationPermission(context: Context) {
        try {
            // 通用通知设置页面
            val intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
            // When app notifications are off, the channel page cannot help, so only the app page
            // is opened.
            if (!isNotificationEnabled(context)) {
                context.startActivity(intent)
                return
            }

            // 跳转到特定渠道的设置
            createNotificationChannelIfNeeded()
            val channelIntent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, channelID)
            }
            context.startActivity(channelIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            // 如果上述方式都不行，跳转到系统设置页
            val appSettingsIntent = Intent(Settings.ACTION_SETTINGS)
            context.startActivity(appSettingsIntent)
        }
    }
}
