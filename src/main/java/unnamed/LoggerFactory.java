/*
 * Process-wide singleton that holds shared logging, URL-provider, application and live settings,
 * filled through chained setters and read back through getters. start checks that application,
 * apiConfig and liveConfig are set, then initialises the player library. It registers the switch
 * listener if one is present, routes player log text to PlayerLogger, and passes in options built
 * from liveConfig.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.kuaishou.live.audience.api.LiveAudienceConfig;

/**
 * 全局配置单例, 提供共用配置和播放器设置
 */
public class LoggerFactory
{
    private static LoggerFactory instance;//单例模式
    private com.kwai.video.ksliveplayer.switcher.a_2 switchListener;//播放器地址切换监听器
    private Logger logger;//日志输出
    private LiveConfig liveConfig;//直播配置类
    private LogSink callback;
    private UrlProvider urlProvider;//地址提供器
    private Application application;//全局上下文
    private LiveAudienceConfig apiConfig;

    /**
     * 初始化播放器
     */
    private void initPlayer()
    {
        if (switchListener != null)
        {
            com.kwai.video.ksliveplayer.switcher.d.a().a(switchListener);
        }

        com.kwai.video.ksliveplayer.c.a(new com.kwai.video.ksliveplayer.i()
        {
            @Override
            public void a(String message)
            {
                // Reads the application field when each message arrives, so a later setApplication
                // call changes the context used for logging.
                PlayerLogger.log(application, message);//传递日志
            }
        });

        // Options are built here, so liveConfig must already be set; start ensures this through
        // checkNotNull.
        com.kwai.video.ksliveplayer.c.a(application, createPlayerOptions());
    }

    //创建单例模式
    public static LoggerFactory getInstance()
    {
        // Created on the first call and returned unchanged on every call after that.
        if (instance == null)
        {
            instance = new LoggerFactory();
        }

        return instance;
    }

    //创建默认的播放器选项
    private com.kwai.video.ksliveplayer.d createPlayerOptions()
    {
        com.kwai.video.ksliveplayer.d playerOptions = new com.kwai.video.ksliveplayer.d();
        // Copies the weak-network hint, alarm report and catch-up flags from liveConfig into the
        // options object's fields.
        playerOptions.a = liveConfig.isWeakNetworkHintEnabled();
        playerOptions.b = liveConfig.isAlarmReportEnabled();
        playerOptions.c = liveConfig.isCatchUpEnabled();

        return playerOptions;
    }

    public LogSink getCallback()
    {
        return callback;
    }

    public Logger getLogger()
    {
        return logger;
    }

    /**
     * Each setter returns this so configuration can be chained before start, e.g.
     * getInstance().setApplication(app).setLiveConfig(cfg).setApiConfig(api).start().
     */
    public LoggerFactory setLiveConfig(LiveConfig liveConfig)
    {
        this.liveConfig = liveConfig;
        return this;
    }

    public LoggerFactory setCallback(LogSink callback)
    {
        this.callback = callback;
        return this;
    }

    public LoggerFactory setLogger(Logger logger)
    {
        this.logger = logger;
        return this;
    }

    public LoggerFactory setUrlProvider(UrlProvider urlProvider)
    {
        this.urlProvider = urlProvider;
        return this;
    }

    public LoggerFactory setApplication(Application application)
    {
        this.application = application;
        return this;
    }

    public LoggerFactory setApiConfig(LiveAudienceConfig apiConfig)
    {
        this.apiConfig = apiConfig;
        return this;
    }

    public LiveAudienceConfig getApiConfig()
    {
        return apiConfig;
    }

    //启动播放器内核
    public void start()
    {
        // If any of these three is null, IllegalArgumentException is thrown before the player is
        // touched; logger, callback and urlProvider may stay null.
        CollectionUtils.checkNotNull(application, apiConfig, liveConfig);
        initPlayer();
    }

    public LiveConfig getLiveConfig()
    {
        return liveConfig;
    }

    public Context getContext()
    {
        return application;
    }

    public UrlProvider getUrlProvider()
    {
        return urlProvider;
    }
}
