package unnamed;

public class Analytics {

    public static EventSender tracker() {
        return Tracker2.getInstance();
    }
}
