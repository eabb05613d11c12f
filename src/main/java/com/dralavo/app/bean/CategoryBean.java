/*
 * Serializable three-level category tree: top categories hold NextListBeanX groups, and each group
 * holds NextListBean leaves with only a tags_id and a catename. Being Serializable lets a
 * NextListBeanX travel as an Intent extra, which RecipeListActivity reads back with
 * getSerializableExtra.
 */
package com.dralavo.app.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {

    public String id;
    public String parentId;
    public String tags_id;
    public String catename;
    public String level;
    public String catetype;
    public String isparent;
    public List<NextListBeanX> nextlist;

    public static class NextListBeanX implements Serializable {

        public String id;
        public String parentId;
        public String tags_id;
        public String catename;
        public String level;
        public String catetype;
        public String isparent;
        /**
         * Leaf entries that RecipeListActivity shows as selectable subcategories and indexes by
         * position.
         */
        public List<NextListBean> nextlist;

        public static class NextListBean implements Serializable {

            public String tags_id;
            public String catename;

            public NextListBean() {

            }

            public NextListBean(String tags_id, String catename) {
                this.tags_id = tags_id;
                this.catename = catename;
            }
        }
    }
}
