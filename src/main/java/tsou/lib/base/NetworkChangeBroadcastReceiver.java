/*
 * Listens for network changes and restarts TsouNotificationService when a connection is up and the
 * user has turned push on. The service's data is read back from the NotifyData file.
 */
package tsou.lib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;

import tsou.lib.util.Utils;
import tsou.notification.TsouNotificationService;

/**
 * Restarts the push service when the network comes back and push is on.
 */
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {
  /** The push service's start data (the app's cid); AppStart saves it to the file NotifyData. */
  public static HashMap<String, String> sIntentData = new HashMap<String, String>();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Both conditions must hold, and ispushopen defaults to false, so nothing happens until true
    // is stored under it in the FIRST preferences.
    if (!Utils.isConnect(context)
        || !context.getSharedPreferences("FIRST", Context.MODE_PRIVATE).getBoolean("ispushopen", false)) {
      return;
    }
    try {
      ObjectInputStream in = new ObjectInputStream(context.openFileInput("NotifyData"));
      try {
        // The stored object is passed unchanged as the service's "data" extra, which the service
        // reads as a map holding the cid.
        context.startService(TsouNotificationService.getPendingIntentNew(context, (Serializable) in.readObject()));
      } finally {
        in.close();
      }
    } catch (Exception e) {
      // A missing file, an unreadable object or a failed start is only logged.
      Log.w("NetworkChange", "no push data saved: " + e);
    }
  }
}
