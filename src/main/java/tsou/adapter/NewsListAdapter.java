/*
 * Adapts a list of news beans into list rows, choosing between two row styles from the type id
 * held by the base adapter. getView sends type 5 to a large-picture layout and every other type to
 * a compact row whose layout also depends on the recommend flag given at construction. Both paths
 * reuse recycled rows through a holder object kept in the view's tag. In recommend mode each row
 * stores its position under a keyed tag and is wired to onClick, which reads that position back to
 * open the matching news item.
 */
package tsou.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.wuxianshanxi.ui.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class NewsListAdapter extends TsouAdapter<NewsListBean> implements View.OnClickListener {
	
	/**
	 * Set only by the three-argument constructor; when true, rows use the recommend layout, show
	 * the registration time, and become clickable.
	 */
	private boolean isrecomment;
	
	public NewsListAdapter(Context context) {
		super(context);
	}
	
	public NewsListAdapter(Context context, List<NewsListBean> apps, boolean isrecomment) {
		super(context, apps);
		this.isrecomment = isrecomment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (TypeConstant.ID_5.equals(mTypeID)) {
			return getView5(position, convertView, parent);
		}
		return getView0(position, convertView, parent);
	}
	
	/**
	 * The layout is picked only when a row is first inflated, so a recycled row keeps the layout
	 * it was built with.
	 */
	public View getView0(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			if (isrecomment) {
				convertView = View.inflate(mContext, R.layout.news_list_item_recomment, null);
			} else {
				convertView = View.inflate(mContext, R.layout.news_list_item, null);
			}
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

			if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY)) {
				// The numeric type id indexes the icon table directly, so it must parse as an
				// integer within the table's range; an entry of -1 means no icon.
				int id = TsouRescourse.drawable.ICON_ARRAY[Integer.parseInt(mTypeID)];
				if (id == -1) {
					holder.imageView.setVisibility(View.GONE);
				} else {
					holder.imageView.setVisibility(View.VISIBLE);
					holder.imageView.setImageResource(id);
				}
			}


			// A logo of "0.gif" marks an item without a picture; width 0 lets the text take the
			// whole row, and this branch overrides the icon visibility set just above. The logo
			// must not be null here.
			if (mData.get(position).getLogo().equals("0.gif")) {
				holder.imageView.setVisibility(View.GONE);
				holder.imageView.getLayoutParams().width = 0;
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.getLayoutParams().width = mContext.getResources().getDimensionPixelSize(R.dimen.news_item_image_width);
				holder.imageView.setBackgroundURL(mData.get(position).getLogo());
				holder.imageView.getLayoutParams().height = (int) AdapterUtils.getImageHeight(AppStart.scaleRate_W, 120);
			}


			if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
				View myView;
				if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
					myView = convertView;
				} else {
					myView = holder.llContent;
				}
				// Alternates backgrounds by row parity, so position 0 gets the even background,
				// position 1 the odd one, and so on.
				myView.setBackgroundResource(position % 2 == 0 ? TsouRescourse.drawable.LIST_VIEW_EVEN_BG : TsouRescourse.drawable.LIST_VIEW_ODD_BG);
			}
			if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(mData.get(position).getTitle());
			} else {
				// INVISIBLE keeps the title's space, so rows without a title keep the same height.
				holder.title.setVisibility(View.INVISIBLE);
			}
			if (isrecomment) {
				holder.date.setVisibility(View.VISIBLE);
				// Shows only the first 16 characters of the registration time, so that string must
				// be at least 16 characters long.
				holder.date.setText(mData.get(position).getRegtime().substring(0, 16));
			} else if (!TextUtils.isEmpty(mData.get(position).getDes())) {
				holder.date.setVisibility(View.VISIBLE);
				holder.date.setText(mData.get(position).getDes());
			} else {
				holder.date.setVisibility(View.INVISIBLE);
			}
			if (isrecomment) {
				// The layout id serves only as a unique tag key; onClick reads the position back
				// under the same key.
				convertView.setTag(R.layout.news_list_item_recomment, Integer.valueOf(position));
				convertView.setOnClickListener(this);
			}
			// Hides the separator line under the final row of the list.
			if (isrecomment && position == mData.size() - 1) {
				convertView.findViewById(R.id.line).setVisibility(View.GONE);
			}

		return convertView;
	}

	private View getView5(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.news_list_item_5, null);
			holder.leftImageView = (XImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.decribe = (TextView) convertView.findViewById(R.id.item_describe);
			ViewGroup.LayoutParams params = holder.leftImageView.getLayoutParams();
			params.width = StaticConstant.sWidth;
			// Sizes the picture to the full screen width at a 4:3 ratio, for example 720 px wide
			// gives 540 px high; this is done only when the row is inflated.
			params.height = (int) (StaticConstant.sWidth * 3F / 4);
			holder.leftImageView.invalidate();
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		NewsListBean bean = mData.get(position);
		if (bean.getLogo().equals("0.gif")) {
			holder.leftImageView.getLayoutParams().width = 0;
			holder.leftImageView.setVisibility(View.GONE);
		} else {
			holder.leftImageView.getLayoutParams().width = StaticConstant.sWidth;
			holder.leftImageView.setVisibility(View.VISIBLE);
			holder.leftImageView.setBackgroundURL(bean.getLogo());
		}
		if (!TextUtils.isEmpty(bean.getTitle())) {
			holder.title.setText(bean.getTitle());
		} else {
			holder.title.setText("");
		}
		if (!TextUtils.isEmpty(bean.getContent())) {
			// The content is treated as HTML, so markup is rendered and not shown as literal text.
			holder.decribe.setText(Html.fromHtml(mData.get(position).getContent()));
		} else {
			holder.decribe.setText("");
		}
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Only rows built in recommend mode carry this tag, because only those rows are given this
		// listener.
		int position = (Integer) v.getTag(R.layout.news_list_item_recomment);
		NewsListBean bean = mData.get(position);
		new Skip(mContext).skipToNewsContentActivity(bean.getIid(), TypeConstant.NEWS, mTypeID, "", bean);
	}
	
	class HolderView {
		XImageView imageView;
		TextView date;
		TextView title;
		LinearLayout llContent;
	}
	
	class HolderView1 {
		XImageView leftImageView;
		TextView title;
		TextView decribe;
		LinearLayout llContent;
	}
}
