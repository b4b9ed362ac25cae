/*
 * Single shared client for the app's server. Each request appends a path to SERVER_URL and
 * downloads the whole body over HttpURLConnection. Callers take the body either as UTF-8 text or
 * as a list of beans parsed by Gson. I/O failures surface as AppException.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import luki.base.AppException;
import tsou.lib.config.TsouConfig;

/**
 * Requests to the app's server at TsouConfig.SERVER_URL.
 */
public class Protocol {
  private static Protocol instance;

  /**
   * The context is not used; the one instance is created lazily, and the method is synchronized so
   * concurrent first calls share it.
   */
  public static synchronized Protocol getInstance(Context context) {
    if (instance == null) {
      instance = new Protocol();
    }
    return instance;
  }

  /** GETs the server address plus path and returns the body as text. */
  public String getJsonData(String path) throws AppException {
    try {
      return new String(getBytes(TsouConfig.SERVER_URL + path), "UTF-8");
    } catch (IOException e) {
      throw new AppException(e);
    }
  }

  /** GETs path and reads its body as a JSON array of beans; the body null gives none. */
  @SuppressWarnings("unchecked")
  public <T> List<T> getList(String path, Class<T> type) throws AppException {
    // TypeToken builds List<type> at run time, because a plain List.class would make Gson produce
    // maps instead of beans.
    List<T> list = (List<T>) new Gson().fromJson(getJsonData(path), TypeToken.getParameterized(List.class, type).getType());
    return list == null ? new ArrayList<T>() : list;
  }

  public static byte[] getBytes(String url) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    // Connecting gives up after 5 s and each read after 10 s; either raises an IOException, which
    // getJsonData turns into an AppException.
    conn.setConnectTimeout(5000);
    conn.setReadTimeout(10000);
    try {
      if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
      }
      InputStream in = conn.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      // read returns -1 at the end of the stream, which ends the loop.
      for (int n; (n = in.read(buf)) > 0;) {
        out.write(buf, 0, n);
      }
      return out.toByteArray();
    } finally {
      conn.disconnect();
    }
  }
}
