/*
 * Holds one app-wide SingleLiveEvent, created lazily on first access.
 */
package com.welmelix.sul.model

import com.welmelix.sul.handler.SingleLiveEvent

object Events {

    val serviceEvent : SingleLiveEvent<Any> by lazy {SingleLiveEvent<Any>()}

}
