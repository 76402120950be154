/*
 * Glide calls handles first, so only strings starting with data:image reach buildLoadData. That
 * method keys the cache by the whole string and ignores width, height and options.
 */
package com.pelderix.juno.services.photoService

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

/**
 * Loads "data:image/...;base64,..." strings; Base64DataPhotoFetcher decodes the payload.
 */
class Base64ModelPhotoLoader : ModelLoader<String, ByteBuffer> {
    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer> =
        ModelLoader.LoadData(ObjectKey(model), Base64DataPhotoFetcher(model))

    override fun handles(model: String): Boolean = model.startsWith("data:image")
}
