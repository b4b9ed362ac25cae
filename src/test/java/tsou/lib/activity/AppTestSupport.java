/*
 * Base for the activity tests. Before each test it starts a StubServer on the sample data, points
 * TsouConfig.SERVER_URL at it, resets two boot and home flags, and makes AsyncTasks run inline;
 * after the test it stops the server. Helpers launch AppStart, follow the recorded next activity,
 * swipe, and collect the visible texts of a view tree, which tests compare with the data files.
 */
package tsou.lib.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tsou.lib.config.TsouConfig;
import tsou.stub.StubServer;

/** Runs the app against the stub server with the sample data, or the test data for other cids. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
  /**
   * Replaced by useTestData and stopped after each test.
   */
  protected StubServer server;

  @Before
  public void startServer() throws Exception {
    // This path is relative to the working directory the tests run in.
    server = new StubServer(new File("stubs/data/sample.json"));
    TsouConfig.SERVER_URL = server.url();
    // These flags may be set by a test, so each test starts with them off.
    TsouConfig.HOME_HAS_BOTTOM_TAB = false;
    TsouConfig.BOOT_HAS_MULTI_SPLASH = false;
    // AppStart's server request runs at once, so each launch has its answer when it returns.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Serves src/test/resources/test-data.json instead of the sample. */
  protected void useTestData() throws Exception {
    // The old server is stopped first, so the one stopped after the test is the only one left
    // running.
    server.stop();
    server = new StubServer(new File("src/test/resources/test-data.json"));
    TsouConfig.SERVER_URL = server.url();
  }

  protected static SharedPreferences prefs(String name) {
    return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  protected static AppStart launch() {
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    // setup takes the activity through create, start and resume and makes it visible.
    return Robolectric.buildActivity(AppStart.class, intent).setup().get();
  }

  /** Builds the activity that from started last, as Android would, or null if none. */
  @SuppressWarnings("unchecked")
  protected static <T extends Activity> T next(Activity from) throws Exception {
    // Each call uses up one recorded intent, so a second call returns the activity started after
    // it.
    Intent intent = shadowOf(from).getNextStartedActivity();
    if (intent == null) {
      return null;
    }
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    // Runs work the new activity posted while it was being built.
    idle();
    return activity;
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void swipe(View view, float fromX, float toX) {
    long t = SystemClock.uptimeMillis();
    // Three events at y 100, 10 ms apart, with the move halfway. For example, 300 to 50 moves at
    // 175.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
  }

  /** The texts of the visible TextViews under view, and the captions of its pictures, in order. */
  protected static List<String> texts(View view) {
    List<String> texts = new ArrayList<String>();
    // A GONE or INVISIBLE view hides its whole subtree, children included.
    if (view.getVisibility() != View.VISIBLE) {
      return texts;
    }
    // Non-empty text wins and is trimmed. Only a view without text contributes its content
    // description, and that is untrimmed.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString().trim());
    } else if (view.getContentDescription() != null) {
      texts.add(view.getContentDescription().toString());
    }
    // Children follow their parent depth-first, so the order matches the order of the layout.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }
}
