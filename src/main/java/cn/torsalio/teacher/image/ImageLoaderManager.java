package cn.torsalio.teacher.image;

import android.content.Context;

import cn.torsalio.teacher.util.FileSizeUtil;

import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;

import java.io.File;

public class ImageLoaderManager{
	private static ImageLoaderManager instance = null;

	public static ImageLoaderManager getInstance(Context ctx){
		if (instance == null)
			instance = new ImageLoaderManager(ctx);
		return  instance;
	}

	public ImageLoaderManager(Context ctx) {
		h config = createConfig(ctx);
		g_2.a().a(config);

	}

	public g_2 getImageLoader(){
		return g_2.a();
	}

	private h createConfig(Context ctx) {
        int threadPriority = Thread.NORM_PRIORITY - 2;
        h config = new j(ctx)
                .a(threadPriority)
                .b(threadPriority)
                .a().a(new com.b.a.a.b.a.b_2(2 * 1024 * 1024))						//使用强引用缓存最大空间
                .c(2 * 1024 * 1024)					//强引用缓存tab文件最大大小
                .d(13)								//弱引用缓存能缓存的数量
                .a(new com.b.a.a.a.a.b_2(getDiskCacheDir(ctx)))	// cache file dir
                .e(50 * 1024 * 1024).f(200)			// cache file max dir number
				.b().c();
        return config;
	}

	public static void clearCache(Context context){
		getInstance(context);
		instance.getImageLoader().c();
		instance.getImageLoader().b();

	}

    public static long getCacheSize(Context context){
        long size=0l;
        try {
            size= FileSizeUtil.getDirSize(getDiskCacheDir(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

	private static File getDiskCacheDir(Context context) {
    	File iconfig= com.b.a.c.h.a(context);
        File file=new File(iconfig.getAbsolutePath()+"/cache");
        if(!file.exists()){
        	file.mkdir();
        }
		return file;
	}
}
