package unnamed

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * The transition for images loaded into views: a cross-fade from the placeholder. Cross-fade is
 * enabled so that a transparent loaded image does not leave the placeholder showing through.
 */
class ImageTransitionOptions {

    fun build(): DrawableTransitionOptions {
        // Only the cross-fade flag is changed; the builder's default duration applies.
        val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        return DrawableTransitionOptions.with(factory)
    }
}
