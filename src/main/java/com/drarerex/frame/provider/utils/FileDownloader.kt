package com.drarerex.frame.provider.utils

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * File Downloader class.
 */
object FileDownloader {

    /**
     * Download a file from an URL and save it locally.
     *
     * @param url    URL of the file to be saved.
     * @param toFile File to be used for saving.
     *
     * @return Returns saved file.
     */
    fun downloadFile(url: String?, toFile: File?): File? {
        // A null url or target returns null without opening a connection.
        if (url == null || toFile == null) return null

        // The stream is opened through Firebase Performance so the request is traced. Both streams
        // close even if the copy throws, and IO errors reach the caller.
        FirebasePerfUrlConnection.openStream(URL(url))
            .use { input ->
                FileOutputStream(toFile).use { output ->
                    input.copyTo(output)
                }
            }
        return toFile
    }
}
