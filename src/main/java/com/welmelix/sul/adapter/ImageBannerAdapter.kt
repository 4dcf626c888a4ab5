/*
 * Pages through photos in a ViewPager, with one inflated banner per photo and its fileUrl bound.
 * Each page's root view is both added to the container and returned as its key, which is why
 * isViewFromObject compares the two and destroyItem removes the key itself as a View.
 */
package com.welmelix.sul.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.welmelix.sul.databinding.LayoutImageBannerBinding
import com.welmelix.sul.repo.data.Photo

class ImageBannerAdapter(private val photos: List<Photo>) : PagerAdapter(){
    override fun getCount(): Int = photos.size
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mInflater = LayoutInflater.from(container.context)
        var binding = LayoutImageBannerBinding.inflate(mInflater, container, false)
        if(photos.isNotEmpty()){
            binding.url = photos[position].fileUrl
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
