/*
 * Shows recommended items in a grid with MULTI_RECOMMEND_GRID_NUM columns. The grid is set up in
 * the constructor, unless the shared channel list has exactly nine entries, in which case the
 * whole container is hidden. onDataAttached keeps at most MULTI_RECOMMEND_NUM items and binds them
 * through NewsListAdapter. It then sets the grid height to the sum of its row heights, so the grid
 * shows in full inside a scrolling parent. GridAdapter and HolderView build image-plus-title cells
 * in code.
 */
package tsou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

import tsou.activity.wuxianshanxi.ui.R;
import tsou.adapter.NewsListAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

/**
 * 多图推荐
 */
public class MyMultiRecommendView extends BaseView {
	private MyGridView mGridView;

	public MyMultiRecommendView(Context context) {
		super(context);
		// Called here so the container and grid exist once construction returns.
		initView();
	}

	@Override
	protected void initView() {
		mContainer = View.inflate(mContext, R.layout.multi_recomment, null);
		// With nine channels mGridView stays null, so onDataAttached needs the other branch to
		// have run.
		if (AppShareData.channelList.size() == 9) {
			mContainer.setVisibility(View.GONE);
		} else {
			mGridView = (MyGridView) mContainer.findViewById(R.id.myGrid);
			mGridView.setNumColumns(TsouConfig.MULTI_RECOMMEND_GRID_NUM);
			mGridView.setHorizontalSpacing(0);
			mGridView.setVerticalSpacing(0);
			mGridView.setPadding(0, 0, 0, 0);
			// An empty drawable as selector shows no highlight on press.
			mGridView.setSelector(new BitmapDrawable());
		}
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> v)
			throws Exception {
		List<? extends TsouBean> list;
		// With a limit of 6, ten items keep the first six and four items keep all four; subList is
		// a view backed by v.list.
		if (TsouConfig.MULTI_RECOMMEND_NUM <= v.list.size()) {
			list = v.list.subList(0, TsouConfig.MULTI_RECOMMEND_NUM);
		} else {
			list = v.list;
		}
		mGridView.setAdapter(new NewsListAdapter(getContext(), (List) list, true).setType(v.msg, ""));
		// Must follow setAdapter, since the height is measured from the adapter's views.
		setListViewHeightBasedOnChildren(mGridView);
	}

	/**
	 * Sets the grid height to the sum of its rows' heights, one item per row of
	 * MULTI_RECOMMEND_GRID_NUM columns. Six items of 100 px in two columns give 300.
	 */
	public static void setListViewHeightBasedOnChildren(GridView listView) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Measures only the first item of each row and takes its height as the row's; five items
		// in two columns visit i = 0, 2, 4 for three rows.
		for (int i = 0, len = listAdapter.getCount(); i < len; i += TsouConfig.MULTI_RECOMMEND_GRID_NUM) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Both specs 0 mean UNSPECIFIED, so each item reports its natural size, not its size
			// at the real column width.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有行的总高度
		}

		// The grid must already have layout params here, or setting the height throws.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// params.height最后得到整个GridView完整显示需要的高度
		params.height = totalHeight;
		listView.setLayoutParams(params);

	}

	/**
	 * Caches a cell's image and title so recycled cells skip the lookup.
	 */
	class HolderView {
		XImageView imageView;
		TextView tvView;
	}

	/**
	 * 宫格适配器
	 */
	public class GridAdapter<T extends TsouBean> extends TsouAdapter<T> {

		public GridAdapter(Context context, List<T> list) {
			super(context, list);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			// A new cell is a FrameLayout whose height is a quarter of sWidth, for example 270 px
			// when sWidth is 1080.
			if (convertView == null) {
				convertView = new FrameLayout(mContext);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						(int) (StaticConstant.sWidth / 4f));
				convertView.setLayoutParams(params);
				holder = new HolderView();
				holder.imageView = new XImageView(mContext);
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				((FrameLayout) convertView).addView(holder.imageView);

				holder.tvView = new TextView(mContext);
				// With text shown, the title sits at the bottom as one white, ellipsized line on a
				// translucent dark band; otherwise it is added but invisible.
				if (TsouConfig.METRO_HAS_TEXT_SHOW) {
					FrameLayout.LayoutParams parameter = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					parameter.gravity = Gravity.BOTTOM;
					holder.tvView.setLayoutParams(parameter);
					holder.tvView.setBackgroundColor(0x33000000);
					holder.tvView.setEllipsize(TextUtils.TruncateAt.END);
					holder.tvView.setGravity(Gravity.CENTER);
					holder.tvView.setTextColor(Color.WHITE);
					holder.tvView.setSingleLine();
				} else {
					holder.tvView.setVisibility(INVISIBLE);
				}
				((FrameLayout) convertView).addView(holder.tvView);

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// Title and logo are rebound on every call, so a recycled cell shows the current item.
			holder.tvView.setText(getItem(position).getTitle());
			holder.imageView.setImageURL(getItem(position).getLogo());
			// A new listener per bind captures this position; the click opens content using the
			// adapter's mType and mTypeID.
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TsouBean bean = getItem(position);
					 new Skip(mContext).skipToContentActivity(mType,
					 mTypeID, bean);
				}
			});
			return convertView;
		}
	}
}
