/*
 * Background service that NetworkChangeBroadcastReceiver starts with a map holding the app's cid.
 * Each start runs one Push_Json request, posts the returned message as a notification, and stops
 * itself. NotificationActivity shows the message when the notification is tapped.
 */
package tsou.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

import tsou.lib.protocol.Protocol;

/**
 * Asks the server for the app's next push message and posts it as a notification that opens
 * NotificationActivity.
 */
public class TsouNotificationService extends Service {
  /** The Intent that starts this service with its data, the app's cid under "cid". */
  public static Intent getPendingIntentNew(Context context, Serializable data) {
    return new Intent(context, TsouNotificationService.class).putExtra("data", data);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    try {
      Map<?, ?> data = (Map<?, ?>) intent.getSerializableExtra("data");
      // onStartCommand runs on the main thread, so this request relies on AppApplication's lax
      // thread policy.
      String body = Protocol.getInstance(this).getJsonData("Push_Json?cid=" + data.get("cid"));
      // A body that is the literal text null means there is no message; any other body must be a
      // JSON object with a message string.
      if (!"null".equals(body)) {
        post(new JSONObject(body).getString("message"));
      }
    } catch (Exception e) {
      Log.w("TsouNotification", "no push message: " + e);
    }
    // The service stops after every start, whether it succeeded or not, and START_NOT_STICKY keeps
    // the system from restarting it after a kill.
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  private void post(String message) {
    Intent open = new Intent(this, NotificationActivity.class).putExtra("message", message);
    // The fixed notification id 1 replaces the previous push, and FLAG_UPDATE_CURRENT makes the
    // pending intent carry the newest message extra.
    Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.notification)
        .setContentTitle(getApplicationInfo().loadLabel(getPackageManager())).setContentText(message)
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT)).build();
    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
