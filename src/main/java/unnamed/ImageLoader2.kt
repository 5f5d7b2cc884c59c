package unnamed

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载
 */
object ImageLoader2 {

    private fun loadImageInto(
        context: Context, path: String?, options: RequestOptions,
        imgView: ImageView
    ) {
        // A destroyed Activity cannot start a Glide request, so the load is skipped and the view
        // keeps its current image.
        if (context is Activity && context.isDestroyed) {
            return
        }

        Glide.with(context)
            .load(path)
            .transition(ImageTransitionOptions().build())
            .apply(options)
            .into(imgView)
    }

    private fun buildRequestOptions(
        context: Context,
        placeHolder: Int,
        error: Int
    ): RequestOptions {
        // RGB_565 halves memory per pixel compared with ARGB_8888, at the cost of alpha and colour
        // depth; caching ALL keeps both source and transformed images on disk.
        return RequestOptions()
            .fitCenter()
            .placeholder(placeHolder)
            .error(error)
            .format(DecodeFormat.PREFER_RGB_565)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    private fun buildTransformedRequestOptions(
        context: Context,
        placeHolder: Int,
        error: Int
    ): RequestOptions {
        // Matches buildRequestOptions except for the first option call, so changes to the shared
        // settings should be made in both.
        return RequestOptions()
            .centerCrop()
            .placeholder(placeHolder)
            .error(error)
            .format(DecodeFormat.PREFER_RGB_565)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    fun loadImage(context: Context, url: String, imageView: ImageView, placeHolder: Int) {
        // The same drawable is passed as both placeholder and error image, so a failed load shows
        // the placeholder.
        loadImageInto(context, url, buildRequestOptions(context, placeHolder, placeHolder),imageView)
    }

    fun loadImageWithAlternateOptions(
        context: Context,
        url: String,
        imageView: ImageView,
        placeHolder: Int
    ) {
        loadImageInto(context, url, buildTransformedRequestOptions(context, placeHolder, placeHolder), imageView)
    }
}
