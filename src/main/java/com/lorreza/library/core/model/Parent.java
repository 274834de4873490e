/*
 * Id and title of a parent item, serializable with its child.
 */
package com.lorreza.library.core.model;

import java.io.Serializable;

public class Parent implements Serializable {
    public int id;
    public String title;
}
