/* Stand-in for the Umeng social SDK, which no registry serves: only what tsou.share.UMShareUtil calls. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
  SINA, TENCENT, QZONE, DOUBAN, RENREN, SMS, EMAIL, WEIXIN, WEIXIN_CIRCLE, QQ
}
