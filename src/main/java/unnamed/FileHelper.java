/*
 * Checks whether a file or folder exists at the path.
 */
package unnamed;

import java.io.File;

/**
 * 本地文件
 */
public class FileHelper {

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
