/*
 * Turns request data into OkHttp bodies: a JSON string into the body of a POST, a file path into a
 * named multipart file part, and an empty part for multipart forms with nothing else to send.
 */
package unnamed;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the JSON request body that every POST of ApiInterface carries, and the file parts of the
 * multipart uploads.
 */
public class JsonRequestBuilder {

    /**
     * Parsed once and shared by every JSON body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody build(String json) {
        return RequestBody.create(JSON, json);
    }

    /** A file as a form part named name. */
    public static MultipartBody.Part build(String name, String filePath) {
        // Only the last path segment becomes the part's file name; the file is read when the
        // request is written, so a missing path fails then, not here.
        File file = new File(filePath);
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    /** An empty form part, so that a multipart request never goes out without parts. */
    public static MultipartBody.Part createEmptyPart() {
        return MultipartBody.Part.createFormData("", "");
    }
}
