/*
 * Read-only holder for one listed app: an image, a name, a number_k value and a package name, all
 * set by the constructor and only returned by getters, with no checks on them.
 */
package com.telrevan.transffer.Data;

public class DataMoreApp {

    private String image;
    private String name;
    private String number_k;
    private String package_name;


    public DataMoreApp(String image, String name, String number_k, String package_name) {
        this.image = image;
        this.name = name;
        this.number_k = number_k;
        this.package_name = package_name;
    }


    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }


    public String getNumber_k() {
        return number_k;
    }

    public String getPackage_name() {
        return package_name;
    }





}
