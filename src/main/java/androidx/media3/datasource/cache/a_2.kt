/*
 * A single Comparator whose ordering is chosen by a at construction: 0 and 1 delegate to existing
 * compare helpers, 2 to 4 order records by a nullable field in descending order, 5 compares
 * doubles, 6 and 7 order files by name prefix or descending name, and any other value compares
 * strings ignoring case.
 */
package androidx.media3.datasource.cache

import androidx.media3.extractor.metadata.mp4.SlowMotionData
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class a_2(@JvmField val a: Int) : java.util.Comparator<Any?> {

  override fun compare(first: Any?, second: Any?): Int {
    when (a) {
        0 -> return LeastRecentlyUsedCacheEvictor.a(first as CacheSpan, second as CacheSpan)
        1 -> return SlowMotionData.Segment.a(first as SlowMotionData.Segment, second as SlowMotionData.Segment)
        2 -> {
          val first = first as InstrumentData
          val second = second as InstrumentData
          val enabled: AtomicBoolean? = ANRHandler.a
          // Descending by g: second is compared with first, so g values 5 and 3 give
          // 3.compareTo(5) = -1 and 5 sorts first. A null g on first returns -1; a null on second
          // only returns 1.
          val g = first.g ?: return -1
          return second.g?.compareTo(g) ?: 1
        }
        3 -> {
          val first = first as InstrumentData
          val second = second as InstrumentData
          val g = first.g ?: return -1
          return second.g?.compareTo(g) ?: 1
        }
        4 -> {
          val first = first as ErrorReportData
          val second = second as ErrorReportData
          val c = first.c ?: return -1
          return second.c?.compareTo(c) ?: 1
        }
        5 -> {
          val first = first as Double
          val second = second as Double
          return first.compareTo(second)
        }
        6 -> {
          val first = first as File
          val second = second as File
          // Only the first CrashlyticsReportPersistence.e characters of each name are compared; a
          // shorter name throws StringIndexOutOfBoundsException.
          return first.name.substring(0, CrashlyticsReportPersistence.e).compareTo(second.name.substring(0, CrashlyticsReportPersistence.e))
        }
        7 -> {
          val first = first as File
          val second = second as File
          return second.name.compareTo(first.name)
        }
        else -> {
          val first = first as String
          val second = second as String
          // A second argument equal to "Camera" returns 1 whatever first is; otherwise names
          // compare case-insensitively.
          return if ("Camera" == second) 1 else first.compareTo(second, ignoreCase = true)
        }
    }
  }
}
