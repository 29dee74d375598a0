/*
 * Adds getters for picture URL, alt text, decorative flag and name to OpenUrlItem.
 */
package com.zalviren.carbon.model.base;

import com.zalviren.carbon.model.entity.OpenUrlItem;

public interface CommonItemCallback extends OpenUrlItem {

    String getPictureUrl();

    String getPictureAltText();

    Boolean getPictureIsDecorative();

    String getName();
}
