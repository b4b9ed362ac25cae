/*
 * Tile view built from the user_defined layout when it is inflated from XML.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tsou.lib.R;

/** A home tile: an image (user_defined_iv) with its text (user_defined_tv) over it. */
public class UserDefined extends FrameLayout {
  public UserDefined(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The inflated children are attached to this frame itself.
    inflate(context, R.layout.user_defined, this);
  }
}
