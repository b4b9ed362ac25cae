/*
 * Process-wide mutable state that screens share through static fields.
 */
package tsou.lib.base;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ChannelBean;

/**
 * createHome replaces channelList as a whole on each build, so later readers see the latest load.
 */
public class AppShareData {
  /** The app's channels, loaded by the home screen. */
  public static List<ChannelBean> channelList = new ArrayList<ChannelBean>();
  /** Empty while no user is logged in. */
  public static String userId = "";
}
