/*
 * Immutable ID3 frame with identifier GEOB that holds an encapsulated object's MIME type, file
 * name, description and raw bytes; the array is stored as given.
 */
package unnamed;

/** General Encapsulated Object ID3 frame. */
public final class GeobFrame extends Id3Frame {

  public final String mimeType;
  public final String filename;
  public final String description;
  public final byte[] data;

  public GeobFrame(String mimeType, String filename, String description, byte[] data) {
    super("GEOB");
    this.mimeType = mimeType;
    this.filename = filename;
    this.description = description;
    this.data = data;
  }

}
