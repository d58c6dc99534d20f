/*
 * Converts a TrackRecord into TrackData. It copies uri, id, title, artist and album, and puts the
 * configured source string in extra.
 */
package unnamed;

import io.calvaza.android.player.audio.model.TrackData;

public class TrackDataConverter implements Converter {

    public final String source;

    public TrackDataConverter( String source ){
        this.source = source;
    }

    @Override
    public Object convert( Object from ){
        TrackRecord model = (TrackRecord) from;
        TrackData.TrackDataBuilder builder = new TrackData.TrackDataBuilder();
        String uri = builder.uri = model.uri;
        String trackId = builder.id = model.id;
        builder.title = model.title;
        builder.artist = model.artist;
        builder.album = model.album;
        builder.extra = source;
        // The id and uri are required. They are checked after the builder is filled, id first, so
        // a missing one throws IllegalArgumentException before any TrackData is built.
        if( trackId == null )
            throw new IllegalArgumentException("missing trackId.");
        if( uri == null )
            throw new IllegalArgumentException("missing uri.");
        return new TrackData(builder);
    }
}
