/*
 * Holds page counters read from a list response's meta.pagination object. parse falls back to a
 * single-page value when that object is absent. After construction the fields are only read.
 */
package com.ixravel.solosdk.api.models;

import org.json.JSONObject;

public class Pagination {
    private int total;
    private int count;
    private int perPage;
    private int currentPage;
    private int totalPages;

    public Pagination(int total, int count, int perPage, int currentPage, int totalPages) {
        this.total = total;
        this.count = count;
        this.perPage = perPage;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    /**
     * Walks data, then meta, then pagination, checking each level for null. For example
     * {"meta":{"pagination":{"total":45,"count":20,"per_page":20,"current_page":1,"total_pages":3}}}
     * yields total 45 and 3 pages. optInt gives 0 for any key missing inside a present pagination
     * object.
     */
    public static Pagination parse(JSONObject data) {
        if (data != null) {
            JSONObject meta = data.optJSONObject("meta");
            if (meta != null) {
                JSONObject pagination = meta.optJSONObject("pagination");
                if (pagination != null) {
                    int total = pagination.optInt("total");
                    int count = pagination.optInt("count");
                    int per_page_ = pagination.optInt("per_page");
                    int current_page = pagination.optInt("current_page");
                    int total_pages = pagination.optInt("total_pages");

                    return new Pagination(total, count, per_page_, current_page, total_pages);
                }
            }
        }
        // Reached when data, meta or pagination is absent, so callers always get an object
        // describing one page holding one item, never null.
        return new Pagination(1, 1, 1, 1, 1);
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    @Override
    public String toString() {
        return "Pagination \n" +
                "\ttotal = " + total + '\n' +
                "\tcount = " + count + '\n' +
                "\tperPage = " + perPage + '\n' +
                "\tcurrentPage = " + currentPage + '\n' +
                "\ttotalPages = " + totalPages;
    }
}
