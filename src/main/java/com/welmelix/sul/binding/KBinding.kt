/*
 * Data-binding adapters and helpers that turn model strings and flags into view state: Coil image
 * requests, visibility switches, margin and card sizing, distance and date text, photo thumbnail
 * rows and Google native ads. Most adapters read only their arguments and the target view.
 * bindPhotoThumbs keeps the first spId it last drew in the container's tag. bindNativeGoogleAd
 * reads PrefRepo settings, loads the ad on Dispatchers.IO, then switches to Dispatchers.Main to
 * fill the view. debounce keeps a captured job per returned function, which setDebounceListener
 * uses to drop repeated clicks inside a one-second window.
 */
package com.welmelix.sul.binding

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.R
import com.welmelix.sul.databinding.ItemMapThumb2Binding
import com.welmelix.sul.databinding.ItemMapThumb3Binding
import com.welmelix.sul.databinding.ItemMapThumbBinding
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.model.AdPlatform
import com.welmelix.sul.repo.data.Photo
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.utils.DUtils

import java.text.SimpleDateFormat

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A null or empty url loads the fallback drawable instead, so the view always receives a new
 * request; both branches use center crop and crossfade and differ only in the request data.
 */
fun bindImageWithFallback(imageView: ShapeableImageView, url: String?, drawable: Drawable) {
    if (url.isNullOrEmpty()) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val imageLoader = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
        builder.data(drawable)
        builder.target(imageView)
        builder.crossfade(true)
        imageLoader.enqueue(builder.build())
    } else {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val imageLoader = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context)
        builder.data(url)
        builder.target(imageView)
        builder.crossfade(true)
        imageLoader.enqueue(builder.build())
    }
}

/**
 * A null or empty url makes no request and leaves whatever image the view already shows.
 */
fun bindImageFromUrl(imageView: ImageView, url: String?) {
    url?.let {
        if (it.isNotEmpty()) {
            val imageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(it)
            builder.target(imageView)
            builder.crossfade(true)

            imageLoader.enqueue(builder.build())
        }
    }
}

fun bindImageFromUrlVehicleLoading(
    imageView: ShapeableImageView,
    url: String?,
    loadinView: CircularProgressIndicator
) {
    // With a url, the indicator is shown and only the request's own callbacks hide it again, on
    // success or on error.
    if (!url.isNullOrEmpty()) {
        loadinView.visibility = View.VISIBLE
        // Create a custom request with a target that hides the loading indicator
        val req = ImageRequest.Builder(imageView.context)
            .data(url)
        req.allowHardware(false)
        req.crossfade(true)
        // These target callbacks replace the default view target, so the first request does not
        // put its result into imageView; onSuccess hands the result drawable to a second request
        // that does target imageView.
        req.target(
            onError = {
                // Hide the loading indicator if there's an error
                loadinView.visibility = View.GONE
            },
            onSuccess = { result ->
                // Hide the loading indicator when the image is successfully loaded
                loadinView.visibility = View.GONE
                // Set the loaded image to the ImageView
                val imageLoader = Coil.imageLoader(imageView.context)
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(result)
                builder.target(imageView)
                imageLoader.enqueue(builder.build())
            }
        )
        val request = req.build()

        // Load the image with the custom request
        Coil.imageLoader(imageView.context).enqueue(request)
    } else {
        // Without a url the bundled big_car drawable is loaded, and the indicator's visibility is
        // left as it was.
        val big = R.drawable.big_car
        val builder = ImageRequest.Builder(imageView.context)
        builder.data(big)
        builder.target(imageView)
        Coil.imageLoader(imageView.context).enqueue(builder.build())
    }
}

@BindingAdapter("photoViewItem")
fun bindPhotoThumbs(vg: LinearLayoutCompat, itemList: List<Photo>?) {
    itemList?.let {
        if (it.isNotEmpty()) {
            // vg.tag holds the spId of the first photo from the last list drawn here; a matching
            // first spId skips the rebuild entirely, so changes further down such a list are not
            // redrawn. The cast needs the tag to be a String.
            if (vg.tag != null) {
                if (vg.tag as String != it[0].spId) {
                    vg.removeAllViews()
                    // The list size picks the layout: more than two photos uses ItemMapThumb3,
                    // exactly two uses ItemMapThumb2, and one uses ItemMapThumb. For three photos,
                    // index 0 shows thirdThumbView; index 1 shows secondThumbView and hides third
                    // and first; index 2 shows second and first.
                    for (index in it.indices) {
                        if (it.size > 2) {

                            val binding =
                                ItemMapThumb3Binding.inflate(
                                    LayoutInflater.from(vg.context),
                                    null,
                                    false
                                )
                            binding.item = it[index]
                            var viewItem: View = binding.thirdThumbView
                            // Index 0 only forces thirdThumbView visible; the other two keep
                            // whatever visibility the layout declares.
                            if (index == 0) {
                                viewItem.visibility = View.VISIBLE
                            } else if (index == it.size - 1) {
                                viewItem = binding.secondThumbView
                                viewItem.visibility = View.VISIBLE
                                viewItem = binding.firstThumbView
                                viewItem.visibility = View.VISIBLE
                            } else {
                                viewItem = binding.secondThumbView
                                viewItem.visibility = View.VISIBLE
                                viewItem = binding.thirdThumbView
                                viewItem.visibility = View.GONE
                                viewItem = binding.firstThumbView
                                viewItem.visibility = View.GONE
                            }
                            vg.addView(binding.root)
                        } else if (it.size > 1) {
                            val binding =
                                ItemMapThumb2Binding.inflate(
                                    LayoutInflater.from(vg.context),
                                    null,
                                    false
                                )
                            binding.item = it[index]
                            var viewItem: View = binding.thirdThumbView
                            if (index == 0) {
                                viewItem.visibility = View.VISIBLE
                            } else if (index == it.size - 1) {
                                viewItem = binding.secondThumbView
                                viewItem.visibility = View.VISIBLE
                                viewItem = binding.firstThumbView
                                viewItem.visibility = View.VISIBLE
                            } else {
                                viewItem = binding.secondThumbView
                                viewItem.visibility = View.VISIBLE
                                viewItem = binding.thirdThumbView
                                viewItem.visibility = View.GONE
                                viewItem = binding.firstThumbView
                                viewItem.visibility = View.GONE
                            }
                            vg.addView(binding.root)
                        } else {
                            val binding =
                                ItemMapThumbBinding.inflate(
                                    LayoutInflater.from(vg.context),
                                    null,
                                    false
                                )
                            binding.item = it[index]
                            vg.addView(binding.root)
                        }
                    }
                }
            } else {
                // On first use of this container, rows are added with the same size rules as
                // above, appended to whatever children vg already has.
                for (index in it.indices) {
                    if (it.size > 2) {

                        val binding =
                            ItemMapThumb3Binding.inflate(
                                LayoutInflater.from(vg.context),
                                null,
                                false
                            )
                        binding.item = it[index]
                        var viewItem: View = binding.thirdThumbView
                        if (index == 0) {
                            viewItem.visibility = View.VISIBLE
                        } else if (index == it.size - 1) {
                            viewItem = binding.secondThumbView
                            viewItem.visibility = View.VISIBLE
                            viewItem = binding.firstThumbView
                            viewItem.visibility = View.VISIBLE
                        } else {
                            viewItem = binding.secondThumbView
                            viewItem.visibility = View.VISIBLE
                            viewItem = binding.thirdThumbView
                            viewItem.visibility = View.GONE
                            viewItem = binding.firstThumbView
                            viewItem.visibility = View.GONE
                        }
                        vg.addView(binding.root)
                    } else if (it.size > 1) {
                        val binding =
                            ItemMapThumb2Binding.inflate(
                                LayoutInflater.from(vg.context),
                                null,
                                false
                            )
                        binding.item = it[index]
                        var viewItem: View = binding.thirdThumbView
                        if (index == 0) {
                            viewItem.visibility = View.VISIBLE
                        } else if (index == it.size - 1) {
                            viewItem = binding.secondThumbView
                            viewItem.visibility = View.VISIBLE
                            viewItem = binding.firstThumbView
                            viewItem.visibility = View.VISIBLE
                        } else {
                            viewItem = binding.secondThumbView
                            viewItem.visibility = View.VISIBLE
                            viewItem = binding.thirdThumbView
                            viewItem.visibility = View.GONE
                            viewItem = binding.firstThumbView
                            viewItem.visibility = View.GONE
                        }
                        vg.addView(binding.root)
                    } else {
                        val binding =
                            ItemMapThumbBinding.inflate(
                                LayoutInflater.from(vg.context),
                                null,
                                false
                            )
                        binding.item = it[index]
                        vg.addView(binding.root)
                    }
                }
            }
            // The tag is stored after either path, so the next call with the same first photo can
            // skip the work; an empty or null list leaves the tag and the children untouched.
            vg.tag = it[0].spId
        }
    }
}

@BindingAdapter("distanceKm")
fun bindDistanceKm(textView: AppCompatTextView, distance: String?) {
    distance?.let {
        if (it.isNotEmpty()) {
            // The string's length alone picks the format: "123456" drops its last three characters
            // to give "123km", "12345" keeps two to give "12km", "1234" becomes "1.2km", and "999"
            // becomes "999m". Null or empty input leaves the text unchanged.
            var dtxt: String
            if (distance.length > 5) {
                dtxt = distance.substring(0, distance.length - 3)
                dtxt += "km"
            } else if (distance.length > 4) {
                dtxt = distance.substring(0, 2)
                dtxt += "km"
            } else if (distance.length > 3) {
                dtxt = distance.substring(0, 1)
                dtxt += "." + distance.substring(1, 2)
                dtxt += "km"
            } else {
                dtxt = "${distance}m"
            }
            textView.setText(dtxt)
        }
    }
}

@BindingAdapter("imageSrcUrl", "systemImgVis")
fun bindImageOrHide(imageView: ImageView, imageUrl: String?, vis: String?) {
    // A vis of "1" wins over any url: the image is cleared and the view is removed from layout.
    if (vis == "1") {
        imageView.setImageResource(0)
        imageView.visibility = View.GONE
    } else if (!imageUrl.isNullOrEmpty()) {
        imageView.visibility = View.VISIBLE
        val imageLoader = Coil.imageLoader(imageView.context)

        val builder = ImageRequest.Builder(imageView.context)
        builder.data(imageUrl)
        builder.target(imageView)
        builder.diskCachePolicy(CachePolicy.ENABLED)
        builder.memoryCachePolicy(CachePolicy.ENABLED)
        imageLoader.enqueue(builder.build())
    } else {
        // Clearing with resource 0 keeps a hidden view from holding its previous image.
        imageView.setImageResource(0)
        imageView.visibility = View.GONE
    }
}

@BindingAdapter("position", "adUnitId")
fun bindNativeGoogleAd(adView: NativeAdView, position: Int, adUnitId: String) {
    val repo = PrefRepo(adView.context)
    // When PrefRepo has ads turned off or names another platform, the view is hidden and nothing
    // is requested.
    if (!repo.adView || repo.adPlatform != AdPlatform.GOOGLE.platform) {

        adView.visibility = View.GONE

        return
    }
    // Only every tenth list position carries an ad
    if ((position - 3 + position / 10) % 10 == 0) {
        adView.visibility = View.VISIBLE
    } else {
        adView.visibility = View.GONE
        return
    }


    // The adTestView preference swaps in the test_nativead_id string for the bound unit id.
    val adUnitIdFinal: String = if (repo.adTestView) {
        adView.context.getString(R.string.test_nativead_id)
    } else {
        adUnitId
    }

    val adContainer = adView.findViewById<ConstraintLayout>(R.id.ad_container)
    val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
    val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
    val ratingBar = adView.findViewById<RatingBar>(R.id.ad_rating)
    val bodyView = adView.findViewById<TextView>(R.id.ad_body)

    val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
    val callToActionView = adView.findViewById<TextView>(R.id.call_to_action)

    // A MediaView that already holds media content ends the call here, so rebinding a filled ad
    // view does not send another request.
    if (mediaView != null) {
        if (mediaView.mediaContent != null) {
            return
        }
    }
    // The loader is built inside suspendCancellableCoroutine on Dispatchers.IO. The coroutine
    // stays suspended until forNativeAd or onAdFailedToLoad resumes it with the ad or with null,
    // and each view change is posted to Dispatchers.Main.
    CoroutineScope(Dispatchers.IO).launch {
        suspendCancellableCoroutine<com.google.android.gms.ads.nativead.NativeAd?> { cont ->
            val adLoader = AdLoader.Builder(adView.context, adUnitIdFinal)
                .forNativeAd { nativeAd ->
                    if (cont.isActive) cont.resume(nativeAd)
                    // Update the UI on the Main Dispatcher
                    CoroutineScope(Dispatchers.Main).launch {
                        // The container and the call-to-action view are shown only once an ad has
                        // arrived.
                        adContainer.visibility = View.VISIBLE
                        callToActionView.visibility = View.VISIBLE
                        // Set other ad assets.
                        // The MediaView will display a video asset if one is present in the ad, and the
                        // first image asset otherwise.
                        nativeAd.mediaContent?.let {
                            mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            mediaView?.mediaContent = it
                        }

                        // Each optional asset view is hidden when the ad lacks that asset, and a
                        // view missing from the layout is skipped through the safe call.
                        headlineView?.let {
                            if (nativeAd.headline == null) {
                                it.visibility = View.GONE
                            } else {
                                it.visibility = View.VISIBLE
                                it.text = nativeAd.headline
                            }
                        }


                        bodyView?.let {
                            if (nativeAd.body == null) {
                                it.visibility = View.GONE
                            } else {
                                it.visibility = View.VISIBLE
                                it.text = nativeAd.body
                            }
                        }

                        ratingBar?.let {
                            if (nativeAd.starRating == null) {
                                it.visibility = View.GONE
                            } else {
                                // RatingBar takes a Float, so the star rating is converted before
                                // it is set.
                                it.rating = nativeAd.starRating!!.toFloat()
                                it.visibility = View.VISIBLE
                            }
                        }

                        iconView?.let {
                            if (nativeAd.icon == null) {
                                it.visibility = View.GONE
                            } else {
                                it.visibility = View.VISIBLE
                                it.setImageDrawable(nativeAd.icon?.drawable)
                            }
                        }

                        // This method tells the Google Mobile Ads SDK that you have finished populating
                        // your native ad view with this native ad.
                        adView.mediaView = mediaView
                        // The asset views are registered on the NativeAdView first and nativeAd is
                        // set last, so the ad is attached to views that are already filled.
                        adView.headlineView = headlineView
                        adView.starRatingView = ratingBar
                        adView.bodyView = bodyView
                        adView.iconView = iconView
                        adView.callToActionView = callToActionView
                        adView.nativeAd = nativeAd


                    }
                }
                .withAdListener(object : AdListener() {
                    // On failure the coroutine is resumed with null, and the whole ad view is
                    // hidden on the main thread.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the failure by resuming the coroutine with a null result
                        cont.resume(null)
                        // Update the UI on the Main Dispatcher
                        CoroutineScope(Dispatchers.Main).launch {
                            // Hide the ad view
                            adView.visibility = View.GONE
                        }
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            // loadAd only starts the request; its result arrives through the callbacks above.
            adLoader.loadAd(AdRequest.Builder().build())
        }


    }
}

fun setDebounceListener(view: View, clickListener: OnClickListener) {
    // The view must already have a view-tree lifecycle owner, or the !! throws; the debounce
    // window then runs in that owner's lifecycleScope.
    val lifecycleScope = view.findViewTreeLifecycleOwner()?.lifecycleScope!!
    val debouncedClickListener = debounce<View>(1000L, scope = lifecycleScope) { v ->
        clickListener.onClick(v)
    }
    // Each call builds a new debounced wrapper, so the one-second window belongs to this view and
    // starts fresh whenever the listener is set again.
    view.setOnClickListener { debouncedClickListener(it) }
}

/** Runs the first call at once and drops the calls that follow within waitMs. */
fun <T> debounce(waitMs: Long, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
    // window is captured by the returned lambda, so each debounced function keeps its own state.
    // With waitMs of 1000, calls at 0, 400 and 1200 ms run the first and third and drop the
    // second, because the delay job is still active at 400 ms.
    var window: Job? = null
    return { param ->
        if (window?.isActive != true) {
            action(param)
            window = scope.launch { delay(waitMs) }
        }
    }
}


@BindingAdapter("scToTopMargin")
fun setTopMargin(view: ViewGroup, marginTop: Float) {
    // The cast throws ClassCastException unless the view's layout params support margins. The
    // Float is truncated, so 12.7 becomes 12 pixels, and reassigning the params makes the view lay
    // out again.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = marginTop.toInt()
    view.layoutParams = layoutParams
}

@BindingAdapter("scToBottomMargin")
fun setBottomMargin(view: View, marginBottom: Float) {
    // The same rules as setTopMargin apply here, to the bottom margin of any View.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = marginBottom.toInt()
    view.layoutParams = layoutParams
}

@BindingAdapter("systemImgVis")
fun bindVisibilityFlag(view: ImageView, vis: String?) {
    // The view is visible only for exactly "1"; null or any other value hides it, the reverse of
    // how bindImageOrHide reads the same flag.
    view.visibility = if (vis == "1") View.VISIBLE else View.GONE
}

@BindingAdapter("systemImgVis", "videoUrl", "imageSrcUrl")
fun bindGoneIfEmpty(view: ImageView, vis: String?, vu: String?, iS: String?) {
    // The view is visible only when there is neither a video url nor an image url and vis is not
    // "1"; an image url with vis "0", for example, hides it.
    view.visibility =
        if (vu.isNullOrEmpty() && iS.isNullOrEmpty() && vis != "1") View.VISIBLE else View.GONE
}


@BindingAdapter("date")
fun bindFormattedDate(textView: AppCompatTextView, date: String?) {
    // Parse the input date string
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    // A null date falls back to DUtils.curr; parse throws ParseException when the start of the
    // string does not match the yyyy-MM-dd HH:mm:ss pattern.
    val parsedDate = inputFormat.parse(date ?: DUtils.curr)

    // Format the date to desired format
    val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
    // Only the field order changes: year-month-day becomes day/month/year and the time is kept,
    // with the device's default time zone used on both sides.
    parsedDate?.let { textView.setText(outputFormat.format(it)) }
}

@BindingAdapter("isWide", "isTall")
fun bindCardSize(cardView: MaterialCardView, isWide: Boolean?, isTall: Boolean?) {
    // If either flag is missing, the card's size and elevation stay untouched.
    if (isWide == null || isTall == null) return

    val smallPhoto = cardView.resources.getDimensionPixelSize(R.dimen.main_museum_images_small_width)
    val widePhoto = cardView.resources.getDimensionPixelSize(R.dimen.main_museum_images_wide_width)
    val smallPhotoH = cardView.resources.getDimensionPixelSize(R.dimen.main_museum_images_height)
    val tallPhotoH = cardView.resources.getDimensionPixelSize(R.dimen.main_museum_images_tall_height)
    val params: ViewGroup.LayoutParams = cardView.layoutParams
    // Width and height are chosen independently: isWide true with isTall false gives the wide
    // width and the normal height.
    params.width = if (isWide) widePhoto else smallPhoto
    params.height = if (isTall) tallPhotoH else smallPhotoH
    cardView.layoutParams = params
    val elevation = cardView.resources.getDimensionPixelSize(R.dimen.main_museum_images_elevation)
    val bigElevation = cardView.resources.getDimensionPixelSize(R.dimen.item_museum_sighing_btn_elevation)
    // Any enlarged card, wide or tall, gets the larger elevation dimension.
    if (isWide || isTall) {
        cardView.cardElevation = bigElevation.toFloat()
    } else {
        cardView.cardElevation = elevation.toFloat()
    }
}


@BindingAdapter(value = ["date"])
fun bindRelativeTime(
    textView: TextView,
    date: String?,
) {

    // Parse the input date string
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    // Parsing is the same as in bindFormattedDate, with DUtils.curr used for a null date.
    val parsedDate = inputFormat.parse(date ?: DUtils.curr)

    // Format the date to desired format
    val outputFormat = SimpleDateFormat("yyyy-MM-dd")
    parsedDate?.let { d ->
        val timeInMils = d.time
        // This is the number of whole seconds between the parsed time and now, by the device
        // clock.
        var value = (System.currentTimeMillis() - timeInMils) / 1000
        var ret: String? = null
        // Below SEC.divisor seconds, the now string is shown.
        if (value < DUtils.TimeValue.SEC.divisor) {
            ret = GlobalApplication.getInstance().getString(R.string.now)
        } else {
            // value is divided in place, so each TimeValue step converts the previous step's
            // result into its own unit. The first step whose result is below its maxValue supplies
            // the value and suffix, and later entries are not reached.
            for (tv in DUtils.TimeValue.values()) {
                value /= tv.divisor
                if (value < tv.maxValue) {
                    ret = "${value}${tv.suffix}"
                    break
                }
            }
        }
        ret?.let { r ->
            textView.text = r
        } ?: run {
            textView.text = outputFormat.format(timeInMils)
        }
    }
}
