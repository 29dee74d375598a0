package com.drarerex.frame.model;

/**
 * An item that names the concrete class it converts to. ListUtils.convertDifferedTypes converts
 * each element of a list to its own type class.
 */
public interface DifferedType {

    <T extends DifferedType> Class<T> getTypeClass();
}
