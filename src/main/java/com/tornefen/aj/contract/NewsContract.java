/*
 * Feeds a news screen. News pages load by page index, either unfiltered or within one tag id, and
 * the tag list loads by an id. An image resource loads by its string id, and each kind of data has
 * its own view method.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.AppResource;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.NewsInfo;
import com.tornefen.aj.entity.NewsTag;

import java.util.List;

public interface NewsContract {

    interface View extends BaseView {

        void showNews(DataNavPage<NewsInfo> data);

        void showTags(List<NewsTag> tags);

        void showImage(AppResource resource);
    }

    interface Presenter extends BasePresenter<View> {

        void loadNews(int navIndex);

        void loadNews(int tagId, int navIndex);

        void loadImage(String imageId);

        void loadTags(int id);
    }
}
