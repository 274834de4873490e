/*
 * Response metadata: status message, success flag and optional pagination block.
 */
package com.lorreza.library.core.model;

public class Meta {

    public String message;

    public boolean success;

    public Pagination pagination;
}
