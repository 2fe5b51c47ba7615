/*
 * Builds the request URLs the app sends to its book server. A base URL is made from the
 * `bookstore.host` system property or a fallback host, and each endpoint constant appends its path
 * to that base.
 */
package d.lichao.bigmaibook.common;

/**
 * 描述:接口地址工具类
 */

public class AddreddUtils {
   /**
    * The property is read once, when the class is loaded, so setting `bookstore.host` later does
    * not change this constant or any URL built from it.
    */
   public final static String BASE_URL="http://"+System.getProperty("bookstore.host","203.0.113.10")+"/qianma/Lanhu//";

    //万本精彩地址
    public static  final String  WANBEN = BASE_URL+"home1";
    //作品推荐，新书报道，完结佳作
    public static  final String  BOYGRILS = BASE_URL+"home2";
   //新书报到
    public static  final String  NEWARRIVAL = BASE_URL+"home3";

   //搜索
    public static  final String  SEARCH = BASE_URL+"booklist";
    //分类左边列表
    public static  final String  CLASSIFYLEFT = BASE_URL+"category";
    //书籍详情
    public static  final String  BOOKDETAILES = BASE_URL+"bookinfo";
    //目录
    public static  final String  DERICTOR = BASE_URL+"chapterList";
    //章节内容
    public static  final String  CHAPTERCONTENT = BASE_URL+"chapterContent";
    //个人信息
    public static  final String  PERSONINFO = BASE_URL+"getuserinfo";


}
