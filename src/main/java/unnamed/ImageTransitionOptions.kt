package unnamed

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * How a loaded image replaces the placeholder: a cross fade.
 */
class ImageTransitionOptions {

    fun build(): DrawableTransitionOptions = DrawableTransitionOptions().crossFade()
}
