/*
 * Concrete subclass of BaseMiniItemJsonApi that adds only a serialization id and declares no
 * @JsonApi type itself.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseMiniItemJsonApi;

public class MiniItemJsonApi extends BaseMiniItemJsonApi {

    private static final long serialVersionUID = -3343213995262211409L;
}
