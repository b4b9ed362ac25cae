/* Stand-in for the Umeng social SDK, which no registry serves: only what tsou.share.UMShareUtil calls. */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
  public void setShareAfterAuthorize(boolean shareAfterAuthorize) {
    this.shareAfterAuthorize = shareAfterAuthorize;
  }
}
