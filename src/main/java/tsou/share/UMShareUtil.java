/*
 * Configures a social-share controller and then either opens a share panel or posts straight to
 * one platform. The constructors set the global app key and keep the activity. The two-argument
 * constructor also stores a WeChat app id in a static field, so every instance sees it. share()
 * and postShare() run the same setup in a fixed order: set content, register SSO handlers, drop
 * unwanted platforms, set the platform order, add WeChat and QQ. Only then does each call open the
 * panel or post, so that step must come last.
 */
package tsou.share;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

/**
 * 友盟分享
 */
public class UMShareUtil {
	/**
	 * Static, so the last two-argument constructor call decides the id used by every instance.
	 */
	private static String WX_APPID = "";
	private Activity mContext;
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

	public UMShareUtil(Activity mContext) {
		SocializeConstants.APPKEY = "YOUR_UMENG_APPKEY";
		this.mContext = mContext;
	}

	/**
	 * 在app初始化的时候添加各个平台的分享SDK<br>
	 * 
	 * context 当前的Activity对象<br>
	 * String appId 应用的appid
	 */
	public UMShareUtil(Activity mContext, String appId) {
		SocializeConstants.APPKEY = "YOUR_UMENG_APPKEY";
		this.mContext = mContext;
		// Overwrites the shared id for all existing instances, not only this one.
		WX_APPID = appId;
	}

	public UMSocialService getController() {
		return mController;
	}

	/**
	 * 分享集成，打开分享面板
	 */
	public void share(String url) {
		/** 设置分享内容 **/
		mController.setShareContent(url);

		// Sina and Tencent handlers are registered before any platform is shown, so single sign-on
		// is available when the user picks one.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 腾讯微博
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		// A separate Tencent handler with share-after-authorize enabled goes through the dedicated
		// setter, so a share continues once login succeeds.
		TencentWBSsoHandler tencentWBHandler = new TencentWBSsoHandler();
		tencentWBHandler.setShareAfterAuthorize(true);
		mController.getConfig().setTencentWBSsoHandler(tencentWBHandler);
		// 不需要的平台
		mController.getConfig().removePlatform(SHARE_MEDIA.DOUBAN);
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN);
		mController.getConfig().removePlatform(SHARE_MEDIA.QQ);
		mController.getConfig().removePlatform(SHARE_MEDIA.QZONE);
		mController.getConfig().removePlatform(SHARE_MEDIA.SMS);
		mController.getConfig().removePlatform(SHARE_MEDIA.EMAIL);
		if (!WX_APPID.equals("YOUR_WX_APPID")) {
			mController.getConfig().removePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
		}

		// Only these three lead the panel; other remaining platforms follow in the controller's
		// own order.
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.TENCENT);
		// addQQPlatform sets the share content again with the same url, so the content set above
		// is kept.
		addWXPlatform(url);
		addQQPlatform(url);

		// Opened only after all configuration above, so the panel reflects it.
		mController.openShare(mContext, false);// 打开分享面板

	}

	/**
	 * 分享集成，直接分享到指定平台
	 */
	public void postShare(String url, SHARE_MEDIA media) {
		/** 设置分享内容 **/
		mController.setShareContent(url);

		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 腾讯微博
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		TencentWBSsoHandler tencentWBHandler = new TencentWBSsoHandler();
		tencentWBHandler.setShareAfterAuthorize(true);
		mController.getConfig().setTencentWBSsoHandler(tencentWBHandler);
		// 不需要的平台
		mController.getConfig().removePlatform(SHARE_MEDIA.DOUBAN);
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN);
		mController.getConfig().removePlatform(SHARE_MEDIA.QQ);
		mController.getConfig().removePlatform(SHARE_MEDIA.QZONE);
		mController.getConfig().removePlatform(SHARE_MEDIA.SMS);
		mController.getConfig().removePlatform(SHARE_MEDIA.EMAIL);
		// Unlike share(), the WeChat moments platform is removed here whatever WX_APPID holds.
		mController.getConfig().removePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);

		mController.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.TENCENT);
		addWXPlatform(url);
		addQQPlatform(url);
		// Both callbacks are empty, so the outcome of the post is not reported to the caller.
		mController.postShare(mContext, media, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
			}
		});

	}

	/**
	 * 功能：/加入微信分享 WXAPPID：微信APP_ID contentUrl分享失败跳转的网页链接
	 * 
	 */
	private void addWXPlatform(String contentUrl) {
		// WeChat is registered only for a non-empty id; contentUrl is passed along with it.
		if (!WX_APPID.equals("")) {
			mController.getConfig().supportWXPlatform(mContext, WX_APPID,
					contentUrl);
		}
		if (WX_APPID.equals("YOUR_WX_APPID")) {
			mController.getConfig().supportWXCirclePlatform(mContext, WX_APPID,
					contentUrl);
		}
	}

	/**
	 * 功能：加入QQ平台,启用QQ分享 message分享失败跳转的网页链接
	 */
	private void addQQPlatform(String message) {
		// Sets the share content to message after registering QQ, so whatever this receives
		// becomes the final content.
		mController.getConfig().supportQQPlatform(mContext, false, message);
		/** 设置分享内容 **/
		mController.setShareContent(message);
	}
}
