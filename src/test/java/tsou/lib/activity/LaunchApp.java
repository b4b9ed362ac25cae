/*
 * Walks a first-time user through the app on the sample data and prints what each screen shows,
 * for starting the app by hand. It swipes through every guide page, taps start, builds the home
 * that was started, and prints each home part with its visible image count and texts.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import tsou.lib.R;
import tsou.lib.config.TsouRescourse;

/**
 * The README's start command: the app on the stub server with the sample data, as a first-time
 * user takes it through the guide to the home screen, printing each screen it reaches.
 */
public class LaunchApp extends AppTestSupport {
  @Test
  public void start() throws Exception {
    System.out.println("Server stand-in at " + server.url());
    AppStart start = launch();
    View logo = start.findViewById(R.id.logo);
    int pages = TsouRescourse.drawable.GUARD_ARRAY.length;
    // Swipes once per page, so the last swipe is made on the final page, where the button already
    // shows.
    for (int page = 1; page <= pages; page++) {
      boolean button = start.findViewById(R.id.ivStart).getVisibility() == View.VISIBLE;
      System.out.println("== AppStart: guide page " + page + " of " + pages + (button ? ", start button shown" : ""));
      swipe(logo, 300, 50);
    }
    start.findViewById(R.id.ivStart).performClick();
    // Builds the MainHomeActivity that the start tap recorded.
    Activity home = next(start);
    ViewGroup parts = (ViewGroup) home.findViewById(R.id.home_container);
    System.out.println("== " + home.getClass().getSimpleName() + ": " + parts.getChildCount() + " parts");
    for (int i = 0; i < parts.getChildCount(); i++) {
      View part = parts.getChildAt(i);
      System.out.println("  " + part.getClass().getSimpleName() + ": " + images(part) + " images, texts " + texts(part));
    }
  }

  /**
   * Counts visible ImageViews in the tree. Unlike texts, it still counts the children of a hidden
   * group.
   */
  private static int images(View view) {
    int count = view instanceof ImageView && view.getVisibility() == View.VISIBLE ? 1 : 0;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      count += images(((ViewGroup) view).getChildAt(i));
    }
    return count;
  }
}
