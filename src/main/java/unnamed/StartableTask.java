/*
 * Something that is begun by a single no-argument call to start().
 */
package unnamed;

public interface StartableTask {

    void start();
}
