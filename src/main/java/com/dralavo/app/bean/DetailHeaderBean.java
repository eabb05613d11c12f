/*
 * Detail-page header model: tips, content text and an image URL, plus four lists of make entries
 * (type, url, time), typed groups of name/detail pairs, numbered method entries and relevant
 * items. The nested classes hold fields only, except that DetailHeaderRelevantBean has a
 * constructor.
 */
package com.dralavo.app.bean;

import java.util.List;

public class DetailHeaderBean {

    public String tips;
    public String content;
    public String imgurl;
    public List<DetailHeaderMakeBean> makes;
    public List<DetailHeaderSolidBean> solids;
    public List<DetailHeaderMethodBean> methods;
    public List<DetailHeaderRelevantBean> Relevants;

    public static class DetailHeaderMakeBean {

        public String type;
        public String url;
        public String time;
    }

    public static class DetailHeaderSolidBean {

        public String type;
        public List<DetailHeaderSolidItemBean> values;

        public static class DetailHeaderSolidItemBean {

            public String name;
            public String detail;
        }
    }

    public static class DetailHeaderMethodBean {

        public int num;
        public String methodurl;
        public String content;
    }

    public static class DetailHeaderRelevantBean {

        public int type;
        public String typename;

        /**
         * This is the only constructor, so every creator must supply a typename. It sets typename
         * alone and leaves type at 0.
         */
        public DetailHeaderRelevantBean(String typename) {
            this.typename = typename;
        }
    }
}
