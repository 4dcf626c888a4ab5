/*
 * Builds Koin parameters from an empty string followed by the current contents of two shared
 * bitmap references.
 */
package com.welmelix.sul.ui.sheet

import kotlin.jvm.internal.Ref
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class TheftSheetOnClickDialog2 : Function0<ParametersHolder> {
	constructor(bitmap1: Ref.ObjectRef<*>, bitmap2: Ref.ObjectRef<*>) {
		this.bitmap1 = bitmap1
		this.bitmap2 = bitmap2
	}
	
	override operator fun invoke(): ParametersHolder {
		// The elements are read when the lambda runs, so assignments made after construction are
		// included.
		return parametersOf("", bitmap1.element, bitmap2.element)
	}
	
	private var bitmap1: Ref.ObjectRef<*>
	private var bitmap2: Ref.ObjectRef<*>
}
