/*
 * Registers a Koin factory for each screen's view model, building its constructor arguments from
 * other Koin definitions with get(). Only MainVM also needs a value supplied by the caller at
 * creation time.
 */
package com.welmelix.sul.module

import androidx.lifecycle.SavedStateHandle
import com.welmelix.sul.repo.pack.URepo
import com.welmelix.sul.ui.vm.AlarmVM
import com.welmelix.sul.ui.vm.HistoryVM
import com.welmelix.sul.ui.vm.LoginVM
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.ui.vm.MapVM
import com.welmelix.sul.ui.vm.SettingsVM
import com.welmelix.sul.ui.vm.SplashVM
import com.welmelix.sul.ui.vm.WebViewVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel<SplashVM>() {
        // Each get() is resolved from the constructor parameter's expected type, so the number of
        // get() calls has to match the constructor's parameters.
        SplashVM(get(), get())
    }
    viewModel<LoginVM>() {
        LoginVM(get(), get(), get(), get())
    }
    // The SavedStateHandle comes in as the first definition parameter
    viewModel<MainVM> { (handle: SavedStateHandle) -> MainVM(handle, get(), get(),get(),get()) }

    viewModel<MapVM>() {
        MapVM(get(), get(), get(), get(), get(), get())
    }
    viewModel<HistoryVM>() {
        HistoryVM(get())
    }
    viewModel<SettingsVM>() {
        SettingsVM(get(), get(), get(), get())
    }
    viewModel<AlarmVM>() {
        AlarmVM(get())
    }

    viewModel<WebViewVM>() {
        get<URepo>()
        // WebViewVM is built with no constructor arguments.
        WebViewVM()
    }

}
