package unnamed;

/**
 * LaunchPageGuard creates the implementation with newInstance(), so it needs an accessible no-arg
 * constructor.
 */
public interface LaunchPageChecker<T> {

    /**
     * 判断是否需要阻断正常流程
     * @return true - 前置页面尚未展示完毕，请勿执行后续逻辑，待前置页面展示完毕后再执行
     *          false - 无需处理
     */
    boolean check(T t);
}
