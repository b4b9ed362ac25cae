/*
 * Inflates the home title layout and binds no data; isLoggedIn treats any non-empty shared user id
 * as a signed-in user.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.wuxianshanxi.ui.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {
	
	public MainHomeTitleView(Context context) {
		super(context);
	}
	
	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}
	// 是否已登录
	public boolean isLoggedIn() {
		boolean loggedIn = true;
		// Throws NullPointerException if userId is null, since equals is called on it.
		if(AppShareData.userId.equals("")) loggedIn = false;
		return loggedIn;
	}
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> v)
			throws Exception {
		
	}
}
