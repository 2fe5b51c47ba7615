/*
 * Declares a class in the bookcity package with no fields or methods.
 */
package d.lichao.bigmaibook.bookcity;

public class RecommendPresenterImpl {
}
