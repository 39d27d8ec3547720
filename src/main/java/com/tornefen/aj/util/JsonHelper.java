/*
 * Supplies one lazily created JSON converter and declares its three conversion operations.
 */
package com.tornefen.aj.util;

import java.util.List;

abstract public class JsonHelper {


    private static JsonHelper instance;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    JsonHelper(){

    }


    /**
     * 单例模式
     * @return
     */
    public static JsonHelper getInstance(){

        // Created on the first call. Every later call returns the same object.
        if(instance == null){
            instance =  new GsonJsonHelper();
        }
        return instance;
    }


    public abstract <T> T fromJson(String json,Class<T> clazz);


    public abstract String toJson(Object object);


    public abstract <T> List<T> fromJsonList(String json,Class<T> clazz);
}
