/* Stand-in for the Umeng social SDK, which no registry serves: only what tsou.share.UMShareUtil calls. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/** Holds the share content; the panel lists the config's platforms. Nothing is sent anywhere. */
public class UMSocialService {
  private final SocializeConfig config = new SocializeConfig();
  private String content;

  public void setShareContent(String content) {
    this.content = content;
  }

  public SocializeConfig getConfig() {
    return config;
  }

  /** Shows the share panel; a tapped platform is posted to. */
  public void openShare(final Activity activity, boolean directShare) {
    final List<SHARE_MEDIA> platforms = config.getPlatforms();
    String[] names = new String[platforms.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = platforms.get(i).name();
    }
    new AlertDialog.Builder(activity).setTitle(content).setItems(names, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        postShare(activity, platforms.get(which), null);
      }
    }).show();
  }

  public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
    if (listener != null) {
      listener.onStart();
    }
    // This stub only shows a toast and always reports code 200, while the Umeng SDK posts the
    // content to the chosen platform and reports the actual result.
    Toast.makeText(context, "Shared to " + platform + ": " + content, Toast.LENGTH_SHORT).show();
    if (listener != null) {
      listener.onComplete(platform, 200, new SocializeEntity(content));
    }
  }
}
