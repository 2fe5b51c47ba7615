/*
 * Declares an empty class with no fields or methods.
 */
package d.lichao.bigmaibook.bookshelf;

public class BookShelfModel {
}
