/*
 * Combines paging fields (list, pageNumber) and notice fields (title, content, create_time,
 * key_code) in one class, and whichever group is not set stays null. pageNumber is text, so moving
 * to the next page needs it parsed and incremented by the caller.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Notice row; nests itself for the page (list, pageNumber).
 */
public class NoticeModel implements Serializable {

    private List<NoticeModel> list;
    private String pageNumber;
    private String title;
    private String content;
    private String create_time;
    /**
     * key_code is held as raw text; this class looks nothing up with it.
     */
    private String key_code;

    public List<NoticeModel> getList() {
        return list;
    }

    public void setList(List<NoticeModel> list) {
        this.list = list;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getKey_code() {
        return key_code;
    }

    public void setKey_code(String key_code) {
        this.key_code = key_code;
    }
}
