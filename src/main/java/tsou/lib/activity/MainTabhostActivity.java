/*
 * Shows the home page inside a TabHost, adding a tab for each HOME entry in TAB_BOTTOM_TYPE and
 * skipping every other bottom type. A configuration without HOME leaves the host with no tabs.
 */
package tsou.lib.activity;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import tsou.lib.R;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.BottomType;

/**
 * The home with bottom tabs, one per TAB_BOTTOM_TYPE entry that has a screen: here only HOME.
 */
public class MainTabhostActivity extends TabActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!getIntent().getBooleanExtra("ExtraTitleBarAble", true)) {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    TabHost host = getTabHost();
    for (BottomType type : TsouConfig.TAB_BOTTOM_TYPE) {
      if (type == BottomType.HOME) {
        host.addTab(host.newTabSpec(type.name()).setIndicator(getString(R.string.tab_home))
            .setContent(new TabHost.TabContentFactory() {
              @Override
              public View createTabContent(String tag) {
                // The factory delays building until TabHost asks for the tab's content, and it
                // builds the page with this activity as context.
                return MainHomeActivity.createHome(MainTabhostActivity.this);
              }
            }));
      }
    }
  }
}
