/*
 * API model adding an iso field to the shared id and title.
 */
package com.lorreza.library.core.model;

public class Country extends BaseApiObject {
    public String iso;
}
