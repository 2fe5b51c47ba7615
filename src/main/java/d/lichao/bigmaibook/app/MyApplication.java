/*
 * Application entry point that stores itself for static access. In onCreate it then initialises
 * the utility library, Fresco without native code, OkGo and the database helper. The API service
 * is created on the first request and cached in a static field.
 */
package d.lichao.bigmaibook.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.lzy.okgo.OkGo;

import d.lichao.bigmaibook.api.ApiControlService;
import d.lichao.bigmaibook.dao.DbHelper;
import dalvenix.tjtech.cc.core.net.HttpFactory;

/**
 * 应用入口: 初始化工具类, 图片框架, 网络请求和数据库
 */
public class MyApplication extends Application {

    private static MyApplication app;
    private static ApiControlService apiControlService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getApp already works for anything the initialisers below call.
        app = this;
        Utils.init(this);
        //不加载native库, 使用Java实现的内存和转码
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build();
        // The final false is Fresco's useNativeCode flag, which matches the Java memory chunks and
        // transcoder configured above.
        Fresco.initialize(this, config, null, false);
        OkGo.getInstance().init(this);
        DbHelper.init(this);
    }

    public static MyApplication getApp() {
        return app;
    }

    public static ApiControlService getApiControlService() {
        // Built on the first call and reused by every later call through the static field.
        if (apiControlService == null) {
            apiControlService = HttpFactory.Singleton(null).create(ApiControlService.class);
        }
        return apiControlService;
    }
}
