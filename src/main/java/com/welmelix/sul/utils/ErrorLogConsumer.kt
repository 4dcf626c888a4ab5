/*
 * RxJava error consumer that prints each received Throwable's stack trace to standard error.
 */
package com.welmelix.sul.utils

import io.reactivex.rxjava3.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
