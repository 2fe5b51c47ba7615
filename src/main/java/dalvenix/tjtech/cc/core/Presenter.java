/*
 * Presenter lifecycle: start is an optional hook, destroy releases resources.
 */
package dalvenix.tjtech.cc.core;

public interface Presenter {
    void start();

    void destroy();
}
