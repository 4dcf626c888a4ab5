/*
 * Base for view models that use the bindables library's BindingViewModel.
 */
package com.welmelix.sul.binding

import com.skydoves.bindables.BindingViewModel

abstract class BaseBindingViewModel : BindingViewModel()
