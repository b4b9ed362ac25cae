/*
 * String comparisons that treat a null first argument as unequal to everything, even null.
 */
package tsou.lib.util;

public class HelpClass {
  public static boolean isEqual(String a, String b) {
    return a != null && a.equals(b);
  }

  /** Whether a equals any entry of array. */
  public static boolean isEqual(String a, String[] array) {
    // An empty array gives false.
    for (String b : array) {
      if (isEqual(a, b)) {
        return true;
      }
    }
    return false;
  }
}
