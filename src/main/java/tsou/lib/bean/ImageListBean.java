/*
 * Product record; ContentActivity shows price2 through the price string.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A product. */
public class ImageListBean extends TsouBean {
  private String price2;

  public String getPrice2() {
    return price2;
  }
}
