package com.welmelix.sul.commu

import android.Manifest
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import backend.CommuThread
import backend.Session
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.ui.act.VideoPlayerAct
import com.welmelix.sul.ui.frag.CommuFrag
import com.welmelix.sul.ui.sheet.CommuCommentCompleteSheet
import com.welmelix.sul.ui.sheet.CommuCommentDeleteSheet
import com.welmelix.sul.ui.sheet.CommuThreadCompleteSheet
import com.welmelix.sul.ui.sheet.CommuThreadDeleteSheet
import com.welmelix.sul.worker.UploadWorker
import com.welmelix.sul.ui.sheet.CommuReportSheet
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 8: the community screen, reached from the map tab's "for you" button, against the backend stand-in. */
class CommuTest : AppTest() {

    private fun commuScreen(loginId: String): CommuFrag {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val user = state.addUser(loginId, "Abc12!", "ID", "09${loginId.hashCode().toString().takeLast(8)}", "$loginId@x.com")
        state.addVehicle(user.userId, "CAR", "51A-${loginId.length}9876")
        user.nickname = "nick$loginId"
        val token = "tok-$loginId"
        state.sessions[token] = Session(token, user.userId, System.currentTimeMillis() + 3_600_000, System.currentTimeMillis() + 3_600_000)
        PrefRepo(app).apply { putToken(token); putLoginType("ID"); putLoginId(loginId); putLoginPw("Abc12!"); putFcmToken("f"); putFcmRefreshToken("f") }
        val act = launch()
        val host = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(settle { host.navController.currentDestination?.id == R.id.menu_map })
        act.findViewById<android.view.View>(R.id.btnForYou).performClick()
        assertTrue(settle { host.navController.currentDestination?.id == R.id.commuUserFrag })
        val frag = host.childFragmentManager.primaryNavigationFragment as CommuFrag
        assertTrue(settle { runCatching { frag.googleMap }.isSuccess })
        return frag
    }

    @Test
    fun threadsInViewShowAsMarkers() {
        val author = state.addUser("commuauthor", "Abc12!", "ID", "0922222222", "a@x.com")
        val ids = listOf(LatLng(10.7760, 106.7000), LatLng(10.7765, 106.7010)).mapIndexed { i, p ->
            "CT-test-$i".also { state.threads[it] = CommuThread(it, author.userId, "${p.latitude}", "${p.longitude}", "Thread $i", "Body $i", "0", emptyList(), null, state.now()) }
        }
        val frag = commuScreen("commuuser1")
        // The camera comes to rest over the threads; their bounds reach the refresh, which loads them.
        frag.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(10.7762, 106.7005), 16f))
        assertTrue(settle { frag.markers.map { it.clusterItem.contentId }.containsAll(ids) })
    }

    /** Opens a seeded thread's detail as a list item's tap does (MapVM.onClick with TYPE_AD_PLATFORM). */
    private fun openThread(frag: CommuFrag, contentId: String) {
        frag.vmMap.onClick(frag.requireView(), contentId, frag.getString(R.string.TYPE_AD_PLATFORM))
        assertTrue(settle { frag.mapPersistBottomFrag.expandBinding.detail.item?.contentTitle == state.threads[contentId]!!.title })
    }

    @Test
    fun commentIsPostedEditedDeletedAndThreadLiked() {
        val author = state.addUser("800000021", "Abc12!", "ID", "0933333321", "c21@x.com")
        val id = "CT-comment".also { state.threads[it] = CommuThread(it, author.userId, "10.77", "106.70", "Commented", "Body", "0", emptyList(), null, state.now()) }
        val frag = commuScreen("800000022")
        PrefRepo(frag.requireContext()).putCommuNickname("nick800000022")
        openThread(frag, id)
        val sheet = frag.mapPersistBottomFrag
        val detail = sheet.expandBinding.detail
        detail.commentInput.setText("First!")
        sheet.onClick(detail.root.findViewById(R.id.c_r_iv_write))
        assertTrue(settle { state.comments.values.any { it.contentId == id && it.text == "First!" && !it.deleted } })
        assertTrue(settle { detail.commentContainer.childCount == 1 })
        val comment = state.comments.values.first { it.contentId == id }
        // The comment menu's edit puts its id and text in place; the write button then sends the edit.
        frag.vmMap.commuCommentId = comment.cmtId
        detail.commentInput.setText("Edited")
        sheet.onClick(detail.root.findViewById(R.id.c_r_iv_write))
        assertTrue(settle { comment.text == "Edited" })
        val delete = CommuCommentDeleteSheet(comment.cmtId)
        delete.show(frag.requireActivity().supportFragmentManager, null)
        settle(300)
        delete.onClick(delete.requireView().findViewById(R.id.second_button))
        assertTrue(settle { comment.deleted })
        sheet.onClick(detail.root.findViewById(R.id.c_r_btn_thumb_up))
        assertTrue(settle { state.threads[id]!!.likes.isNotEmpty() })
    }

    @Test
    fun threadReportReachesBackend() {
        val author = state.addUser("800000031", "Abc12!", "ID", "0933333331", "c31@x.com")
        val id = "CT-report".also { state.threads[it] = CommuThread(it, author.userId, "10.77", "106.70", "Reported", "Body", "0", emptyList(), null, state.now()) }
        val frag = commuScreen("800000032")
        val sheet = CommuReportSheet(1, id)
        sheet.show(frag.requireActivity().supportFragmentManager, null)
        settle(300)
        sheet.requireView().findViewById<android.widget.EditText>(R.id.reasonInput).setText("Spam")
        sheet.onClick(sheet.requireView().findViewById(R.id.commu_report_confirm))
        assertTrue(settle { state.reports.any { it.kind == "thread" && it.targetId == id && it.report == "Spam" } })
    }

    @Test
    fun threadVideoOpensVideoPlayer() {
        val author = state.addUser("800000041", "Abc12!", "ID", "0933333341", "c41@x.com")
        val id = "CT-video".also { state.threads[it] = CommuThread(it, author.userId, "10.77", "106.70", "Filmed", "Body", "0", emptyList(), "commu/clip.mp4", state.now()) }
        val frag = commuScreen("800000042")
        openThread(frag, id)
        val pager = frag.mapPersistBottomFrag.expandBinding.detail.photoPager
        assertTrue(settle { pager.findViewById<android.view.View>(R.id.layout_commu_thumb_thumbStart) != null })
        pager.findViewById<android.view.View>(R.id.layout_commu_thumb_thumbStart).performClick()
        val started = shadowOf(frag.requireActivity()).nextStartedActivity
        assertEquals(VideoPlayerAct::class.java.name, started.component?.className)
        assertEquals(state.fileUrl("commu/clip.mp4"), started.getStringExtra("videoUrl"))
    }

    @Test
    fun newNicknameIsSavedAndMyThreadsListIt() {
        val frag = commuScreen("800000052")
        val me = state.users.values.first { it.loginId == "800000052" }
        val mine = "CT-mine".also { state.threads[it] = CommuThread(it, me.userId, "10.77", "106.70", "Mine", "Body", "0", emptyList(), null, state.now()) }
        val sheet = frag.mapPersistBottomFrag
        val nick = sheet.expandBinding.nickname
        // The profile photo, as the picker hands it back after the photo button.
        val photo = java.io.File(frag.requireContext().cacheDir, "me.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        sheet.onClick(nick.root.findViewById(R.id.sq_h_ll_prof))
        kotlinx.coroutines.runBlocking { sheet.compImg(android.net.Uri.fromFile(photo)) }
        nick.inputNickname.setText("fresh52")
        sheet.onClick(nick.root.findViewById(R.id.s_h_btn_confirm))
        assertTrue(settle { me.nickname == "fresh52" && me.photoKey != null })
        frag.onClick(frag.requireView().findViewById(R.id.my_commu_btn))
        assertTrue(settle { frag.vmMap.commuMyListContents.any { it.contentId == mine && it.userName == "fresh52" } })
    }

    /** Lets WorkManager run the enqueued uploads, as a phone does once it is online. */
    private fun runUploads(frag: CommuFrag) {
        val ctx = frag.requireContext()
        val queued = WorkManager.getInstance(ctx).getWorkInfosByTag(UploadWorker::class.java.name).get().filter { it.state == WorkInfo.State.ENQUEUED }
        assertTrue(queued.isNotEmpty())
        queued.forEach { WorkManagerTestInitHelper.getTestDriver(ctx)!!.setAllConstraintsMet(it.id) }
    }

    /** Taps an item of the thread menu (0 modify, 1 delete) that the detail's more button opens. */
    private fun threadMenu(frag: CommuFrag, position: Int) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val old = app.latestPopupWindow
        frag.mapPersistBottomFrag.onClick(frag.mapPersistBottomFrag.expandBinding.detail.root.findViewById(R.id.c_r_btn_more))
        assertTrue(settle { app.latestPopupWindow !== old })
        val list = app.latestPopupWindow.contentView.findViewById<ListView>(R.id.power_menu_listView)
        list.performItemClick(list.getChildAt(position), position, 0)
        settle(500)
    }

    private fun shown(frag: CommuFrag, sheet: Class<*>) = settle { frag.requireActivity().supportFragmentManager.fragments.any { sheet.isInstance(it) } }

    @Test
    fun threadWithPhotoIsUploadedEditedAndDeleted() {
        val frag = commuScreen("810000011")
        val me = state.users.values.first { it.loginId == "810000011" }
        WorkManagerTestInitHelper.initializeTestWorkManager(frag.requireContext())
        PrefRepo(frag.requireContext()).putCommuNickname(me.nickname!!)
        val sheet = frag.mapPersistBottomFrag
        val write = sheet.expandBinding.write
        frag.onClick(frag.requireView().findViewById(R.id.write_img))
        settle(500)
        // The photo, as the picker hands it back after the upload button.
        val photo = java.io.File(frag.requireContext().cacheDir, "spot.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        sheet.onClick(write.root.findViewById(R.id.s_w_btn_upload))
        sheet.lifecycleScope.launch { sheet.compImg(listOf(android.net.Uri.fromFile(photo))) }
        assertTrue(settle { write.imgContainer.childCount == 1 })
        write.titleInput.setText("Free spot")
        write.bodyInput.setText("By the gate")
        sheet.onClick(write.root.findViewById(R.id.btn_write_btn))
        runUploads(frag)
        assertTrue(settle { state.threads.values.any { it.userId == me.userId && it.title == "Free spot" } })
        val thread = state.threads.values.first { it.userId == me.userId && it.title == "Free spot" }
        val key = thread.photoKeys.single()
        assertTrue(state.uploads[key]!!.bytes.isNotEmpty())
        assertTrue(shown(frag, CommuThreadCompleteSheet::class.java))
        // The detail's menu edits it: the photo already uploaded stays as it is.
        openThread(frag, thread.contentId)
        threadMenu(frag, 0)
        write.titleInput.setText("Spot taken")
        sheet.onClick(write.root.findViewById(R.id.btn_write_btn))
        runUploads(frag)
        assertTrue(settle { thread.title == "Spot taken" })
        assertEquals(listOf(key), thread.photoKeys)
        assertTrue(shown(frag, CommuCommentCompleteSheet::class.java))
        threadMenu(frag, 1)
        val delete = frag.requireActivity().supportFragmentManager.fragments.first { it is CommuThreadDeleteSheet } as CommuThreadDeleteSheet
        delete.onClick(delete.requireView().findViewById(R.id.deleteButton))
        assertTrue(settle { thread.deleted })
    }
}
