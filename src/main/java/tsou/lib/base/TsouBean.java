/*
 * Base of every server item; it is Serializable so beans travel as Intent extras, and Gson fills
 * its private fields by name.
 */
package tsou.lib.base;

import java.io.Serializable;

/** What every item from the server has: a title and a logo path on the server. */
public class TsouBean implements Serializable {
  private String title;
  private String logo;

  public String getTitle() {
    return title;
  }

  public String getLogo() {
    return logo;
  }
}
