/*
 * Fills the shared TsouRescourse drawable slots: the menu background is set to -1 and this app's
 * radio-button background is chosen.
 */
package tsou.config;

import tsou.activity.wuxianshanxi.ui.R;
import tsou.lib.config.TsouRescourse;

public class AppResource {
  public static void initResource() {
    initDrawable();
  }

  private static void initDrawable() {
    TsouRescourse.drawable.MENU_BG = -1;
    TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;
  }
}
