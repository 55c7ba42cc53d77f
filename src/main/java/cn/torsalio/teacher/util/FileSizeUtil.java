/*
 * Measures the disk space a directory tree uses, and formats a byte count as text in B, K, M or G,
 * with 1024 as the step between units.
 */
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
        File flist[] = file.listFiles();     
        // listFiles returns null when the path is not a directory or cannot be read; that counts
        // as nothing.
        if (flist == null) {
            return size;
        }
        for (int i = 0; i < flist.length; i++) {     
         if (flist[i].isDirectory()) {     
            // Recursing into subdirectories makes the total cover every nested file; the
            // directories themselves add no size.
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
    public static String formatSize(long size) {
    	String sizeText = "";  
        DecimalFormat df = new DecimalFormat("#.00"); 
    	// Zero is handled on its own because the "#.00" pattern has no required integer digit and
    	// would print ".00". Other values get exactly two decimals: for example, 1536 becomes 1.5
    	// K, printed "1.50K". The decimal separator follows the default locale.
    	if(size == 0){
    		sizeText = "0B"; 
        } else if (size < 1024) {  
            sizeText = df.format((double) size) + "B";   
        } else if (size < 1048576) {  
            sizeText = df.format((double) size / 1024) + "K";   
        } else if (size < 1073741824) {  
            sizeText = df.format((double) size / 1048576) + "M";   
        } else {  
            sizeText = df.format((double) size / 1073741824) + "G";   
        }  
        return sizeText;  
    } 
	
}
