/*
 * Assigns this app's values to the static settings inherited from TsouConfig, covering the launch
 * flow, home layout, ads, grid and list ranges, and which view classes to use. The assignments
 * only matter to code that reads the fields after initConstants has run, as AppStart does for the
 * launch and push flags.
 */
package tsou.config;

import tsou.lib.config.TsouConfig;
import tsou.view.MyLineView;
import tsou.view.MyLineView1;
import tsou.view.MyMetroView;
import tsou.view.MyMultiRecommendView;
import tsou.view.OtherView;

public class AppConfig extends TsouConfig {
  public static void initConstants() {
    APP_CATEGORY = Category.NORMAL;
    // With no splash, AppStart.onCreate goes straight to the guide check or to skip.
    BOOT_NEED_SPLASH = false;

    HOME_DEFINED_TYPE = new HomePart[] { HomePart.AD, HomePart.GRID, HomePart.MULTI_RECOMMEND };
    TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME, BottomType.SEARCH, BottomType.PERSEONAL, BottomType.MORE };

    // AppStart appends this id to the "Function_Json?cid=" server query and compares it against
    // fixed ids to size the guide's start button.
    APP_CID = "1942";
    APP_SHARE_URL_INDENT = "LukTkz";

    NEEDS_SEPARATE = false;
    HOME_IS_WEATHER_FIXED = false;
    HOME_HAS_WEATHER = false;
    HOME_HAS_TITLE_BAR = true;
    SETTING_IS_PERSONAL_IN_SETTING = false;
    SEARCH_ALL = true;

    IS_MENU_SEARCH_ALL = false;
    DETAIL_RIGHT_TXT = true;

    AD_SIZE = 10;
    AD_AUTO_SCROLL = true;
    AD_POINTS_POSITION = 80;
    AD_COMPATIBLE = false;

    // 特殊配置
    SPECIAL_INSIDE = false;

    // GRID之类
    GRID_COLUMN = 5;
    GRID_WIDTH = 128;
    GRID_HEIGHT = 123;
    GRID_DATA_START = 0;
    GRID_DATA_END = -1;

    MULTI_RECOMMEND_POS_ARRAY = new int[1];
    MULTI_RECOMMEND_GRID_NUM = 1;
    MULTI_RECOMMEND_NUM = 3;

    LINE_DATA_START = 6;
    LINE_DATA_END = -1;

    LINE1_DATA_START = 4;
    LINE1_DATA_END = -1;

    METRO_DATA_START = 0;
    METRO_DATA_END = -1;

    VIEW_OTHER = OtherView.class;
    VIEW_METRO = MyMetroView.class;
    VIEW_LINE = MyLineView.class;
    VIEW_LINE1 = MyLineView1.class;
    VIEW_MULTI_RECOMMEND = MyMultiRecommendView.class;
    // AppStart's background task overwrites this with the server's openpush answer whenever the
    // device is online and the reply parses.
    HAS_NOTIFICATION = false;
    HAS_BOOK = true;

  }
}
