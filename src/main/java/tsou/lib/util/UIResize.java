/*
 * Static helpers that set a view's width and height from design pixels.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tsou.lib.activity.AppStart;

/**
 * Sizes a view from design px (640 px wide) by the screen's width scale. The view's own layout
 * params are changed in place, so other values in them, such as margins, stay.
 */
public class UIResize {
  /**
   * The three entry points differ only in the layout params class used when the view has none,
   * which should match the parent layout's type.
   */
  public static void setFrameResizeUI1(View view, int w, int h) {
    resize(view, w, h, new FrameLayout.LayoutParams(0, 0));
  }

  public static void setLinearResizeUINew2(View view, int w, int h) {
    resize(view, w, h, new LinearLayout.LayoutParams(0, 0));
  }

  public static void setRelativeResizeUINew3(View view, int w, int h) {
    resize(view, w, h, new RelativeLayout.LayoutParams(0, 0));
  }

  /** fresh is used when the view has no layout params yet. */
  private static void resize(View view, int w, int h, ViewGroup.LayoutParams fresh) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params == null) {
      params = fresh;
    }
    // Both sides use the width scale, so the design's aspect ratio is kept. With scaleRate_W at
    // 1.125, 640 x 300 becomes 720 x 337, because the int cast drops the fraction.
    params.width = (int) (w * AppStart.scaleRate_W);
    params.height = (int) (h * AppStart.scaleRate_W);
    view.setLayoutParams(params);
  }
}
