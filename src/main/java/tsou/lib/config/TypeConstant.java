/*
 * String values compared against channel fields; ChannelListActivity picks news rows when the type
 * equals NEWS.
 */
package tsou.lib.config;

/** Channel types and type ids as the server sends them. */
public class TypeConstant {
  public static final String NEWS = "news";
  public static final String IMAGE = "image";
  public static final String ID_1 = "1";
  public static final String ID_2 = "2";
  public static final String ID_5 = "5";
}
