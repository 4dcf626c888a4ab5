/*
 * Callback that clears the main loading flag, then collapses the fragment.
 */
package com.welmelix.sul.model.cluster

class CommuUserNicknameCollapse(private val frag:CommuPersistBottomFrag):(()->Unit) {
    override fun invoke() {
        frag.vmMain.setLoading(false)
        frag.collapse()
    }
}
