/*
 * Fills the XImageView children of the container group with channel logos in order. Each one takes
 * its channel as tag and this view as click listener, until the list runs out.
 */
package tsou.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import tsou.activity.wuxianshanxi.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

/**
 * 线路
 */
public class MyLineView1 extends BaseView {
	private LinearLayout mLineContainer;

	public MyLineView1(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.line_item1, null);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> v)
			throws Exception {
		List<ChannelBean> list = sArray(v.list);
		// For a list of exactly two items mLineContainer is not assigned here; on a first call it
		// stays null and nothing is bound.
		if (list.size() != 2) {
			mLineContainer = (LinearLayout) mContainer
					.findViewById(R.id.container);
		}

		int j = 0, count;
		if (mLineContainer != null) {
			count = mLineContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				// Every child must be an ImageView, or the cast throws.
				ImageView iv = (ImageView) mLineContainer.getChildAt(i);
				// Surplus XImageViews beyond the list length keep no tag, no listener and no
				// image.
				if (iv instanceof XImageView && j < list.size()) {
					((XImageView) iv).setImageURL(list.get(j).getLogo(), true);
					iv.setTag(list.get(j));
					iv.setOnClickListener(this);
					j++;
				}
			}
		}
	}
}
