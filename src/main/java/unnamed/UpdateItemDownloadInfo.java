package unnamed;

@com.amap.api.mapcore.util.gm(a = "update_item_download_info")
class UpdateItemDownloadInfo {

    @com.amap.api.mapcore.util.gn(a = "mAdcode", b = 6)
    private String adcode = "";
    @com.amap.api.mapcore.util.gn(a = "fileLength", b = 5)
    private long fileLength = 0l;
    @com.amap.api.mapcore.util.gn(a = "splitter", b = 2)
    private int splitter = 0;
    @com.amap.api.mapcore.util.gn(a = "startPos", b = 5)
    private long startPos = 0l;
    @com.amap.api.mapcore.util.gn(a = "endPos", b = 5)
    private long endPos = 0l;

    /**
     * Builds a condition on the same name as the adcode field's annotation; for example, "440300"
     * gives mAdcode='440300'.
     */
    public static String formatAdcode(String adcode) {
        return "mAdcode='" + adcode + "'";
    }

    /**
     * Fields keep their defaults: an empty adcode and zero lengths and positions.
     */
    public UpdateItemDownloadInfo() {

    }

    public UpdateItemDownloadInfo(String adcode, long fileLength, int splitter, long startPos, long endPos) {
        this.adcode = adcode;
        this.fileLength = fileLength;
        this.splitter = splitter;
        this.startPos = startPos;
        this.endPos = endPos;
    }

}
