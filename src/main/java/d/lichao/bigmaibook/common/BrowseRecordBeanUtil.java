/*
 * Reads browse-history records from the local database and returns only those whose book is not
 * already on the bookshelf; clear deletes every history record.
 */
package d.lichao.bigmaibook.common;

import d.lichao.bigmaibook.bookshelf.BookShelfBean;
import d.lichao.bigmaibook.dao.BookShelfBeanDao;
import d.lichao.bigmaibook.dao.BrowseRecordBean;
import d.lichao.bigmaibook.dao.DbHelper;

import java.util.List;

public class BrowseRecordBeanUtil {
    public static List<BrowseRecordBean> browseRecordBeanList(){
        BookShelfBeanDao bookShelfBeanDao = DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao();

       // Loads every browse record, with no filter or ordering clause.
       List<BrowseRecordBean> datalist= DbHelper.getInstance().getmDaoSession().getBrowseRecordBeanDao().queryBuilder().build().list();
       if (datalist == null){
           return  null;
       }
       for (int i = 0 ; i < datalist.size() ;i++){
           BrowseRecordBean bean=datalist.get(i);
           // A record counts as shelved when a shelf entry's NoteUrl equals the record's book id
           // as a string; limit(1) is enough because only existence matters.
           List<BookShelfBean> bookShelfBeanList=bookShelfBeanDao.queryBuilder().where(BookShelfBeanDao.Properties.NoteUrl.eq(String.valueOf(bean.getBookId())))
                   .limit(1).build().list();
           if (bookShelfBeanList !=null && bookShelfBeanList.size() > 0){
               // Removing shifts later items one place left, so i is stepped back to avoid
               // skipping the record that moved into this slot.
               datalist.remove(i);
               i--;
           }
       }

       return datalist;
    }
    public static void clear(){
        DbHelper.getInstance().getmDaoSession().getBrowseRecordBeanDao().deleteAll();
    }
}
