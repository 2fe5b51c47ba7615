/*
 * Empty model for the book shelf contract, adding nothing to BaseModel.
 */
package d.lichao.bigmaibook.bookcity.fragment.bookshelf;

import dalvenix.tjtech.cc.core.BaseModel;

public class BookShelfModel extends BaseModel implements BookShelfContract.BookShelfModel {


}
