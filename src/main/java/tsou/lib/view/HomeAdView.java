/*
 * Home ad carousel: a ViewFlipper sized by UIResize and filled with one XImageView per ad bean.
 * Each image is tagged with its bean so that BaseView.onClick opens its detail.
 */
package tsou.lib.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * The home's ads, one image each, flipping by themselves when AD_AUTO_SCROLL is set. A tap opens
 * the ad's detail.
 */
public class HomeAdView extends BaseView {
  public HomeAdView(Context context) {
    super(context);
  }

  @Override
  protected void initView() {
    mContainer = new ViewFlipper(mContext);
    // The new flipper has no layout params yet, so UIResize gives it LinearLayout params, which
    // match the home's LinearLayout.
    UIResize.setLinearResizeUINew2(mContainer, 640, 300);
  }

  @Override
  protected void onDataAttached(AsyncResult<? extends TsouBean> v) throws Exception {
    ViewFlipper flipper = (ViewFlipper) mContainer;
    for (TsouBean bean : v.list) {
      XImageView image = new XImageView(mContext);
      image.setScaleType(ImageView.ScaleType.FIT_XY);
      image.setImageURL(bean.getLogo());
      image.setContentDescription(bean.getTitle());
      image.setTag(bean);
      image.setOnClickListener(this);
      flipper.addView(image);
    }
    if (TsouConfig.AD_AUTO_SCROLL) {
      // Each ad stays on screen for 3000 ms before the next one.
      flipper.setFlipInterval(3000);
      flipper.startFlipping();
    }
  }
}
