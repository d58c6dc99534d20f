/*
 * Gathers what one contribution insert needs: the target collection, the suppliers that yield its
 * id and its time, and a mutable Contribution to be filled in.
 */
package unnamed;

/**
 * One contribution to insert (ContributionInsertQuery): its collection, the id and time
 * suppliers, and its fields.
 */
public class Producer {

    public final String collectionId;
    public final Providers providers;
    /**
     * Starts with every field null, and callers set only the fields they have.
     */
    public final Contribution contribution = new Contribution();

    public Producer(String collectionId, Provider<String> idSupplier, Provider<Long> timeSupplier) {
        this.collectionId = collectionId;
        // Wraps both suppliers so they travel together as one value.
        this.providers = new Providers(idSupplier, timeSupplier);
    }

    public static class Providers {
        public final Provider<String> idSupplier;
        public final Provider<Long> timeSupplier;

        public Providers(Provider<String> idSupplier, Provider<Long> timeSupplier) {
            this.idSupplier = idSupplier;
            this.timeSupplier = timeSupplier;
        }
    }

    public static class Contribution {
        public Long timestamp;
        public String localPath;
        public String uri;
        public String mimeType;
        public String note;
    }
}
