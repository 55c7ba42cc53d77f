package cn.torsalio.teacher.image;

import cn.torsalio.teacher.R;

import com.b.a.b.d_2;
import com.b.a.b.f_2;

public class ImageOptions {

    public static d_2 displayOptions = new f_2()
                .a(R.mipmap.jj_head_icon)
            	.b(R.mipmap.jj_head_icon)
            	.c(R.mipmap.jj_head_icon)
            	.a(true)
            	.b(true)
				.a();

}
