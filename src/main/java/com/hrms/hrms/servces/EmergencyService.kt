package com.hrms.hrms.servces

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.os.Vibrator

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.hrms.hrms.R
import com.hrms.hrms.view.EmergencyDialogActivity

class EmergencyService : Service() {
    var mPlayer: MediaPlayer? = null
    var vibrator: Vibrator? = null
    private var message: String? = null
    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // The action carries both the text shown in the dialog and the stop command. A sticky
        // restart brings no intent, and the alert rings again without a text.
        message = intent?.action
        // The stop command reaches the running alert, so it stops that alert's tune and vibration.
        if (intent?.action.equals("STOPFOREGROUND_ACTION")) {
            mPlayer!!.stop()
            stopForeground(true)
            vibrator!!.cancel()
            // stopSelf leads to onDestroy, which cancels the alert's timer.
            stopSelf()
            return START_STICKY
        }
        //We need to make the running service to run in foreground which
        // is upgraded version of background service.
        //When it is shown to user it looks like intermittent notification but it still runs in foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            startForeground(1, Notification())
        }


        // A new alert replaces one that is still ringing.
        mPlayer?.release()
        mPlayer = MediaPlayer.create(this, R.raw.emrgncy_alrm_tune)
        mPlayer!!.isLooping = true // Set looping
        mPlayer!!.start()
        // The 45 seconds here match setTimeoutAfter(45000), so the sound, the vibration and the
        // notification end together.
        startTimer(45)
        // The timer's first tick is posted to the main looper, so vibrator is set here before
        // onTick first uses it.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
    }

    private var countDownTimer: CountDownTimer? = null

    // Vibrates every tick until the given number of seconds has passed, then stops the alarm.
    @SuppressLint("MissingPermission")
    private fun startTimer(seconds: Int) {
        // Runs for the given seconds with a tick every 500 ms. For example, startTimer(45) gives
        // 45000 ms and about 90 ticks. Each tick asks for 1000 ms of vibration, so the pulses
        // overlap and the vibration feels continuous.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer((seconds * 1000).toLong(), 500) {
            override fun onTick(leftTimeInMilliseconds: Long) {
                vibrator!!.vibrate(1000)
            }

            override fun onFinish() {
                mPlayer!!.stop()
                vibrator!!.cancel()
                stopForeground(true)
                stopSelf()
            }
        }.start()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val intent = Intent(this, EmergencyDialogActivity::class.java)

        intent.putExtra("EMERGENCY_MSG", message)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        )
        // With request code 0 and FLAG_UPDATE_CURRENT, a pending intent that already exists keeps
        // its identity but gets the latest EMERGENCY_MSG extra.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val channelId = getString(R.string.default_notification_channel_id)
        val alarmSound = Uri.parse("android.resource://" + packageName + "/raw/emrgncy_alrm_tune.mp3")
//        Use the Builder class for a default notification layout
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notif_small_icon)
            .setContentTitle("Agile Group")
            .setContentText("Emergency Alert")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(
                NotificationCompat.CATEGORY_CALL
            )
            .setSound(alarmSound)

            .setAutoCancel(true) // Cancel notification when tap on it.

            .setTimeoutAfter(45000)


            .setFullScreenIntent(pendingIntent, true)

        val notificationManager: NotificationManager? = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the channel must exist before startForeground posts on it. Re-creating
            // the same id does not change the importance it already has.
            val channel = NotificationChannel(
                channelId,
                NotificationChannels.EMERGENCY_CHANNEL,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setShowBadge(false)
            assert(notificationManager != null)
            notificationManager!!.createNotificationChannel(channel)
        }
        assert(notificationManager != null)
        startForeground(2, notificationBuilder.build())
    }


    override fun onDestroy() {
        super.onDestroy()
        countDownTimer!!.cancel()
        vibrator!!.cancel()
        mPlayer!!.stop()
        mPlayer!!.release()
        stopForeground(true)
        stopSelf()
    }
}
