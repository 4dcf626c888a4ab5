/*
 * Decides what follows the photo step. With no photo, login runs again using the credentials saved
 * by JoinResultHandler; with a photo, coPhoto runs in a coroutine.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope

import com.welmelix.sul.repo.dto.UserPhotoPUT

import kotlinx.coroutines.launch

class PhotoResultHandler(private val frag: LoginFrag) : (UserPhotoPUT?) -> Unit {
    override fun invoke(photo: UserPhotoPUT?) {
        // If userJoinPost was never set, every credential is sent as an empty string.
        if (null == photo) {
            frag.login(
                frag.userJoinPost?.loginType ?: "",
                frag.userJoinPost?.loginId ?: "",
                frag.userJoinPost?.loginPw ?: ""
            )
        } else {
            // The lifecycle scope cancels the coroutine once the fragment's lifecycle is
            // destroyed.
            frag.lifecycleScope.launch {
                frag.coPhoto(photo)
            }
        }
    }
}
