/*
 * Request body carrying one email address, set after construction through setEmail.
 */
package com.zalviren.carbon.model.request;

public class ContactPlannerRequest {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
