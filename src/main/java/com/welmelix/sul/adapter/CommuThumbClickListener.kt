package com.welmelix.sul.adapter

import android.content.Intent
import android.view.View
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.ui.act.VideoPlayerAct
import com.welmelix.sul.ui.dialog.ImageFitDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Mode 0 plays headerUrl in VideoPlayerAct; any other mode shows it as an image in ImageFitDialog.
 */
class CommuThumbClickListener(private val adapter: CommuThumbAdapter, private val mode : Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            0 -> {
                val intent = Intent(adapter.activity, VideoPlayerAct::class.java)
                // VideoPlayerAct has to read the URL under the same "videoUrl" key.
                intent.putExtra("videoUrl", adapter.headerUrl)
                adapter.activity.startActivity(intent)
            }
            else -> {
                // Koin builds the dialog lazily from headerUrl when show reads it.
                val imageFitDialog : ImageFitDialog by GlobalApplication.getInstance().inject { parametersOf(adapter.headerUrl) }
                imageFitDialog.show(adapter.activity.supportFragmentManager, imageFitDialog.tag)
            }
        }
    }
}
