/*
 * Turns content and document URIs into filesystem paths and builds shareable URIs for files.
 * getRealPathFromUri branches on the document provider authority. Each branch builds a query URI
 * and reads the data column through getDataColumn, which closes its cursor. Plain content URIs are
 * queried directly, and file URIs return their path. Every failure or unmatched case yields ""
 * rather than null.
 */
package com.fenrovio.libfilesystem

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

object Convert {
    @JvmStatic
    fun getRealPathFromUri(context: Context, uri: Uri): String {
        if (DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                // For "primary:Download/a.txt" this returns the shared storage root plus
                // "/Download/a.txt". Non-primary volumes give "".
                return when {
                    "primary".equals(split[0], ignoreCase = true) -> {
                        "${Environment.getExternalStorageDirectory().absolutePath}/${split[1]}"
                    }
                    else -> ""
                }
            } else if (isDownloadsDocument(uri)) {
                val docId: String = DocumentsContract.getDocumentId(uri)
                // The document id must be numeric; other ids give "".
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    docId.toLongOrNull() ?: return ""
                )
                return getDataColumn(context, contentUri, "", arrayOf())
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                // The id prefix picks the collection; for example "image:42" queries the Images
                // collection with _id=42, and any other prefix falls back to the external Files
                // collection.
                val contentUri =
                    when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])

                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else {
            when {
                "content".equals(uri.scheme, ignoreCase = true) -> {
                    // A content URI that is not a document is queried as is, with an empty
                    // selection.
                    return getDataColumn(context, uri, "", arrayOf())
                }
                "file".equals(uri.scheme, ignoreCase = true) -> {
                    return uri.path.orEmpty()
                }
            }
        }
        // Document URIs from other authorities and URIs with other schemes end up here.
        return ""
    }

    @JvmStatic
    fun getUriFromFile(context: Context?, authority: String, file: File?): Uri {
        // A null context or file throws NullPointerException at once.
        context ?: throw NullPointerException()
        file ?: throw NullPointerException()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context.applicationContext,
                "$authority.fileprovider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    private fun getDataColumn(
        context: Context, uri: Uri, selection: String,
        selectionArgs: Array<String>
    ): String {
        var cursor: Cursor? = null
        // The "_data" column is requested for every collection, not only images.
        val column: String = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        return try {
            cursor = context.contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                null
            )
            // Only the first row is read; a null or empty cursor gives "".
            if (cursor != null && cursor.moveToFirst()) {
                // A missing column throws here, and the catch turns that into "".
                val columnIndex: Int = cursor.getColumnIndexOrThrow(column)
                cursor.getString(columnIndex)
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            // Runs on every path, including the early return of a result.
            cursor?.close()
        }
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }
}
