package unnamed;

import java.io.Serializable;

/**
 * One act of the onboarding: the area of the screen it points at (in window coordinates, status
 * bar included), the hint shown beside it, and the key under which it is remembered as shown
 * (null: shown every time).
 */
public class ActItem implements Serializable {

    public final String key;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final String text;

    public ActItem(String key, int left, int top, int width, int height, String text) {
        this.key = key;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.text = text;
    }
}
