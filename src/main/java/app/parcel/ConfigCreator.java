/*
 * Rebuilds a TextConfig from a Parcel by reading every field in one fixed sequence. It works only
 * while that sequence matches what the writing side put into the parcel; reading out of step
 * assigns values to the wrong fields or fails on a cast. Nullable boxed fields travel as
 * Serializable objects, while ints and strings use their own readers. The kind given at
 * construction is stored but not read here.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import app.text.TextConfig;

/**
 * TextConfig's CREATOR (kind 1): reads the fields in the order writeToParcel writes them.
 */
public final class ConfigCreator implements Parcelable.Creator<TextConfig> {
    public final int kind;

    public ConfigCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public TextConfig createFromParcel(Parcel in) {
        TextConfig config = new TextConfig();
        config.mode = in.readInt();
        // Boxed values come back through readSerializable, so a null written for them is restored
        // as null. The cast fails if the parcel holds another type at this slot.
        config.textColor = (Integer) in.readSerializable();
        config.backgroundColor = (Integer) in.readSerializable();
        config.strokeColor = (Integer) in.readSerializable();
        config.padding = (Integer) in.readSerializable();
        config.alpha = (Integer) in.readSerializable();
        config.gravity = (Integer) in.readSerializable();
        config.width = (Integer) in.readSerializable();
        config.maxLines = in.readInt();
        config.fontFamily = in.readString();
        config.leftPadding = in.readInt();
        config.topPadding = in.readInt();
        config.rightPadding = in.readInt();
        config.label = in.readString();
        config.text = in.readString();
        config.count = in.readInt();
        config.position = in.readInt();
        config.iconRes = (Integer) in.readSerializable();
        config.offsetX = (Integer) in.readSerializable();
        config.offsetY = (Integer) in.readSerializable();
        config.lineSpacing = (Integer) in.readSerializable();
        config.letterSpacing = (Integer) in.readSerializable();
        config.elevation = (Integer) in.readSerializable();
        config.cornerRadius = (Integer) in.readSerializable();
        config.hintColor = (Integer) in.readSerializable();
        config.strokeWidth = (Integer) in.readSerializable();
        config.shadowColor = (Integer) in.readSerializable();
        config.visible = (Boolean) in.readSerializable();
        config.locale = (Locale) in.readSerializable();
        config.enabled = (Boolean) in.readSerializable();
        return config;
    }

    @Override
    public TextConfig[] newArray(int size) {
        // The array's entries start as null; the caller fills them.
        return new TextConfig[size];
    }
}
