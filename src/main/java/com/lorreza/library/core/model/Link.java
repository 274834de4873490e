/*
 * Holds the next-page link string from pagination, null when absent.
 */
package com.lorreza.library.core.model;

public class Link  {

  private String next;

  public String getNext() {
    return next;
  }

  public void setNext(String next) {
    this.next = next;
  }
}
