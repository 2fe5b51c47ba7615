/*
 * Holds the API base URL, built from the bookstore.host system property, and the response code
 * that means success.
 */
package dalvenix.tjtech.cc.core.net;

public class HttpConfig {

    public static String FAILURE = "failure";
    public static String SERVER_IP_CD_127 = System.getProperty("bookstore.host", "203.0.113.10") + "/example/api/";//服务器

    public static String code = "0";
    /**
     * BASE_URL is built once when the class is initialised, so changing the host fields later does
     * not change it.
     */
    public static String SERVER_HOST_CD_127 = "http://" + SERVER_IP_CD_127;

    public static String BASE_URL = SERVER_HOST_CD_127;


}
