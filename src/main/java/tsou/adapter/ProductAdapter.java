/*
 * Supplies product rows for a list, in three layouts picked by the type id held by the base
 * adapter. Types 1 and 2 show one product per row, while every other type packs two products side
 * by side, so getCount halves the item count and getView0 maps row n to items 2n and 2n+1. Clicks
 * come back to onClick. For types 1 and 2 it reads the position kept under a keyed tag on the row;
 * for the two-column layout it reads the plain tag on each image. It then opens the product's
 * content screen.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.wuxianshanxi.ui.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class ProductAdapter extends tsou.lib.adapter.ProductAdapter {

	public ProductAdapter(Context context) {
		super(context);
	}
	
	@Override
	public int getCount() {
		if (TypeConstant.ID_2.equals(mTypeID)) {
			return mData.size();
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			return mData.size();
		} else {
			// two products per row
			return mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (TypeConstant.ID_2.equals(mTypeID)) {
			return getView2(position, convertView, parent);
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			return getView1(position, convertView, parent);
		}
		return getView0(position, convertView, parent);
	}
	
	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView0 holder;
		if (convertView == null) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.pro_0_item, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// Both images are 3/8 of the screen width high, for example 720 px wide gives 270 px.
			lp.height = StaticConstant.sWidth * 3 / 8;
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			lp = holder.imageViewList1.getLayoutParams();
			lp.height = StaticConstant.sWidth * 3 / 8;
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		} else {
			holder = (HolderView0) convertView.getTag();
		}
		// Index of the left product; the right one is count + 1.
		int count = position * 2;
		String price;
		// A recycled row may have had a half hidden by an earlier bind, so both halves are made
		// visible again before refilling.
		try {
			((View)holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View)holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		try {
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			price = mData.get(count).getPrice2();
			// A null price hides the price label, "0.0" shows a fixed text, and any other value is
			// shown after a fixed prefix.
			if (price != null) {
				holder.price.setVisibility(View.VISIBLE);
				if ("0.0".equals(price)) {
					holder.price.setText("\u951f\u65a4\u62f7\u951f\u776b\u618b\u62f7\u951f\u65a4\u62f7");
				} else {
					holder.price.setText("\u951f\u65a4\u62f7" + price);
				}
			} else {
				holder.price.setVisibility(View.GONE);
			}
			holder.imageViewList.setImageURL(image_url, false);
			// The plain tag holds the item index that onClick reads for this layout.
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View)holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		try {
			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			String price1 = mData.get(count + 1).getPrice2();
			if (price1 != null) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(price1)) {
					holder.price1.setText("\u951f\u65a4\u62f7\u951f\u776b\u618b\u62f7\u951f\u65a4\u62f7");
				} else {
					holder.price1.setText("\u951f\u65a4\u62f7" + price1);
				}
			} else {
				holder.price1.setVisibility(View.GONE);
			}
			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1, false);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View)holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	@Override
	public View getView1(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.product_item, null);
			holder.proLogo = (XImageView) convertView.findViewById(R.id.proLogo);
			holder.proTitle = (TextView) convertView.findViewById(R.id.proTitle);
			holder.proPrice = (TextView) convertView.findViewById(R.id.proPrice);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		// The position goes on the row itself under a keyed tag, apart from the holder stored in
		// the plain tag.
		convertView.setTag(R.id.proLogo,Integer.valueOf(position));
		ImageListBean bean = mData.get(position);
		holder.proLogo.setImageURL(bean.getLogo(), true);
		holder.proTitle.setText(bean.getTitle());
		holder.proPrice.setText("\u951f\u65a4\u62f7:" + bean.getPrice2());
		return convertView;
	}
	
	@Override
	public View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if (convertView == null) {
			holder = new HolderView2();
			convertView = View.inflate(mContext, R.layout.pro_2_item, null);
			holder.proLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
			// Stretches the logo to the screen width minus its side margins while keeping the
			// layout's aspect ratio. For example, a 300x200 layout with 10 px margins on a 720 px
			// screen becomes 700x466.
			if (holder.proLogo.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.proLogo.getLayoutParams();
				float scale = params.height * 1f / params.width;
				params.width = StaticConstant.sWidth - params.leftMargin - params.rightMargin;
				params.height = (int) (params.width * scale);
			}
			holder.proTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.proPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			convertView.setTag(holder);
		} else {
			holder = (HolderView2) convertView.getTag();
		}
		convertView.setTag(R.id.proLogo, Integer.valueOf(position));
		ImageListBean bean = mData.get(position);
		holder.proLogo.setImageURL(bean.getLogo());
		holder.proTitle.setText(bean.getTitle());
		// Unlike getView0 and getView1, the price is shown as it is, with no prefix and no special
		// handling of null or "0.0".
		holder.proPrice.setText(bean.getPrice2());
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		int position;
		// Rows of type id 1 and 2 carry their position under R.id.proLogo.
		if (TypeConstant.ID_1.equals(mTypeID) || TypeConstant.ID_2.equals(mTypeID)) {
			position = (Integer) v.getTag(R.id.proLogo);
		} else {
			// In the two-column layout the listener sits on each image, whose plain tag holds the
			// item index set in getView0.
			position = (Integer) v.getTag();
		}
		ImageListBean bean = mData.get(position);
		new Skip(mContext).skipToContentActivity(mType, mTypeID, bean);
	}


	class HolderView0{
		public LinearLayout llFather;
		public LinearLayout llFather1;
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView price;
		public TextView price1;
	}
	class HolderView1 {
		public ImageView proArrow;// 右侧箭头
		public XImageView proLogo;// 图片
		public TextView proTitle;// 标题
		public TextView proPrice;// 价格
		
	}
	
	class HolderView2 {
		public XImageView proLogo;// 图片
		public TextView proTitle;// 标题
		public TextView proPrice;// 价格
		
	}
}
