package unnamed;

/**
 * One row of the profile settings list: its type picks the row (0 a text field, 1 a switch, 2 a
 * label), its name the row's label key, and value what the row shows and changes (a String for
 * a text field, a Boolean for a switch).
 */
public class ProfileSetting {

    public final int type;
    public final String name;
    public Object value;

    public ProfileSetting(Builder builder) {
        this.type = builder.type;
        this.name = builder.key;
        this.value = builder.value;
    }

    public String getText() {
        return (String) value;
    }

    public boolean isChecked() {
        return (Boolean) value;
    }

    public static class Builder {

        public int type;
        public String key;
        public Object value;
    }
}
