/*
 * Framework drawable ids kept in static, non-final fields, so an app can point them at its own
 * resources before they are used.
 */
package tsou.lib.config;

import tsou.lib.R;

/**
 * Drawable ids the framework uses; an app may replace them in AppResource.
 */
public class TsouRescourse {
  public static class drawable {
    public static int[] GUARD_ARRAY = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };
    /** Row icons by type id; -1 hides the icon. */
    public static int[] ICON_ARRAY = {};
    public static int LIST_VIEW_EVEN_BG = R.drawable.list_even_bg;
    public static int LIST_VIEW_ODD_BG = R.drawable.list_odd_bg;
    public static int MENU_BG = -1;
    public static int NEEDS_RADIO_BUTTON_BG = -1;
  }
}
