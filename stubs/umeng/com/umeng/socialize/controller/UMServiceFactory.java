/* Stand-in for the Umeng social SDK, which no registry serves: only what tsou.share.UMShareUtil calls. */
package com.umeng.socialize.controller;

public class UMServiceFactory {
  public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
    return new UMSocialService();
  }
}
