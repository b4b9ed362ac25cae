/*
 * Builds the home page as a vertical stack of parts. It first fetches the app's channels into
 * AppShareData.channelList, which the grid, metro, line and other parts then slice by configured
 * index ranges. The ad and multi-recommend parts make their own requests. Every request runs
 * synchronously while the page is built, and a failed one yields an empty list instead of an
 * error.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;
import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.HomePart;
import tsou.lib.protocol.Protocol;
import tsou.lib.view.BaseView;
import tsou.lib.view.HomeAdView;
import tsou.lib.view.HomeGridView;
import tsou.view.MainHomeTitleView;

/**
 * The home screen: the app's channels, then one part per HOME_DEFINED_TYPE entry, in order.
 */
public class MainHomeActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The extra defaults to true, so only an explicit false removes the title;
    // requestWindowFeature has to come before setContentView.
    if (!getIntent().getBooleanExtra("ExtraTitleBarAble", true)) {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    setContentView(createHome(this));
  }

  /** Builds the home page; MainTabhostActivity shows it as its HOME tab. */
  static View createHome(Activity activity) {
    View page = View.inflate(activity, R.layout.main_home, null);
    LinearLayout box = (LinearLayout) page.findViewById(R.id.home_container);
    // Must run before the loop, because range, MULTI_RECOMMEND and OTHER all read the list stored
    // here.
    AppShareData.channelList = load(activity, "Channel_Json?cid=" + TsouConfig.APP_CID, ChannelBean.class);
    if (TsouConfig.HOME_HAS_TITLE_BAR) {
      add(box, new MainHomeTitleView(activity));
    }
    for (HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
      BaseView view;
      switch (part) {
      case AD:
        view = new HomeAdView(activity);
        // The ad request sits inside this check, so a hidden ad part makes no network call.
        if (add(box, view)) {
          view.attachData(new AsyncResult<NewsListBean>(load(activity, "Ad_Json?cid=" + TsouConfig.APP_CID + "&size="
              + TsouConfig.AD_SIZE, NewsListBean.class), null));
        }
        break;
      case GRID:
        show(box, new HomeGridView(activity), range(TsouConfig.GRID_DATA_START, TsouConfig.GRID_DATA_END));
        break;
      case MULTI_RECOMMEND:
        // Each entry is an index into the loaded channel list and must be lower than its size. It
        // adds one part, fed from that channel's items, with the channel type as the message.
        for (int position : TsouConfig.MULTI_RECOMMEND_POS_ARRAY) {
          view = create(activity, TsouConfig.VIEW_MULTI_RECOMMEND);
          if (add(box, view)) {
            ChannelBean channel = AppShareData.channelList.get(position);
            view.attachData(new AsyncResult<NewsListBean>(load(activity, "List_Json?id=" + channel.getId(),
                NewsListBean.class), channel.getType()));
          }
        }
        break;
      case METRO:
        show(box, create(activity, TsouConfig.VIEW_METRO), range(TsouConfig.METRO_DATA_START, TsouConfig.METRO_DATA_END));
        break;
      case LINE:
        show(box, create(activity, TsouConfig.VIEW_LINE), range(TsouConfig.LINE_DATA_START, TsouConfig.LINE_DATA_END));
        break;
      case LINE1:
        show(box, create(activity, TsouConfig.VIEW_LINE1), range(TsouConfig.LINE1_DATA_START, TsouConfig.LINE1_DATA_END));
        break;
      case OTHER:
        show(box, create(activity, TsouConfig.VIEW_OTHER), AppShareData.channelList);
        break;
      }
    }
    return page;
  }

  /** Channels from start up to, not including, end; end -1 runs to the last channel. */
  static List<ChannelBean> range(int start, int end) {
    List<ChannelBean> all = AppShareData.channelList;
    // With five channels, range(2, -1) gives indexes 2 to 4, range(1, 10) is clamped to 1 to 4,
    // and range(4, 3) gives a new empty list. Non-empty results are subList views of channelList.
    int to = end == -1 ? all.size() : Math.min(end, all.size());
    return start < to ? all.subList(start, to) : new ArrayList<ChannelBean>();
  }

  /**
   * Logs a failed request and returns an empty list, so one unreachable endpoint leaves its part
   * empty instead of stopping the page.
   */
  private static <T> List<T> load(Context context, String path, Class<T> type) {
    try {
      return Protocol.getInstance(context).getList(path, type);
    } catch (AppException e) {
      Log.e("MainHomeActivity", "not loaded: " + path, e);
      return new ArrayList<T>();
    }
  }

  /**
   * Needs a public constructor that takes a Context. Any failure, including a VIEW_ constant left
   * null, becomes an IllegalStateException that stops the page from being built.
   */
  private static BaseView create(Context context, Class<? extends BaseView> type) {
    try {
      return type.getConstructor(Context.class).newInstance(context);
    } catch (Exception e) {
      throw new IllegalStateException("home part " + type + " has no Context constructor", e);
    }
  }

  /** Shows the part; whether it is visible and so takes data. */
  private static boolean add(LinearLayout box, BaseView view) {
    View container = view.getContainer();
    box.addView(container);
    // A container that is not VISIBLE is still added to the page but gets no data.
    return container.getVisibility() == View.VISIBLE;
  }

  private static void show(LinearLayout box, BaseView view, List<? extends TsouBean> channels) {
    if (add(box, view)) {
      // Copies the channels into a new List<TsouBean>, which gives AsyncResult<TsouBean> the
      // element type it needs and detaches the data from channelList's subList view.
      view.attachData(new AsyncResult<TsouBean>(new ArrayList<TsouBean>(channels), null));
    }
  }
}
