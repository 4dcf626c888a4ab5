/*
 * Supplies ViewPager pages of thumbnails: an optional header image first, followed by the entries
 * of imageUrls. Each page inflates LayoutCommuThumbBinding, loads its image into thumbStart and
 * attaches a CommuThumbClickListener. destroyItem and isViewFromObject both work on the root view
 * that instantiateItem returns.
 */
package com.welmelix.sul.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import coil.load
import com.welmelix.sul.databinding.LayoutCommuThumbBinding
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.utils.DUtils

class CommuThumbAdapter(val activity: FragmentActivity,val headerUrl:String?,val imageUrls:List<String>?,val clickListener: ItemClickListener) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        // The header adds one page. For example, a header with three images gives 4 pages, and
        // null imageUrls counts as zero.
        val h = if(headerUrl!=null)1 else 0
        val n = if(imageUrls!=null)imageUrls.size else 0
        return n+h
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LayoutCommuThumbBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )


        // Clears any previous drawable before the new image loads.
        binding.thumbStart.setImageResource(0)

        var url:String? = null
        if(headerUrl!=null){
            // The header page shows thumbEnd, and its click listener gets 0. Every image page gets
            // 1.
            if(position==0){
                binding.thumbEnd.visibility = View.VISIBLE
                DUtils.loadImage(binding.thumbStart, headerUrl)
                binding.thumbStart.setOnClickListener(CommuThumbClickListener(this, 0))
            }else{
                binding.thumbEnd.visibility = View.GONE
                if (imageUrls!=null&&imageUrls.isNotEmpty()){
                    // With a header present, image pages are shifted by one: page 2 shows
                    // imageUrls[1].
                    url = imageUrls[position-1]
                    binding.thumbStart.load(url)
                    binding.thumbStart.setOnClickListener(CommuThumbClickListener(this, 1))
                }
            }
        }else{
            binding.thumbEnd.visibility = View.GONE
            if (imageUrls!=null&&imageUrls.isNotEmpty()){
                // Without a header, the page index maps straight onto imageUrls.
                url = imageUrls[position]
                binding.thumbStart.load(url)
                binding.thumbStart.setOnClickListener(CommuThumbClickListener(this, 1))
            }
        }


        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Matches by equality with the root view returned from instantiateItem.
        return view == obj
    }
}
