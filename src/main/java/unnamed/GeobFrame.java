package unnamed;

/** General Encapsulated Object ID3 frame. */
public final class GeobFrame extends Id3Frame {

  /**
   * A frame with the four-character ID "GEOB".
   */
  public GeobFrame(String mimeType, String filename, String description, byte[] data) {
    super("GEOB");
  }

}
