/*
 * Starts the list and detail activities from a given context, passing the bean itself as the
 * serializable "bean" extra that each screen reads back.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ChannelListActivity;
import tsou.lib.activity.ContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.NewsListBean;

/**
 * Opens the list and detail screens.
 */
public class Skip {
  private Context mContext;

  public Skip(Context context) {
    mContext = context;
  }

  public void skipToListActivity(ChannelBean bean) {
    mContext.startActivity(new Intent(mContext, ChannelListActivity.class).putExtra("bean", bean));
  }

  public void skipToContentActivity(String type, String typeId, TsouBean bean) {
    // The detail shows the bean itself; its class tells news from products.
    mContext.startActivity(new Intent(mContext, ContentActivity.class).putExtra("bean", bean));
  }

  /**
   * Only the bean reaches the detail screen, which reads everything it shows from it.
   */
  public void skipToNewsContentActivity(String id, String type, String typeId, String title, NewsListBean bean) {
    skipToContentActivity(type, typeId, bean);
  }
}
