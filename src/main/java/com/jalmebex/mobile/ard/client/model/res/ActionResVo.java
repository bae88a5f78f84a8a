/*
 * Serializable list of article entries built on DataEntity. Each ActionVo carries an abstract,
 * resource and top URLs, a title image and two long date values. Because ActionVo is an inner
 * class, serializing an entry also writes out its enclosing ActionResVo.
 */
package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionResVo extends DataEntity implements Serializable {

    /**
     * This field is public and is also reachable through getList and setList, which use a
     * different name. It stays null until it is set.
     */
    public ArrayList<ActionVo> articleList;

    public ArrayList<ActionVo> getList() {
        return articleList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up here.
     */
    public void setList(ArrayList<ActionVo> articleList) {
        this.articleList = articleList;
    }

    /**
     * A non-static inner class, so each ActionVo holds a reference to an enclosing ActionResVo and
     * needs one to be created.
     */
    public class ActionVo implements Serializable {
        public String newsAbstract;
        /**
         * Stored and returned unchanged; this class assigns no unit to either long value.
         */
        public long publishDate;
        public String resourceUrl;
        public String titleImage;
        public String topUrl;
        public long validDate;

        public String getNewsAbstract() {
            return newsAbstract;
        }

        public void setNewsAbstract(String newsAbstract) {
            this.newsAbstract = newsAbstract;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public long getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(long publishDate) {
            this.publishDate = publishDate;
        }

        public long getValidDate() {
            return validDate;
        }

        public void setValidDate(long validDate) {
            this.validDate = validDate;
        }

        public String getTitleImage() {
            return titleImage;
        }

        public void setTitleImage(String titleImage) {
            this.titleImage = titleImage;
        }

        public String getTopUrl() {
            return topUrl;
        }

        public void setTopUrl(String topUrl) {
            this.topUrl = topUrl;
        }
    }

}
