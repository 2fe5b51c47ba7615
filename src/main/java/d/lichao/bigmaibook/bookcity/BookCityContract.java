/*
 * Declares an interface in the bookcity package with no members.
 */
package d.lichao.bigmaibook.bookcity;

public interface  BookCityContract {
}
