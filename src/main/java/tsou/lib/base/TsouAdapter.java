/*
 * Base list adapter in which getCount, getItem and getItemId all read mData, so subclasses only
 * draw rows.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over beans; mType and mTypeID are the shown channel's type and type id.
 */
public abstract class TsouAdapter<T> extends BaseAdapter {
  protected Context mContext;
  protected List<T> mData;
  protected String mType;
  protected String mTypeID;

  /**
   * Starts with an empty list, so the count is zero until refresh supplies data.
   */
  public TsouAdapter(Context context) {
    this(context, new ArrayList<T>());
  }

  public TsouAdapter(Context context, List<T> data) {
    mContext = context;
    mData = data;
  }

  /**
   * Returns the adapter itself so the call can be chained.
   */
  public TsouAdapter<T> setType(String type, String typeId) {
    mType = type;
    mTypeID = typeId;
    return this;
  }

  /**
   * Takes the caller's list as it is, without copying, and tells the list view to redraw from it.
   */
  public void refresh(List<T> data) {
    mData = data;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @Override
  public T getItem(int position) {
    return mData.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
