/*
 * Generic envelope for API replies: data holds the payload, meta carries status and pagination,
 * and error lists field-level errors. Data must be Serializable so the whole envelope serializes.
 */
package com.lorreza.library.core.model.response;

import com.lorreza.library.core.model.Meta;

import java.io.Serializable;
import java.util.List;

public class LorreZaApiResponse<Data extends Serializable> implements Serializable {
    public Data data;
    public Meta meta;
    public List<com.lorreza.library.core.model.Error> error;

    public Data getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
