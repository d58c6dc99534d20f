package unnamed;

/**
 * Maps the server's ids to the local ones.
 */
public interface RemoteSource {

    String getCollectionId(String apiId);
}
