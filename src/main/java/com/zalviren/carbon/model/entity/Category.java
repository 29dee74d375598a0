/*
 * Category is a Realm-persisted filter lane built from `CategoryJsonApi` data. The list form of
 * `fromJsonApi` converts each entry through the single form and drops entries it rejects. Every
 * persisted property is read and written through `realmGet$`/`realmSet$` accessors, which a Realm
 * proxy subclass overrides to reach the managed object. Equality and hashing depend only on the
 * name, sorting depends only on `orderValue`, and `count` lives only in memory. The `FilterLane`
 * lane id is the same value as the primary key.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.CategoryJsonApi;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_CategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

@RealmClass
public class Category
        implements RealmModel, FilterLane, Comparable, com_zalviren_carbon_model_entity_CategoryRealmProxyInterface {
    /**
     * Primary key; `getLaneId` and `setLaneId` read and write this same value.
     */
    @PrimaryKey
    private long id;
    /**
     * Serialized as "component_id" and indexed by Realm for lookups by component.
     */
    @SerializedName("component_id")
    @Index
    public long componentId;
    private String name;
    private String tag;
    private String color;
    private boolean isNotSelected;
    private boolean isNoLane;
    @Ignore
    private int count;
    /**
     * Sort key used by `compareTo`; serialized as "order_value".
     */
    @SerializedName("order_value")
    private int orderValue;

    /**
     * Realm needs a public no-argument constructor; when the instance is a generated proxy, its
     * object context is injected before any accessor runs.
     */
    public Category() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The context is injected first so that `setId` below goes through the proxy's `realmSet$id`
     * when this is a proxy instance.
     */
    public Category(long id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(id);
    }

    /**
     * Returns null for a null input or for an id that `TextUtilsFrame.isNotEmptyString` rejects. A
     * non-numeric id such as "x1" makes `Long.parseLong` throw `NumberFormatException`, which is
     * not caught here.
     */
    @Nullable
    public static Category fromJsonApi(@Nullable CategoryJsonApi jsonApi) {
        // Check invalid jsonApi
        if (jsonApi == null) {
            return null;
        }

        // Check invalid category id
        String id = jsonApi.getId();
        if (!TextUtilsFrame.isNotEmptyString(id)) {
            return null;
        }

        Category category = new Category(Long.parseLong(id));
        category.setComponentId(jsonApi.getComponentId());
        category.setName(jsonApi.getName());
        category.setTag(jsonApi.getTag());
        category.setColor(jsonApi.getColor());
        category.setOrderValue(jsonApi.getOrderValue());

        return category;
    }

    /**
     * Never returns null: a null or empty input yields an empty list, and rejected entries are
     * skipped. For example, three entries where one has a blank id give a list of two categories,
     * in input order.
     */
    public static List<Category> fromJsonApi(List<CategoryJsonApi> jsonApis) {
        List<Category> list = new ArrayList<>();

        if (ListUtils.isNotEmpty(jsonApis)) {
            for (int i = 0, size = jsonApis.size(); i < size; i++) {
                Category category = fromJsonApi(jsonApis.get(i));
                if (category != null) {
                    list.add(category);
                }
            }
        }

        return list;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares names only, so two categories with different ids but the same name are equal.
        return obj instanceof Category
                && (getName() == null ? ((Category) obj).getName() == null
                : getName().equals(((Category) obj).getName()));
    }

    /**
     * Persisted fields are read through their `realmGet$` accessor so that a proxy can serve the
     * stored value.
     */
    @Override
    public String getColor() {
        return realmGet$color();
    }

    @Override
    public long getComponentId() {
        return realmGet$componentId();
    }

    /**
     * Reads the plain field directly because `count` is not a Realm property.
     */
    @Override
    public int getCount() {
        return count;
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * The lane id is the category's primary key.
     */
    @Override
    public long getLaneId() {
        return getId();
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    public int getOrderValue() {
        return realmGet$orderValue();
    }

    @Override
    public String getTag() {
        return realmGet$tag();
    }

    /**
     * Fixed target type reported to `FilterLane` users for every category.
     */
    @NonNull
    @Override
    public String getTargetType() {
        return "component_child";
    }

    @NonNull
    @Override
    public Class<Category> getTypeClass() {
        return Category.class;
    }

    /**
     * A null or empty name hashes to -1, and any other name uses `String.hashCode`. Equal names
     * therefore always give equal hashes, as `equals` requires; a null name and an empty name
     * share -1 without being equal.
     */
    @Override
    public int hashCode() {
        int hash;

        String name = getName();
        if (TextUtilsFrame.isNotEmptyString(name)) {
            hash = name.hashCode();
        } else {
            hash = -1;
        }

        return hash;
    }

    /**
     * Both lane flags are persisted Realm fields, unlike `count`.
     */
    @Override
    public boolean isNoLane() {
        return realmGet$isNoLane();
    }

    @Override
    public boolean isNotSelected() {
        return realmGet$isNotSelected();
    }

    @Override
    public String realmGet$color() {
        return this.color;
    }

    @Override
    public long realmGet$componentId() {
        return this.componentId;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$isNoLane() {
        return this.isNoLane;
    }

    @Override
    public boolean realmGet$isNotSelected() {
        return this.isNotSelected;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$orderValue() {
        return this.orderValue;
    }

    @Override
    public String realmGet$tag() {
        return this.tag;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$componentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isNoLane(boolean noLane) {
        this.isNoLane = noLane;
    }

    @Override
    public void realmSet$isNotSelected(boolean notSelected) {
        this.isNotSelected = notSelected;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$orderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    @Override
    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public void setComponentId(long componentId) {
        realmSet$componentId(componentId);
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    /**
     * Setting the lane id rewrites the primary key `id`.
     */
    @Override
    public void setLaneId(long laneId) {
        setId(laneId);
    }

    @Override
    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public void setNoLane(boolean noLane) {
        realmSet$isNoLane(noLane);
    }

    @Override
    public void setNotSelected(boolean notSelected) {
        realmSet$isNotSelected(notSelected);
    }

    public void setOrderValue(int orderValue) {
        realmSet$orderValue(orderValue);
    }

    public void setTag(String tag) {
        realmSet$tag(tag);
    }

    /**
     * Raw `Comparable` bridge: the cast throws `ClassCastException` for anything that is not a
     * `Category`.
     */
    @Override
    public int compareTo(Object o) {
        return compareTo((Category) o);
    }

    /**
     * Ascending by `orderValue`; `Integer.compare` avoids subtraction overflow, so 3 versus 7
     * gives a negative value. Two categories with the same `orderValue` compare as 0 even when
     * their names differ and `equals` returns false.
     */
    public int compareTo(Category category) {
        return Integer.compare(getOrderValue(), category.getOrderValue());
    }

    /**
     * Persisted fields go through `realmGet$` so proxy values appear; `count` is read from the
     * field directly.
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("Category{id=")
                .append(realmGet$id())
                .append(", componentId=")
                .append(realmGet$componentId())
                .append(", name='")
                .append(realmGet$name())
                .append("', tag='")
                .append(realmGet$tag())
                .append("', color='")
                .append(realmGet$color())
                .append("', isNotSelected=")
                .append(realmGet$isNotSelected())
                .append(", isNoLane=")
                .append(realmGet$isNoLane())
                .append(", count=")
                .append(count)
                .append(", orderValue=")
                .append(realmGet$orderValue()).append('}');

        return builder.toString();
    }
}
