/*
 * Holds one process-wide RequestManager that owns a started Volley RequestQueue and an ImageLoader
 * built on that queue. The constructor saves the application context, builds the queue through
 * getRequestQueue, then wraps the queue in an ImageLoader backed by an in-memory bitmap cache.
 */
package com.example.neerajsharma.yaantra.Webservices;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

/**
 * Provides a singleton entry point to the Volley request queue and image loader.
 */
public class RequestManager {

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private static RequestManager instance;
    private static Context appContext;

    private RequestManager(Context context) {
        // Must run before getRequestQueue, which reads appContext to find the cache directory.
        appContext=context.getApplicationContext();
        requestQueue=getRequestQueue();
       imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
        // LruCache's default sizeOf counts each entry as 1, so at most 20 bitmaps are kept and the
        // least recently used one is evicted first.
        private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }
            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
   }
    /**
     * Synchronized so concurrent first calls build only one instance; every later call ignores its
     * context argument.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }
    public RequestQueue getRequestQueue() {
       if(requestQueue==null){
           // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk response cache.
           final int DISK_CACHE_SIZE = 10 * 1024 * 1024;
           DiskBasedCache diskBasedCache = new DiskBasedCache(appContext.getCacheDir(), DISK_CACHE_SIZE);
           Network network = new BasicNetwork(new HurlStack()); // Set up the network to use

           // Instantiate the RequestQueue with the cache and network. Start the queue.
           requestQueue = new RequestQueue(diskBasedCache, network);
           requestQueue.start();
       }
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
