/*
 * Static, mutable settings that are read at the moment each screen runs. AppConfig.initConstants
 * must set them before any screen reads them, so AppApplication calls it first.
 */
package tsou.lib.config;

import tsou.lib.view.BaseView;

/**
 * Framework settings. Each app writes its own values in AppConfig.initConstants().
 */
public class TsouConfig {
  public enum Category {
    NORMAL
  }

  public enum HomePart {
    AD, GRID, MULTI_RECOMMEND, METRO, LINE, LINE1, OTHER
  }

  public enum BottomType {
    HOME, SEARCH, PERSEONAL, MORE
  }

  /** Address of the app's server; every request path is appended to it. */
  public static String SERVER_URL = "http://127.0.0.1:8080/";

  public static Category APP_CATEGORY = Category.NORMAL;
  public static String APP_CID = "";
  public static String APP_SHARE_URL_INDENT = "";

  public static boolean BOOT_NEED_SPLASH = true;
  public static boolean BOOT_NEED_GUIDE = true;
  public static boolean BOOT_HAS_MULTI_SPLASH = false;
  public static int BOOT_SPLASH_TIME = 2000;
  public static int BOOT_SPLASH_MULTI_NUM = 3;

  /**
   * Home parts in display order; a part listed twice is built twice, and an empty array leaves no
   * parts below the optional title bar.
   */
  public static HomePart[] HOME_DEFINED_TYPE = {};
  /**
   * Only HOME creates a tab in MainTabhostActivity; other entries are skipped.
   */
  public static BottomType[] TAB_BOTTOM_TYPE = { BottomType.HOME };
  public static boolean HOME_HAS_BOTTOM_TAB = false;
  public static boolean HOME_HAS_TITLE_BAR = true;
  public static boolean HOME_IS_WEATHER_FIXED;
  public static boolean HOME_HAS_WEATHER;
  public static boolean NEEDS_SEPARATE;
  public static boolean SPECIAL_INSIDE;
  public static boolean SEARCH_ALL;
  public static boolean IS_MENU_SEARCH_ALL;
  public static boolean HAS_BOOK;

  public static boolean SETTING_IS_PERSONAL_IN_SETTING;
  public static boolean SETTING_IS_PUSHOPEN_IN_SETTING = false;
  public static boolean SETTING_IS_PUSH_DEFAULT = true;
  public static boolean HAS_NOTIFICATION;

  /**
   * When true, the detail screen shows a share button in its title bar.
   */
  public static boolean DETAIL_RIGHT_TXT;

  /**
   * Sent as the size parameter of the ad request.
   */
  public static int AD_SIZE = 5;
  public static boolean AD_AUTO_SCROLL = true;
  public static int AD_POINTS_POSITION;
  public static boolean AD_COMPATIBLE;

  public static int GRID_COLUMN = 4;
  public static int GRID_WIDTH = 128;
  public static int GRID_HEIGHT = 128;
  /**
   * Index range into the channel list for the grid part, with the end excluded. An end of -1 runs
   * to the last channel, and an end past the count is clamped; start 0 with end -1 gives every
   * channel.
   */
  public static int GRID_DATA_START = 0;
  public static int GRID_DATA_END = -1;

  /**
   * Indexes into the loaded channel list; each must be lower than the channel count and adds one
   * multi-recommend part.
   */
  public static int[] MULTI_RECOMMEND_POS_ARRAY = {};
  public static int MULTI_RECOMMEND_GRID_NUM = 1;
  public static int MULTI_RECOMMEND_NUM = 3;

  /**
   * The line, line1 and metro parts follow the same start, end and -1 rules as the grid range.
   */
  public static int LINE_DATA_START = 0;
  public static int LINE_DATA_END = -1;
  public static int LINE1_DATA_START = 0;
  public static int LINE1_DATA_END = -1;
  public static int METRO_DATA_START = 0;
  public static int METRO_DATA_END = -1;
  public static boolean METRO_HAS_TEXT_SHOW = true;

  /** Channel types whose list rows show ICON_ARRAY's icon for their type id. */
  public static String[] LISTVIEW_HAS_ICON_TYPE_ARRAY = {};
  public static boolean LISTVIEW_HAS_DIFFERENT_BG = true;
  public static boolean LISTVIEW_HAS_BG_INCLUDE_ICON = false;

  /**
   * Part classes built by reflection; each needs a public constructor that takes a Context, and
   * must be set before its part is listed in HOME_DEFINED_TYPE.
   */
  public static Class<? extends BaseView> VIEW_OTHER;
  public static Class<? extends BaseView> VIEW_METRO;
  public static Class<? extends BaseView> VIEW_LINE;
  public static Class<? extends BaseView> VIEW_LINE1;
  public static Class<? extends BaseView> VIEW_MULTI_RECOMMEND;
}
