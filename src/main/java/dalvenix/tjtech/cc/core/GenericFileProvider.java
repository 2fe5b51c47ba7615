/*
 * Empty FileProvider subclass; all of its behaviour comes from FileProvider.
 */
package dalvenix.tjtech.cc.core;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
