/*
 * Holds a country code and compares instances by that code alone.
 */
package com.zalviren.carbon.model.entity;

import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.Objects;

public class Country {
    private String code;

    @Override
    public boolean equals(Object o) {
        return o instanceof Country && Objects.equals(((Country) o).getCode(), getCode());
    }

    public String getCode() {
        return code;
    }

    @Override
    public int hashCode() {
        String code = getCode();
        // Null or empty codes all hash to -1, which stays consistent with equals since equal codes
        // give equal hashes.
        return TextUtilsFrame.isNotEmptyString(code) ? code.hashCode() : -1;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
