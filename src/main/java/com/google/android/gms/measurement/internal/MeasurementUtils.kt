/*
 * Static helpers grouped into one object, each method standing alone with no shared state between
 * calls. They build strings from reflection and nullable parts, make a mutable property reference
 * through a ReflectionFactory, set a text field hint from a resource, forward an accumulated
 * RxJava error to a subscriber and read a boolean flag bit. Several methods are declared as
 * returning Nothing and throw NullPointerException for every input, so callers' code after them is
 * treated as unreachable.
 */
package com.google.android.gms.measurement.internal

import android.text.Html

import com.google.android.material.textfield.TextInputLayout

import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ExceptionHelper

import java.util.concurrent.Flow

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.reactivestreams.Subscriber

object MeasurementUtils {
    @JvmStatic
    fun appendClassName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
        // Whatever the builder already holds stays in front, and the result is the builder's whole
        // content, not only the appended class.
        builder.append(factory.getOrCreateKotlinClass(type))
        return builder.toString()
    }

    @JvmStatic
    fun mutablePropertyOf(type: Class<*>, name: String, signature: String, factory: ReflectionFactory): KMutableProperty1<*, *> {
        return factory.mutableProperty1(MutablePropertyReference1Impl(type, name, signature, 0))
    }

    @JvmStatic
    fun throwNpe(): Nothing {
        throw NullPointerException()
    }

    @JvmStatic
    fun logMessage(component: zzgd, message: String) { component.zzaA().zzj().zza(message) }

    @JvmStatic
    fun setHintFromResource(layout: TextInputLayout, resId: Int) {
        // The resource string is parsed as HTML, so markup tags in it become styled spans in the
        // hint.
        layout.hint = Html.fromHtml(layout.resources.getString(resId))
    }

    // pin is only required to be non-null.
    @JvmStatic
    fun forwardError(pin: AtomicThrowable, value: AtomicThrowable, subscriber: Subscriber<*>) {
        // terminate swaps the holder's error for the terminal marker and returns the error it
        // held, so no later error can be added to value once this runs.
        subscriber.onError(ExceptionHelper.terminate<Throwable>(value))
    }

    @JvmStatic
    fun rejectNull(value: Any?): Nothing {
        throw NullPointerException()
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String?, second: String?, flag: Boolean?, third: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(flag?.toString())
        builder.append(third)
    }

    @JvmStatic
    fun rethrowStub(error: Throwable?): Nothing {
        throw NullPointerException()
    }

    @JvmStatic
    fun subscribeStub(subscriber: Flow.Subscriber<*>?): Nothing {
        throw NullPointerException()
    }

    @JvmStatic
    fun cancelStub(subscription: Flow.Subscription?): Nothing {
        throw NullPointerException()
    }

    // Always throws.
    @JvmStatic
    fun checkScopeParams(
        scope: org.koin.core.scope.Scope,
        key: String?,
        holder: ParametersHolder,
        qualifier: String?
    ) {
        Intrinsics.throwNpe()
        throw NullPointerException()
    }

    @JvmStatic
    fun getBooleanFlag(field: Flags.BooleanFlagField, index: Int, message: String?): Boolean {
        return field.get(index)
    }

}
