/*
 * Static ids and keys read elsewhere, plus the bounds of a video duration setting, from 5 to 60.
 */
package d.lichao.bigmaibook.common;

public class Constants {

    public static final String BuglyAppID ="YOUR_BUGLY_APP_ID";
    /**
     * Unlike the final fields, CSJAPPID, APPID and rewardVideoAdId are plain statics and can be
     * reassigned at runtime.
     */
    public static String CSJAPPID ="YOUR_CSJ_APP_ID";
    public static String APPID ="YOUR_APP_ID";

    public static final String POS_ID = "pos_id";


    //激励视频广告id
    public static String rewardVideoAdId ="YOUR_REWARD_VIDEO_AD_ID";

    //用于设置各个参数的最大最小值
    public static final int VIDEO_DURATION_SETTING_MIN = 5;
    public static final int VIDEO_DURATION_SETTING_MAX = 60;

    public static final String MAX_VIDEO_DURATION = "maxVideoDuration";

}
