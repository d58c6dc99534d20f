package unnamed;

import java.util.List;

/**
 * A product offered through billing, with its offers.
 */
public final class ProductInfo {
    public final List<Offer> offers;

    public ProductInfo(List<Offer> offers) {
        this.offers = offers;
    }

    /**
     * One offer of a product; its token names it in a purchase.
     */
    public static final class Offer {
        public final String offerToken;

        public Offer(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
