/*
 * Immutable four-string notification payload built through a mutable builder and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor write and read key,
 * value, type and extra in the same order, which must stay matched or the fields arrive swapped on
 * the reading side.
 */
package io.calvaza.android.rulesengine.engine.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationParams implements Parcelable {

    /**
     * Fields start null and any left unset stay null in the built object; the Parcel string writes
     * carry those nulls across.
     */
    public static class NotificationParamsBuilder {
        public String key;
        public String value;
        public String type;
        public String extra;

        public NotificationParams build() {
            return new NotificationParams(this);
        }
    }

    public static final Creator<NotificationParams> CREATOR = new Creator<NotificationParams>() {
        @Override
        public NotificationParams createFromParcel(Parcel source) {
            return new NotificationParams(source);
        }

        @Override
        public NotificationParams[] newArray(int size) {
            return new NotificationParams[size];
        }
    };

    public final String key;
    public final String value;
    public final String type;
    public final String extra;

    NotificationParams(NotificationParamsBuilder builder) {
        this.key = builder.key;
        this.value = builder.value;
        this.type = builder.type;
        this.extra = builder.extra;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.type);
        dest.writeString(this.extra);
    }

    private NotificationParams(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.type = in.readString();
        this.extra = in.readString();
    }
}
