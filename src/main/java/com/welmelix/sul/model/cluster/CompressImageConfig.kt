/*
 * Compressor settings applied to a compression: quality 80, JPEG output, and a size limit of
 * 1024*1024 bytes, which is 1,048,576.
 */
package com.welmelix.sul.model.cluster

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.QualityConstraint
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size

object CompressImageConfig:((Compression)->Unit) {
    override fun invoke(compression:Compression) {
        compression.constraint( QualityConstraint(80))
        compression.format(Bitmap.CompressFormat.JPEG)
        compression.size(1024*1024.toLong())
    }
}
