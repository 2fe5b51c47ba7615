/*
 * Contract a presenter uses to release model resources on teardown.
 */
package dalvenix.tjtech.cc.core;

public interface Model {
    void destroy();
}
