/*
 * Declares an empty interface with no methods, constants or nested types.
 */
package d.lichao.bigmaibook.mine;

public interface BookMine_Constract {
}
