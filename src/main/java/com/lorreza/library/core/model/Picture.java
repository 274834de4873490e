/*
 * Response object holding a file name fixed at construction and read back through getName.
 */
package com.lorreza.library.core.model;

import com.lorreza.library.core.model.response.LorreZaApiResponse;

public class Picture extends LorreZaApiResponse {

    private final String name;

    public Picture(String fileName) {
        this.name = fileName;
    }


    public String getName() {
        return name;
    }
}
