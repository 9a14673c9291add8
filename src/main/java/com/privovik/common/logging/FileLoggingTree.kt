/*
 * Sends each Timber log to a single-thread executor as a ChunkedLogTask that is given this tree.
 * It also keeps at most the five newest files in a logs folder under the app cache. Construction
 * picks that folder and prunes it twice: once on the calling thread and again on the executor.
 */
package com.privovik.common.logging

import android.content.Context
import android.os.Environment
import app.logging.ChunkedLogTask
import org.slf4j.LoggerFactory
import timber.log.Timber
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FileLoggingTree(context: Context) : Timber.DebugTree() {

    /**
     * Runs the pruning and every log task one at a time, in submission order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField
    val logger: org.slf4j.Logger = LoggerFactory.getLogger(FileLoggingTree::class.java)
    private val logDir: File

    init {
        val state = Environment.getExternalStorageState()
        val filepath = if (Environment.MEDIA_MOUNTED == state && context.externalCacheDir != null) {
            context.externalCacheDir!!.absolutePath + "/logs"
        } else {
            context.cacheDir.absolutePath + "/logs"
        }
        logDir = File(filepath)
        // Sorts newest first, skips directories and deletes every file after the fifth: with eight
        // files, the three oldest go; a missing folder gives null and nothing happens.
        logDir.listFiles()
            ?.sortedByDescending { it.lastModified() }
            ?.filter { !it.isDirectory }?.drop(5)
            ?.forEach { it.delete() }
        
        executor.execute {
            //filter out directories
            val files = logDir.listFiles()
                ?.sortedByDescending { it.lastModified() }
                ?.asSequence()
                ?.filter { !it.isDirectory }
            // Null is returned when name does not represent an actual directory.
            if (files != null && files.count() > 5) {
                // keep the first 5 most recent files
                files.drop(5)
                    .forEach { file ->
                        file.delete()
                    }
            }
        }
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        executor.execute(ChunkedLogTask(message, tag, t, this, priority))
    }
}
