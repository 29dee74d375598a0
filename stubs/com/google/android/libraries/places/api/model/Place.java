// Stand-in for Places' Place: id, name and address of a picked place.
package com.google.android.libraries.places.api.model;

public final class Place {

    /**
     * Only three fields exist here; the real Place.Field has many more, such as LAT_LNG.
     */
    public enum Field {
        ID, NAME, ADDRESS
    }

    private final String id;
    private final String name;
    private final String address;

    private Place(String id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public static final class Builder {

        private String id;
        private String name;
        private String address;

        private Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Place build() {
            return new Place(id, name, address);
        }
    }
}
