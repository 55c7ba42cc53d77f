/*
 * Shared display options that show the same head icon while loading, for an empty URI and on
 * failure, and that cache results in memory and on disk.
 */
package cn.torsalio.teacher.image;

import cn.torsalio.teacher.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.jj_head_icon)
            	.showImageForEmptyUri(R.mipmap.jj_head_icon)
            	.showImageOnFail(R.mipmap.jj_head_icon)
            	.cacheInMemory(true)
            	.cacheOnDisk(true)
				.build();

}
