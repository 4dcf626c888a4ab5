/*
 * Turns an Android Uri into a filesystem path string where it can. getPathFromUri picks a strategy
 * from the document authority or the Uri scheme. Most branches end in getDataColumn, which reads
 * the _data column of the first matching row through the activity's content resolver. Cases it
 * does not handle give null.
 */
package com.welmelix.sul.utils.file

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import androidx.fragment.app.FragmentActivity

object URIPathHelper {

    /**
     * Queries only the _data column and returns the first row's value. A null uri, a null cursor
     * or an empty result all give null. The cursor is closed in finally, even on the early return.
     */
    fun getDataColumn(activity: FragmentActivity, uri: Uri?,
                      selection: String?, selectionArgs: Array<String>?): String? {

        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = uri?.let {
                activity.contentResolver.query(
                    it, projection,
                    selection, selectionArgs, null
                )
            }

            if (cursor!=null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException when the provider's result lacks the _data
                // column.
                val columnIndex = cursor.getColumnIndexOrThrow(column)

                return cursor.getString(columnIndex)
            }

        } finally {
            cursor?.close()
        }

        return null
    }

    fun getPathFromUri(activity: FragmentActivity, uri: Uri): String? {

        if (DocumentsContract.isDocumentUri(activity,  uri)) {
            val docID = DocumentsContract.getDocumentId(uri)

            // Document ids here look like "primary:DCIM/a.jpg", which maps to the external storage
            // directory plus "/DCIM/a.jpg". Other volume types fall through to null.
            if ("com.android.externalstorage.documents" == uri.authority) {

                val split = docID.split(":".toRegex()).toTypedArray()
                val type = split[0]

                if ("primary".equals(type, true))
                    return "${Environment.getExternalStorageDirectory()}/${split[1]}"

            }
            else if ("com.android.providers.downloads.documents" == uri.authority) {

                // Gives null when the download document id is not purely numeric.
                val id = docID.toLongOrNull() ?: return null

                val url = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id
                )

                return getDataColumn(activity, url, null, null)
            }
            else if ("com.android.providers.media.documents" == uri.authority) {

                val split = docID.split(":".toRegex()).toTypedArray()
                val type = split[0]

                // For "image:42" this picks the images table and selects _id=42. A type other than
                // image, video or audio leaves the uri null, so getDataColumn returns null.
                var contentUri: Uri? = null

                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])

                return getDataColumn(activity, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, true)) {
            return getDataColumn(activity, uri, null, null)
        } else if ("file".equals(uri.scheme, true)) {
            return uri.path
        }
        return null
    }

}
