/*
 * Three-level region tree: a Provice holds its City list, and each City holds its Area list. Every
 * level keeps its own id and code ID, and the child levels also repeat their parent's ID. Nothing
 * here checks that a repeated parent ID matches the object whose list actually contains the child.
 */
package com.ellafen.ddlibrary.domain;

import java.util.List;

/**
 * 省份城市地区的Bean类
 */
public class Provice {
    /**
     * id and provinceID are separate values, and nothing here ties them together or checks either
     * one.
     */
    private String id;
    private String province;
    private String provinceID;
    /**
     * Here city is the list of child cities, whereas City.city below is a city's name as a String.
     */
    private List<City> city;

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public List<City> getCity() {
        return city;
    }

    /**
     * This is a non-static inner class, so code outside Provice needs an enclosing instance to
     * construct one, as in province.new City().
     */
    public class City {
        private String id;
        private String cityID;
        private String city;
        /**
         * This repeats the parent's key, and nothing checks it against the Provice whose list
         * holds this City.
         */
        private String provinceID;
        /**
         * This is the list of areas, whereas the Area class's own area field is a name String.
         */
        private List<Area> area;


        public void setId(String id) {
            this.id = id;
        }

        public void setCityID(String cityID) {
            this.cityID = cityID;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setProvinceID(String provinceID) {
            this.provinceID = provinceID;
        }

        public void setArea(List<Area> area) {
            this.area = area;
        }

        public String getId() {

            return id;
        }

        public String getCityID() {
            return cityID;
        }

        public String getCity() {
            return city;
        }

        public String getProvinceID() {
            return provinceID;
        }

        public List<Area> getArea() {
            return area;
        }

        /**
         * Because it is nested two levels deep, direct construction needs a City instance, as in
         * city.new Area().
         */
        public class Area {

            private String id;
            private String areaID;
            private String area;
            private String cityID;


            public void setId(String id) {
                this.id = id;
            }

            public void setAreaID(String areaID) {
                this.areaID = areaID;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setCityID(String cityID) {
                this.cityID = cityID;
            }

            public String getId() {

                return id;
            }

            public String getAreaID() {
                return areaID;
            }

            public String getArea() {
                return area;
            }

            public String getCityID() {
                return cityID;
            }

        }
    }
}
