/*
 * Serves both as a page of entries and as a single entry. The page fields (list, pageSize) and the
 * row fields (dev_type, num, create_time) share one class, so whichever group is not set stays
 * null. pageSize and num are strings, so any paging arithmetic needs the caller to parse them.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * History/score log row; nests itself for the page (list, pageSize).
 */
public class HistoryModel implements Serializable {

    /**
     * The list holds this same class, so each row could carry its own list as well; nothing here
     * limits how deep that goes.
     */
    private List<HistoryModel> list;
    private String pageSize;
    private String dev_type;
    private String num;
    private String create_time;

    public List<HistoryModel> getList() {
        return list;
    }

    public void setList(List<HistoryModel> list) {
        this.list = list;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getDev_type() {
        return dev_type;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
