/*
 * Wraps a list of Shaker entities. Equality and hash depend only on that list, and a null list
 * counts the same as an empty one.
 */
package com.zalviren.carbon.model.response;

import com.zalviren.carbon.model.entity.Shaker;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.List;

public class ShakerResponse {

    private List<Shaker> shakers;


    public List<Shaker> getShakers() {
        return shakers;
    }

    public void setShakers(List<Shaker> shakers) {
        this.shakers = shakers;
    }

    @Override
    public boolean equals(Object obj) {
        // Example: null shakers against [] are equal, and both hash to -1. A non-empty list is
        // compared with List.equals, so element order matters.
        if (obj instanceof ShakerResponse) {
            List<Shaker> thisShakers = getShakers();
            List<Shaker> otherShakers = ((ShakerResponse) obj).getShakers();
            if (ListUtils.isNotEmpty(thisShakers)) {
                return thisShakers.equals(otherShakers);
            }
            return ListUtils.isEmpty(otherShakers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<Shaker> shakers = getShakers();
        // Returning -1 for both a null and an empty list keeps the hash consistent with equals,
        // which treats those two cases as equal.
        if (ListUtils.isNotEmpty(shakers)) {
            return shakers.hashCode();
        }
        return -1;
    }
}
