package unnamed;

/**
 * 网页地址
 */
public class AppUrls {

    /** 关于我们 / 平台协议 */
    public static String url = "http://www.carbehalf.example/about.html";
}
