package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request body that every POST of ApiInterface carries.
 */
public class JsonRequestBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody build(String json) {
        return RequestBody.create(JSON, json);
    }
}
