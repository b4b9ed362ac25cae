/*
 * Lays out metro tiles from a list of channels. Exactly eight channels use the container1 group
 * and hide container; any other count does the reverse. The chosen group is walked depth-first,
 * and each UserDefined tile takes the next channel by the running index p. Each tile gets a title
 * and a drawable picked by name from classify plus a number. Images are sized per tile position
 * except when there are six channels.
 */
package tsou.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tsou.activity.wuxianshanxi.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.UserDefined;
import tsou.widget.XImageView;

/**
 * 地铁
 */
public class MyMetroView extends BaseView {
	private ViewGroup mMetroContainer;
	/**
	 * Running index shared by traverseView and initChildView; nothing here resets it, so a second
	 * onDataAttached continues from the previous count.
	 */
	int p = 0;
	private List<ChannelBean> channelBean;

	public MyMetroView(Context context) {
		super(context);
	}

	@Override
	protected void onInitData(Bundle savedInstanceState) {
		super.onInitData(savedInstanceState);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.metro, null);
		mContainer
				.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> v)
			throws Exception {
		// Unchecked cast: the result list must hold ChannelBean items, or later gets fail.
		channelBean = (List<ChannelBean>) v.list;
		if(channelBean.size()==8){
			mMetroContainer = (ViewGroup) mContainer
					.findViewById(R.id.container1);
			mContainer.findViewById(R.id.container).setVisibility(GONE);
		}else{
			mMetroContainer = (ViewGroup) mContainer
					.findViewById(R.id.container);
			mContainer.findViewById(R.id.container1).setVisibility(GONE);
		}
		
		traverseView(mMetroContainer);
	}

	// 递归遍历所有子View，对每个UserDefined进行初始化
	private void traverseView(ViewGroup vg) {
		int count = vg.getChildCount();
		for (int i = 0; i < count; i++) {
			// UserDefined is tested first, so a tile's own children are never walked; depth-first
			// child order decides which tile gets which channel.
			if (vg.getChildAt(i) instanceof UserDefined) {
				UserDefined uds = (UserDefined) vg.getChildAt(i);
				// The tile's tag is the index before p advances; its image and text get the bean
				// as tag later.
				uds.setTag(p);
				initChildView(uds);
			} else if (vg.getChildAt(i) instanceof ViewGroup) {
				traverseView((ViewGroup) vg.getChildAt(i));
			}
		}
	}

	private void initChildView(UserDefined uds) {
		uds.setBackgroundColor(Color.TRANSPARENT);

		XImageView imageView = (XImageView) uds.findViewById(R.id.user_defined_iv);
		TextView tv = (TextView) uds.findViewById(R.id.user_defined_tv);
		// The title is hidden but still set and clickable in code.
		if(!TsouConfig.METRO_HAS_TEXT_SHOW){
			tv.setVisibility(View.GONE);
		}
		// Tiles beyond the list length are left unbound and p stays put.
		if (p < channelBean.size()) {
			ChannelBean bean = channelBean.get(p);
			tv.setText(bean.getTitle());
			// Six channels map p 0..5 to classify4..classify9 with no resizing; other counts map p
			// 0 to classify1 onwards.
			if (channelBean.size() == 6) {
				imageView.setImageResource(mContext.getResources().getIdentifier(
						"classify" + (p + 4), "drawable",
						mContext.getPackageName()));
			} else {
				int resId = mContext.getResources().getIdentifier(
						"classify" + (p + 1), "drawable",
						mContext.getPackageName());
				imageView.setImageResource(resId);
				
				 // Tile sizes by 1-based position: 1 is 257×264, 2 is 340×104, 3/4/6/7 are
				 // 163×145, 5 is 257×144, 8/9 are 299×126; later tiles keep their layout size.
				 if (p + 1 == 1) {
				 UIResize.setFrameResizeUI1(imageView, 257, 264);
				 }
				 if (p + 1 == 2) {
				 UIResize.setFrameResizeUI1(imageView, 340, 104);
				 }
				 if (p + 1 == 4 || p + 1 == 6 || p + 1 == 3 || p + 1 == 7) {
				 UIResize.setFrameResizeUI1(imageView, 163, 145);
				 }
				 if (p + 1 == 5) {
				 UIResize.setFrameResizeUI1(imageView, 257, 144);
				 }
				 if (p+1 == 8 || p + 1 == 9) {
				 UIResize.setFrameResizeUI1(imageView, 299, 126);
				 }
			}
			imageView.setBackgroundColor(Color.TRANSPARENT);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(this);
			tv.setOnClickListener(this);
			imageView.setTag(bean);
			tv.setTag(bean);
			// Advances only after a channel was bound, so each channel goes to exactly one tile.
			p++;
		}
		
	}
}
