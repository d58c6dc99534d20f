package unnamed;

/**
 * The popup list of a dropdown.
 */
public interface DropdownPopup {
    void setListSelectionHidden(boolean hidden);
}
