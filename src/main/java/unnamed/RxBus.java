/*
 * Process-wide event bus on RxJava. post pushes any object into one serialized PublishProcessor,
 * and toObservable filters that stream by class for subscribers. Sticky events are also kept in a
 * map keyed by their exact runtime class, holding the latest one per class; callers can read or
 * remove them later, but subscribing does not replay them.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * EventBus 替代品 基于RxJava实现
 */
public class RxBus {
    /**
     * A PublishProcessor delivers only events posted after subscription; toSerialized lets onNext
     * be called from several threads.
     */
    private final FlowableProcessor<Object> subject;
    /**
     * key = event Class
     * value= StickyEvent
     */
    private final Map<Class<?>, Object> stickyEvents;

    private static volatile RxBus instance;

    private RxBus() {
        // 序列化处理器，保证多线程发布安全
        subject = PublishProcessor.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }

    /**
     * 单例
     */
    public static RxBus getInstance() {
        // Lazily assigns from SingletonHolder, whose class initialization already makes INSTANCE
        // unique; the double check only guards the copy into the volatile field.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = SingletonHolder.INSTANCE;
                }
            }
        }
        return instance;
    }

    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    /**
     * 发布事件
     */
    public void post(Object event) {
        subject.onNext(event);
    }

    /**
     * 订阅指定类型的事件
     */
    public <T> Flowable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses, so subscribing to a supertype receives events of every
        // subtype.
        return subject.ofType(eventType);
    }

    /**
     * 保存并发布 sticky event
     */
    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by the exact class: a later event of the same class replaces the stored one,
            // and a lookup by a supertype finds nothing.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }


    /**
     * 获取 sticky event
     */
    public <T> T getStickyEvent(Class<T> sticky) {
        synchronized (stickyEvents) {
            // Returns null when none is stored. The cast cannot fail, because each value is stored
            // under its own class.
            return sticky.cast(stickyEvents.get(sticky));
        }
    }

    /**
     * 删除 sticky event
     */
    public <T> T removeStickyEvent(Class<T> sticky) {
        synchronized (stickyEvents) {
            return sticky.cast(stickyEvents.remove(sticky));
        }
    }

    /**
     * 删除所有的sticky event
     */
    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }
}
