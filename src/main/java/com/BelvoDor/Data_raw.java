package com.BelvoDor;

/**
 * One row of the server list that Data_adapter shows: the flag drawable, the country, the city and the
 * subscription type ("Free" rows use list_row, the others list_row_vip).
 */
public class Data_raw {
    private int image;
    private String country;
    private String city;
    private String type_sub;

    public Data_raw(int image, String country, String city, String type_sub) {
        this.image = image;
        this.country = country;
        this.city = city;
        this.type_sub = type_sub;
    }

    public int getImage() {
        return image;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getType_sub() {
        return type_sub;
    }
}
