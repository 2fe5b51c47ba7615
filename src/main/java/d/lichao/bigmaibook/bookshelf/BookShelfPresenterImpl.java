/*
 * Declares an empty presenter class with no fields or methods.
 */
package d.lichao.bigmaibook.bookshelf;

public class BookShelfPresenterImpl  {
}
