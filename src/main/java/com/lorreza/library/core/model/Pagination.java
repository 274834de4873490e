/*
 * Holds paging figures for a list response: items per page, total, total pages, current page and
 * count, plus a links object. Each private field has one getter and one setter. Through its
 * superclass it also carries data, meta and error fields.
 */
package com.lorreza.library.core.model;

import com.lorreza.library.core.model.response.LorreZaApiResponse;

public class Pagination extends LorreZaApiResponse {
    /**
     * The next link is read as getLinks().getNext(); links can be null when unset.
     */
    private Link links;
    private int perPage;
    private int total;
    private int totalPages;
    private int currentPage;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Link getLinks() {
        return links;
    }

    public void setLinks(Link links) {
        this.links = links;
    }

    public int getPer_page() {
        return perPage;
    }

    public void setPer_page(int perPage) {
        this.perPage = perPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_pages() {
        return totalPages;
    }

    public void setTotal_pages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getCurrent_page() {
        return currentPage;
    }

    public void setCurrent_page(int currentPage) {
        this.currentPage = currentPage;
    }
}
