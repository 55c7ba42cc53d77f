/*
 * Sets up the Universal Image Loader library once and exposes its shared loader. The first
 * getInstance call builds the manager, and its constructor initializes the library's global
 * ImageLoader with a configuration that has a 2 MB memory cache and a disk cache in a "cache"
 * folder. Static helpers clear both caches and report the disk cache size.
 */
package cn.torsalio.teacher.image;

import android.content.Context;

import cn.torsalio.teacher.util.FileSizeUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class ImageLoaderManager{
	private static ImageLoaderManager instance = null;

	/**
	 * Lazily creates the manager on first call; later calls return the same object and ignore the
	 * passed context.
	 */
	public static ImageLoaderManager getInstance(Context ctx){
		if (instance == null)
			instance = new ImageLoaderManager(ctx);
		return  instance;
	}

	public ImageLoaderManager(Context ctx) {
		ImageLoader.getInstance().init(createConfig(ctx));

	}

	/**
	 * Returns the library's global loader, not a field of this manager.
	 */
	public ImageLoader getImageLoader(){
		return ImageLoader.getInstance();
	}

	private ImageLoaderConfiguration createConfig(Context ctx) {
        int threadPriority = Thread.NORM_PRIORITY - 2;
        // Memory cache limit is 2 * 1024 * 1024 = 2,097,152 bytes; disk cache is 50 MB, capped at
        // 200 files.
        return new ImageLoaderConfiguration.Builder(ctx)
                .threadPoolSize(threadPriority)
                .threadPriority(threadPriority)
                .denyCacheImageMultipleSizesInMemory().memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))						//使用强引用缓存最大空间
                .memoryCacheSize(2 * 1024 * 1024)					//强引用缓存tab文件最大大小
                .memoryCacheSizePercentage(13)								//弱引用缓存能缓存的数量
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(getDiskCacheDir(ctx)))	// cache file dir
                .diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(200)			// cache file max dir number
				.writeDebugLogs().build();
	}

	public static void clearCache(Context context){
		// Making sure the manager exists first means the loader has been initialized before its
		// caches are cleared.
		getInstance(context);
		instance.getImageLoader().clearDiskCache();
		instance.getImageLoader().clearMemoryCache();

	}

    public static long getCacheSize(Context context){
        long size=0l;
        try {
            // Measures only the disk cache folder; if measuring throws, the trace is printed and 0
            // is returned.
            size= FileSizeUtil.getDirSize(getDiskCacheDir(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

	private static File getDiskCacheDir(Context context) {
    	File cacheDir= com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
        // Uses a "cache" subfolder under the library's cache directory; mkdir creates just that
        // one level.
        File file=new File(cacheDir.getAbsolutePath()+"/cache");
        if(!file.exists()){
        	file.mkdir();
        }
		return file;
	}
}
