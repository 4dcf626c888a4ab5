package com.welmelix.sul

import android.Manifest
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (scripts/start.sh), not a test: surefire runs it only by name. Starts the backend
 * stand-in, launches the app through its manifest's launcher intent, lets it settle, prints the visible texts of the
 * screen and writes a PNG of it to target/screens/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        // As after a first run in which the user allowed location and notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        val activity = launch()
        settle(System.getProperty("settle.seconds", "8").toLong() * 1000)

        println("== ${activity.javaClass.simpleName}: visible texts ==")
        screen("start").forEach { println(it) }
        println("== screenshot: ${java.io.File("target/screens/start.png").absolutePath} ==")
    }
}
