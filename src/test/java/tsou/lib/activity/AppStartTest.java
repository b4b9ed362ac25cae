/*
 * Drives AppStart through Robolectric against the stub server and checks what it does on launch.
 * It asks the server whether push is on and stores that in the FIRST preferences. It then starts
 * the notification service, shows the guide pages with a start button on the last, and sends a
 * returning user straight to MainHomeActivity. The tests read results through preferences, the
 * logo's drawable resource and intents that Robolectric recorded.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tsou.lib.R;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.notification.TsouNotificationService;

public class AppStartTest extends AppTestSupport {
  /**
   * Missing flag reads as false, so a fresh install counts as push off.
   */
  private static boolean pushFlag() {
    return prefs("FIRST").getBoolean("ispushopen", false);
  }

  private static int shownPage(AppStart start) {
    // Tells the guide page or splash from the resource id the logo's drawable was created from.
    return shadowOf(((ImageView) start.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void launchTurnsPushOnStartsTheServiceAndShowsTheGuide() throws Exception {
    // Replaces the immediate executor set in @Before with a queue, so the launch returns before
    // the server is asked.
    List<Runnable> background = new ArrayList<Runnable>();
    ShadowPausedAsyncTask.overrideExecutor(background::add);
    AppStart start = launch();
    assertEquals(TsouRescourse.drawable.GUARD_ARRAY[0], shownPage(start));
    assertFalse("the server is asked off the UI thread", pushFlag());
    // Runs the queued request on its own thread. The join makes its preference writes visible to
    // the asserts below.
    Thread worker = new Thread(background.get(0));
    worker.start();
    worker.join();
    assertTrue(pushFlag());
    assertTrue(TsouConfig.HAS_NOTIFICATION);
    Intent service = shadowOf(start.getApplication()).getNextStartedService();
    assertEquals(TsouNotificationService.class.getName(), service.getComponent().getClassName());
    // The service receives the app's cid in its data map.
    assertEquals("1942", ((Map<?, ?>) service.getSerializableExtra("data")).get("cid"));
    // PushTest's connectivity case restarts the service from this saved file.
    assertTrue(new File(start.getFilesDir(), "NotifyData").isFile());
  }

  @Test
  public void guideSwipesToTheStartButtonWhichOpensHomeOnce() throws Exception {
    AppStart start = launch();
    View logo = start.findViewById(R.id.logo);
    View ivStart = start.findViewById(R.id.ivStart);
    int[] pages = TsouRescourse.drawable.GUARD_ARRAY;
    for (int i = 1; i < pages.length; i++) {
      assertEquals(View.GONE, ivStart.getVisibility());
      // A drag from x 300 to 50 moves forward one page. The start button stays hidden until the
      // last page.
      swipe(logo, 300, 50);
      assertEquals(pages[i], shownPage(start));
    }
    assertEquals(View.VISIBLE, ivStart.getVisibility());
    // Dragging backward leaves the last page and hides the button again.
    swipe(logo, 50, 300);
    assertEquals(View.GONE, ivStart.getVisibility());
    swipe(logo, 300, 50);
    ivStart.performClick();
    // The tap stores isFirst false, which makes the launch below skip the guide.
    assertFalse(prefs("myfile").getBoolean("isFirst", true));
    Intent home = shadowOf(start).getNextStartedActivity();
    assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
    assertFalse(home.getBooleanExtra("ExtraTitleBarAble", true));

    AppStart again = launch();
    assertEquals(MainHomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void pushFlagFollowsTheServerAndKeepsTheStoredValueWithoutAnAnswer() throws Exception {
    // Cids off, nokey and unknown come from the test data file.
    useTestData();
    TsouConfig.APP_CID = "off";
    launch();
    assertFalse(pushFlag());
    assertFalse(TsouConfig.HAS_NOTIFICATION);
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

    prefs("FIRST").edit().putBoolean("ispushopen", true).commit();
    TsouConfig.APP_CID = "nokey";
    launch();
    assertTrue("a body without openpush keeps the flag", pushFlag());

    TsouConfig.APP_CID = "unknown";
    launch();
    // The stub answers a cid it doesn't know with the body null, and the app then clears the flag.
    assertFalse("the body null turns push off", pushFlag());

    prefs("FIRST").edit().putBoolean("ispushopen", true).commit();
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network the request isn't made, so the stored true remains.
    shadowOf(cm).setActiveNetworkInfo(null);
    TsouConfig.APP_CID = "off";
    launch();
    assertTrue("offline keeps the flag", pushFlag());
  }

  @Test
  public void splashFadesIntoTheGuideAndMultiFramesPlayIntoHome() throws Exception {
    TsouConfig.BOOT_NEED_SPLASH = true;
    TsouConfig.BOOT_SPLASH_TIME = 100;
    AppStart start = launch();
    Animation fade = shadowOf((View) start.findViewById(R.id.logo)).getAnimations().get(0);
    assertTrue(fade instanceof AlphaAnimation);
    assertEquals(TsouConfig.BOOT_SPLASH_TIME, fade.getDuration());
    // Running the queued main-thread work finishes the fade, and the first guide page follows.
    idle();
    assertEquals(TsouRescourse.drawable.GUARD_ARRAY[0], shownPage(start));

    TsouConfig.BOOT_HAS_MULTI_SPLASH = true;
    AppStart multi = launch();
    // Advances the looper clock 500 ms so the multi-frame splash is running.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(((AnimationDrawable) ((ImageView) multi.findViewById(R.id.logo)).getDrawable()).isRunning());
    Intent home = null;
    // Waits in 20 ms real sleeps, up to about 2 seconds, while running looper work, until the
    // switch to home is recorded.
    for (int i = 0; i < 100 && home == null; i++) {
      Thread.sleep(20);
      idle();
      home = shadowOf(multi).getNextStartedActivity();
    }
    assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
  }
}
