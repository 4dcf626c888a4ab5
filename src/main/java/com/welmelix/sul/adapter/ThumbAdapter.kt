/*
 * Pages through photo thumbnails in a ViewPager, binding each photo's fileUrl and forwarding taps
 * to an optional ItemClickListener. Each page's root view is added to the container and returned
 * as its key, so destroyItem removes it directly.
 */
package com.welmelix.sul.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.card.MaterialCardView
import com.welmelix.sul.databinding.LayoutThumbBinding
import com.welmelix.sul.handler.OnClickBlockClickListener
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.repo.data.Photo

class ThumbAdapter(
    private val photos: List<Photo>,
    private val label: String?,
    private val wrapEventHandlers: ItemClickListener?,
    private val card: MaterialCardView?
) : PagerAdapter(){
    override fun getCount(): Int = photos.size
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mInflater = LayoutInflater.from(container.context)
        var binding = LayoutThumbBinding.inflate(mInflater, container, false)
        if(photos.isNotEmpty()){
            binding.url = photos[position].fileUrl
        }
        // Reports the card when one is given, otherwise the tapped page, with an empty label when
        // none was given; nothing is reported when no listener is set.
        binding.root.setOnClickListener(OnClickBlockClickListener {
            //썸네일 클릭을 리스너에 전달
            wrapEventHandlers?.onClick(card ?: binding.root, label ?: "", null)
        })
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
