package unnamed;

/**
 * What looks places up by name (PlaceNameLookup); it names no member.
 */
public interface PlacesController {
}
