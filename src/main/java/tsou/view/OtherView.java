/*
 * Lists channels in a one-column grid, each row holding a horizontal grid of that channel's
 * sub-channels. GridAdapterAll builds each row: a title band whose drawable is chosen by row
 * number, and an inner grid with one column per sub-channel at a scaled width of 150. GridAdapter
 * fills the inner cells with logos sized w×h. A click on a cell opens the list screen for that
 * sub-channel.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import tsou.activity.wuxianshanxi.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

public class OtherView extends BaseView {
	private MyGridView mGridView;
	public List<ChannelBean> channelBeans;
	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);
		mGridView = (MyGridView) mContainer
				.findViewById(R.id.gv_normal);
		// An empty drawable as selector removes the pressed highlight.
		mGridView.setSelector(new BitmapDrawable());
		mGridView.setNumColumns(1);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> v)
			throws Exception {
		// The data is loaded before the adapter is attached; the unchecked cast requires
		// ChannelBean items.
		GridAdapterAll adapter = new GridAdapterAll(mContext);
		adapter.refresh((List<ChannelBean>) v.list);
		mGridView.setAdapter(adapter);
	}
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		/**
		 * Target width and height passed to UIResize for each cell image.
		 */
		private int w;
		private int h;
		public GridAdapter(Context context, List<T> list,int w,int h) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.w = w;
			this.h = h;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				// Resized only when the cell is created; recycled cells keep that size.
				UIResize.setLinearResizeUINew2(holder.imageView, w, h);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(mData.get(position).getLogo());
			// The listener covers the whole cell and is replaced on each bind, so a recycled cell
			// opens its current item.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}
	class HolderView {
		XImageView imageView;
	}
	
	public class GridAdapterAll extends TsouAdapter<ChannelBean> {
		
		public GridAdapterAll(Context context) {
			super(context);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(mContext, R.layout.home_grid, null);
				holder.line_title = (LinearLayout) convertView.findViewById(R.id.line_ll);
				holder.mGridView = (MyGridView) convertView.findViewById(R.id.gv_1);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Row 0 uses channel_title_1, row 1 channel_title_2, and so on; getIdentifier returns
			// 0 when no drawable has that name.
			int rid = mContext.getResources().getIdentifier("channel_title_" + (position + 1), "drawable", mContext.getPackageName());
			holder.line_title.setBackgroundResource(rid);
			holder.mGridView.setSelector(new BitmapDrawable());
			// One column per sub-channel; with four children and scaleRate_W 1.5 each column is
			// 225 px and the grid is 900 px wide.
			holder.mGridView.setNumColumns(mData.get(position).getSon().size());
			holder.mGridView.setColumnWidth((int)(150.0 * AppStart.scaleRate_W));
			holder.mGridView.getLayoutParams().width = (int)(150.0 * AppStart.scaleRate_W * mData.get(position).getSon().size());
			// A fresh inner adapter is built on every bind, with cells sized 140×154.
			GridAdapter<ChannelBean> adapter = new GridAdapter<ChannelBean>(mContext, mData.get(position).getSon(),140,154);
			holder.mGridView.setAdapter(adapter);
			return convertView;
		}
		
	}
	
	/**
	 * Caches a row's title band and inner grid for recycled rows.
	 */
	class Holder {
		MyGridView mGridView;
		LinearLayout line_title;
	}
}
