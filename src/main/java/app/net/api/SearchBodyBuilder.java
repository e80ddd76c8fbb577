/*
 * Builds a Gson JsonObject holding the search text under "search" and a media_type of 2.
 */
package app.net.api;

import com.google.gson.JsonObject;

/**
 * 搜索请求Body构建类
 */
public class SearchBodyBuilder {

    /**
     * 搜索请求Body
     *
     * @param content 搜索内容
     * @return 搜索body
     */
    public Object buildSearchBody(String content) {
        JsonObject body = new JsonObject();
        body.addProperty("search", content);
        // Always 2, whatever media type the caller's request uses.
        body.addProperty("media_type", 2);
        return body;
    }
}
