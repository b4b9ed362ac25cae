/*
 * Scales design heights; for example, scale 1.5 with height 200 gives 300.0.
 */
package tsou.lib.util;

public class AdapterUtils {
  /** A design height in px at the given screen scale. */
  public static double getImageHeight(double scale, int designHeight) {
    return scale * designHeight;
  }
}
