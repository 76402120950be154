/*
 * Glide factory that makes a new Base64ModelPhotoLoader for String models giving ByteBuffer data
 * on each build call; teardown does nothing.
 */
package com.pelderix.juno.services.photoService

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.nio.ByteBuffer

class Base64ModelPhotoLoaderFactory : ModelLoaderFactory<String, ByteBuffer> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, ByteBuffer> = Base64ModelPhotoLoader()

    override fun teardown() {}
}
