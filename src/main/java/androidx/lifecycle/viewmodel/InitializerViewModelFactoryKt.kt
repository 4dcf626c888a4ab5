/*
 * Kotlin builder DSL: viewModelFactory runs a block on a fresh InitializerViewModelFactoryBuilder
 * and returns what build gives, while initializer registers a lambda under its reified ViewModel
 * class.
 */
@file:JvmName("InitializerViewModelFactoryKt")

package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public inline fun <reified VM : ViewModel> InitializerViewModelFactoryBuilder.initializer(
    noinline initializer: CreationExtras.() -> VM
) {
    addInitializer(VM::class, initializer)
}

@Suppress("MissingJvmstatic")
public inline fun viewModelFactory(builder: InitializerViewModelFactoryBuilder.() -> Unit):
    ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply(builder).build()
