/*
 * Binds a list of channels to the image slots of a line layout. One channel uses the container1
 * group and hides container; any other count uses container and hides container1. Every ImageView
 * child is resized to 290×146. XImageView children also take the next channel as their tag and
 * this view as click listener, until the list runs out.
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
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

/**
 * 线路
 */
public class MyLineView extends BaseView {
	private LinearLayout mLineContainer;

	public MyLineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.line_item, null);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> v)
			throws Exception {
		List<ChannelBean> list = sArray(v.list);
		// Exactly one channel picks the alternate container; zero or several use the default one.
		if (list.size() == 1) {
			mLineContainer = (LinearLayout) mContainer
					.findViewById(R.id.container1);
			mContainer.findViewById(R.id.container).setVisibility(GONE);
		} else {
			mLineContainer = (LinearLayout) mContainer
					.findViewById(R.id.container);
			mContainer.findViewById(R.id.container1).setVisibility(GONE);
		}
		int j = 0, count;
		if (mLineContainer != null) {
			count = mLineContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				// The cast requires every child of the chosen container to be an ImageView; any
				// other child throws ClassCastException.
				ImageView iv = (ImageView) mLineContainer.getChildAt(i);
				// With three XImageView slots and two channels, the first two get a tag and
				// listener and the third is only resized.
				if (iv instanceof XImageView && j < list.size()) {
					UIResize.setLinearResizeUINew2(iv, 290, 146);
					iv.setTag(list.get(j));
					iv.setOnClickListener(this);
					j++;
				} else {
					// Plain ImageViews and unused slots are still resized, so all slots keep the
					// same size.
					UIResize.setLinearResizeUINew2(iv, 290, 146);
				}
			}
		}
	}
}
