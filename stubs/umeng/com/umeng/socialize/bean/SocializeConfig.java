/* Stand-in for the Umeng social SDK, which no registry serves: only what tsou.share.UMShareUtil calls. */
package com.umeng.socialize.bean;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

/** The share panel's platforms, as the calls leave them; WeChat and QQ come only when supported. */
public class SocializeConfig {
  private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.SINA,
      SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.RENREN, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL));
  private final List<UMSsoHandler> ssoHandlers = new ArrayList<UMSsoHandler>();

  public List<SHARE_MEDIA> getPlatforms() {
    return platforms;
  }

  public void setSsoHandler(UMSsoHandler handler) {
    ssoHandlers.add(handler);
  }

  public void setTencentWBSsoHandler(TencentWBSsoHandler handler) {
    ssoHandlers.add(handler);
  }

  public void removePlatform(SHARE_MEDIA platform) {
    platforms.remove(platform);
  }

  /** Moves the given platforms that are listed to the front, in this order. */
  public void setPlatformOrder(SHARE_MEDIA... order) {
    List<SHARE_MEDIA> front = new ArrayList<SHARE_MEDIA>();
    for (SHARE_MEDIA platform : order) {
      if (platforms.remove(platform)) {
        front.add(platform);
      }
    }
    platforms.addAll(0, front);
  }

  /**
   * The context, app id and url are ignored here, unlike Umeng, which uses them to register with
   * WeChat; this only adds WEIXIN to the panel list.
   */
  public void supportWXPlatform(Context context, String appId, String url) {
    add(SHARE_MEDIA.WEIXIN);
  }

  public void supportWXCirclePlatform(Context context, String appId, String url) {
    add(SHARE_MEDIA.WEIXIN_CIRCLE);
  }

  public void supportQQPlatform(Activity activity, boolean sso, String url) {
    add(SHARE_MEDIA.QQ);
  }

  private void add(SHARE_MEDIA platform) {
    if (!platforms.contains(platform)) {
      platforms.add(platform);
    }
  }
}
