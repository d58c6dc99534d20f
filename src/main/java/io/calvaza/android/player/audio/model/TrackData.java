package io.calvaza.android.player.audio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Holds the needed audio metadata for playing the track.
 */
public class TrackData implements Parcelable {
    /**
     * Valid URI of the audio resource.
     */
    public final String uri;
    /**
     * A unique identifier for the track. This should be anything that can identify the item on any given playlist.
     */
    public final String id;
    /**
     * Track title to be displayed to the user on the player.
     */
    public final String title;
    /**
     * Name of the artist to be displayed to the user on the player.
     */
    public final String artist;
    /**
     * Name of the album that this track belongs, to be displayed to the user on the player.
     */
    public final String album;
    /**
     * This is optional extra data to be kept with this track.
     */
    public final Serializable extra;

    /**
     * Copies the builder fields as they are; any of them may be null, and none is checked.
     */
    public TrackData(TrackDataBuilder builder) {
        uri = builder.uri;
        id = builder.id;
        title = builder.title;
        artist = builder.artist;
        album = builder.album;
        extra = builder.extra;
    }

    /**
     * Write order must match the read order in the Parcel constructor, or fields come back
     * swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        // extra goes through Java serialization, so everything it holds must be Serializable; null
        // is allowed.
        dest.writeSerializable(this.extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackData> CREATOR = new Creator<TrackData>() {
        public TrackData createFromParcel(Parcel source) {
            return new TrackData(source);
        }

        // Returns an array of nulls for the Parcelable framework to fill.
        public TrackData[] newArray(int size) {
            return new TrackData[size];
        }
    };

    public TrackData(Parcel in) {
        this.uri = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.extra = in.readSerializable();
    }

    /**
     * Builder for {@link TrackData}.
     */
    public static class TrackDataBuilder {
        public String id;
        public String title;
        public String artist;
        public String album;
        public String uri;
        public Serializable extra;

        public TrackDataBuilder() {
        }
    }
}
