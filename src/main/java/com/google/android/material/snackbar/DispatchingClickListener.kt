/*
 * Click listeners share one class: kind picks the handler, and receiver and argument must be the
 * types that kind casts them to, or the click throws ClassCastException. Kind 1 clears the map
 * input field and notifies the fragment. Kind 2 opens the tapped gallery image in
 * TedImageZoomActivity with a shared element transition. Any other kind passes the tapped selected
 * URI to the adapter's callback.
 */
package com.google.android.material.snackbar

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.core.app.ActivityOptionsCompat

import com.welmelix.sul.databinding.FragMapBinding
import com.welmelix.sul.ui.frag.main.MapFrag

import gun0912.tedimagepicker.adapter.MediaAdapter
import gun0912.tedimagepicker.adapter.SelectedMediaAdapter
import gun0912.tedimagepicker.databinding.ItemGalleryMediaBinding
import gun0912.tedimagepicker.model.Media
import gun0912.tedimagepicker.zoom.TedImageZoomActivity

// Shared click listener; kind selects which click handler runs.
class DispatchingClickListener(val kind: Int, val receiver: Any, val argument: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> Snackbar.a(receiver as Snackbar, argument as View.OnClickListener, view)
            1 -> {
                val binding = receiver as FragMapBinding
                val frag = argument as MapFrag
                // The field is cleared before the fragment is told, so onTextCleared sees empty
                // input.
                binding.inputField.setText(null)
                frag.onTextCleared()
            }
            2 -> { val adapter = receiver as MediaAdapter
                    val holder = argument as MediaAdapter.ImageViewHolder
                    // -1 is RecyclerView's no-position value for a holder that has no current
                    // adapter position, and such clicks are ignored.
                    val position = holder.adapterPosition.let { index -> if (index != -1) index else null }
                    if (position != null) {
                        val item = adapter.getItem(position) as Media
                        val activity = adapter.e
                        // The image URI string serves as the transition name.
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (holder.a as ItemGalleryMediaBinding).a, item.c().toString()).toBundle()
                        val uri = item.c()
                        val intent = Intent(activity, TedImageZoomActivity::class.java)
                        intent.putExtra("EXTRA_URI", uri)
                        activity.startActivity(intent, options)
                    }
                 }
            else -> { val adapter = receiver as SelectedMediaAdapter
                            val holder = argument as SelectedMediaAdapter.MediaViewHolder
                            val position = holder.adapterPosition.let { index -> if (index != -1) index else null }
                            if (position != null) {
                                val item = adapter.getItem(position) as Uri
                                // The callback is optional; when d is null the click does nothing.
                                adapter.d?.invoke(item)
                            }
                         }
        }
    }
}
