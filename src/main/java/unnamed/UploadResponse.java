package unnamed;

/**
 * The server's answer to an uploaded file.
 */
public class UploadResponse {
}
