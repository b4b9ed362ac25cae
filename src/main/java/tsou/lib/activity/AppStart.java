/*
 * Runs at launch to record the screen size and scale factors, then asks the server in the
 * background whether push is on and starts the notification service if it is. Meanwhile the UI
 * shows a splash, a swipeable guide, or goes straight to the home screen. The splash ends in guide
 * or skip. The guide shows its start button only on the last page, and a click on it marks the
 * guide as seen before calling skip. skip opens the tab host or the home activity and closes this
 * activity later.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import luki.base.AppException;

import org.json.JSONException;
import org.json.JSONObject;

import tsou.lib.R;
import tsou.lib.base.NetworkChangeBroadcastReceiver;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.UIResize;
import tsou.lib.util.Utils;
import tsou.notification.TsouNotificationService;

/**
 * 应用程序启动类：显示欢迎界面并跳转到主界面
 */
public class AppStart extends Activity {
  /**
   * Set only by init, so flash and guide both depend on init having run first.
   */
  private ImageView logoImage;
  /**
   * Current guide page, kept within 0 to count-1 by onFling.
   */
  private int index = 0;
  private GestureDetector gd;
  private int count;
  private static int guid_count;
  /**
   * Cached push flag; the background task re-reads it from preferences after any server update.
   */
  private boolean isopenpush;

  /**
   * Design reference sizes, where scale = real width / 640. A 1080-wide screen gives 1.6875, so
   * the button height h = 790 × 1.6875 ≈ 1333.
   */
  private int originalW = 640, orignalBtnH = 790;
  public static int screenWidth;
  public static int screenHeight;
  public static double scaleRate;
  public static double scaleRate_W;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DisplayMetrics metric = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metric);
    // guide reads this width to compute its scale.
    StaticConstant.sWidth = metric.widthPixels; // 屏幕宽度（像素）
    StaticConstant.sHeight = metric.heightPixels; // 屏幕高度（像素）

    getScreenMatrix();

    // 是否打开了推送
    final SharedPreferences firstSP = getSharedPreferences("FIRST", MODE_PRIVATE);
    isopenpush = firstSP.getBoolean("ispushopen", false);
    // The server is asked off the UI thread; the push service starts once its answer is stored.
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        // When offline no request is made, and the stored flag from an earlier launch decides.
        if (Utils.isConnect(AppStart.this)) {
          try {
            String jsonStr = Protocol.getInstance(AppStart.this).getJsonData("Function_Json?cid=" + TsouConfig.APP_CID);
            // An empty reply or the literal "null" counts as push off, and that result is stored.
            if (jsonStr != null && !jsonStr.equals("null")) {
              JSONObject jsonObj = new JSONObject(jsonStr);
              // A missing or non-integer "openpush" throws JSONException. The exception is caught
              // below, so neither the preference nor HAS_NOTIFICATION changes.
              int openpush = jsonObj.getInt("openpush");
              Log.i("test", "openpush : " + openpush);
              if (openpush == 1) {
                firstSP.edit().putBoolean("ispushopen", true).commit();
                TsouConfig.HAS_NOTIFICATION = true;
              } else {
                firstSP.edit().putBoolean("ispushopen", false).commit();
                TsouConfig.HAS_NOTIFICATION = false;
              }
            } else {
              firstSP.edit().putBoolean("ispushopen", false).commit();
              TsouConfig.HAS_NOTIFICATION = false;
            }
          } catch (AppException e) {
            e.printStackTrace();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        // Re-read here so the check below sees the value just written, or else the older stored
        // one.
        isopenpush = firstSP.getBoolean("ispushopen", false);

        // If the push option sits in settings, both the default-on setting and the stored flag are
        // required; otherwise the stored flag alone decides.
        if (TsouConfig.SETTING_IS_PUSHOPEN_IN_SETTING ? TsouConfig.SETTING_IS_PUSH_DEFAULT && isopenpush : isopenpush) {
          // 推送已打开且设置允许启动时开启，则启动推送服务
          saveObject(NetworkChangeBroadcastReceiver.sIntentData, "NotifyData");
          startService(TsouNotificationService.getPendingIntentNew(AppStart.this, NetworkChangeBroadcastReceiver.sIntentData));
        }
        return null;
      }
    }.execute();
    // The UI path doesn't wait for the task above. Splash wins over guide, and with neither, skip
    // runs without a content view.
    if (TsouConfig.BOOT_NEED_SPLASH) {
      init();
      flash();
    } else if (TsouConfig.BOOT_NEED_GUIDE) {
      init();
      guide();
    } else {
      skip();
    }
  }

  /**
   * Serializes ser into the app-private file, replacing its contents, and returns false on any
   * exception. The finally block closes both streams and ignores errors, including when opening
   * failed and a stream is still null.
   */
  public boolean saveObject(Serializable ser, String file) {
    FileOutputStream fos = null;
    ObjectOutputStream oos = null;
    try {
      fos = openFileOutput(file, MODE_PRIVATE);
      oos = new ObjectOutputStream(fos);
      oos.writeObject(ser);
      oos.flush();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      try {
        oos.close();
      } catch (Exception e) {
      }
      try {
        fos.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * For a 720×1280 screen, scaleRate_W = 720/640 = 1.125 and scaleRate = 1280/960 ≈ 1.333.
   */
  private void getScreenMatrix() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    scaleRate_W = screenWidth * 1.0 / originalW;
    scaleRate = screenHeight * 1.0 / 960;
    System.out.println("screenW=" + screenWidth + " screenH=" + screenHeight + " scaleRate_W=" + scaleRate_W + " scaleRate_H=" + scaleRate);
  }

  private void init() {
    // Must come before setContentView, which Android requires for window features.
    requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.loading); // logo界面
    logoImage = (ImageView) findViewById(R.id.logo);

  }

  private void guide() {
    final SharedPreferences pre = getSharedPreferences("myfile", MODE_PRIVATE);
    // Defaults to true, so the guide appears until its start button has been clicked once.
    boolean isFirst = pre.getBoolean("isFirst", true);
    if (isFirst) {
      float scale = StaticConstant.sWidth * 1.0f / originalW;
      int h = (int) (orignalBtnH * scale);
      final ImageView ivStart = (ImageView) findViewById(R.id.ivStart);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivStart.getLayoutParams();
      // This is the default margin, for example 30 × 1.125 ≈ 33 on a 720-wide screen. The per-id
      // blocks below replace it, and at most one of them matches because the ids differ.
      params.bottomMargin = (int) (30 * AppStart.scaleRate_W);
      UIResize.setRelativeResizeUINew3(ivStart, 325, 300);

      if (HelpClass.isEqual(TsouConfig.APP_CID, "1736")) {
        params.bottomMargin = h / 8 - 50;
        UIResize.setRelativeResizeUINew3(ivStart, 325, 200);
      }
      if (HelpClass.isEqual(TsouConfig.APP_CID, "1814")) {
        params.bottomMargin = h / 6;
        UIResize.setRelativeResizeUINew3(ivStart, 325, 140);
      }
      if (HelpClass.isEqual(TsouConfig.APP_CID, "1636")) {
        params.bottomMargin = h / 7 - 12;
        UIResize.setRelativeResizeUINew3(ivStart, 310, 80);
      }
      if (HelpClass.isEqual(TsouConfig.APP_CID, "1648")) {
        params.bottomMargin = h / 8 - 50;
        UIResize.setRelativeResizeUINew3(ivStart, 310, 80);
      }
      if (HelpClass.isEqual(TsouConfig.APP_CID, "1682")) {
        params.bottomMargin = h / 6 + 30;
        UIResize.setRelativeResizeUINew3(ivStart, 350, 90);
      }
      if (HelpClass.isEqual(TsouConfig.APP_CID, "1737")) {
        params.bottomMargin = h / 6;
        UIResize.setRelativeResizeUINew3(ivStart, 300, 180);
      }
      if (HelpClass.isEqual(TsouConfig.APP_CID, "1690")) {
        // Uses the 960 reference height scaled by width: on a 720-wide screen, 960 × 1.125 / 6 =
        // 180.
        params.bottomMargin = (int) (960 * scale / 6);
        UIResize.setRelativeResizeUINew3(ivStart, 325, 85);
      }
      if (HelpClass.isEqual(TsouConfig.APP_CID, "1798")) {
        params.bottomMargin = (int) (960 * scale / 6 - 30);
        UIResize.setRelativeResizeUINew3(ivStart, 325, 150);
      }
      ivStart.setLayoutParams(params);
      // Stays hidden until onFling reaches the last page.
      ivStart.setVisibility(View.GONE);
      ivStart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ivStart.setVisibility(View.GONE);
          // Stored before skip so that later launches bypass the guide.
          pre.edit().putBoolean("isFirst", false).commit();
          skip();
        }
      });

      // GUARD_ARRAY must hold at least one page, since page 0 is shown right away.
      count = TsouRescourse.drawable.GUARD_ARRAY.length;
      index = 0;
      logoImage.setImageResource(TsouRescourse.drawable.GUARD_ARRAY[index]);
      GestureDetector.OnGestureListener gdListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
          return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
          return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
          // A positive distance is a swipe to the left and moves forward. For example, x 500 → 200
          // gives 300 > 10, so index goes up by one, capped at the last page.
          float distance = e1.getX() - e2.getX();
          if (Math.abs(distance) > 10) {
            if (distance > 0) {
              index++;
              index = index < count ? index : count - 1;
            } else {
              index--;
              index = index >= 0 ? index : 0;
            }
            logoImage.setImageResource(TsouRescourse.drawable.GUARD_ARRAY[index]);
            // The start button shows only on the last page and hides again when the user swipes
            // back.
            if (index == count - 1) {
              ivStart.setVisibility(View.VISIBLE);
            } else {
              ivStart.setVisibility(View.GONE);
            }
          }
          return true;
        }
      };
      gd = new GestureDetector(this, gdListener);
      logoImage.setOnTouchListener(new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
          return gd.onTouchEvent(event);
        }
      });

    } else {
      skip();
    }
  }

  /**
   * A multi-frame splash always ends in skip through the handler. The fade splash ends in the
   * listener, which picks guide or skip.
   */
  private void flash() {
    Animation.AnimationListener listener = new Animation.AnimationListener() {
      public void onAnimationEnd(Animation animation) {
        if (TsouConfig.BOOT_NEED_GUIDE) {
          guide();
        } else {
          skip();
        }
      }

      public void onAnimationRepeat(Animation animation) {
      }

      public void onAnimationStart(Animation animation) {
      }
    };

    if (TsouConfig.BOOT_HAS_MULTI_SPLASH) {
      logoImage.setImageResource(R.drawable.loding_multi);
      // After 500 ms the frame animation starts, and a Timer fires after BOOT_SPLASH_TIME ×
      // BOOT_SPLASH_MULTI_NUM ms. Cancelling inside the task stops the timer's thread after its
      // single run.
      logoImage.postDelayed(new Runnable() {
        @Override
        public void run() {
          // Assumes the loding_multi drawable is an AnimationDrawable; otherwise the cast throws.
          AnimationDrawable aDrawable = (AnimationDrawable) logoImage.getDrawable();
          aDrawable.start();
          final Timer timer = new Timer();
          TimerTask tt = new TimerTask() {
            @Override
            public void run() {
              handler.sendEmptyMessage(1);
              timer.cancel();
            }
          };
          timer.schedule(tt, TsouConfig.BOOT_SPLASH_TIME * TsouConfig.BOOT_SPLASH_MULTI_NUM);
        }
      }, 500);
    } else {
      // Fades from 0.1 to full opacity over BOOT_SPLASH_TIME ms before the listener runs.
      AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f); // 渐变的动画效果
      alphaAnimation.setDuration(TsouConfig.BOOT_SPLASH_TIME);
      logoImage.startAnimation(alphaAnimation);
      alphaAnimation.setAnimationListener(listener);
    }
  }

  /**
   * Created on the UI thread, so the message sent from the Timer thread runs skip on the UI
   * thread. Every message leads to skip, whatever its content.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      skip(); // 跳转
    }

  };

  /**
   * 跳转
   */
  protected void skip() {
    // Both targets get ExtraTitleBarAble = false.
    if (TsouConfig.HOME_HAS_BOTTOM_TAB) {
      startActivity(new Intent(this, MainTabhostActivity.class).putExtra("ExtraTitleBarAble", false));
    } else {
      startActivity(new Intent(this, MainHomeActivity.class).putExtra("ExtraTitleBarAble", false));
    }
    // Runs after startActivity, so the next screen is already launching when this one closes.
    end();
  }

  private void end() {
    // Deferring finish keeps this activity alive briefly after the next one starts, instead of
    // closing it at once.
    new Handler().postDelayed(new Runnable() { // 2秒后关闭启动界面
        @Override
        public void run() {
          finish();
        }
      }, 2000);
  }
}
