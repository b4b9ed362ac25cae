/*
 * Checks the channel list screens the home grid opens, using the sample data. Each test taps a
 * grid cell on a returning user's home, builds the ChannelListActivity that tap started, and
 * compares row texts, visibilities and widths. It then follows a row tap to the detail screen.
 * Recycling is tested by passing one row's view back to the adapter as convertView for another.
 * The last test opens the share panel and posts a share directly.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tsou.lib.R;
import tsou.lib.config.StaticConstant;
import tsou.share.UMShareUtil;

public class ChannelListActivityTest extends AppTestSupport {
  /** The list of the home grid's channel at position, opened by a tap as a user would. */
  private static ListView openList(int position) throws Exception {
    // The grid cell's position picks the channel: 0 is news, 1 photos, 2 products, 3 showcase and
    // 4 gallery.
    Activity home = MainHomeActivityTest.openHome();
    ((ViewGroup) home.findViewById(R.id.gv_normal)).getChildAt(position).performClick();
    // The list lives in the activity that the tap started.
    return (ListView) next(home).findViewById(R.id.list);
  }

  /** The detail screen that a tap on the row at position opens. */
  private static Activity detail(ListView list, int position) throws Exception {
    shadowOf(list).performItemClick(position);
    // The list's context is its activity, which recorded the started detail.
    return next((Activity) list.getContext());
  }

  private static List<String> shown(Activity activity) {
    // The whole content view, so the detail's title, share button and body are all included.
    return texts(activity.findViewById(android.R.id.content));
  }

  @Test
  public void newsListShowsItsItemsAndARowOpensItsDetail() throws Exception {
    ListView list = openList(0);
    assertEquals(Arrays.asList("News"), texts(((Activity) list.getContext()).findViewById(R.id.title_text)));
    assertEquals(Arrays.asList("Taiyuan opens new metro line", "Line 2 runs north to south."), texts(list.getChildAt(0)));
    assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.news_item_image).getVisibility());
    ListAdapter rows = list.getAdapter();
    // Row 1 has no picture, and its view is reused for row 0. Row 0 must show its image again with
    // a positive width.
    View recycled = rows.getView(0, rows.getView(1, null, list), list).findViewById(R.id.news_item_image);
    assertEquals(View.VISIBLE, recycled.getVisibility());
    assertTrue("a row without a picture leaves the next one its width", recycled.getLayoutParams().width > 0);
    assertEquals(Arrays.asList("Taiyuan opens new metro line", "Share", "Line 2 runs north to south."),
        shown(detail(list, 0)));
  }

  @Test
  public void productListShowsPricesAndATapOpensItsDetail() throws Exception {
    ListView list = openList(2);
    assertEquals(3, list.getAdapter().getCount());
    assertEquals("Aged vinegar", texts(list.getChildAt(0)).get(0));
    // The third product's detail lists name, share button and price, in that order.
    assertEquals(Arrays.asList("Millet", "Share", "Price: 12.5"), shown(detail(list, 2)));
  }

  @Test
  public void typeIdsChooseTheRows() throws Exception {
    ListView photos = openList(1);
    assertEquals(Arrays.asList("Hukou waterfall in winter", "The falls freeze over."), texts(photos.getChildAt(0)));
    ListAdapter photoRows = photos.getAdapter();
    View photo = photoRows.getView(0, photoRows.getView(1, null, photos), photos);
    // A photo row's image is as wide as the screen width kept in StaticConstant.sWidth.
    assertEquals(StaticConstant.sWidth, photo.findViewById(R.id.item_image).getLayoutParams().width);
    // Reuses row 0's view for row 1, which must show only its own title.
    assertEquals("no text stays from the row before", Arrays.asList("Yungang grottoes at dawn"),
        texts(photoRows.getView(1, photo, photos)));

    ListView showcase = openList(3);
    // Showcase rows show name and price.
    assertEquals(Arrays.asList("Paper cut set", "45.0"), texts(showcase.getChildAt(1)));
    assertEquals("Paper cut set", shown(detail(showcase, 1)).get(0));

    ListView gallery = openList(4);
    assertEquals(2, gallery.getAdapter().getCount());
    View lastRow = gallery.getChildAt(1);
    assertEquals("Mount Mian", texts(lastRow).get(0));
    ListAdapter galleryRows = gallery.getAdapter();
    assertEquals("no price stays from the row before", Arrays.asList("Mount Mian"),
        texts(galleryRows.getView(1, galleryRows.getView(0, null, gallery), gallery)));
    // The unused cell is INVISIBLE, not GONE, so the last row keeps its layout.
    assertEquals(View.INVISIBLE, ((View) lastRow.findViewById(R.id.textViewList1).getParent()).getVisibility());
    // Each image in a gallery row opens the detail of its own item.
    gallery.getChildAt(0).findViewById(R.id.imageViewList1).performClick();
    assertEquals("Qiao family compound", shown(next((Activity) gallery.getContext())).get(0));
  }

  @Test
  public void shareFromTheDetailListsThePlatformsAndPostShareReachesOne() throws Exception {
    Activity detail = detail(openList(0), 0);
    // The title bar's right button opens the share dialog, titled with the item.
    detail.findViewById(R.id.title_right).performClick();
    AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Taiyuan opens new metro line", shadowOf(panel).getTitle().toString());
    assertEquals(Arrays.asList("SINA", "TENCENT", "QQ"), Arrays.asList(shadowOf(panel).getItems()));

    // postShare is called outside the dialog, with a platform the dialog doesn't list, and reports
    // through a toast.
    new UMShareUtil(detail).postShare("Millet", SHARE_MEDIA.WEIXIN);
    assertEquals("Shared to WEIXIN: Millet", ShadowToast.getTextOfLatestToast());
  }
}
