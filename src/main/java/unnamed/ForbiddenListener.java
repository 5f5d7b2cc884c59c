package unnamed;

import java.util.List;

/**
 * Told which urls of a task are forbidden, and asked whether the task is.
 */
public interface ForbiddenListener {
    /**
     * Called with the urls found forbidden; isForbidden then answers for the whole task.
     */
    void setForbiddenUrls(List<String> urls);

    boolean isForbidden();
}
