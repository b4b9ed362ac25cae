/*
 * Downloads an image on a shared pool and sets it as the view's picture or background on the UI
 * thread. Each load first records its url in mUrl. A finished download is shown only if mUrl still
 * equals that url, so on a recycled view the newest request wins. Failures are only logged.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;

/**
 * An image view that loads its image from the app's server off the main thread.
 */
public class XImageView extends ImageView {
  /**
   * Shared by every instance, so at most two downloads run at once and the rest wait in the queue.
   */
  private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
  /** The path last asked for, so a recycled view shows only its newest image. */
  private String mUrl;

  public XImageView(Context context) {
    super(context);
  }

  public XImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setImageURL(String url) {
    load(url, false);
  }

  /** fit stretches the image over the whole view. */
  public void setImageURL(String url, boolean fit) {
    if (fit) {
      setScaleType(ScaleType.FIT_XY);
    }
    load(url, false);
  }

  public void setBackgroundURL(String url) {
    load(url, true);
  }

  private void load(final String url, final boolean background) {
    // This is recorded before the empty check, so a null or empty url also stops an earlier
    // download from being shown, though the image already set stays.
    mUrl = url;
    if (url == null || url.length() == 0) {
      return;
    }
    LOADER.execute(new Runnable() {
      @Override
      public void run() {
        try {
          // A path that doesn't start with http is appended to SERVER_URL. Full http or https urls
          // are used as given.
          byte[] data = Protocol.getBytes(url.startsWith("http") ? url : TsouConfig.SERVER_URL + url);
          final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
          post(new Runnable() {
            @Override
            public void run() {
              // This runs on the UI thread through post. Bytes that don't decode give a null
              // bitmap and change nothing.
              if (bitmap == null || !url.equals(mUrl)) {
                return;
              }
              if (background) {
                setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
              } else {
                setImageBitmap(bitmap);
              }
            }
          });
        } catch (Exception e) {
          // The view keeps whatever it showed before.
          Log.w("XImageView", "image " + url + " not loaded: " + e);
        }
      }
    });
  }
}
