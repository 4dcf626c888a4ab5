/*
 * Refresh button built as a compound ConstraintLayout: init inflates its layout, reads the
 * LoadingBtn attributes with defaults, styles the label and sets the initial state. Unlike a
 * spinner that replaces the label, loading here keeps the label visible, greys its text, swaps its
 * start icon and also shows the animation view. setLoading runs synchronously on the calling
 * thread, so it must be called from the main thread.
 */
package com.welmelix.sul.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welmelix.sul.R
import com.welmelix.sul.databinding.LayoutRefreshBtnBinding

class RefreshBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int =0) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding:LayoutRefreshBtnBinding
    init {
        val inflater = LayoutInflater.from(context)
        val currentLayout = inflater.inflate(R.layout.layout_refresh_btn, this,false)
        addView(currentLayout)
        binding=LayoutRefreshBtnBinding.bind(currentLayout)
        // Reuses the LoadingBtn styleable, which also carries the padding attributes read below.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingBtn, defStyleAttr, 0)
        val labelText= attributes.getString(R.styleable.LoadingBtn_labelText)
        val isLoading= attributes.getBoolean(R.styleable.LoadingBtn_isLoading,false)
        val enabled= attributes.getBoolean(R.styleable.LoadingBtn_btnEnabled,true)
        val background= attributes.getResourceId(R.styleable.LoadingBtn_btnBackground, R.drawable.round_btn)
        val textColor = attributes.getResourceId(R.styleable.LoadingBtn_labelTextColor, R.color.white)
        val textSize = attributes.getResourceId(R.styleable.LoadingBtn_labelTextSize, R.dimen.progress_btn_radius)
        // These padding attributes hold dimension resource IDs, resolved below into whole pixels
        // with getDimensionPixelSize.
        val pl = attributes.getResourceId(R.styleable.LoadingBtn_btnPaddingStart, R.dimen.margin2)
        val pr = attributes.getResourceId(R.styleable.LoadingBtn_btnPaddingEnd, R.dimen.margin2)
        val elevation = attributes.getResourceId(R.styleable.LoadingBtn_btnElevation, R.dimen.margin2)
        val loadingAnimationSrc = attributes.getResourceId(R.styleable.LoadingBtn_loadingAnimation, R.raw.circle)
        attributes.recycle()

        isEnabled=enabled
        binding.label.isEnabled =enabled
        // The background goes on the label itself rather than on a container.
        binding.label.setBackgroundResource(background)
        binding.label.setTextColor(resources.getColor(textColor,null))
        binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(textSize))
        // Relative padding makes start and end follow the layout direction; top and bottom are set
        // to zero.
        binding.label.setPaddingRelative(resources.getDimensionPixelSize(pl),0,resources.getDimensionPixelSize(pr),0)
        binding.label.elevation=resources.getDimension(elevation)
        setText(labelText)
        binding.loadingView.setAnimation(loadingAnimationSrc)
        setLoading(isLoading)
    }

    /**
     * Targets the inflated child, leaving this outer layout's own visibility unchanged.
     */
    var vision: Int
        get() = binding.root.visibility
        set(value) {
            binding.root.visibility =value
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.label.isEnabled =enabled
    }
    fun setLoading(isLoading:Boolean){
        // Clicks are blocked for as long as the loading state is shown.
        isClickable=!isLoading
        if (isLoading){
            binding.label.setTextColor(resources.getColor(R.color.gray,null))
            // Both branches set the text colour, the start icon and the animation visibility, so
            // each call fully replaces the previous state.
            binding.label.setCompoundDrawablesRelativeWithIntrinsicBounds( resources.getDrawable(R.drawable.ic_refresh_new,null), null,null,null)
            binding.loadingView.visibility= View.VISIBLE
        }
        else{
            binding.label.setTextColor(resources.getColor(R.color.white,null))
            binding.label.setCompoundDrawablesRelativeWithIntrinsicBounds( resources.getDrawable(R.drawable.ic_refresh_old,null), null,null,null)
            binding.loadingView.visibility= View.GONE
        }
    }
    fun setText(text:String?){
        binding.label.text=text
    }
}
