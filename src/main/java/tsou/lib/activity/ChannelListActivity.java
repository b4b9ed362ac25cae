/*
 * Opens one channel, fetches its items from the server with List_Json and the channel id, and
 * shows them with the adapter that matches the channel type. The fetch runs synchronously on the
 * main thread, so the screen appears only once the request ends. Tapping a news row opens that
 * item's detail through Skip. Tapping a product row is forwarded to the adapter only when the row
 * carries a proLogo tag.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import luki.base.AppException;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.lib.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.Skip;

/**
 * One channel's items: news rows for a news channel, product rows for any other.
 */
public class ChannelListActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.channel_list);
    // The channel arrives as the serializable "bean" extra, which Skip.skipToListActivity puts
    // there.
    final ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra("bean");
    ((TextView) findViewById(R.id.title_text)).setText(channel.getTitle());
    ListView list = (ListView) findViewById(R.id.list);
    String path = "List_Json?id=" + channel.getId();
    Protocol protocol = Protocol.getInstance(this);
    try {
      if (TypeConstant.NEWS.equals(channel.getType())) {
        final NewsListAdapter adapter = new NewsListAdapter(this);
        // getList runs before setAdapter, so a failed request jumps to the catch with no adapter
        // set, and the list stays empty.
        adapter.refresh(protocol.getList(path, NewsListBean.class));
        list.setAdapter(adapter.setType(channel.getType(), channel.getTypeid()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NewsListBean bean = adapter.getItem(position);
            new Skip(ChannelListActivity.this).skipToNewsContentActivity(bean.getIid(), channel.getType(),
                channel.getTypeid(), bean.getTitle(), bean);
          }
        });
      } else {
        final ProductAdapter adapter = new ProductAdapter(this);
        adapter.refresh(protocol.getList(path, ImageListBean.class));
        list.setAdapter(adapter.setType(channel.getType(), channel.getTypeid()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows of one product carry its position; rows of two have their own image taps.
            if (view.getTag(R.id.proLogo) != null) {
              adapter.onClick(view);
            }
          }
        });
      }
    } catch (AppException e) {
      // The failure is only logged; the title still shows and the screen stays open.
      Log.e("ChannelListActivity", "items not loaded: " + path, e);
    }
  }
}
