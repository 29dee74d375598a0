/*
 * Looks up Component records in Realm and turns components and their children into categories and
 * header-separated display lists. The lookups differ in which Realm they use: findComponent opens
 * and closes the default instance, while detachComponent and queryComponent use the caller's. Of
 * these, only findComponent and detachComponent pass results through copyObjectFromRealm.
 * prepareListWithHeaderByComponentOrder sorts and groups children by component, orders the groups
 * by component, and puts a Header before each group, with toCategory supplying names.
 * sortForGlobalSearch ranks components by a caller-given type list and maps them through
 * toCategory too.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ComponentChild
import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Header
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import java.util.TreeMap

object ComponentHelper {

    @JvmStatic
    fun findComponent(componentId: Long): Component? {
        // use closes the instance after detachComponent returns, so the copy is taken while it is
        // still open.
        return Realm.getDefaultInstance().use {
            detachComponent(it, componentId)
        }
    }

    @JvmStatic
    fun detachComponent(realm: Realm, componentId: Long): Component? {
        return RealmInteractorImpl.copyObjectFromRealm(realm, queryComponent(realm, componentId))
    }

    @JvmStatic
    fun fetchComponent(componentId: Long): Single<Component> {
        // No scheduler is set, so the default-Realm lookup runs on the subscribing thread; a
        // missing id fails with a RuntimeException carrying that id.
        return Single.create<Component> {
            val component = findComponent(componentId)
            if (component != null) {
                it.onSuccess(component)
            } else {
                it.onError(RuntimeException("Couldn't find component with id: $componentId"))
            }
        }
    }

    @JvmStatic
    fun fetchComponentFromRealm(realm: Realm, componentId: Long): Single<Component> {
        return Single.create<Component> {
            val component = detachComponent(realm, componentId)

            if (component != null) {
                it.onSuccess(component)
            } else {
                it.onError(RuntimeException("Component not found"))
            }
        }
    }

    @JvmStatic
    fun queryComponent(realm: Realm, componentId: Long): Component? {
        return RealmInteractorImpl.findModelById(realm, Component::class.java, componentId)
    }

    @JvmStatic
    fun fetchComponentOrRemote(
        realm: Realm,
        eventInteractor: EventInteractor,
        eventId: Long,
        componentId: Long): Single<Component> {
        return Single.create<Component> {
            // queryComponent's result is emitted without copying, so the success value comes
            // straight from the caller's realm instance.
            val component = queryComponent(realm, componentId)
            if (component != null) {
                it.onSuccess(component)
            } else {
                it.onError(OnPurposeException("Couldn't find component locally"))
            }
        }.onErrorResumeNext {
            // Any RuntimeException from the local step resumes with a remote fetch by event and
            // component id; any other throwable becomes a generic RuntimeException.
            if (it is RuntimeException) {
                eventInteractor.fetchComponent(eventId, componentId)
            } else {
                Single.error(RuntimeException("Couldn't fetch component"))
            }
        }
    }

    @JvmStatic
    fun isReminderEnabledById(componentId: Long): Boolean {
        return isReminderEnabled(findComponent(componentId))
    }

    @JvmStatic
    fun isReminderEnabled(component: Component?): Boolean {
        // A missing component counts as reminders enabled.
        return component?.isSessionReminderEnabled ?: true
    }

    @JvmStatic
    fun toCategory(component: Component): Category {
        val rawName = component.name

        // The name is replaced only when it equals default_component_name and the component is
        // hidden; otherwise the raw name is kept.
        val displayName = if (ResourceHelper.getString(R.string.default_component_name) == rawName && component.isHidden) {
            ResourceHelper.getString(R.string.hidden_component_name)
        } else {
            rawName
        }

        return Category(component.id).apply {
            this.componentId = component.id
            this.name = displayName
        }
    }

    @JvmStatic
    fun <T : ComponentChild> prepareListWithHeaders(realm: Realm, inputList: MutableList<T>): Pair<List<FilterLane>, List<T>> {
        return prepareListWithHeaderByComponentOrder(realm, inputList, false)
    }

    @JvmStatic
    fun <T : ComponentChild> prepareListWithHeaderByComponentOrder(
        realm: Realm,
        inputList: MutableList<T>,
        hiddenLast: Boolean
    ): Pair<List<FilterLane>, List<T>> {
        val categoryList = ArrayList<FilterLane>()
        val resultList = ArrayList<Any>()

        // groupByComponentId sorts inputList in place, so the caller's list is reordered, and each
        // group keeps that sorted order.
        val groupedMap = groupByComponentId(inputList)
        // Each comparison copies both components out of realm. Missing components or an orderValue
        // tie fall back to the id, so distinct ids never compare equal and TreeMap never merges
        // two groups.
        val sortedMap = TreeMap<Long, List<T>>(Comparator { componentId1, componentId2 ->
            val component1 = detachComponent(realm, componentId1)
            val component2 = detachComponent(realm, componentId2)

            if (component1 != null && component2 != null) {
                // With hiddenLast, a hidden component goes after a visible one before orderValue
                // is consulted.
                if (hiddenLast) {
                    if (component1.isHidden && !component2.isHidden) return@Comparator 1
                    if (component2.isHidden && !component1.isHidden) return@Comparator -1
                }

                val result = component1.orderValue.compareTo(component2.orderValue)
                if (result != 0) return@Comparator result
            }

            componentId1.compareTo(componentId2)
        })
        sortedMap.putAll(groupedMap)

        for (componentId in sortedMap.keys) {
            // This lookup uses the default Realm, not the realm argument; ids it cannot find are
            // dropped along with their children and get no category.
            val component = findComponent(componentId)
            if (component != null) {
                val groupedChildList = groupedMap[componentId]
                // The !! holds because every key of sortedMap was copied from groupedMap.
                if (ListUtils.isNotEmpty(groupedChildList!!)) {
                    val newCategory = toCategory(component)

                    categoryList.add(newCategory)
                    resultList.add(Header(newCategory.name))
                    resultList.addAll(ArrayList(groupedChildList))
                }
            }
        }

        // resultList mixes Header objects with children, so not every element is a T. Example:
        // children a(5), b(3), c(5), where component 5 has orderValue 1 and component 3 has 2,
        // give categories [5, 3] and [Header, a, c, Header, b].
        return Pair(categoryList, resultList as List<T>)
    }

    @JvmStatic
    fun <T : ComponentChild> groupByComponentId(itemList: MutableList<T>): LinkedHashMap<Long, MutableList<T>> {
        sortAccordingToComponent(itemList)
        return itemList.groupByTo(LinkedHashMap()) { it.componentId }
    }

    @JvmStatic
    fun <T : ComponentChild> sortAccordingToComponent(componentChildList: MutableList<T>) {
        // Stable sort by the loaded component's orderValue; if either child has no component
        // loaded, that pair compares by componentId.
        componentChildList.sortWith(Comparator { child1, child2 ->
            val component1 = child1.component
            val component2 = child2.component
            if (component1 != null && component2 != null) {
                component1.orderValue.compareTo(component2.orderValue)
            } else {
                // Sort by ID for cases when we don't have component objects loaded
                child1.componentId.compareTo(child2.componentId)
            }
        })
    }

    @JvmStatic
    fun sortForGlobalSearch(componentList: MutableList<Component>, sortedTypeList: List<Int>): List<FilterLane> {
        val searchLabel = ResourceHelper.getString(R.string.default_component_name)

        val sortedCategoryList = ArrayList<FilterLane>()
        // Sorts componentList in place.
        componentList.sortWith(Comparator { c1, c2 ->
            val c1Type = c1.typeId
            val c2Type = c2.typeId

            if (c1Type == c2Type) {
                // For type id 6 or 14, visible components come before hidden ones, and names other
                // than default_component_name come before that name; orderValue then decides, as
                // it alone does for other types.
                if (c1Type == 6 || c1Type == 14) {
                    if (c1.isHidden && !c2.isHidden) return@Comparator 1
                    if (!c1.isHidden && c2.isHidden) return@Comparator -1

                    if (searchLabel == c1.name && searchLabel != c2.name) return@Comparator 1
                    if (searchLabel != c1.name && searchLabel == c2.name) return@Comparator -1
                }

                c1.orderValue.compareTo(c2.orderValue)
            } else {
                // Different types follow their index in sortedTypeList, and indexOf gives -1 for
                // an unlisted type, placing it ahead of all listed ones. With [14, 6], a type 14
                // component comes before a type 6 one.
                sortedTypeList.indexOf(c1.typeId) - sortedTypeList.indexOf(c2.typeId)
            }
        })

        for (component in componentList) {
            sortedCategoryList.add(toCategory(component))
        }

        return sortedCategoryList
    }

}
