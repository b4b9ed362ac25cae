/*
 * Shows the detail of one server item passed as the "bean" extra: its title, an image from its
 * logo path, and a body chosen by the bean's class. News items render their content as HTML, and
 * products show price2 through the R.string.price format. Any other bean, or a null field, leaves
 * the text view as the layout set it.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TsouConfig;
import tsou.share.UMShareUtil;
import tsou.widget.XImageView;

/**
 * One item's detail: its title, image, and news content or product price. With DETAIL_RIGHT_TXT
 * the title bar's right text shares it.
 */
public class ContentActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.content);
    final TsouBean bean = (TsouBean) getIntent().getSerializableExtra("bean");
    ((TextView) findViewById(R.id.title_text)).setText(bean.getTitle());
    ((XImageView) findViewById(R.id.content_image)).setImageURL(bean.getLogo());
    TextView text = (TextView) findViewById(R.id.content_text);
    // A bean of neither class, such as a ChannelBean, matches neither branch and gets no body
    // text.
    if (bean instanceof NewsListBean && ((NewsListBean) bean).getContent() != null) {
      text.setText(Html.fromHtml(((NewsListBean) bean).getContent()));
    } else if (bean instanceof ImageListBean && ((ImageListBean) bean).getPrice2() != null) {
      text.setText(getString(R.string.price, ((ImageListBean) bean).getPrice2()));
    }
    // The title bar's right view stays as the layout defines it unless this flag is set; only then
    // does it become visible and clickable.
    if (TsouConfig.DETAIL_RIGHT_TXT) {
      View share = findViewById(R.id.title_right);
      share.setVisibility(View.VISIBLE);
      share.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new UMShareUtil(ContentActivity.this).share(bean.getTitle());
        }
      });
    }
  }
}
