/*
 * Streams a file into an OkHttp request body while reporting upload progress. writeTo wraps
 * OkHttp's sink in a forwarding sink, buffers it, copies the whole file through it and then
 * flushes. Each chunk that passes through the forwarding sink adds its size to a running total,
 * which is handed to the listener.
 */
package com.galvevo.core.net.upload;

import com.galvevo.core.interfaces.IProgressListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * 标准MultipartBody类里面没有progress进度信息，所以新创了RequestBody类实现
 * 实现思路是当使用okhttp3调用http请求网络时，会调用该类writeTo方法
 * 该方法会先将文件通过管道写入系统socket缓存中，OkHttp则从socket缓存中读取发送至服务器，
 * 最后将发送成功后剩余的进度封装，这时候就可以考虑IProgressListener监听上传进度
 **/
public class UploadFileRequestBody extends RequestBody {

    /**
     * 上传文件的文件对象
     **/
    private File mFile;

    /**
     * 上传文件的进度监听IProgressListener对象
     **/
    private IProgressListener mListener;

    /**
     * MediaType对象
     **/
    private MediaType mMediaType;
    private BufferedSink bufferedSink;

    public UploadFileRequestBody(File file, IProgressListener listener) {
        // Without an explicit type, the body is labelled image/png whatever the file actually
        // holds.
        this(file, listener, MediaType.parse("image/png"));
    }

    public UploadFileRequestBody(File file, IProgressListener listener, MediaType mediaType) {
        this.mFile = file;
        this.mListener = listener;
        this.mMediaType = mediaType;
    }

    @Override
    public MediaType contentType() {
        return mMediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The sink handed over is wrapped anew on each call, so a second write (a retry, or a
        // logging interceptor) goes to its own sink and counts its progress from zero.
        bufferedSink = Okio.buffer(sink(sink));
        //写入
        Source source = Okio.source(mFile);
        try {
            bufferedSink.writeAll(source);
        } finally {
            // The file source is closed even when the copy fails, and the exception still
            // propagates.
            source.close();
        }
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /**
     * 写入，回调进度接口
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                // The total is cumulative for this forwarding sink: chunks of 8192 and then 100
                // bytes report 8192, then 8292.
                bytesWritten += byteCount;
                mListener.onProgressUpdate(bytesWritten);
            }
        };
    }
}
