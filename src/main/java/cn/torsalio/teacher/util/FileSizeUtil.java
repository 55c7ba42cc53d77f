package cn.torsalio.teacher.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtil {

	/** 
     * 获取文件夹大小     
     * @param file File实例     
     * @return long 单位为B     
     */
    public static long getDirSize(File file) throws Exception {     
    	long size = 0;     
        // Recurses into every subdirectory and sums plain file lengths, in bytes.
        File flist[] = file.listFiles();     
        // listFiles returns null when the path is not a directory or cannot be read; that counts
        // as nothing.
        if (flist == null) {
            return size;
        }
        for (int i = 0; i < flist.length; i++) {     
         if (flist[i].isDirectory()) {     
            size = size + getDirSize(flist[i]);     
         } else {     
            size = size + flist[i].length();     
         }     
        }     
       return size;     
    } 
    
    /**    
     * 转换文件大小    
     */    
    public static String formatSize(long fileS) {
    	String fileSspec = "";  
        DecimalFormat df = new DecimalFormat("#.00"); 
    	// Zero gets its own case because "#.00" would format it as ".00".
    	if(fileS == 0){
    		fileSspec = "0B"; 
        } else if (fileS < 1024) {  
            // Values under 1024 keep the "#.00" pattern, so 5 comes out as "5.00B".
            fileSspec = df.format((double) fileS) + "B";   
        } else if (fileS < 1048576) {  
            // Each step divides by a power of 1024, so 1536 gives "1.50K".
            fileSspec = df.format((double) fileS / 1024) + "K";   
        } else if (fileS < 1073741824) {  
            fileSspec = df.format((double) fileS / 1048576) + "M";   
        } else {  
            fileSspec = df.format((double) fileS / 1073741824) + "G";   
        }  
        return fileSspec;  
    } 
	
}
