/*
 * Declares an empty interface with no members for this package.
 */
package d.lichao.bigmaibook.bookshelf;

public interface BookShelfConstract {
}
