/*
 * Base class for home parts; the page adds mContainer, never this View itself. Subclasses build
 * mContainer in initView and fill it in onDataAttached. They tag clickable children with beans,
 * which onClick routes to Skip.
 */
package tsou.lib.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.Skip;

/**
 * A part of the home screen. The page shows getContainer(), which initView() builds, and hands
 * the part its data through attachData(). A tap on a view tagged with a channel opens that
 * channel's list, one tagged with another item opens its detail.
 */
public abstract class BaseView extends View implements View.OnClickListener {
  protected Context mContext;
  protected View mContainer;

  public BaseView(Context context) {
    super(context);
    mContext = context;
  }

  protected void onInitData(Bundle savedInstanceState) {
  }

  protected abstract void initView();

  protected abstract void onDataAttached(AsyncResult<? extends TsouBean> v) throws Exception;

  protected View inflate(int resource, ViewGroup root) {
    return View.inflate(mContext, resource, root);
  }

  /** The part's views, built on first use unless the constructor built them. */
  public View getContainer() {
    // initView must assign mContainer; if it stays null, each call reruns onInitData and initView
    // and returns null.
    if (mContainer == null) {
      onInitData(null);
      initView();
    }
    return mContainer;
  }

  public void attachData(AsyncResult<? extends TsouBean> v) {
    getContainer();
    try {
      onDataAttached(v);
    } catch (Exception e) {
      Log.e("BaseView", getClass().getSimpleName() + " could not show its data", e);
    }
  }

  @SuppressWarnings("unchecked")
  protected <T> List<T> sArray(List<?> list) {
    // Unchecked cast; a null list becomes an empty one, so subclasses can iterate without a check.
    return list == null ? new ArrayList<T>() : (List<T>) list;
  }

  @Override
  public void onClick(View v) {
    Object tag = v.getTag();
    // ChannelBean is tested first because it is also a TsouBean; reversing the checks would send
    // channels to the detail screen.
    if (tag instanceof ChannelBean) {
      new Skip(mContext).skipToListActivity((ChannelBean) tag);
    } else if (tag instanceof TsouBean) {
      new Skip(mContext).skipToContentActivity(null, null, (TsouBean) tag);
    }
  }
}
