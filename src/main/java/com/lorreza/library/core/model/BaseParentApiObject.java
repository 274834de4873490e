/*
 * Adds a parent reference and a nesting depth to hierarchical API models.
 */
package com.lorreza.library.core.model;

public abstract class BaseParentApiObject extends BaseApiObject {
    public Parent parent;
    public int depth;
}
