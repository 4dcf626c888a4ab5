/*
 * A Timber tree that keeps DebugTree's behaviour of tagging each log with the calling class name.
 */
package com.welmelix.sul.utils

import timber.log.Timber

class TimberDebugTree : Timber.DebugTree()
