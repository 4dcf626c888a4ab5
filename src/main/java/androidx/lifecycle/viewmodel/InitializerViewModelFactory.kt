/*
 * Builds a ViewModel by running each stored initializer whose class equals the requested class,
 * passing the creation extras.
 */
package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: T? = null
        // Every matching initializer runs; the last one wins.
        initializers.forEach {
            if (it.clazz == modelClass) {
                // A result that is not a T becomes null here, overwriting any earlier match and
                // leading to the exception below.
                viewModel = it.initializer(extras) as? T
            }
        }
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
