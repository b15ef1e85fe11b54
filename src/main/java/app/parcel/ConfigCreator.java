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
        TextConfig c = new TextConfig();
        c.mode = in.readInt();
        c.textColor = (Integer) in.readSerializable();
        c.backgroundColor = (Integer) in.readSerializable();
        c.strokeColor = (Integer) in.readSerializable();
        c.padding = (Integer) in.readSerializable();
        c.alpha = (Integer) in.readSerializable();
        c.gravity = (Integer) in.readSerializable();
        c.width = (Integer) in.readSerializable();
        c.maxLines = in.readInt();
        c.fontFamily = in.readString();
        c.leftPadding = in.readInt();
        c.topPadding = in.readInt();
        c.rightPadding = in.readInt();
        c.label = in.readString();
        c.text = in.readString();
        c.count = in.readInt();
        c.position = in.readInt();
        c.iconRes = (Integer) in.readSerializable();
        c.offsetX = (Integer) in.readSerializable();
        c.offsetY = (Integer) in.readSerializable();
        c.lineSpacing = (Integer) in.readSerializable();
        c.letterSpacing = (Integer) in.readSerializable();
        c.elevation = (Integer) in.readSerializable();
        c.cornerRadius = (Integer) in.readSerializable();
        c.hintColor = (Integer) in.readSerializable();
        c.strokeWidth = (Integer) in.readSerializable();
        c.shadowColor = (Integer) in.readSerializable();
        c.visible = (Boolean) in.readSerializable();
        c.locale = (Locale) in.readSerializable();
        c.enabled = (Boolean) in.readSerializable();
        return c;
    }

    @Override
    public TextConfig[] newArray(int size) {
        return new TextConfig[size];
    }
}
