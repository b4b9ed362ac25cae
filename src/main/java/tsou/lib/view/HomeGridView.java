/*
 * Home grid part: inflates other_layout and fills its MyGridView with OtherView's GridAdapter over
 * the channels it receives.
 */
package tsou.lib.view;

import android.content.Context;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.view.OtherView;
import tsou.widget.MyGridView;

/**
 * The home's channel grid: GRID_COLUMN columns of GRID_WIDTH x GRID_HEIGHT images; a tap opens
 * the channel's list.
 */
public class HomeGridView extends BaseView {
  public HomeGridView(Context context) {
    super(context);
  }

  @Override
  protected void initView() {
    mContainer = inflate(R.layout.other_layout, null);
  }

  @Override
  protected void onDataAttached(AsyncResult<? extends TsouBean> v) throws Exception {
    MyGridView grid = (MyGridView) mContainer.findViewById(R.id.gv_normal);
    grid.setNumColumns(TsouConfig.GRID_COLUMN);
    // sArray casts the items to ChannelBean without checking, which holds because MainHomeActivity
    // hands this part a slice of the channel list. GridAdapter is an inner class, so an OtherView
    // is built only to create it.
    grid.setAdapter(new OtherView(mContext).new GridAdapter<ChannelBean>(mContext, this.<ChannelBean>sArray(v.list),
        TsouConfig.GRID_WIDTH, TsouConfig.GRID_HEIGHT));
  }
}
