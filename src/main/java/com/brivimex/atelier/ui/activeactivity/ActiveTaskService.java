/*
 * Runs as a started service that keeps itself in the foreground with an ongoing notification about
 * an active task. onStartCommand substitutes an empty intent when none is given, then picks one of
 * two notification builders by Android version. On Android O and later it first creates a
 * notification channel, which notifications there require; earlier versions go straight to a
 * compat builder. Both builders read the task text and a percentage from the intent extras and
 * attach actions that reopen the splash activity, with the stop action flagged by an extra.
 * Binding is not supported.
 */
package com.brivimex.atelier.ui.activeactivity;

import static android.app.PendingIntent.FLAG_UPDATE_CURRENT;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.brivimex.atelier.ui.splash.SplashActivity;
import com.brivimex.atelier.utils.AppUtils;
import com.brivimex.workshop.R;

public class ActiveTaskService extends Service {

  /**
   * Notification id used only by the pre-O path.
   */
  private final int NOTIFICATION_ID = 1337;

  public ActiveTaskService() {
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void startMyOwnForeground(Intent intent) {
    String activeTask = intent.getStringExtra("activeTask");
    // A missing percentage defaults to 0, but the hasExtra check in the builder then makes the
    // progress bar indeterminate instead of showing 0 of 100; a value of 42 shows 42 of 100.
    long percentage = intent.getLongExtra("activeTaskPercentage", 0);

    Intent notificationIntent = new Intent(this, SplashActivity.class);

    notificationIntent.putExtra("fromService", true);
    notificationIntent.putExtra("stopTask", false);
    // The two PendingIntents target the same activity, so the distinct request codes 0 and 10 keep
    // them separate; with FLAG_UPDATE_CURRENT, equal codes would let one overwrite the other's
    // extras.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, FLAG_UPDATE_CURRENT | AppUtils.getFlagImmutable());

    Intent stopIntent = new Intent(this, SplashActivity.class);
    stopIntent.putExtra("stopTask", true);
    stopIntent.putExtra("fromService", true);
    PendingIntent stopPendingIntent = PendingIntent.getActivity(this, 10, stopIntent, FLAG_UPDATE_CURRENT | AppUtils.getFlagImmutable());

    String channelId = "workshop_id_" + 1;
    NotificationChannel chan = new NotificationChannel(channelId,
      "active_task", NotificationManager.IMPORTANCE_NONE);
    chan.setLightColor(Color.BLUE);
    chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Creating the channel on every start is allowed, because the system keeps an existing channel
    // with the same id.
    manager.createNotificationChannel(chan);

    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
    Notification notification = notificationBuilder.setOngoing(true)
      .setSmallIcon(R.mipmap.ic_launcher)
      .setContentTitle("Bezig met actieve taak")
      .setContentText(activeTask)
      .addAction(0, "Stoppen", stopPendingIntent)
      .addAction(0, "Voltooien", null)
      .setProgress(100, (int) percentage, !intent.hasExtra("activeTaskPercentage"))
      .setContentIntent(pendingIntent)
      .setPriority(NotificationManager.IMPORTANCE_MIN)
      .setCategory(Notification.CATEGORY_SERVICE)
      .build();
    // This path posts under id 2, while the pre-O path uses NOTIFICATION_ID.
    startForeground(2, notification);
  }

  private void startForeGround(Intent intent) {
    Intent notificationIntent = new Intent(this, SplashActivity.class);

    notificationIntent.putExtra("fromService", true);
    notificationIntent.putExtra("stopTask", false);
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, FLAG_UPDATE_CURRENT | AppUtils.getFlagImmutable());

    String activeTask = intent.getStringExtra("activeTask");
    long percentage = intent.getLongExtra("activeTaskPercentage", 0);

    Intent stopIntent = new Intent(this, SplashActivity.class);
    stopIntent.putExtra("stopTask", true);
    stopIntent.putExtra("fromService", true);
    PendingIntent stopPendingIntent = PendingIntent.getActivity(this, 10, stopIntent, FLAG_UPDATE_CURRENT | AppUtils.getFlagImmutable());

    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "active_task_service_id")
      .setSmallIcon(R.mipmap.ic_launcher)
      .setContentTitle("Bezig met actieve taak")
      .setContentText(activeTask)
      .addAction(0, "Stoppen", stopPendingIntent)
      .addAction(0, "Voltooien", null)
      .setProgress(100, (int) percentage, !intent.hasExtra("activeTaskPercentage"))
      .setContentIntent(pendingIntent);

    startForeground(NOTIFICATION_ID, notificationBuilder.build());
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The system passes a null intent when it recreates a sticky service. An empty intent lets the
    // builders fall back to no task text and an indeterminate bar.
    if (intent == null) {
      intent = new Intent();
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      startMyOwnForeground(intent);
    } else {
      startForeGround(intent);
    }

    // START_STICKY asks the system to recreate the service after it is killed, which is why the
    // null intent case above can occur.
    return Service.START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding always throws, so the service can only be used by starting it.
    throw new UnsupportedOperationException("Not yet implemented");
  }
}
