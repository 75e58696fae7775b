/*
 * Extends the base parse to read a nested "data" object. An optional "info" object becomes a
 * SearchInfoEntity, and the "speech_data.template" array of arrays is flattened, in order, into
 * one list of SearchDataEntity. Parsing runs inside the superclass constructor through the
 * overridden parseData, before this class's constructor body. mH2 carries the last heading seen
 * from item to item, so a heading is set only on the first item of a run that shares it.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.user;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchSaveResponse extends BaseResponse{
    private ArrayList<SearchDataEntity> mList;
    private SearchInfoEntity mInfo;
    /**
     * These fields must keep no initializers: parseData fills them during super(), and field
     * initializers run after super() returns, which would wipe the parsed values.
     */
    private volatile String mH2;

    public SearchInfoEntity getInfo() {
        return mInfo;
    }

    public ArrayList<SearchDataEntity> getList() {
        return mList;
    }

    public SearchSaveResponse(Response response) {
        super(response);
    }

    @Override
    public void parseData(String data) {
        super.parseData(data);
        try {
            // The list is created here because parseData runs before this class's constructor
            // body. getList returns null only when parseData never ran, such as for a null
            // response or an unreadable body.
            if (mList == null) {
                mList = new ArrayList<>();
            }
            // The body is parsed a second time; if it isn't a JSON object the exception lands in
            // the catch below and the list stays empty.
            JSONObject object = new JSONObject(data);
            JSONObject dataJson = object.optJSONObject(DATA);
            // Each early return keeps whatever was parsed before it, such as mInfo with an empty
            // list.
            if (dataJson == null) {
                return;
            }
            JSONObject infoJson = dataJson.optJSONObject("info");
            if (infoJson != null) {
                mInfo = new SearchInfoEntity();
                mInfo.setScore(infoJson.optString("score"));
                mInfo.setLevel(infoJson.optString("level"));
                mInfo.setGuidance(infoJson.optString("guidance"));
            }
            JSONObject listJson = dataJson.optJSONObject("speech_data");
            if (listJson == null) {
                return;
            }
            JSONArray templateJson = listJson.optJSONArray("template");
            if (templateJson == null) {
                return;
            }
            int len = templateJson.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Entries of the outer array that aren't arrays are skipped.
                    JSONArray secondBeanList = templateJson.optJSONArray(i);
                    if (secondBeanList == null) {
                        continue;
                    }
                    int secondLen = secondBeanList.length();
                    if (secondLen > 0) {
                        for (int j = 0; j < secondLen; j++) {
                            JSONObject itemObject = secondBeanList.optJSONObject(j);
                            SearchDataEntity searchDataEntity = new SearchDataEntity();
                            // Keys are checked with has so that missing keys leave the entity's
                            // own defaults rather than opt's 0 or empty string.
                            if (itemObject.has("id")) {
                                searchDataEntity.setId(itemObject.optInt("id"));
                            }
                            if (itemObject.has("factor_id")) {
                                searchDataEntity.setFactor_id(itemObject.optInt("factor_id"));
                            }
                            if (itemObject.has("scene_id")) {
                                searchDataEntity.setScene_id(itemObject.optInt("scene_id"));
                            }
                            if (itemObject.has("template_scene_id")) {
                                searchDataEntity.setTemplate_scene_id(itemObject.optInt("template_scene_id"));
                            }
                            if (itemObject.has("type")) {
                                searchDataEntity.setType(itemObject.optInt("type"));
                            }
                            if (itemObject.has("name")) {
                                searchDataEntity.setName(itemObject.optString("name"));
                            }
                            if (itemObject.has("content")) {
                                searchDataEntity.setContent(itemObject.optString("content"));
                            }
                            if (itemObject.has("h2")) {
                                String optH2 = itemObject.optString("h2");
                                // Example: items with h2 "A", "A", "B" get "A", nothing, "B". An
                                // item without h2 leaves mH2 as it was, so "A", no h2, "A" sets it
                                // only on the first item.
                                if (mH2 == null || !mH2.equals(optH2)) {
                                    searchDataEntity.setH2(optH2);
                                }
                                mH2 = optH2;
                            }
                            mList.add(searchDataEntity);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
