/*
 * Receives bitmaps from an RxJava stream and shows each one in the given image view through Coil's
 * shared image loader, with a crossfade.
 */
package com.welmelix.sul.utils

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.ImageRequest
import io.reactivex.rxjava3.functions.Consumer

class ThumbnailImageConsumer(imageView: AppCompatImageView) : Consumer<Bitmap> {
    private val imageView: ImageView = imageView

    override fun accept(img: Bitmap) {
        imageView.apply {
            val loader = Coil.imageLoader(context)
            val builder = ImageRequest.Builder(context)
            builder.data(img)
            builder.target(imageView)
            builder.crossfade(true)
            val request = builder.build()
            // enqueue returns at once, and Coil sets the image on the target view asynchronously.
            loader.enqueue(request)
        }
    }
}
