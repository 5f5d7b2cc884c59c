package unnamed;

/**
 * SDK用来回调的监听器
 */
public interface LiveStateListener
{
    //更新赛道信息
    void onUpdate(RaceConfig horseRaceInfo, boolean touristMode);

    //重置信息
    void onReset();
}
