// Stand-in for Places' Autocomplete. The picker intent names an action no app handles. The result
// comes from extras a test puts in the result intent: "places/place_id", "places/place_name",
// "places/place_address" for the picked place, and a Status parcelable under "places/status"
// (without one, getStatusFromIntent reports Status.RESULT_CANCELED).
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {

    private Autocomplete() {
    }

    /** The place in the result intent, or null when it carries no place id. */
    public static Place getPlaceFromIntent(Intent intent) {
        String id = intent.getStringExtra("places/place_id");
        if (id == null) {
            return null;
        }
        return Place.builder()
                .setId(id)
                .setName(intent.getStringExtra("places/place_name"))
                .setAddress(intent.getStringExtra("places/place_address"))
                .build();
    }

    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent.getParcelableExtra("places/status");
        return status != null ? status : Status.RESULT_CANCELED;
    }

    public static class IntentBuilder {

        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private TypeFilter typeFilter;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = new ArrayList<>(fields);
        }

        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent("com.google.android.libraries.places.widget.AUTOCOMPLETE");
            intent.putExtra("places/mode", mode.name());
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) fieldNames.add(field.name());
            intent.putStringArrayListExtra("places/fields", fieldNames);
            if (typeFilter != null) {
                intent.putExtra("places/type_filter", typeFilter.name());
            }
            return intent;
        }
    }
}
