/*
 * Holds the member as parsed from server JSON. The id is a boxed Long with no setter here, so it
 * can be null, as the logout test expects.
 */
package com.renvoto.clubapplet.model;

/**
 * 会员用户
 */
public class User {
    private Long id;
    private String phone;
    private String password;
    private double points;

    public Long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPoints(double points) {
        this.points = points;
    }
}
