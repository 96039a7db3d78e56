/*
 * Serializable holder of one page of entries: a good string, an int count and a list of ListBean
 * items, each carrying user, time and text values, a grade, an anonymity flag and a list of
 * ImageModle pictures. The accessors only store and return fields, and nothing keeps count in step
 * with the size of list, so callers should not assume the two match.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class enValueModel  implements Serializable {


    private String good;
    /**
     * Primitive int, so it reads 0 rather than null when it was never set.
     */
    private int count;
    /**
     * Null until setList runs; the getter returns the same List instance that was passed to the
     * setter.
     */
    private List<ListBean> list;

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it serializes without an outer instance; the objects in its fields
     * must themselves be serializable for the whole graph to serialize.
     */
    public static class ListBean implements Serializable {

        private String commentuserlogo;
        private String commentobject;
        private String commenttime;
        /**
         * Kept as an int, not a boolean, so it defaults to 0 when absent; this class attaches no
         * meaning to any particular value.
         */
        private int anonymouscomment;
        private String anonymousname;
        /**
         * Defaults to 0 when unset; no range is enforced here.
         */
        private int grade;
        private String tabs;
        private String commentuser;
        private String content;
        private String keycode;
        private String remarktext;
        /**
         * Null until setPics runs; stored and returned by reference.
         */
        private List<ImageModle> pics;

        public void setPics(List<ImageModle> pics) {
            this.pics = pics;
        }

        public String getRemarktext() {
            return remarktext;
        }

        public void setRemarktext(String remarktext) {
            this.remarktext = remarktext;
        }

        public String getCommentuserlogo() {
            return commentuserlogo;
        }

        public void setCommentuserlogo(String commentuserlogo) {
            this.commentuserlogo = commentuserlogo;
        }

        public List<ImageModle> getPics() {
            return pics;
        }

        public String getKeycode() {
            return keycode;
        }

        public void setKeycode(String keycode) {
            this.keycode = keycode;
        }

        public String getCommentobject() {
            return commentobject;
        }

        public void setCommentobject(String commentobject) {
            this.commentobject = commentobject;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        public int getAnonymouscomment() {
            return anonymouscomment;
        }

        public void setAnonymouscomment(int anonymouscomment) {
            this.anonymouscomment = anonymouscomment;
        }

        public String getAnonymousname() {
            return anonymousname;
        }

        public void setAnonymousname(String anonymousname) {
            this.anonymousname = anonymousname;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getTabs() {
            return tabs;
        }

        public void setTabs(String tabs) {
            this.tabs = tabs;
        }

        public String getCommentuser() {
            return commentuser;
        }

        public void setCommentuser(String commentuser) {
            this.commentuser = commentuser;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }



    }
}
