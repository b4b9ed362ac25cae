/*
 * Follows a push message from the service that a launch starts to the posted notification and its
 * screen. It also follows the connectivity broadcast that restarts the service. posted runs the
 * service with a start intent and reads every notification posted so far, so counts add up across
 * calls. The stub hands out each message once per cid.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tsou.notification.NotificationActivity;
import tsou.notification.R;
import tsou.notification.TsouNotificationService;

public class PushTest extends AppTestSupport {
  private static Intent startedService() {
    // Uses up one recorded service start, or gives null if none is left.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
  }

  private static List<Notification> posted(Intent service) {
    // Creates the service and delivers one start command with flags 0 and start id 1.
    Robolectric.buildService(TsouNotificationService.class, service).create().startCommand(0, 1);
    Application app = RuntimeEnvironment.getApplication();
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  @Test
  public void launchPostsTheMessageOnceAndItsScreenEntersTheAppOrCloses() throws Exception {
    launch();
    Intent service = startedService();
    List<Notification> posted = posted(service);
    assertEquals(1, posted.size());
    assertEquals(R.drawable.notification, posted.get(0).getSmallIcon().getResId());
    // The notification's PendingIntent opens NotificationActivity.
    Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
    Activity screen = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
    assertEquals(Arrays.asList("Wuxian Shanxi", "Shanxi news: the spring fair opens this weekend.", "Enter App", "Exit"),
        texts(screen.findViewById(android.R.id.content)));
    screen.findViewById(R.id.btnEnterApp).performClick();
    assertEquals(AppStart.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    // A fresh screen, because Enter App already sent the first one on.
    screen = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
    screen.findViewById(R.id.btnExit).performClick();
    assertTrue(screen.isFinishing());
    assertNull(shadowOf(screen).getNextStartedActivity());

    // A second run posts nothing new, because the stub has already sent this cid its only message.
    assertEquals("no message waits now", 1, posted(service).size());
  }

  @Test
  public void connectivityChangeRestartsTheServiceFromNotifyDataOnlyWhenPushIsOn() throws Exception {
    launch();
    // Uses up the launch's own start so the next read shows the broadcast's.
    startedService();
    Application app = RuntimeEnvironment.getApplication();
    // The receiver restarts the service with the map read from NotifyData.
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    idle();
    assertEquals("1942", ((Map<?, ?>) startedService().getSerializableExtra("data")).get("cid"));

    // With the flag off, the broadcast starts no service.
    prefs("FIRST").edit().putBoolean("ispushopen", false).commit();
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    idle();
    assertNull(startedService());
  }
}
