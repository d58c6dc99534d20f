package unnamed;

/**
 * A dropdown control; popup is null while it has none.
 */
public class DropdownHost {
    public DropdownPopup popup;
}
