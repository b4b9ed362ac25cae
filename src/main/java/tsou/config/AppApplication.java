/*
 * Prepares process-wide state before any screen opens, in an order that the later steps rely on.
 */
package tsou.config;

import android.app.Application;
import android.os.StrictMode;

import tsou.lib.base.NetworkChangeBroadcastReceiver;
import tsou.lib.config.TsouConfig;

/** Applies the app's settings once, at process start. */
public class AppApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    AppConfig.initConstants();
    AppResource.initResource();
    // Runs after initConstants so the map holds the cid the app configured rather than
    // TsouConfig's default value.
    NetworkChangeBroadcastReceiver.sIntentData.put("cid", TsouConfig.APP_CID);
    // The screens ask the server on the main thread.
    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
  }
}
