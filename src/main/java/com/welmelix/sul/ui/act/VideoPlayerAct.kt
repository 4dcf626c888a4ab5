/*
 * Plays one video whose URL arrives as the videoUrl intent extra. The ExoPlayer is built and
 * prepared in onCreate, attached to the player view and released in onDestroy, so both lateinit
 * fields are usable only between those calls. A listener hides the controls once playback is
 * requested and shows them again when the video ends.
 */
package com.welmelix.sul.ui.act

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingAct
import com.welmelix.sul.databinding.ActVideoPlayerBinding

class VideoPlayerAct: BaseBindingAct<ActVideoPlayerBinding>(R.layout.act_video_player) {
    lateinit var playerView: PlayerView
    lateinit var exoPlayer: ExoPlayer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        playerView = binding.playerView


        // A missing videoUrl extra throws NullPointerException here, during creation.
        val mediaURL = intent.getStringExtra("videoUrl")!!
        exoPlayer = ExoPlayer.Builder(this).build()
        val mediaItem: MediaItem = MediaItem.fromUri(mediaURL)
        exoPlayer.setMediaItem(mediaItem)
        // prepare starts loading the media, but playback waits until playWhenReady becomes true,
        // for example through the controller's play button.
        exoPlayer.prepare()
        playerView.player = exoPlayer

        // PlayerView 버튼 보이기/숨김 설정
        playerView.setShowNextButton(false)
        playerView.setShowPreviousButton(false)
        playerView.setShowFastForwardButton(false)
        playerView.setShowRewindButton(false)
        playerView.setControllerHideOnTouch(true)
        // With auto-show off, the controls appear only on a touch on the view, and a further touch
        // hides them.
        playerView.setControllerAutoShow(false)

        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (playWhenReady) {// 재생 버튼이 눌렸을때
                    // 컨트롤러 숨기기
                    playerView.hideController()
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == ExoPlayer.STATE_ENDED) {// 영상재생이 끝나았을때
                    // 컨트롤러 보이기
                    playerView.showController()
                }
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's resources, and the player cannot be used afterwards.
        exoPlayer.release()
    }
}
