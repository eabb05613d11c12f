/*
 * Builds a Fresco image pipeline configuration that fetches network images through the
 * OkHttpClient the caller passes in.
 */
package com.dy.image;

import android.content.Context;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import okhttp3.OkHttpClient;

public class ImageConfig {

    /**
     * Fresco 配置：网络图片经由给定的 OkHttpClient 下载，图片数据放在 Java 堆上。
     */
    public static ImagePipelineConfig create(Context context, OkHttpClient client) {
        // All network fetches go through the given client, so its interceptors and cache apply to
        // images as well.
        return OkHttpImagePipelineConfigFactory.newBuilder(context, client)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build();
    }
}
