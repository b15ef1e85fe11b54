/*
 * Carries a set of text display settings and writes them to a Parcel field by field. Nullable
 * boxed values go through writeSerializable so an absent setting stays distinct from zero, while
 * primitives are written as plain ints. The sequence of writes is the parcel layout, so reading
 * through CREATOR must consume the same fields in the same order.
 */
package app.text;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ConfigCreator;

import java.util.Locale;

public final class TextConfig implements Parcelable {

  public int mode;
  public Integer textColor;
  public Integer backgroundColor;
  public Integer strokeColor;
  public Integer padding;
  public Integer alpha;
  public Integer gravity;
  public Integer width;
  public int maxLines;
  public String fontFamily;
  public int leftPadding, topPadding, rightPadding;
  public String label;
  public CharSequence text;
  public int count, position;

  public Integer iconRes;
  public Integer offsetX, offsetY;
  public Integer lineSpacing, letterSpacing, elevation;
  public Integer cornerRadius, strokeWidth, shadowColor;
  public Integer hintColor;
  public Boolean visible, enabled;
  public Locale locale;


  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mode);
    dest.writeSerializable(textColor);
    dest.writeSerializable(backgroundColor);
    dest.writeSerializable(strokeColor);
    dest.writeSerializable(padding);
    dest.writeSerializable(alpha);
    dest.writeSerializable(gravity);
    dest.writeSerializable(width);
    dest.writeInt(maxLines);
    dest.writeString(fontFamily);
    dest.writeInt(leftPadding);
    dest.writeInt(topPadding);
    dest.writeInt(rightPadding);
    dest.writeString(label != null ? label.toString() : null);
    // Only the plain string form of the text is kept, so any styling spans on a CharSequence do
    // not survive the parcel.
    dest.writeString(text != null ? text.toString() : null);
    dest.writeInt(count);
    dest.writeInt(position);
    dest.writeSerializable(iconRes);
    dest.writeSerializable(offsetX);
    dest.writeSerializable(offsetY);
    dest.writeSerializable(lineSpacing);
    dest.writeSerializable(letterSpacing);
    dest.writeSerializable(elevation);
    dest.writeSerializable(cornerRadius);
    // The write order here differs from the declaration order, with hintColor before strokeWidth
    // and locale before enabled; the reading side depends on this sequence, not on field order.
    dest.writeSerializable(hintColor);
    dest.writeSerializable(strokeWidth);
    dest.writeSerializable(shadowColor);
    dest.writeSerializable(visible);
    dest.writeSerializable(locale);
    dest.writeSerializable(enabled);
  }

  public static final Creator<TextConfig> CREATOR = new ConfigCreator(1);
}
