/*
 * Screen dimensions kept in static fields for other code to read.
 */
package tsou.lib.config;

public class StaticConstant {
  /** Screen size in px, measured by AppStart. */
  public static int sWidth;
  public static int sHeight;
}
