package unnamed;

/**
 * The server's answer to an uploaded file, and each file that a collection there holds.
 */
public class UploadResponse {

    public String id;
    public String name;
    public String mimeType;
    public String url;
}
