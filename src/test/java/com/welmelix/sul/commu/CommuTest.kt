package com.welmelix.sul.commu

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ListView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import backend.Comment
import backend.CommuThread
import backend.Session
import backend.Upload
import backend.User
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welmelix.sul.AppTest
import com.welmelix.sul.R
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.ui.act.VideoPlayerAct
import com.welmelix.sul.ui.dialog.EventWebViewDialog
import com.welmelix.sul.ui.dialog.ImageFitDialog
import com.welmelix.sul.ui.frag.CommuFrag
import com.welmelix.sul.ui.sheet.CommuCommentCompleteSheet
import com.welmelix.sul.ui.sheet.CommuReportSheet
import com.welmelix.sul.ui.sheet.CommuThreadCompleteSheet
import com.welmelix.sul.worker.UploadWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issues 8 and 18: the community screen, reached from the map tab's "for you" button (shown to admins), through the
 *  controls a user taps, against the backend stand-in. */
class CommuTest : AppTest() {

    private lateinit var frag: CommuFrag
    private val sheet: CommuPersistBottomFrag get() = frag.mapPersistBottomFrag
    /** Where the test's threads lie: each test has its own area (the stand-in keeps the threads of earlier tests). */
    private var at = LatLng(10.7760, 106.7000)
    private fun area(n: Int) { at = LatLng(10.0 + n * 0.1, 106.7) }

    /** A signed-in admin with [nickname] (none: the community asks for one) on the community map over [at]. */
    private fun commuScreen(loginId: String, nickname: String? = "nick$loginId"): User {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA)
        val user = state.addUser(loginId, "Abc12!", "ID", "09${loginId.takeLast(8)}", "$loginId@x.com", isAdmin = true)
        state.addVehicle(user.userId, "CAR", "51A-${loginId.takeLast(5)}")
        user.nickname = nickname
        val token = "tok-$loginId"
        state.sessions[token] = Session(token, user.userId, System.currentTimeMillis() + 3_600_000, System.currentTimeMillis() + 3_600_000)
        // Stored as the login of an earlier run left them (the sheet reads the user id once, when it is set up).
        PrefRepo(app).apply { putToken(token); putUserId(user.userId); putLoginType("ID"); putLoginId(loginId); putLoginPw("Abc12!"); putFcmToken("f"); putFcmRefreshToken("f") }
        val act = launch()
        val host = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(settle { host.navController.currentDestination?.id == R.id.menu_map })
        // The start's event popup, closed by its page's close control.
        act.supportFragmentManager.fragments.filterIsInstance<EventWebViewDialog>().forEach { it.NativeBridge().nativeBridge("popupClose", null, null) }
        tap(act.findViewById(R.id.btnForYou))
        assertTrue(settle { host.navController.currentDestination?.id == R.id.commuUserFrag })
        frag = host.childFragmentManager.primaryNavigationFragment as CommuFrag
        assertTrue(settle { runCatching { frag.googleMap }.isSuccess })
        // The user pans the map to the threads; the camera comes to rest and the area's threads load.
        frag.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(at, 16f))
        return user
    }

    private fun thread(id: String, author: User, title: String, dLat: Double = 0.0, photos: List<String> = emptyList(), video: String? = null) =
        CommuThread(id, author.userId, "${at.latitude + dLat}", "${at.longitude}", title, "Body of $title", "0", photos, video, state.now())
            .also { state.threads[id] = it }

    private fun author(loginId: String) = state.addUser(loginId, "Abc12!", "ID", "09${loginId.takeLast(8)}", "$loginId@x.com").apply { nickname = "writer$loginId" }

    private fun v(id: Int): View = frag.requireView().findViewById(id)

    /** The user pulls the sheet up by its bar. */
    private fun dragSheetUp() {
        val bar = sheet.collapseBinding.root
        val loc = IntArray(2).also { bar.getLocationInWindow(it) }
        val x = loc[0] + bar.width / 2f; val from = loc[1] + 20f; val to = 60f
        val down = SystemClock.uptimeMillis()
        bar.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0))
        (1..12).forEach { bar.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + it * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * it / 12, 0)) }
        bar.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, to, 0))
        assertTrue(settle { sheet.isExpanded })
    }

    /** Taps the row of [list] that shows [title]. */
    private fun tapRow(list: RecyclerView, title: String) {
        assertTrue(settle { (0 until list.childCount).any { title in texts(list.getChildAt(it)) } })
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) } as ViewGroup
        tap(reach(row).getChildAt(1))
        assertTrue(settle { sheet.expandBinding.detail.root.isShown && title in texts(sheet.expandBinding.detail.root) })
    }

    /** The area's list, pulled up, opens the thread [title]. */
    private fun openThread(title: String) {
        val list = sheet.expandBinding.boundsList.rView
        assertTrue(settle { sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED && list.isShown && (list.adapter?.itemCount ?: 0) > 1 })
        dragSheetUp()
        tapRow(list, title)
    }

    /** Taps item [position] of the PowerMenu that [control] opens. */
    private fun menu(control: View, position: Int) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val old = app.latestPopupWindow
        // The thread's own menu shows once its detail (with its writer) has loaded.
        assertTrue(settle { control.isShown })
        tap(control)
        assertTrue(settle { app.latestPopupWindow !== old })
        val list = app.latestPopupWindow.contentView.findViewById<ListView>(R.id.power_menu_listView)
        list.performItemClick(list.getChildAt(position), position, 0)
        settle(500)
    }

    private fun <T> shownSheet(type: Class<T>): T {
        assertTrue(settle { frag.requireActivity().supportFragmentManager.fragments.any { type.isInstance(it) } })
        return frag.requireActivity().supportFragmentManager.fragments.filterIsInstance(type).last()
    }

    /** Gives [reason] on the report sheet that opened, and sends it. */
    private fun report(reason: String) {
        val reportSheet = shownSheet(CommuReportSheet::class.java)
        reportSheet.requireView().findViewById<EditText>(R.id.reasonInput).setText(reason)
        tap(reportSheet.requireView().findViewById(R.id.commu_report_confirm))
    }

    /** A photo file, as the picker hands it back. */
    private fun photo(name: String) = Uri.fromFile(java.io.File(frag.requireContext().cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    })

    @Test
    fun areaThreadsClusterListThreadAndPhoto() {
        area(1)
        val author = author("800000011")
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        listOf("commu/a.png", "commu/b.png").forEach { state.uploads[it] = Upload(it, "image/png", png) }
        (0 until 7).forEach { thread("CT-area-$it", author, "Spot $it", it * 0.0001, if (it == 0) listOf("commu/a.png", "commu/b.png") else emptyList()) }
        Comment(state.newId("CM"), "CT-area-0", author.userId, "Still free", state.now()).also { state.comments[it.cmtId] = it }
        commuScreen("800000012")
        // The threads in view: a cluster on the map and the rows of the area's list, pulled up.
        assertTrue(settle { frag.markers.size == 7 && frag.googleMap.markers.size == 1 })
        assertTrue(settle { sheet.expandBinding.boundsList.rView.adapter?.itemCount == 8 })
        dragSheetUp()
        assertTrue(screen("commu_area").containsAll(listOf("Spot 0", "Spot 1", "Body of Spot 1")))
        frag.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertTrue(settle { !sheet.isExpanded })
        // The cluster's tap lists its seven threads; a row opens its thread.
        frag.googleMap.clickMarker(frag.googleMap.markers.single())
        val clusterList = sheet.expandBinding.clusterList.clusterList
        assertTrue(settle { clusterList.isShown && clusterList.adapter?.itemCount == 8 })
        assertTrue(screen("commu_cluster").containsAll(listOf("Spot 0", "Spot 1")))
        tapRow(clusterList, "Spot 0")
        dragSheetUp()
        val detail = sheet.expandBinding.detail
        assertTrue(settle { detail.commentContainer.childCount == 1 })
        assertTrue(screen("commu_thread").containsAll(listOf("Spot 0", "Body of Spot 0", "Still free", "writer800000011")))
        assertEquals(2, detail.photoPager.adapter?.count)
        tap(detail.photoPager.findViewById(R.id.layout_commu_thumb_thumbStart))
        assertEquals(listOf(state.fileUrl("commu/a.png"), state.fileUrl("commu/b.png")), shownSheet(ImageFitDialog::class.java).images)
        screen("commu_photo")
        assertTrue(outlivesTurning(ImageFitDialog::class.java))
    }

    @Test
    fun areaListPagesBeyondHundred() {
        area(8)
        val author = author("800000091")
        (0 until 105).forEach { thread("CT-many-$it", author, "Many $it", it * 0.000002) }
        commuScreen("800000092")
        val list = sheet.expandBinding.boundsList.rView
        assertTrue(settle { list.adapter?.itemCount == 101 })
        // Scrolled to its end, the list loads the rest.
        dragSheetUp()
        assertTrue(settle { list.scrollBy(0, 4000); list.adapter?.itemCount == 106 })
        assertTrue("Many 104" in texts(list))
    }

    @Test
    fun commentIsPostedEditedDeletedAndReported() {
        area(2)
        val author = author("800000021")
        thread("CT-comment", author, "Commented")
        val other = Comment(state.newId("CM"), "CT-comment", author.userId, "Rude words", state.now()).also { state.comments[it.cmtId] = it }
        commuScreen("800000022")
        openThread("Commented")
        val detail = sheet.expandBinding.detail
        detail.commentInput.setText("First!")
        tap(v(R.id.c_r_iv_write))
        assertTrue(settle { detail.commentContainer.childCount == 2 })
        val comment = state.comments.values.single { it.text == "First!" }
        val mine = (0 until 2).map { detail.commentContainer.getChildAt(it) }.single { "First!" in texts(it) }
        // Its own menu: edit puts the text in the box, and send saves the change.
        menu(mine.findViewById(R.id.m_i_ib_bin), 0)
        assertEquals("First!", detail.commentInput.text.toString())
        detail.commentInput.setText("Edited")
        tap(v(R.id.c_r_iv_write))
        assertTrue(settle { comment.text == "Edited" })
        shownSheet(CommuCommentCompleteSheet::class.java).dismissAllowingStateLoss()
        assertTrue(settle { "Edited" in texts(detail.commentContainer) })
        val edited = (0 until 2).map { detail.commentContainer.getChildAt(it) }.single { "Edited" in texts(it) }
        menu(edited.findViewById(R.id.m_i_ib_bin), 1)
        val delete = shownSheet(com.welmelix.sul.ui.sheet.CommuCommentDeleteSheet::class.java)
        rebuilt(delete)
        tap(delete.requireView().findViewById(R.id.second_button))
        assertTrue(settle { comment.deleted && detail.commentContainer.childCount == 1 })
        // Another's comment: its report control.
        val theirs = detail.commentContainer.getChildAt(0)
        tap(reach(theirs).findViewById(R.id.m_i_ib_escape))
        rebuilt(shownSheet(CommuReportSheet::class.java))
        assertTrue(screen("commu_report").containsAll(listOf("Report", "Cancel")))
        report("Spam")
        assertTrue(settle { state.reports.any { it.kind == "comment" && it.targetId == other.cmtId && it.report == "Spam" } })
    }

    @Test
    fun threadIsLikedAndReported() {
        area(3)
        val author = author("800000031")
        val t = thread("CT-report", author, "Reported")
        commuScreen("800000032")
        openThread("Reported")
        tap(v(R.id.c_r_btn_thumb_up))
        assertTrue(settle { t.likes.isNotEmpty() })
        tap(v(R.id.c_r_btn_escape))
        report("Wrong place")
        assertTrue(settle { state.reports.any { it.kind == "thread" && it.targetId == t.contentId && it.report == "Wrong place" } })
    }

    @Test
    fun commentsPageBeyondTwenty() {
        area(4)
        val author = author("800000041")
        thread("CT-long", author, "Long talk")
        (1..25).forEach { n -> Comment(state.newId("CM"), "CT-long", author.userId, "Reply $n", state.now()).also { state.comments[it.cmtId] = it } }
        commuScreen("800000042")
        openThread("Long talk")
        val detail = sheet.expandBinding.detail
        assertTrue(settle { detail.commentContainer.childCount == 20 })
        // Scrolled to the bottom: the frame after the scroll tells the window's scroll listeners.
        dragSheetUp()
        detail.scrollView.fullScroll(View.FOCUS_DOWN)
        settle(500)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(detail.scrollView.viewTreeObserver)
        assertTrue(settle { detail.commentContainer.childCount == 25 })
        assertTrue("Reply 25" in screen("commu_comments_page2"))
    }

    @Test
    fun threadVideoOpensVideoPlayer() {
        area(5)
        val author = author("800000051")
        thread("CT-video", author, "Filmed", video = "commu/clip.mp4")
        commuScreen("800000052")
        openThread("Filmed")
        val pager = sheet.expandBinding.detail.photoPager
        assertTrue(settle { pager.findViewById<View>(R.id.layout_commu_thumb_thumbStart) != null })
        tap(pager.findViewById(R.id.layout_commu_thumb_thumbStart))
        val started = shadowOf(frag.requireActivity()).nextStartedActivity
        assertEquals(VideoPlayerAct::class.java.name, started.component?.className)
        assertEquals(state.fileUrl("commu/clip.mp4"), started.getStringExtra("videoUrl"))
    }

    @Test
    fun nicknameIsSetWithAndWithoutPhotoAndTakenOneRefused() {
        area(6)
        author("800000061").nickname = "taken61"
        val me = commuScreen("800000062", nickname = null)
        val mine = thread("CT-mine", me, "Mine")
        val nick = sheet.expandBinding.nickname
        // The map reports where it rests 2 s after it stops (BoundariesListener), and with no nickname that opens the
        // nickname page again; the user saves after that, not in between.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100))
        fun save(name: String) {
            if (!nick.root.isShown) tap(v(R.id.btn_bar))
            assertTrue(settle { nick.root.isShown })
            nick.inputNickname.setText(name)
            tap(nick.root.findViewById(R.id.s_h_btn_confirm))
            assertTrue(settle { !sheet.isExpanded })
        }
        // Without a photo (the community asks for a nickname first).
        save("plain62")
        assertTrue(settle { me.nickname == "plain62" })
        assertEquals(null, me.photoKey)
        // A taken one is refused, and the nickname page says so.
        save("taken61")
        tap(v(R.id.btn_bar))
        assertTrue(settle { "Try another nickname." in screen("commu_nickname_taken") })
        assertEquals("plain62", me.nickname)
        // With a photo, picked in the picker that the photo control opens.
        pick(nick.root.findViewById(R.id.sq_h_ll_prof), photo("me.jpg"))
        save("fresh62")
        assertTrue(settle { me.nickname == "fresh62" && me.photoKey != null })
        // My posts list my thread under the new nickname.
        tap(v(R.id.my_commu_btn))
        assertTrue(settle { frag.vmMap.commuMyListContents.any { it.contentId == mine.contentId && it.userName == "fresh62" } })
        assertTrue(settle { "Mine" in screen("commu_my_posts") })
    }

    /** Lets WorkManager run the enqueued uploads, as a phone does once it is online. */
    private fun runUploads() {
        val ctx = frag.requireContext()
        val queued = WorkManager.getInstance(ctx).getWorkInfosByTag(UploadWorker::class.java.name).get().filter { it.state == WorkInfo.State.ENQUEUED }
        assertTrue(queued.isNotEmpty())
        queued.forEach { WorkManagerTestInitHelper.getTestDriver(ctx)!!.setAllConstraintsMet(it.id) }
    }

    @Test
    fun threadWithPhotoIsWrittenEditedAndDeleted() {
        area(7)
        val me = commuScreen("810000011")
        WorkManagerTestInitHelper.initializeTestWorkManager(frag.requireContext())
        val write = sheet.expandBinding.write
        val post = write.root.findViewById<View>(R.id.btn_write_btn)
        fun tapPost() = tap(reach(post))
        tap(v(R.id.write_img))
        assertTrue(settle { write.root.isShown })
        tapPost()
        assertEquals("Enter a title and a body.", ShadowToast.getTextOfLatestToast())
        pick(write.root.findViewById(R.id.s_w_btn_upload), photo("spot.jpg"), several = true)
        assertTrue(settle { write.imgContainer.childCount == 1 })
        write.titleInput.setText("Free spot")
        write.bodyInput.setText("By the gate")
        tapPost()
        runUploads()
        assertTrue(settle { state.threads.values.any { it.userId == me.userId && it.title == "Free spot" } })
        val thread = state.threads.values.first { it.userId == me.userId && it.title == "Free spot" }
        val key = thread.photoKeys.single()
        assertTrue(state.uploads[key]!!.bytes.isNotEmpty())
        shownSheet(CommuThreadCompleteSheet::class.java).dismissAllowingStateLoss()
        // The area reloads; the thread's own menu edits it (the photo already uploaded stays) and deletes it.
        openThread("Free spot")
        // One photo and no video: one page, the photo's.
        assertEquals(1, sheet.expandBinding.detail.photoPager.adapter?.count)
        menu(v(R.id.c_r_btn_more), 0)
        assertTrue(settle { write.root.isShown && write.titleInput.text.toString() == "Free spot" })
        write.titleInput.setText("Spot taken")
        tapPost()
        runUploads()
        assertTrue(settle { thread.title == "Spot taken" })
        assertEquals(listOf(key), thread.photoKeys)
        shownSheet(CommuCommentCompleteSheet::class.java).dismissAllowingStateLoss()
        openThread("Spot taken")
        menu(v(R.id.c_r_btn_more), 1)
        val delete = shownSheet(com.welmelix.sul.ui.sheet.CommuThreadDeleteSheet::class.java)
        rebuilt(delete)
        tap(delete.requireView().findViewById(R.id.deleteButton))
        assertTrue(settle { thread.deleted })
    }

    // A post with a video: the video goes up to the community's video place, not the photos'.
    @Test
    fun aPostsVideoIsUploadedAsAVideo() {
        area(10)
        val me = commuScreen("810000031")
        WorkManagerTestInitHelper.initializeTestWorkManager(frag.requireContext())
        val write = sheet.expandBinding.write
        tap(v(R.id.write_img))
        assertTrue(settle { write.root.isShown })
        // What a video picked in the picker leaves (CompImgJob): its path.
        sheet.videoFile = java.io.File(frag.requireContext().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }.path
        write.titleInput.setText("Filmed spot")
        write.bodyInput.setText("At the corner")
        tap(reach(write.root.findViewById<View>(R.id.btn_write_btn)))
        runUploads()
        assertTrue(settle { state.threads.values.any { it.userId == me.userId && it.title == "Filmed spot" } })
        assertTrue(state.threads.values.first { it.title == "Filmed spot" }.videoKey!!.startsWith("community/content/video/"))
    }

    // A user opens the edit menu of their thread from a cluster's half-open list, leaves it unsaved and writes a new
    // post from the map above the sheet: the post is a new thread, and the earlier thread keeps its title.
    @Test
    fun newPostAfterAnUnsavedEditIsANewThread() {
        area(9)
        val me = commuScreen("810000021")
        WorkManagerTestInitHelper.initializeTestWorkManager(frag.requireContext())
        val mine = (0 until 6).map { thread("CT-half-$it", me, "Near $it", it * 0.0001) }
        assertTrue(settle { frag.markers.size == 6 && frag.googleMap.markers.size == 1 })
        frag.googleMap.clickMarker(frag.googleMap.markers.single())
        assertTrue(settle { sheet.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED })
        tapRow(sheet.expandBinding.clusterList.clusterList, "Near 0")
        menu(v(R.id.c_r_btn_more), 0)
        val write = sheet.expandBinding.write
        assertTrue(settle { write.root.isShown && write.titleInput.text.toString() == "Near 0" })
        touch(v(R.id.write_img))
        assertTrue(settle { write.titleInput.text.toString().isEmpty() })
        write.titleInput.setText("Second spot")
        write.bodyInput.setText("Across the road")
        tap(reach(write.root.findViewById(R.id.btn_write_btn)))
        runUploads()
        assertTrue(settle { state.threads.values.any { it.title == "Second spot" } })
        assertEquals("Near 0", mine[0].title)
        assertEquals(7, state.threads.values.count { it.userId == me.userId })
    }
}
