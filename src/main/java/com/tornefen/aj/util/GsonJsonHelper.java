/*
 * Implements the JSON helper contract with a single Gson instance that handles single objects,
 * serialization and arrays.
 */
package com.tornefen.aj.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonJsonHelper extends JsonHelper{


    private Gson gson;

    public  GsonJsonHelper(){
        super();
        gson = new Gson();
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json,clazz);
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> ts = new ArrayList<>();
        // The whole text must be a JSON array. Gson's getAsJsonArray throws for any other
        // top-level value. Each element is converted on its own with the given class, so every
        // item comes back as that concrete type.
        JsonArray list = new JsonParser().parse(json).getAsJsonArray();

        for(JsonElement obj : list){
            ts.add(gson.fromJson(obj,clazz));
        }
        return ts;
    }
}
