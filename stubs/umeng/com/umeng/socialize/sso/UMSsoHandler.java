/* Stand-in for the Umeng social SDK, which no registry serves: only what tsou.share.UMShareUtil calls. */
package com.umeng.socialize.sso;

/** A platform's sign-in; no sign-in happens here. */
public class UMSsoHandler {
  protected boolean shareAfterAuthorize;
}
