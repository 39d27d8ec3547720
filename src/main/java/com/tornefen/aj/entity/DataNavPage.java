/*
 * Pairs one page of items of any type T with its NavPageInfo; unlike the other entity classes
 * here, it does not implement Serializable.
 */
package com.tornefen.aj.entity;

import java.util.List;

public class DataNavPage<T> {
    //数据
    private List<T> data;
    //分页信息
    private NavPageInfo pageInfo;

    public List<T> getData() {
        return data;
    }

    public NavPageInfo getPageInfo() {
        return pageInfo;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setPageInfo(NavPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
