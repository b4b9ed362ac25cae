/*
 * Checks the home screen, which builds its parts in TsouConfig.HOME_DEFINED_TYPE order, from
 * channels and items the stub server serves. openHome marks the user as returning and follows
 * AppStart's recorded intent into the home. openedList reads the channel a tap sent to
 * ChannelListActivity. Tests change the part list and its limits in TsouConfig, and check range's
 * bounds on the test data.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.HomePart;

public class MainHomeActivityTest extends AppTestSupport {
  /** The home as AppStart opens it for a returning user. */
  static Activity openHome() throws Exception {
    // commit writes at once, so AppStart reads false and opens home directly.
    prefs("myfile").edit().putBoolean("isFirst", false).commit();
    return next(launch());
  }

  /** The title of the channel whose list from opened last. */
  static String openedList(Activity from) {
    // Uses up the recorded intent and fails if it isn't a channel list.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(ChannelListActivity.class.getName(), intent.getComponent().getClassName());
    return ((ChannelBean) intent.getSerializableExtra("bean")).getTitle();
  }

  static List<String> titles(List<? extends TsouBean> beans) {
    List<String> titles = new ArrayList<String>();
    for (TsouBean bean : beans) {
      titles.add(bean.getTitle());
    }
    return titles;
  }

  @Test
  public void homeShowsTitleAdsChannelGridAndTheFirstChannelsNews() throws Exception {
    Activity home = openHome();
    ViewGroup parts = (ViewGroup) home.findViewById(R.id.home_container);
    // The default parts, in order: title, ad flipper, channel grid and the first channel's news.
    assertEquals(4, parts.getChildCount());
    assertEquals(Arrays.asList("Wuxian Shanxi"), texts(parts.getChildAt(0)));

    ViewFlipper ads = (ViewFlipper) parts.getChildAt(1);
    assertEquals(2, ads.getChildCount());
    assertTrue(ads.isFlipping());
    ads.getChildAt(1).performClick();
    // The second ad opens a screen titled with its name.
    assertEquals("Pingyao tours", texts(next(home).findViewById(R.id.title_text)).get(0));

    GridView grid = (GridView) parts.getChildAt(2).findViewById(R.id.gv_normal);
    assertEquals(TsouConfig.GRID_COLUMN, grid.getNumColumns());
    assertEquals(8, grid.getAdapter().getCount());
    grid.getChildAt(2).performClick();
    assertEquals("Shop", openedList(home));

    // Each news item gives its title and then its time, three items in all.
    assertEquals(Arrays.asList("Taiyuan opens new metro line", "2026-12-01 08:30", "Wutai snow season begins",
        "2026-12-02 09:00", "Coal prices steady", "2026-12-03 10:15"), texts(parts.getChildAt(3)));
    ((ViewGroup) parts.getChildAt(3).findViewById(R.id.myGrid)).getChildAt(2).performClick();
    assertEquals("Coal prices steady", texts(next(home).findViewById(R.id.title_text)).get(0));
  }

  @Test
  public void metroLineLine1AndOtherPartsShowTheirChannelsAndOpenTheirLists() throws Exception {
    TsouConfig.HOME_HAS_TITLE_BAR = false;
    // With the title bar off, child 0 is the first configured part.
    TsouConfig.HOME_DEFINED_TYPE = new HomePart[] { HomePart.METRO, HomePart.LINE, HomePart.LINE1, HomePart.OTHER };
    Activity home = openHome();
    ViewGroup parts = (ViewGroup) home.findViewById(R.id.home_container);
    View metro = parts.getChildAt(0);
    // Metro tiles follow the order of AppShareData.channelList.
    assertEquals(titles(tsou.lib.base.AppShareData.channelList), texts(metro));
    metro.findViewById(R.id.container1).findViewById(R.id.user_defined_iv).performClick();
    assertEquals("News", openedList(home));

    ViewGroup line = (ViewGroup) parts.getChildAt(1).findViewById(R.id.container);
    line.getChildAt(1).performClick();
    assertEquals("Culture", openedList(home));

    ViewGroup line1 = (ViewGroup) parts.getChildAt(2).findViewById(R.id.container);
    line1.getChildAt(0).performClick();
    assertEquals("Gallery", openedList(home));

    GridView rows = (GridView) parts.getChildAt(3).findViewById(R.id.gv_normal);
    assertEquals(8, rows.getAdapter().getCount());
    // Each row of the OTHER part holds its own grid of child channels.
    GridView sons = (GridView) rows.getChildAt(0).findViewById(R.id.gv_1);
    sons.getChildAt(1).performClick();
    assertEquals("Economy", openedList(home));

    // A second home is built with six metro tiles and two recommend columns.
    TsouConfig.HOME_DEFINED_TYPE = new HomePart[] { HomePart.METRO, HomePart.MULTI_RECOMMEND };
    TsouConfig.METRO_DATA_END = 6;
    TsouConfig.MULTI_RECOMMEND_GRID_NUM = 2;
    parts = (ViewGroup) openHome().findViewById(R.id.home_container);
    ViewGroup metroRows = (ViewGroup) parts.getChildAt(0).findViewById(R.id.container);
    int[] images = { R.drawable.classify4, R.drawable.classify5, R.drawable.classify6, R.drawable.classify7,
        R.drawable.classify8, R.drawable.classify9 };
    for (int tile = 0; tile < images.length; tile++) {
      // Tiles go three to a row, so tile 4 is row 1, column 1.
      View image = ((ViewGroup) metroRows.getChildAt(tile / 3)).getChildAt(tile % 3).findViewById(R.id.user_defined_iv);
      assertEquals(images[tile], shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId());
    }
    GridView recommend = (GridView) parts.getChildAt(1).findViewById(R.id.myGrid);
    View firstRow = recommend.getAdapter().getView(0, null, recommend);
    View secondRow = recommend.getAdapter().getView(2, null, recommend);
    // A spec of 0 is UNSPECIFIED, so each row measures at its natural height.
    firstRow.measure(0, 0);
    secondRow.measure(0, 0);
    // Positions 0 and 2 start the two rows, because ceil(3 / 2) is 2.
    assertEquals("three items in two columns are two rows", firstRow.getMeasuredHeight() + secondRow.getMeasuredHeight(),
        recommend.getLayoutParams().height);
  }

  @Test
  public void tabHostHoldsTheHomeAsItsHomeTab() throws Exception {
    // With bottom tabs, the activity started is a TabActivity holding the home under the HOME tab.
    TsouConfig.HOME_HAS_BOTTOM_TAB = true;
    TabActivity tabs = (TabActivity) openHome();
    assertEquals("HOME", tabs.getTabHost().getCurrentTabTag());
    assertEquals("Wuxian Shanxi", texts(tabs.getTabHost().getCurrentView()).get(0));
  }

  @Test
  public void rangesEndOnMinusOneAndNineChannelsHideTheMultiRecommendPart() throws Exception {
    useTestData();
    // The test data's cid nine has nine channels, which hides part 3.
    TsouConfig.APP_CID = "nine";
    Activity home = openHome();
    ViewGroup parts = (ViewGroup) home.findViewById(R.id.home_container);
    assertEquals(View.GONE, parts.getChildAt(3).getVisibility());
    // An end of -1 means up to the last channel.
    assertEquals(9, MainHomeActivity.range(0, -1).size());
    // The end is exclusive: positions 2 and 3 give c3 and c4.
    assertEquals(Arrays.asList("c3", "c4"), titles(MainHomeActivity.range(2, 4)));
    // An end past the size is cut to it. A start at the size gives an empty list.
    assertEquals(Arrays.asList("c9"), titles(MainHomeActivity.range(8, 20)));
    assertEquals(0, MainHomeActivity.range(9, -1).size());
  }
}
