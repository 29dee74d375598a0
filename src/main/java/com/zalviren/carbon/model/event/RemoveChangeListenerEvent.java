/*
 * Empty type: an instance says nothing beyond the class it belongs to.
 */
package com.zalviren.carbon.model.event;

public class RemoveChangeListenerEvent {
}
