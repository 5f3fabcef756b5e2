package unnamed;

@com.amap.api.mapcore.util.gm(a = "update_item_file")
class UpdateItemFile {

    @com.amap.api.mapcore.util.gn(a = "mAdcode", b = 6)
    private String adcode = "";
    @com.amap.api.mapcore.util.gn(a = "file", b = 6)
    private String file = "";

    public String getFile() {
        return file;
    }

    /**
     * Same text as the download info form, so both records can be matched with one adcode.
     */
    public static String formatAdcode(String adcode) {
        return "mAdcode='" + adcode + "'";
    }

    public UpdateItemFile() {

    }

    public UpdateItemFile(String adcode, String file) {
        this.adcode = adcode;
        this.file = file;
    }

}
