// Stand-in for BigImageViewer's FrescoImageLoader (com.github.piasy:FrescoImageLoader, not
// served): a BigImageViewer ImageLoader on Fresco's image pipeline. An image already in Fresco's
// disk cache is handed over as that cache file; otherwise the encoded image is fetched and
// written to a file under the cache folder. Fresco must be initialized before use.
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FrescoImageLoader implements ImageLoader {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, DataSource<?>> requests = new ConcurrentHashMap<>();

    private FrescoImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Unlike BigImageViewer's FrescoImageLoader.with, which calls Fresco.initialize itself before
     * it builds the loader, this stub only builds the loader, so Fresco must already be
     * initialized when loadImage, prefetch or cachedFile first reach Fresco.getImagePipeline.
     */
    public static FrescoImageLoader with(Context context) {
        return new FrescoImageLoader(context);
    }

    @Override
    public void loadImage(int requestId, Uri uri, Callback callback) {
        ImageRequest request = ImageRequest.fromUri(uri);
        File cached = cachedFile(request);
        if (cached != null) {
            callback.onCacheHit(requestId, cached);
            callback.onSuccess(cached);
            return;
        }
        callback.onStart();
        callback.onProgress(0);
        DataSource<CloseableReference<PooledByteBuffer>> source =
                Fresco.getImagePipeline().fetchEncodedImage(request, this);
        cancel(requestId);
        requests.put(requestId, source);
        source.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                if (!dataSource.isFinished()) {
                    return;
                }
                requests.remove(requestId);
                CloseableReference<PooledByteBuffer> result = dataSource.getResult();
                if (result == null) {
                    fail(callback, new IOException("No image data for " + uri));
                    return;
                }
                try {
                    File file = write(result.get(), uri);
                    mainHandler.post(() -> {
                        callback.onProgress(100);
                        callback.onFinish();
                        callback.onCacheMiss(requestId, file);
                        callback.onSuccess(file);
                    });
                } catch (IOException e) {
                    fail(callback, e);
                } finally {
                    CloseableReference.closeSafely(result);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                requests.remove(requestId);
                Throwable cause = dataSource.getFailureCause();
                fail(callback, cause instanceof Exception ? (Exception) cause : new Exception(cause));
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                int progress = (int) (dataSource.getProgress() * 100);
                mainHandler.post(() -> callback.onProgress(progress));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public void prefetch(Uri uri) {
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), this);
    }

    @Override
    public void cancel(int requestId) {
        DataSource<?> source = requests.remove(requestId);
        if (source != null) {
            source.close();
        }
    }

    @Override
    public void cancelAll() {
        for (Integer requestId : requests.keySet()) {
            cancel(requestId);
        }
    }

    private void fail(Callback callback, Exception error) {
        mainHandler.post(() -> {
            callback.onFinish();
            callback.onFail(error);
        });
    }

    /** The file of the image in Fresco's main disk cache, or null when it is not cached. */
    private File cachedFile(ImageRequest request) {
        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache()
                .getResource(Fresco.getImagePipeline().getCacheKeyFactory().getEncodedCacheKey(request, this));
        return resource instanceof FileBinaryResource ? ((FileBinaryResource) resource).getFile() : null;
    }

    private File write(PooledByteBuffer buffer, Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), "biv");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, Integer.toHexString(uri.toString().hashCode()) + ".img");
        byte[] chunk = new byte[8192];
        try (InputStream in = new PooledByteBufferInputStream(buffer); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
        }
        return file;
    }
}
