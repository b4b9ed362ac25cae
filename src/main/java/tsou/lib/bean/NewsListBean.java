/*
 * News item record; ContentActivity renders content as HTML, and ChannelListActivity passes iid
 * and title on a tap.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {
  private String iid;
  private String regtime;
  private String des;
  private String content;

  public String getIid() {
    return iid;
  }

  public String getRegtime() {
    return regtime;
  }

  public String getDes() {
    return des;
  }

  public String getContent() {
    return content;
  }
}
