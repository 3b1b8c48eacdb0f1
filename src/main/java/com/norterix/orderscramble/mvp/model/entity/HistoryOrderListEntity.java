/*
 * One page of history results: the finished-time range, the paging counters and the orders on that
 * page. The ints read as 0 and the strings and list as null until set.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryOrderListEntity implements Serializable {

    String FinishedDateTimeBeg;
    String FinishedDateTimeEnd;
    /**
     * Nothing here checks TotalCount, PageSize, PageNumber and TotalPage against each other or
     * against the size of OrderList.
     */
    int TotalCount;
    int PageSize;
    int PageNumber;
    int TotalPage;
    ArrayList<HistoryOrderEntity> OrderList;

    public String getFinishedDateTimeBeg() {
        return FinishedDateTimeBeg;
    }

    public void setFinishedDateTimeBeg(String finishedDateTimeBeg) {
        FinishedDateTimeBeg = finishedDateTimeBeg;
    }

    public String getFinishedDateTimeEnd() {
        return FinishedDateTimeEnd;
    }

    public void setFinishedDateTimeEnd(String finishedDateTimeEnd) {
        FinishedDateTimeEnd = finishedDateTimeEnd;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }

    public ArrayList<HistoryOrderEntity> getOrderList() {
        // Returns the held list itself, so edits by the caller change this object. It may be null.
        return OrderList;
    }

    public void setOrderList(ArrayList<HistoryOrderEntity> orderList) {
        OrderList = orderList;
    }
}
