package com.welmelix.sul.adapter

import android.content.Intent
import android.view.View
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.ui.act.VideoPlayerAct
import com.welmelix.sul.ui.dialog.ImageFitDialog
import org.koin.android.ext.android.inject

/**
 * Mode 0 plays headerUrl in VideoPlayerAct; any other mode shows imageUrls in ImageFitDialog.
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
                // Koin builds the dialog lazily from the thread's images when show reads it.
                val imageFitDialog : ImageFitDialog by GlobalApplication.getInstance().inject(parameters = CommuThumbDialogParams(adapter))
                imageFitDialog.show(adapter.activity.supportFragmentManager, imageFitDialog.tag)
            }
        }
    }
}
