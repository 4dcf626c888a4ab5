/*
 * Shows a list of image URLs as swipeable pages with a dot indicator in a full-screen-styled
 * dialog. Each string given to the constructor is wrapped in a Photo with only its last field set
 * and handed to the layout through setPhotos. The indicator is then attached to the layout's
 * viewPager. onStart sizes the window to 95% of the screen in both directions.
 */
package com.welmelix.sul.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogImageFitBinding
import com.welmelix.sul.repo.data.Photo

class ImageFitDialog(imgs:List<String> = emptyList()): BaseBindingDialogFrag<DialogImageFitBinding>(R.layout.dialog_image_fit) {

    /**
     * Read only in onCreateView. The default empty list yields an empty photos list.
     */
    val images = imgs
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val photos = mutableListOf<Photo>().apply {
            images.forEach {
                add(Photo(null, null, it))
            }
        }
        binding.apply {
            lifecycleOwner = this@ImageFitDialog
            dialog = this@ImageFitDialog
            setPhotos(photos)
            pageIndicator.attachTo(viewPager)
            // The photos show on black: the current page's dot is white.
            pageIndicator.setSelectedDotColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // For a 1080x2400 screen the window becomes 1026x2280 px.
        val widthPixels = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val heightPixels = (resources.displayMetrics.heightPixels * 0.95).toInt()
        dialog!!.window?.setLayout(widthPixels, heightPixels)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
