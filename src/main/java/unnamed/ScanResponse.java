package unnamed;

/**
 * The apps API's answer: its data.
 */
public class ScanResponse<T> {

    public T data;

    public T getData() {
        return data;
    }
}
