/*
 * Filter popup entry that is also a DifferedType, exposing a target type and a component id.
 */
package com.zalviren.carbon.model.entity

import com.drarerex.frame.model.DifferedType

interface FilterLane:FilterPopupItem,DifferedType {
   /**
    * The default of -1 applies unless an implementation overrides it.
    */
   val componentId : Long
       get() = -1
   val targetType :String

   override fun  <T : DifferedType?> getTypeClass():Class<T>
}
