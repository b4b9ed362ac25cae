/*
 * Abstract base for product list adapters; subclasses supply the row drawing for each layout and
 * handle taps as a View.OnClickListener.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;

/**
 * Products of a channel: type id 1 as rows, 2 as big rows. An app's adapter draws them; a tap
 * on a row or image reaches onClick.
 */
public abstract class ProductAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener {
  /**
   * Starts with an empty item list, set by TsouAdapter's one-argument constructor.
   */
  public ProductAdapter(Context context) {
    super(context);
  }

  public abstract View getView1(int position, View convertView, ViewGroup parent);

  public abstract View getView2(int position, View convertView, ViewGroup parent);
}
