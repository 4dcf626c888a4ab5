/*
 * Groups small stateless helpers, each exposed to Java through `@JvmStatic`, that pair one library
 * call with plain arithmetic, string concatenation or map writes. The size helpers add an encoded
 * size that a library routine computes for `value` to sizes the caller already has. The log
 * helpers join a prefix with an index or text and pass it to a logger along with the tag. The
 * others read a binder from a parcel, build a field descriptor, queue a player event or format a
 * string. No helper holds state of its own.
 */
package androidx.core.app

import android.os.Parcel
import android.os.RemoteException

import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.s
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzer
import com.google.android.gms.internal.ads.zzgtg
import com.google.android.gms.internal.firebase_auth_api.zzabp
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzjl
import com.google.android.gms.internal.wearable.zzbp
import com.google.android.gms.measurement.internal.zzfy
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf

object AppHelpers {
    @JvmStatic
    fun logWithIndex(prefix: String, index: Int, tag: String) {
        zzer.zzf(tag, prefix + index)
    }

    @JvmStatic
    fun sumSerializedSize(value: Int, sizeA: Int, sizeB: Int): Int {
        return zzjl.zzA(value) + sizeA + sizeB
    }

    @JvmStatic
    fun sumSerializedSizeOfFour(value: Int, sizeA: Int, sizeB: Int, sizeC: Int): Int {
        return zzjl.zzA(value) + sizeA + sizeB + sizeC
    }

    @JvmStatic
    fun sumSerializedSizeVariant(value: Int, sizeA: Int, sizeB: Int): Int {
        return zzbp.zzx(value) + sizeA + sizeB
    }

    @JvmStatic
    fun sumSerializedSizeGeneric(value: Int, sizeA: Int, sizeB: Int): Int {
        return zzgtg.zzA(value) + sizeA + sizeB
    }

    @JvmStatic
    fun scaleAndOffset(value: Int, factor: Int, divisor: Int, offset: Int): Int {
        return (value * factor) / divisor + offset
    }

    @JvmStatic
    fun hashStringCombine(text: String, seed: Int, multiplier: Int): Int {
        return Integer.valueOf(text.hashCode() + seed) * multiplier
    }

    @JvmStatic
    fun hashBooleanCombine(flag: Boolean, seed: Int, multiplier: Int): Int {
        return Integer.valueOf(java.lang.Boolean.hashCode(flag) + seed) * multiplier
    }

    @JvmStatic
    fun newRemoteException(message: String, cause: Throwable): RemoteException {
        zzcat.zzh(message, cause)
        return RemoteException()
    }

    @JvmStatic
    fun readWrapper(parcel: Parcel): IObjectWrapper {
        val iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return iObjectWrapper
    }

    @JvmStatic
    fun buildFieldDescriptor(protobuf: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.b(protobuf.a())
        return builder.a()
    }

    @JvmStatic
    fun getListItem(enumType: zzbl, position: Int, list: List<*>, index: Int): Any? {
        zzh.zzh(enumType.name, position, list)
        return list[index]
    }

    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.exceptionLabel())
        return builder.toString()
    }

    @JvmStatic
    fun concatIntPair(prefix: String, first: Int, separator: String, second: Int): String {
        return prefix + first + separator + second
    }

    @JvmStatic
    fun concatIntAndStrings(prefix: String, number: Int, middle: String, suffix: String): String {
        return prefix + number + middle + suffix
    }

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return prefix + fragment + suffix
    }

    @JvmStatic
    fun concatClassName(prefix: String, clazz: Class<*>): String {
        return prefix + clazz
    }

    @JvmStatic
    fun concatObject(prefix: String, value: Any?): String {
        return prefix + value
    }

    @JvmStatic
    fun concatFourStrings(part1: String, part2: String, part3: String, part4: String): String {
        return part1 + part2 + part3 + part4
    }

    @JvmStatic
    fun formatWithLocale(args: Array<Any>, count: Int, format: String, description: String): String {
        return java.lang.String.format(format, *args.copyOf(count))
    }

    @JvmStatic
    fun putTwoEntries(first: Int, map: HashMap<String, Int>, key1: String, second: Int, key2: String) {
        map.put(key1, first)
        map.put(key2, second)
    }

    @JvmStatic
    fun queuePlayerStateEvent(state: SimpleBasePlayer.State, eventType: Int, listeners: ListenerSet<Player.Listener>, eventIndex: Int) {
        listeners.queueEvent(eventIndex, s(state, eventType))
    }

    @JvmStatic
    fun logDebugMessage(measurement: zzfy, message: String) {
        measurement.zzay().zzd().zza(message)
    }

        @JvmStatic
        fun logWarningWithIndex(prefix: String, index: Int, tag: String) {
            Log.w(tag, prefix + index)
        }

        @JvmStatic
        fun logWarningConcat(prefix: String, middle: String, tag: String) {
            Log.w(tag, prefix + middle)
        }

        @JvmStatic
        fun appendFourStrings(builder: StringBuilder, part1: String, part2: String, part3: String, part4: String) {
            builder.append(part1)
            builder.append(part2)
            builder.append(part3)
            builder.append(part4)
        }

        @JvmStatic
        fun computeTaggedSize(value: Int, sizeA: Int, sizeB: Int): Int {
            return zzabp.zzE(value) + sizeA + sizeB
        }

        @JvmStatic
        fun computeTaggedSizeOfFour(value: Int, sizeA: Int, sizeB: Int, sizeC: Int): Int {
            return zzabp.zzE(value) + sizeA + sizeB + sizeC
        }

        @JvmStatic
        fun putPairEntries(first: Int, map: HashMap<String, Int>, key1: String, second: Int, key2: String) {
            map.put(key1, first)
            map.put(key2, second)
        }

        @JvmStatic
        fun logErrorMessage(measurement: zzfy, message: String) {
            measurement.zzay().zzk().zza(message)
        }

}
