package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Callbacks of one image load by the Universal Image Loader: started, failed, complete, cancelled.
 */
public interface ImageLoadCallback extends ImageLoadingListener {
}
