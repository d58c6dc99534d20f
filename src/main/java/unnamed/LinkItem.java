package unnamed;

import java.io.Serializable;

/**
 * A home tile or link: what it shows and where it leads. Two items are equal when their ids are.
 */
public class LinkItem implements Serializable {

    public String id;
    public String name;
    public String title;
    public String description;
    public String imageUrl;
    /**
     * The tile's colour as "#RRGGBB"; colorHex is the same value under the name some screens read.
     */
    public String color;
    public String colorHex;

    @Override
    public boolean equals(Object other) {
        return other instanceof LinkItem && id != null && id.equals(((LinkItem) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    // The zone around the entrance that NearbyEntranceDetector checks each location fix against.
    public EntranceZone zone;

    // For ExhibitActivity and ExhibitTicketActivity: the tile's tours, items, guides and
    // ticket links (the settings entry's "tours", "items", "guides" and "tickets").
    public java.util.List<LabeledItem> links = new java.util.ArrayList<>();
    public java.util.List<LabeledItem> items = new java.util.ArrayList<>();
    public java.util.List<Guide> guides = new java.util.ArrayList<>();
    public java.util.List<LabeledItem> ticketLinks = new java.util.ArrayList<>();

    // For LinkAdapter: who made a contribution, and when, as shown.
    public String owner;
    public String date;
}
