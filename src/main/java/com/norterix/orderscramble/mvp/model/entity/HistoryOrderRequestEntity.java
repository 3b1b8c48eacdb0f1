/*
 * Query for one page of history orders, with defaults of page 1, 10 per page, SortType 0, an empty
 * date range and an empty status list. TeamCode is null until set. withPageNumber builds the query
 * for another page without changing this one.
 */
package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryOrderRequestEntity implements Serializable {

    String TeamCode;
    String FinishedDateTimeBeg = "";
    String FinishedDateTimeEnd = "";
    /**
     * Defaults to 0 when not set.
     */
    int OnlyShowComplainOrder;
    int PageNumber = 1;
    int PageSize = 10;
    int SortType = 0;
    /**
     * Starts empty, not null, so callers can add statuses straight away.
     */
    ArrayList<Integer> OrderStatusList = new ArrayList<>();


    /**
     * Returns a copy of this query with only the page number changed; the original is left as it
     * was. Example: withPageNumber(3) keeps PageSize 10 and asks for page 3.
     */
    public HistoryOrderRequestEntity withPageNumber(int pageIndex) {
        HistoryOrderRequestEntity requestEntity = new HistoryOrderRequestEntity();
        requestEntity.TeamCode = this.TeamCode;
        requestEntity.FinishedDateTimeBeg = this.FinishedDateTimeBeg;
        requestEntity.FinishedDateTimeEnd = this.FinishedDateTimeEnd;
        requestEntity.OnlyShowComplainOrder = this.OnlyShowComplainOrder;
        requestEntity.PageNumber = pageIndex;
        requestEntity.PageSize = this.PageSize;
        requestEntity.SortType = this.SortType;
        // The same list object is shared, not copied, so adding a status to either request shows
        // in both.
        requestEntity.OrderStatusList = this.OrderStatusList;
        return requestEntity;
    }

    public String getTeamCode() {
        return TeamCode;
    }

    public void setTeamCode(String teamCode) {
        TeamCode = teamCode;
    }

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

    public int getOnlyShowComplainOrder() {
        return OnlyShowComplainOrder;
    }

    public void setOnlyShowComplainOrder(int onlyShowComplainOrder) {
        OnlyShowComplainOrder = onlyShowComplainOrder;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getSortType() {
        return SortType;
    }

    public void setSortType(int sortType) {
        SortType = sortType;
    }

    public ArrayList<Integer> getOrderStatusList() {
        return OrderStatusList;
    }

    public void setOrderStatusList(ArrayList<Integer> orderStatusList) {
        OrderStatusList = orderStatusList;
    }
}
