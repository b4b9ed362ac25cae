/*
 * Pairs a part's item list with an optional message; MainHomeActivity passes either the channel
 * type or null.
 */
package tsou.lib.bean;

import java.util.List;

/** Data handed to a home part: its items and a message such as the channel's type. */
public class AsyncResult<T> {
  public List<T> list;
  public String msg;

  public AsyncResult(List<T> list, String msg) {
    this.list = list;
    this.msg = msg;
  }
}
