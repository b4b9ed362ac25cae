/*
 * Server channel record; MainHomeActivity loads a list of these, and Skip passes one as an Intent
 * extra to open its list.
 */
package tsou.lib.bean;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.base.TsouBean;

/** A channel of the app: its items are listed by id; type and typeid choose the list's rows. */
public class ChannelBean extends TsouBean {
  private String id;
  private String type;
  private String typeid;
  /**
   * Child channels, starting as an empty list.
   */
  private List<ChannelBean> son = new ArrayList<ChannelBean>();

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public String getTypeid() {
    return typeid;
  }

  public List<ChannelBean> getSon() {
    return son;
  }
}
