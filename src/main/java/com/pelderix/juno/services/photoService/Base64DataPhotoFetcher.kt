/*
 * Decodes a Base64 image string into bytes for Glide. loadData drops everything up to the first
 * comma, decodes the rest and passes it to the callback in a ByteBuffer, synchronously and with no
 * cancel or cleanup work.
 */
package com.pelderix.juno.services.photoService

import android.util.Base64
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.nio.ByteBuffer

class Base64DataPhotoFetcher constructor(private var model: String) : DataFetcher<ByteBuffer> {

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        val imageBytes = Base64.decode(base64SectionOfModel, 0)
        callback.onDataReady(ByteBuffer.wrap(imageBytes))
    }

    override fun cleanup() {}

    override fun cancel() {}

    override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL

    /**
     * Without a comma, indexOf gives -1, so the whole string is decoded. For
     * "data:image/png;base64,AAAA", only "AAAA" is kept.
     */
    private val base64SectionOfModel get() = model.substring(model.indexOf(",") + 1)
}
