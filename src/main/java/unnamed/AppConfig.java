/*
 * Local folders under a CarBehalfService directory on external storage. ROOT is computed once,
 * when the class is first loaded.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * 本地目录 (no trailing separator: callers append "/name").
 */
public class AppConfig {

    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + File.separator + "CarBehalfService";

    /** 附件下载目录 */
    public static final String DOWNLOAD_PATH = ROOT + File.separator + "download";

    /** 启动页广告图片目录 */
    public static final String SPLASH_DIR = ROOT + File.separator + "splash";
}
