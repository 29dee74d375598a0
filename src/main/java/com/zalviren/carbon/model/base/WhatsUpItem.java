package com.zalviren.carbon.model.base;

/**
 * An entry of the What's-up list; the type picks its view.
 */
public interface WhatsUpItem {
    int getWhatsUpType();
}
