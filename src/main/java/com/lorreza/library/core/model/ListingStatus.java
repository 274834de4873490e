/*
 * Named API model with only the inherited id, title and timestamps.
 */
package com.lorreza.library.core.model;

public class ListingStatus extends BaseApiObject {
}
