/*
 * Function object that does no lookup until invoke, which reads the store owner, the creation
 * extras and the Koin scope at the moment of the call.
 */
package com.welmelix.sul.ui.custom

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.welmelix.sul.ui.vm.MapVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves MapVM through Koin from the store of the owner given by storeProducer.
class MapVMProvider(val fragment:Fragment,val storeProducer:()-> Any):()-> Any {
    /**
     * All three hooks are always null here, so the default qualifier, the fragment's default
     * extras and no parameters are used.
     */
    val qualifier: Qualifier? =null
    val extrasProducer: (() -> CreationExtras?)? =null
    val parameters: (() -> ParametersHolder)? =null
    override fun invoke(): Any {
        // Throws ClassCastException if storeProducer returns something that is not a
        // ViewModelStoreOwner.
        val viewModelStore = (storeProducer() as ViewModelStoreOwner).viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            MapVM::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }

}
