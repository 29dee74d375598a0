/*
 * Groups video rooms by component id, ordering the groups by the component's orderValue and then
 * by component id. groupRoomsByComponent sorts the caller's list in place with compareRooms, then
 * walks it into a LinkedHashMap whose insertion order keeps the sorted group order.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.VideoRoom

object LinkedVideoRoomListHelper {

    /**
     * resultList is reordered in place. After sorting, rooms sharing a componentId sit together,
     * and the stable sort keeps their relative input order within each group.
     */
    @JvmStatic
    fun groupRoomsByComponent(componentHashMap: HashMap<Long, Component>, resultList: ArrayList<VideoRoom>): LinkedHashMap<Long, MutableList<VideoRoom>> {
        resultList.sortWith(createRoomComparator(componentHashMap))

        val map = LinkedHashMap<Long, MutableList<VideoRoom>>()

        for (videoRoom in resultList) {
            val componentId = videoRoom.componentId

            var videoRoomList = map[componentId]
            if (videoRoomList == null) {
                videoRoomList = ArrayList()
                map[componentId] = videoRoomList
            }

            videoRoomList.add(videoRoom)
        }

        return map
    }

    private fun createRoomComparator(hashMap: HashMap<Long, Component>): Comparator<VideoRoom> {
        return Comparator { o1, o2 -> compareRooms(hashMap, o1, o2) }
    }

    /**
     * orderValue is used only when both components are in the map; otherwise, or on a tie,
     * component ids decide. With component 3 at orderValue 1 and component 9 at orderValue 0,
     * rooms of 9 come first; if 3 is missing from the map, 3 precedes 9.
     */
    private fun compareRooms(hashMap: HashMap<Long, Component>,
                             o1: VideoRoom, o2: VideoRoom): Int {
        val componentO1 = hashMap[o1.componentId]
        val componentO2 = hashMap[o2.componentId]
        if (componentO1 != null && componentO2 != null) {
            val componentOrderValueO1 = componentO1.orderValue
            val componentOrderValueO2 = componentO2.orderValue

            val diff = componentOrderValueO1.compareTo(componentOrderValueO2)
            if (diff != 0) {
                return diff
            }
        }
        return o1.componentId.compareTo(o2.componentId)
    }
}
