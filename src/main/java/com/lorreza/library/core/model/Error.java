/*
 * Field name and message pair, held in a response's error list.
 */
package com.lorreza.library.core.model;

public class Error  {

    public String field;

    public String message;

    public Error() {
    }

}
