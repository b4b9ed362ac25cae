/* Stand-in for the Umeng social SDK, which no registry serves: only what tsou.share.UMShareUtil calls. */
package com.umeng.socialize.bean;

/** What was shared. */
public class SocializeEntity {
  public final String content;

  public SocializeEntity(String content) {
    this.content = content;
  }
}
