/*
 * A no-argument lambda object whose invoke does nothing and returns Unit.
 */
package com.welmelix.sul.ui.vm

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class UserAttPostLambda protected constructor() : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
